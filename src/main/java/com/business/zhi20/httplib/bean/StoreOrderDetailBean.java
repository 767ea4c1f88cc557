/*
 * Maps the reply that describes one goods. status and error_msg tell whether the call worked, and
 * data carries the name, the title, the HTML description, the pictures, the SKUs with their
 * prices, the shop's card and other goods of the shop. Each nested static class mirrors one nested
 * JSON object or array element, and field names equal the JSON keys, so a rename leaves that field
 * at its default. Only getters are given; callers walk from getData() into the lists.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of goodsDetail, agencyGoodsDetail and materialDetailDistribution: one goods with its
 * pictures, price, shop and recommended goods, under data.
 */
public class StoreOrderDetailBean {

    /**
     * A missing key leaves status false and error_msg null, which looks the same as a reply saying
     * it failed.
     */
    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String goods_title;
        /**
         * HTML of the goods description.
         */
        private String desc;
        /**
         * Nothing in the type limits how many entries have is_default set to 1. A reader looking
         * for the first picture has to handle finding none, or more than one.
         */
        private List<ImagesBean> images;
        /**
         * Each entry carries its own id and prices, so a reader showing a price must pick an
         * entry. An empty or null list gives no price at all.
         */
        private List<SkusBean> skus;
        private ShopInfoBean shop_info;
        private List<RecommendGoodsBean> recommend_goods;

        public String getName() {
            return name;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getDesc() {
            return desc;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public List<RecommendGoodsBean> getRecommend_goods() {
            return recommend_goods;
        }

        public static class ImagesBean {

            private String path;
            /**
             * 1 for the picture to show first.
             */
            private int is_default;

            public String getPath() {
                return path;
            }

            public int getIs_default() {
                return is_default;
            }
        }

        public static class SkusBean {

            private int id;
            /**
             * In fen.
             */
            private int sale_price;
            /**
             * In fen.
             */
            private int market_price;

            public int getId() {
                return id;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getMarket_price() {
                return market_price;
            }
        }

        public static class ShopInfoBean {

            private String headimg;
            private String username;
            /**
             * A plain int, so it reads 0 both when the shop has no goods and when the key is
             * missing.
             */
            private int goods_count;

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public int getGoods_count() {
                return goods_count;
            }
        }

        /**
         * Another goods of the same shop.
         */
        public static class RecommendGoodsBean {

            /**
             * The id of the recommended goods itself, kept apart from the SKU ids in skus.
             */
            private int id;
            private String cover;
            private String name;
            /**
             * In fen.
             */
            private int sale_price;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public int getSale_price() {
                return sale_price;
            }
        }
    }
}
