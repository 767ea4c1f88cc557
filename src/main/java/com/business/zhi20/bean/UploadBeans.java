/*
 * Holds a category id, content, show flag, type and an optional list of upload entries, all as
 * Strings except the list. Neither constructor takes a title, so title is null unless setTitle is
 * called. Each nested UploadBean pairs an image id with an optional delete id.
 */
package com.business.zhi20.bean;

import java.util.List;

public class UploadBeans {
    private String cat_id;
    private String title;
    private String content;
    private String is_show;
    private String type;
    private List<UploadBean> upload;

    /**
     * Leaves upload and title null.
     */
    public UploadBeans(String cat_id, String content, String is_show, String type) {
        this.cat_id = cat_id;
        this.content = content;
        this.is_show = is_show;
        this.type = type;
    }
    /**
     * Argument order is cat_id, content, is_show, type, upload; title is still not set here.
     */
    public UploadBeans(String cat_id,  String content ,String is_show, String type, List<UploadBean> upload) {
        this.cat_id = cat_id;
        this.content = content;
        this.is_show = is_show;
        this.type = type;
        this.upload = upload;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getContent() {
        return content;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored list itself, or null when the four-argument constructor was used and
     * setUpload was never called.
     */
    public List<UploadBean> getUpload() {
        return upload;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpload(List<UploadBean> upload) {
        this.upload = upload;
    }

    public static class UploadBean{
        private String img_id;
        private String delete_id;

        /**
         * Leaves both ids null, to be filled through the setters.
         */
        public UploadBean() {
        }
        /**
         * Leaves delete_id null.
         */
        public UploadBean(String img_id) {
            this.img_id = img_id;
        }

        public UploadBean(String img_id, String delete_id) {
            this.img_id = img_id;
            this.delete_id = delete_id;
        }

        public String getDelete_id() {
            return delete_id;
        }

        public String getImg_id() {
            return img_id;
        }

        public void setDelete_id(String delete_id) {
            this.delete_id = delete_id;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }
    }
}
