/*
 * Holds a response envelope with a boolean status, an error code and message and an untyped data
 * list, where list is a single object rather than a list. That object carries an int status, an
 * int temp_id and face_list. Each face_list entry has a face_url, a numeric form_id and id, an int
 * is_me flag and a name. Unlike the similar envelope with view_url entries, none of these types
 * implements Serializable.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class ContractSignReturnInfo2 {
    /**
     * The element type is left open as List<?>, so callers can read entries only as Object unless
     * they cast.
     */
    private List<?> data;
    private String error_code;
    private String error_msg;
    private ListBean list;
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

    public ListBean getList() {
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

    public void setList(ListBean list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Until set, face_list is null and status and temp_id are 0, so readers should not assume an
     * empty list.
     */
    public static class ListBean {
        private List<FaceListBean> face_list;
        private int status;
        private int temp_id;

        public List<FaceListBean> getFace_list() {
            return face_list;
        }

        public int getStatus() {
            return status;
        }

        public int getTemp_id() {
            return temp_id;
        }

        public void setFace_list(List<FaceListBean> face_list) {
            this.face_list = face_list;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTemp_id(int temp_id) {
            this.temp_id = temp_id;
        }

        /**
         * Holds the same name and view_url pair as the entries of the Serializable envelope, but
         * is declared here without Serializable.
         */
        public static class ViewListBean {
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

        public static class FaceListBean {
            private String face_url;
            private int form_id;
            private int id;
            /**
             * is_me is an int, not a boolean, so callers compare it against a number rather than
             * test it directly.
             */
            private int is_me;
            private String name;

            public String getFace_url() {
                return face_url;
            }

            public int getForm_id() {
                return form_id;
            }

            public int getId() {
                return id;
            }

            public int getIs_me() {
                return is_me;
            }

            public String getName() {
                return name;
            }

            public void setFace_url(String face_url) {
                this.face_url = face_url;
            }

            public void setForm_id(int form_id) {
                this.form_id = form_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_me(int is_me) {
                this.is_me = is_me;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
