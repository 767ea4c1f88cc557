/*
 * Holds the user's own card in data and one page of potential customers in list. The card's level
 * arrives as a nested LevelBean holding a name, not as a plain level_name string as in
 * PartnerJuniorsFirstBean. Reading it therefore takes getLevel().getName(), and a missing level
 * object gives null before the name is reached.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getPartnerPotential: the user's own card under data and one page of the potential
 * customers under list.data.
 */
public class PartnerPotentialBean {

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
        private LevelBean level;
        private String desc;

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public LevelBean getLevel() {
            return level;
        }

        public String getDesc() {
            return desc;
        }

        public static class LevelBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class ListBean {

        /**
         * Count of pages of potential customers, read the same way as in the other paged replies.
         */
        private int last_page;
        private List<DataBeanX> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * One potential customer.
         */
        public static class DataBeanX {

            /**
             * Unlike the junior rows, these rows have no id or stock: each carries only a picture,
             * name, phone and level_id.
             */
            private String headimg;
            private String username;
            private String phone;
            /**
             * 0 for a plain user.
             */
            private int level_id;

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }

            public int getLevel_id() {
                return level_id;
            }
        }
    }
}
