/*
 * Holds one page of partner applications waiting for the user's review. list gives last_page and
 * the applications. Each application pairs the applicant's picture, name and phone with the bank
 * details they gave, a review code and the time they applied.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getPartnerCheck: one page of the partner applications waiting for the user's review,
 * under list.data.
 */
public class PartnerCheckBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            // Count of pages. Paging past it returns nothing new.
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One application.
         */
        public static class DataBean {

            private int id;
            private String headimg;
            private String name;
            private String phone;
            /**
             * 0 refused, 1 passed, 2 in review, 3 expired.
             */
            private int is_passed;
            private String bank_name;
            /**
             * Kept as text, so leading zeros and numbers longer than a long's 19 digits stay
             * intact.
             */
            private String card_num;
            /**
             * Shown as the backend formats it; nothing here converts it.
             */
            private String created_at;

            public int getId() {
                return id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public int getIs_passed() {
                return is_passed;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getCard_num() {
                return card_num;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
