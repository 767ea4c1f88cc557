/*
 * Shapes a material detail response: the status and error fields plus one DataBean for a single
 * material item. The item can hold text content, a video URL and cover, a category object and a
 * list of images. Each image is an ImgsBean and the category is a CategoryBean, all plain
 * accessors with no logic.
 */
package com.business.zhi20.bean;

import java.util.List;

public class GetMaterialDetailBean {

    /**
     * Null until set; the category, images and video fields are reached through it.
     */
    private DataBean data;
    private String error_code;
    private String error_msg;
    private List<?> list;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<?> getList() {
        return list;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * One material item. Its text, video fields and images are stored side by side, and no single
     * field decides which ones are filled in.
     */
    public static class DataBean {

        private int id;
        /**
         * A plain id stored next to the nested category; nothing here keeps it equal to
         * category.getId().
         */
        private int cat_id;
        private String title;
        private String content;
        private int is_show;
        /**
         * Int code not interpreted in this class; it does not switch which fields are filled in.
         */
        private int type;
        /**
         * Stored as a raw string with no check; it may be null or empty when not provided.
         */
        private String video_url;
        private String video_cover;
        private String created_at;
        /**
         * Nested object that may be null when not set; callers must check it before calling
         * getName.
         */
        private CategoryBean category;
        /**
         * Null unless set; each element holds one image path.
         */
        private List<ImgsBean> imgs;

        public int getId() {
            return id;
        }

        public int getCat_id() {
            return cat_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getIs_show() {
            return is_show;
        }

        public int getType() {
            return type;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public String getCreated_at() {
            return created_at;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        /**
         * Category reference holding only an id and a display name.
         */
        public static class CategoryBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One image entry with its own id, a news_id reference and a raw path string.
         */
        public static class ImgsBean {

            private int id;
            /**
             * Nothing here checks this value against the enclosing item's id.
             */
            private int news_id;
            private String path;

            public int getId() {
                return id;
            }

            public int getNews_id() {
                return news_id;
            }

            public String getPath() {
                return path;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNews_id(int news_id) {
                this.news_id = news_id;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
