/*
 * One page of the user's uploaded friend-circle materials. Each item carries its text, a review
 * state and a list of images. Only the image class is Serializable, so an image list can go into
 * an Intent but a whole material item cannot.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我上传的朋友圈素材列表（可按分类、分页）：list 是分页对象，data 为本页素材，last_page 为总页数。
 */
public class UploadMaterialListBean {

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
             * id : 素材 id
             * content : 文案
             * is_check : 审核状态，0 审核中，1 通过，2 拒绝
             * imgs : 配图
             */
            private int id;
            private String content;
            /**
             * Read as 0 pending, 1 approved, 2 refused; any other value matches none of the three
             * states.
             */
            private int is_check;
            /**
             * Null if the reply leaves out imgs, so readers should check before iterating.
             */
            private List<ImgsBean> imgs;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getIs_check() {
                return is_check;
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
            }
        }
    }
}
