/*
 * Describes one page of results. ListBean holds last_page and that page's DataBean entries, each
 * an id and a name, wrapped by a boolean status and error_msg.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：续签合同人脸识别列表
 */
public class ContinueSignContractFaceListInfo {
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
         * Reads 0 when unfilled, so a caller comparing its page number against this value must
         * treat 0 as having no page count.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
