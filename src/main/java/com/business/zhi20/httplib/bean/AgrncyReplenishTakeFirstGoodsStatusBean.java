/*
 * Status of a first pickup of goods: whether this is the first pickup, the notice texts to show,
 * and per-goods quantities. ListBean rows can also be built in code through their constructor.
 * They are Serializable, so a list of them can be put into an Intent or Bundle.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：首次提货商品状态
 */
public class AgrncyReplenishTakeFirstGoodsStatusBean {
    private DataBean data;
    private String error_msg;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean {
        private boolean is_first_take;
        private List<CopywritingBean> copywriting;
        private List<ListBean> list;

        public boolean isIs_first_take() {
            return is_first_take;
        }

        public List<CopywritingBean> getCopywriting() {
            return copywriting;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class CopywritingBean {
            private int id;
            private boolean is_show;
            private String content;

            public int getId() {
                return id;
            }

            public boolean isIs_show() {
                return is_show;
            }

            public String getContent() {
                return content;
            }
        }

        public static class ListBean implements Serializable {
            private int goods_id;
            /**
             * delivery_num and max_delivery_num are stored side by side with no check, so nothing
             * here stops delivery_num from exceeding max_delivery_num.
             */
            private int delivery_num;
            private int max_delivery_num;
            private boolean is_constraint;

            /**
             * Copies the four values as given, without any validation.
             */
            public ListBean(int goods_id, int delivery_num, int max_delivery_num, boolean is_constraint) {
                this.goods_id = goods_id;
                this.delivery_num = delivery_num;
                this.max_delivery_num = max_delivery_num;
                this.is_constraint = is_constraint;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public int getDelivery_num() {
                return delivery_num;
            }

            public int getMax_delivery_num() {
                return max_delivery_num;
            }

            public boolean isIs_constraint() {
                return is_constraint;
            }
        }
    }
}
