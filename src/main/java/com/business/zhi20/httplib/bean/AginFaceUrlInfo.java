/*
 * Reply to asking for a face recognition link again. The link sits two levels down at
 * list.face_info.face_url. A missing key leaves its level null, so callers check list and
 * face_info before reading it.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：重新获取人脸识别链接
 */
public class AginFaceUrlInfo {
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
        private FaceInfoBean face_info;

        public FaceInfoBean getFace_info() {
            return face_info;
        }

        public static class FaceInfoBean {
            private int id;
            private String face_url;

            public int getId() {
                return id;
            }

            public String getFace_url() {
                return face_url;
            }
        }
    }
}
