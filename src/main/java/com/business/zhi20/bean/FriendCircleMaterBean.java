/*
 * One page of shareable social-feed materials. list.data holds the materials on this page, each
 * with its text and a list of image objects, and list.last_page gives the page count. The image
 * objects are mutable so a caller can swap each path for a thumbnail address before display. The
 * image list as a whole stays serializable so it can be handed to a full-size viewer.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 朋友圈素材（爆款推荐）列表：list 是分页对象，data 为本页素材，last_page 为总页数。
 */
public class FriendCircleMaterBean {

    private ListBean list;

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

        public static class DataBean {
            /**
             * id : 素材 id（转发后记进 Constants.friend_material_id）
             * content : 文案
             * imgs : 配图
             */
            private int id;
            private String content;
            private List<ImgsBean> imgs;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            /**
             * 一张配图；点开大图时整组放进 Intent（"picStrList"），所以可序列化。
             */
            public static class ImgsBean implements Serializable {
                /**
                 * path : 图片地址
                 */
                private String path;

                public String getPath() {
                    return path;
                }

                /**
                 * Util.getAliThumbnail 把地址换成缩略图地址时用。
                 */
                public void setPath(String path) {
                    // Overwrites the address in place, so once it is replaced by a thumbnail
                    // address this object no longer holds the original one.
                    this.path = path;
                }
            }
        }
    }
}
