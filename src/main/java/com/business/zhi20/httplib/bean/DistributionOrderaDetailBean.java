/*
 * Describes one order in detail. The outer class gives a boolean status and error_msg, and
 * DataBean holds the order's int status, order_sn, flags, amounts, time fields and nested objects.
 * UserBean, EarningsBean, AddressBean and ExpressBean hang off DataBean as single objects, while
 * new_express and goods are lists. Every class exposes only getters, so values stay as filled from
 * outside, and any unfilled object or list comes back null.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：分销订单详情
 */
public class DistributionOrderaDetailBean {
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
        /**
         * An int, unlike the outer boolean status, so isStatus() and getData().getStatus() are
         * separate values and must not be swapped.
         */
        private int status;
        private String order_sn;
        private int is_comb;
        /**
         * actual_price and paid_price are separate longs that nothing here compares; any
         * difference a caller needs, such as 1000 minus 800 giving 200, is computed by the caller.
         */
        private long actual_price;
        private long paid_price;
        /**
         * created_at is a String while pay_time, deliver_time and confirm_time are ints, so the
         * two kinds need different handling when displayed, and an unfilled int reads 0.
         */
        private String created_at;
        private int pay_time;
        private int deliver_time;
        private int confirm_time;
        private int express_status;
        private UserBean user;
        private EarningsBean earnings;
        private AddressBean address;
        private ExpressBean express;
        /**
         * express holds one data_content String while new_express is a list of sign_status ints;
         * both can be present at once, and neither is derived from the other.
         */
        private List<NewExpressBean> new_express;
        private List<GoodsBean> goods;

        public int getStatus() {
            return status;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getIs_comb() {
            return is_comb;
        }

        public long getActual_price() {
            return actual_price;
        }

        public long getPaid_price() {
            return paid_price;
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

        public int getExpress_status() {
            return express_status;
        }

        public UserBean getUser() {
            return user;
        }

        public EarningsBean getEarnings() {
            return earnings;
        }

        public AddressBean getAddress() {
            return address;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public List<NewExpressBean> getNew_express() {
            return new_express;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class UserBean {
            private String username;

            public String getUsername() {
                return username;
            }
        }

        public static class EarningsBean {
            /**
             * Two separate long amounts, neither of which is computed here from the order's
             * prices.
             */
            private long get_money;
            private long total_earnings;

            public long getGet_money() {
                return get_money;
            }

            public long getTotal_earnings() {
                return total_earnings;
            }
        }

        public static class AddressBean {
            private String consignee;
            private String phone;
            private String province;
            private String city;
            private String district;
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public String getPhone() {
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

        public static class ExpressBean {
            private String data_content;

            public String getData_content() {
                return data_content;
            }
        }

        public static class NewExpressBean {
            private int sign_status;

            public int getSign_status() {
                return sign_status;
            }
        }

        /**
         * These goods entries carry sale_price, while the goods bean in DistributionOrderaBean
         * uses unit_price, so code shared between the two cannot call the same getter.
         */
        public static class GoodsBean {
            private String goods_name;
            private String goods_cover;
            private long sale_price;
            private int num;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public long getSale_price() {
                return sale_price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
