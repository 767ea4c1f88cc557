/*
 * Holds one response as plain data: a top-level error_code, error_msg and boolean status, an
 * untyped data list, and a ListBean that carries page counters and a list of DataBean records.
 * Each DataBean has a UserBean and a list of GoodsBean lines. Every type is a mutable holder with
 * no logic, so nothing checks that counts, totals or ids agree with each other. Objects are filled
 * field by field through the setters and read back through the getters, which return the stored
 * references directly.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class has only the implicit no-argument constructor, so a fresh instance has status false
 * and every reference field null until set; callers reading getList() or getData() must handle
 * null.
 */
public class MyRetailOrder {

    private String error_code;
    private String error_msg;
    private boolean status;
    /**
     * Elements are untyped (List<?>), so reading them needs a cast or an instanceof check; the
     * class never looks inside this list.
     */
    private List<?> data;
    /**
     * Holds the nested page; it is separate from data above, and nothing here ties the two
     * together.
     */
    private ListBean list;

    /**
     * Returns the held list itself rather than a copy, so changes made through the returned list
     * show up in this object.
     */
    public List<?> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBean getList() {
        return list;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Like the outer class, this has no constructor of its own, so all int counters start at 0 and
     * path, the two URL fields and data start null.
     */
    public static class ListBean {

        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * Typed as Object, so whatever value is assigned is kept as it is; this field and
         * prev_page_url may be null, and callers must check and cast before use.
         */
        private Object next_page_url;
        private Object prev_page_url;
        /**
         * from, to, total and the page numbers are stored independently; no method derives one
         * from another or checks, for example, that from is not greater than to.
         */
        private int from;
        private int to;
        private String path;
        /**
         * The records of this page; may be null or empty, and getData() hands back this same list
         * instance.
         */
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public int getFrom() {
            return from;
        }

        public int getLast_page() {
            return last_page;
        }

        public Object getNext_page_url() {
            return next_page_url;
        }

        public String getPath() {
            return path;
        }

        public int getPer_page() {
            return per_page;
        }

        public Object getPrev_page_url() {
            return prev_page_url;
        }

        public int getTo() {
            return to;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setNext_page_url(Object next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setPrev_page_url(Object prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Does not implement Serializable, unlike the GoodsBean nested inside it, so a GoodsBean
         * can be written with Java serialization on its own but the DataBean holding it cannot.
         */
        public static class DataBean {

            private int user_id;
            private int provide_user_id;
            private String order_sn;
            private int status;
            private int pay_method;
            private int pay_status;
            private int express_status;
            private int is_once_refund;
            private int total_num;
            /**
             * goods_price, actual_price, paid_price, express_price and total_price are independent
             * ints with no scaling applied; nothing here computes total_price from the other
             * prices, so it holds only what was set.
             */
            private int goods_price;
            private int actual_price;
            private int paid_price;
            private int express_price;
            private int total_price;
            private int comment_status;
            private int type;
            /**
             * id is the only field the constructor sets; every other field keeps its default of 0
             * or null until its setter runs.
             */
            private int id;
            private String created_at;
            private int is_export;
            /**
             * Nested user holder; its own id is stored separately from user_id above, and nothing
             * keeps the two in step.
             */
            private UserBean user;
            private List<GoodsBean> goods;

            /**
             * Declaring this constructor means Java adds no no-argument one, so every new DataBean
             * must be given an id; for example, new DataBean(5) yields getId() 5 with status 0,
             * user null and goods null.
             */
            public DataBean(int id) {
                this.id = id;
            }

            public int getActual_price() {
                return actual_price;
            }

            public int getComment_status() {
                return comment_status;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getExpress_price() {
                return express_price;
            }

            public int getExpress_status() {
                return express_status;
            }

            /**
             * Returns the stored goods list itself; it is null when never set.
             */
            public List<GoodsBean> getGoods() {
                return goods;
            }

            public int getGoods_price() {
                return goods_price;
            }

            public int getId() {
                return id;
            }

            public int getIs_export() {
                return is_export;
            }

            public int getIs_once_refund() {
                return is_once_refund;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getPaid_price() {
                return paid_price;
            }

            public int getPay_method() {
                return pay_method;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getProvide_user_id() {
                return provide_user_id;
            }

            public int getStatus() {
                return status;
            }

            public int getTotal_num() {
                return total_num;
            }

            public int getTotal_price() {
                return total_price;
            }

            public int getType() {
                return type;
            }

            public UserBean getUser() {
                return user;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setActual_price(int actual_price) {
                this.actual_price = actual_price;
            }

            public void setComment_status(int comment_status) {
                this.comment_status = comment_status;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setExpress_price(int express_price) {
                this.express_price = express_price;
            }

            public void setExpress_status(int express_status) {
                this.express_status = express_status;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public void setGoods_price(int goods_price) {
                this.goods_price = goods_price;
            }

            /**
             * Overwrites the id given to the constructor; nothing stops it from changing after the
             * object has been placed in a list.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setIs_export(int is_export) {
                this.is_export = is_export;
            }

            public void setIs_once_refund(int is_once_refund) {
                this.is_once_refund = is_once_refund;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public void setPaid_price(int paid_price) {
                this.paid_price = paid_price;
            }

            public void setPay_method(int pay_method) {
                this.pay_method = pay_method;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public void setProvide_user_id(int provide_user_id) {
                this.provide_user_id = provide_user_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }

            public void setTotal_price(int total_price) {
                this.total_price = total_price;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            /**
             * Has only the implicit constructor, so id is 0 and username null until set.
             */
            public static class UserBean {

                private int id;
                private String username;

                public int getId() {
                    return id;
                }

                public String getUsername() {
                    return username;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }

            /**
             * Implements Serializable without a declared serialVersionUID, so Java derives one
             * from the class shape; adding, removing or retyping a field changes it, and GoodsBean
             * data serialized before the change can no longer be read back.
             */
            public static class GoodsBean implements Serializable {

                private int id;
                private int order_id;
                private int sku_id;
                private int goods_id;
                private String goods_cover;
                private String goods_name;
                private String sku_name;
                /**
                 * num, unit_price, total_price, sale_price and sale_total_price are stored
                 * independently; nothing multiplies num by a unit price or checks that the totals
                 * agree.
                 */
                private int num;
                private int status;
                private int sale_price;
                private int sale_total_price;
                private int unit_price;
                private int total_price;
                /**
                 * is_comment, is_main and is_once_refund are plain ints, not booleans, so any int
                 * value is kept; code testing them must compare against specific numbers.
                 */
                private int is_comment;
                private int is_main;
                private int is_once_refund;
                private int goods_comb_id;

                public int getGoods_comb_id() {
                    return goods_comb_id;
                }

                public String getGoods_cover() {
                    return goods_cover;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public int getId() {
                    return id;
                }

                public int getIs_comment() {
                    return is_comment;
                }

                public int getIs_main() {
                    return is_main;
                }

                public int getIs_once_refund() {
                    return is_once_refund;
                }

                public int getNum() {
                    return num;
                }

                public int getOrder_id() {
                    return order_id;
                }

                public int getSale_price() {
                    return sale_price;
                }

                public int getSale_total_price() {
                    return sale_total_price;
                }

                public int getSku_id() {
                    return sku_id;
                }

                public String getSku_name() {
                    return sku_name;
                }

                public int getStatus() {
                    return status;
                }

                public int getTotal_price() {
                    return total_price;
                }

                public int getUnit_price() {
                    return unit_price;
                }

                public void setGoods_comb_id(int goods_comb_id) {
                    this.goods_comb_id = goods_comb_id;
                }

                public void setGoods_cover(String goods_cover) {
                    this.goods_cover = goods_cover;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIs_comment(int is_comment) {
                    this.is_comment = is_comment;
                }

                public void setIs_main(int is_main) {
                    this.is_main = is_main;
                }

                public void setIs_once_refund(int is_once_refund) {
                    this.is_once_refund = is_once_refund;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public void setSale_price(int sale_price) {
                    this.sale_price = sale_price;
                }

                public void setSale_total_price(int sale_total_price) {
                    this.sale_total_price = sale_total_price;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public void setSku_name(String sku_name) {
                    this.sku_name = sku_name;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setTotal_price(int total_price) {
                    this.total_price = total_price;
                }

                public void setUnit_price(int unit_price) {
                    this.unit_price = unit_price;
                }
            }
        }
    }
}
