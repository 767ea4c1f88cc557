package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getPartnerJuniorsSecond: the chosen partner's card under data and one page of that
 * partner's juniors under list.data.
 */
public class PartnerJuniorsSecondBean {

    private DataBean data;
    private ListBean list;

    public DataBean getData() {
        return data;
    }

    public ListBean getList() {
        return list;
    }

    public static class DataBean {

        private String headimg;
        private String username;
        private String level_name;
        private String desc;

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class ListBean {

        private int last_page;
        private List<DataBeanX> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * One junior of the chosen partner.
         */
        public static class DataBeanX {

            private int id;
            private String headimg;
            private String username;
            private String phone;
            private String level_name;
            /**
             * Units the junior holds in stock.
             */
            private int stock;

            public int getId() {
                return id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }

            public String getLevel_name() {
                return level_name;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}
