/*
 * Holds a list of people one level down, inside ListBeanX next to a temp_id. Each person has an
 * int id, a name, a face_url and an int is_me flag, and the whole is wrapped by a boolean status
 * and error_msg.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：续签合同需要人脸识别的人员
 */
public class ContinueSignContractFaceInfo {
    /**
     * Named list but typed as the ListBeanX object, so the actual people sit one level deeper at
     * getList().getList(), and either level may be null.
     */
    private ListBeanX list;
    private String error_msg;
    private boolean status;

    public ListBeanX getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class ListBeanX {
        private int temp_id;
        private List<ListBean> list;

        public int getTemp_id() {
            return temp_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String face_url;
            private int is_me;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFace_url() {
                return face_url;
            }

            public int getIs_me() {
                return is_me;
            }

            /**
             * Only id and face_url have setters, so a caller can replace them after loading while
             * name and is_me stay as received.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setFace_url(String face_url) {
                this.face_url = face_url;
            }
        }
    }
}
