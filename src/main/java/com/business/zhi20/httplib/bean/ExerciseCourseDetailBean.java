/*
 * Wraps an int code and message around a course DataBean. It holds title, img_url, introduce, fee,
 * video_url, vid, an int is_pay flag, share_url and an extend list of title and value pairs.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：课程详情
 */
public class ExerciseCourseDetailBean {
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
        private String title;
        private String img_url;
        private String introduce;
        private String fee;
        /**
         * Both a direct video_url and a separate vid String are kept, and this class does not
         * choose between them.
         */
        private String video_url;
        private String vid;
        /**
         * An int rather than a boolean, so an unfilled value reads 0 and cannot be told apart from
         * a stored 0.
         */
        private int is_pay;
        private String share_url;
        private List<ExtendBean> extend;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getFee() {
            return fee;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVid() {
            return vid;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public String getShare_url() {
            return share_url;
        }

        public List<ExtendBean> getExtend() {
            return extend;
        }

        public static class ExtendBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
