/*
 * Carries the distribution-centre header: the user record under data.user, plus earnings and four
 * order counters. The counters are plain ints used as sent, and nothing here sums them. Both data
 * and user can be null, so reaching a user field needs two null checks.
 */
package com.business.zhi20.httplib.bean;

/**
 * Reply of getMyInfo: the distribution-centre header, the signed-in user under data.user plus the
 * order counters of the centre.
 */
public class MyInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        /**
         * Earnings in fen.
         */
        private int total_order_amount;
        /**
         * This and the three counters below are int counts of orders by kind. Each reads 0 when
         * absent.
         */
        private int distribution_order;
        private int replenish_distributor_order;
        private int retail_order;
        private int replenish_retail_order;

        public UserBean getUser() {
            return user;
        }

        /**
         * Divide by 100 to show yuan. For example, 12345 fen reads as 123.45.
         */
        public int getTotal_order_amount() {
            return total_order_amount;
        }

        public int getDistribution_order() {
            return distribution_order;
        }

        public int getReplenish_distributor_order() {
            return replenish_distributor_order;
        }

        public int getRetail_order() {
            return retail_order;
        }

        public int getReplenish_retail_order() {
            return replenish_retail_order;
        }

        public static class UserBean {

            private int id;
            private String username;
            /**
             * The level as an int code. The class attaches no meaning to its values.
             */
            private int level_id;
            private String headimg;
            /**
             * The invitation code as text, shown or copied as is. It stays null if the reply lacks
             * it.
             */
            private String invitation_code;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public int getLevel_id() {
                return level_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getInvitation_code() {
                return invitation_code;
            }
        }
    }
}
