/*
 * Describes one booking order in detail: status and time fields, goods and paid amounts, the
 * address, the carrier trace, the goods lines and one sign entry per parcel. Unlike the material
 * detail, it has no desc and no order-level express_price. Its goods lines also carry a line total
 * sent by the server. Every member is exposed through getters only.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getMyBookingDetail: one booking (purchase) order under data. Amounts are in fen and
 * times are Unix seconds (0 while the step has not happened).
 */
public class MyBookingDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private int express_status;
        private String order_sn;
        private String created_at;
        /**
         * A 0 means the order has not been paid yet. Multiply by 1000L before building a Date,
         * because a plain int product overflows.
         */
        private int pay_time;
        private int deliver_time;
        private int confirm_time;
        /**
         * The goods amount in fen. paid_price is a separate field sent beside it, and neither one
         * is derived here.
         */
        private int goods_price;
        private int paid_price;
        private AddressBean address;
        private ExpressBean express;
        private List<GoodsBean> goods;
        /**
         * One entry per parcel the order was split into.
         */
        private List<NewExpressBean> new_express;

        public int getStatus() {
            return status;
        }

        public int getExpress_status() {
            return express_status;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getPay_time() {
            return pay_time;
        }

        public int getDeliver_time() {
            return deliver_time;
        }

        public int getConfirm_time() {
            return confirm_time;
        }

        public int getGoods_price() {
            return goods_price;
        }

        public int getPaid_price() {
            return paid_price;
        }

        public AddressBean getAddress() {
            return address;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<NewExpressBean> getNew_express() {
            return new_express;
        }

        public static class AddressBean {

            private String consignee;
            /**
             * The phone is held as a long, so leading zeros cannot survive. Turn it into text with
             * Long.toString before display.
             */
            private long phone;
            private String province;
            private String city;
            private String district;
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public long getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * Check getExpress for null before reading data_content. A reply with no express object
         * leaves it null.
         */
        public static class ExpressBean {

            /**
             * The carrier's trace as a JSON text of its own, or null when there is none yet.
             */
            private String data_content;

            public String getData_content() {
                return data_content;
            }
        }

        public static class GoodsBean {

            private String goods_cover;
            private String goods_name;
            /**
             * The unit price in fen. The line total below is sent separately rather than worked
             * out from this value.
             */
            private int sale_price;
            /**
             * Line total of this goods, in fen.
             */
            private int sale_total_price;
            private int num;

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getSale_price() {
                return sale_price;
            }

            /**
             * Returns the line total as received. Nothing here derives or checks it against
             * sale_price times num (1200 times 2 is 2400).
             */
            public int getSale_total_price() {
                return sale_total_price;
            }

            public int getNum() {
                return num;
            }
        }

        /**
         * Each parcel has its own entry. An order counts as fully signed only when every entry
         * reads 3.
         */
        public static class NewExpressBean {

            /**
             * 3 means the parcel has been signed for.
             */
            private int sign_status;

            public int getSign_status() {
                return sign_status;
            }
        }
    }
}
