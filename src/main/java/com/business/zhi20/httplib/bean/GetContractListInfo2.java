/*
 * Holds a result with status, error code and message, an untyped data list, and a list of entries.
 * Each entry carries a name, a file string, a template id, a type, a status and a required flag.
 * The outer status is a boolean read through isStatus(), while each entry's status is an int read
 * through getStatus().
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class GetContractListInfo2 {

    private List<?> data;
    private String error_code;
    private String error_msg;
    private boolean status;
    /**
     * The entry list is null until setList is called, so callers need a null check before
     * iterating it.
     */
    private List<ListBean> list;

    public List<?> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String file;
        /**
         * is_require, status and type are ints whose values the class never checks, and each
         * defaults to 0 until set.
         */
        private int is_require;
        private String name;
        private int status;
        private int temp_id;
        private int type;

        public String getFile() {
            return file;
        }

        public int getIs_require() {
            return is_require;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getTemp_id() {
            return temp_id;
        }

        public int getType() {
            return type;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setIs_require(int is_require) {
            this.is_require = is_require;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTemp_id(int temp_id) {
            this.temp_id = temp_id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
