package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of geContractMyFace: one page of the face checks the user still has to pass before signing,
 * under list.data.
 */
public class MineNeedSignFaceListInfo {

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

    public static class ListBean {

        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One pending face check. id and face_url are replaced when a fresh face link is fetched
         * for it.
         */
        public static class DataBean {

            private int id;
            private String name;
            private String face_url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFace_url() {
                return face_url;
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
