package com.business.zhi20.httplib.bean;

/**
 * Reply of getPriceStandard: the user's level, the order total reached so far and the price tiers
 * under data.setting. Amounts are in fen.
 */
public class PriceStandardBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int level_id;
        private int total_order_price;
        private SettingBean setting;

        public int getLevel_id() {
            return level_id;
        }

        public int getTotal_order_price() {
            return total_order_price;
        }

        public SettingBean getSetting() {
            return setting;
        }

        /**
         * The four price tiers; a tier the backend leaves out is null.
         */
        public static class SettingBean {

            private PriceBean city_price;
            private PriceBean province_price;
            private PriceBean sum_price;
            private PriceBean manager_price;

            public PriceBean getCity_price() {
                return city_price;
            }

            public PriceBean getProvince_price() {
                return province_price;
            }

            public PriceBean getSum_price() {
                return sum_price;
            }

            public PriceBean getManager_price() {
                return manager_price;
            }

            /**
             * Order amount range of one tier.
             */
            public static class PriceBean {

                private int min_amount;
                private int max_amount;

                public int getMin_amount() {
                    return min_amount;
                }

                public int getMax_amount() {
                    return max_amount;
                }
            }
        }
    }
}
