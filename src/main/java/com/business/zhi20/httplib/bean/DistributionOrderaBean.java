/*
 * Represents a page of order records: ListBean holds last_page and DataBean rows. Each row pairs
 * an id and an int status with a UserBean holding only username and an OrderBean. OrderBean
 * carries order_sn, total_num, an is_comb flag, two long amounts and a GoodsBean list of id, name,
 * cover, unit_price and num. No class here computes anything, and the outer class has no status or
 * error field.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：分销订单列表
 */
public class DistributionOrderaBean {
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
            private int id;
            /**
             * The row status lives on DataBean, not on OrderBean, so callers read it from the row.
             */
            private int status;
            private UserBean user;
            private OrderBean order;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public UserBean getUser() {
                return user;
            }

            public OrderBean getOrder() {
                return order;
            }

            public static class UserBean {
                private String username;

                public String getUsername() {
                    return username;
                }
            }

            public static class OrderBean {
                private String order_sn;
                /**
                 * Stored on its own and not derived from goods; for goods with num 2 and 3, this
                 * need not equal 5 unless the sender made it so.
                 */
                private int total_num;
                private int is_comb;
                private long express_price;
                /**
                 * Kept separate from express_price; nothing here adds the two or multiplies
                 * unit_price by num, so two items at unit_price 500 still show whatever
                 * actual_price was sent.
                 */
                private long actual_price;
                private List<GoodsBean> goods;

                public String getOrder_sn() {
                    return order_sn;
                }

                public int getTotal_num() {
                    return total_num;
                }

                public int getIs_comb() {
                    return is_comb;
                }

                public long getExpress_price() {
                    return express_price;
                }

                public long getActual_price() {
                    return actual_price;
                }

                public List<GoodsBean> getGoods() {
                    return goods;
                }

                public static class GoodsBean {
                    private int goods_id;
                    private String goods_name;
                    private String goods_cover;
                    private long unit_price;
                    private int num;

                    public int getGoods_id() {
                        return goods_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_cover() {
                        return goods_cover;
                    }

                    public long getUnit_price() {
                        return unit_price;
                    }

                    public int getNum() {
                        return num;
                    }
                }
            }
        }
    }
}
