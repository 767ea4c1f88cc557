package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getSaveField: the contracts made from the filled-in form (res) and the face checks they
 * still need (face). The whole reply travels on to the next screen inside an Intent.
 */
public class SignSaveFieldInfo implements Serializable {

    private boolean status;
    private String error_msg;
    private ListBean list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private List<ResBean> res;
        private List<FaceBean> face;

        public List<ResBean> getRes() {
            return res;
        }

        public List<FaceBean> getFace() {
            return face;
        }

        /**
         * One contract ready to sign.
         */
        public static class ResBean implements Serializable {

            private String name;
            private String view_url;

            public String getName() {
                return name;
            }

            public String getView_url() {
                return view_url;
            }
        }

        /**
         * One party that has to pass a face check. id and face_url are replaced when a fresh face
         * link is fetched.
         */
        public static class FaceBean implements Serializable {

            private int id;
            private String name;
            private String face_url;
            /**
             * 1 when the party is the signed-in user.
             */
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

            public void setId(int id) {
                this.id = id;
            }

            public void setFace_url(String face_url) {
                this.face_url = face_url;
            }
        }
    }
}
