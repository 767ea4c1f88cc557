/*
 * Wraps an int code and message around a DataBean. That DataBean holds a PlayAuth String and a
 * VideoMeta object carrying only CoverURL.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：视频播放凭证
 */
public class GetVideoInfoAuth {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These field names start with capitals, unlike the other beans here, so renaming them to
         * lower case changes the names that reflection sees.
         */
        private String PlayAuth;
        private VideoMetaBean VideoMeta;

        public String getPlayAuth() {
            return PlayAuth;
        }

        public VideoMetaBean getVideoMeta() {
            return VideoMeta;
        }

        public static class VideoMetaBean {
            private String CoverURL;

            public String getCoverURL() {
                return CoverURL;
            }
        }
    }
}
