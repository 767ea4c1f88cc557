/*
 * Wraps a boolean status and error_msg around a ListBean. That ListBean has its own int status, a
 * list of InfoBean, and one TempInfoBean carrying temp_id, name and file.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：续签合同模板状态
 */
public class ContinueSignContractInfo {
    private ListBean list;
    private String error_msg;
    private boolean status;

    public ListBean getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class ListBean {
        /**
         * Distinct from the outer field: getList().getStatus() returns an int, while isStatus() on
         * the outer class returns a boolean, and the two must not be swapped.
         */
        private int status;
        private List<InfoBean> info;
        private TempInfoBean temp_info;

        public int getStatus() {
            return status;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public TempInfoBean getTemp_info() {
            return temp_info;
        }

        /**
         * Declares no fields, so each element read into info is an empty object and only the size
         * of the list carries information.
         */
        public static class InfoBean implements Serializable {
        }

        public static class TempInfoBean implements Serializable {
            private int temp_id;
            private String name;
            private String file;

            public int getTemp_id() {
                return temp_id;
            }

            public String getName() {
                return name;
            }

            public String getFile() {
                return file;
            }
        }
    }
}
