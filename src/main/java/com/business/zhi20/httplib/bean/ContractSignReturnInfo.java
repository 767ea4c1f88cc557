/*
 * Holds a response envelope made of a boolean status, an error code and message, an untyped data
 * list and one nested list object. The nested ListBeanX has its own int status and a list of
 * entries, each pairing a name with a view_url. Every level implements Serializable, so the whole
 * tree can go through Java serialization, provided the objects placed in data are serializable
 * too.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure, and adding or
 * removing a field changes it.
 */
public class ContractSignReturnInfo implements Serializable {
    private List<?> data;
    private String error_code;
    private String error_msg;
    private ListBeanX list;
    private boolean status;

    public List<?> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBeanX getList() {
        return list;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(ListBeanX list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * The nested status is an int, unlike the boolean status of the outer object. Until set, it is
     * 0 and list is null.
     */
    public static class ListBeanX implements Serializable {
        private List<ListBean> list;
        private int status;

        public List<ListBean> getList() {
            return list;
        }

        public int getStatus() {
            return status;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class ListBean implements Serializable {
            private String name;
            private String view_url;

            public String getName() {
                return name;
            }

            public String getView_url() {
                return view_url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setView_url(String view_url) {
                this.view_url = view_url;
            }
        }
    }
}
