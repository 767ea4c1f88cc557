package com.business.zhi20.httplib.bean;

/**
 * Reply of getUserShopInfos: the user's shop settings, under list.
 */
public class UserShopInfos {

    private boolean status;
    private String error_msg;
    private ListBean list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private String username;
        private String headimg;
        private String desc;
        private String province;
        private String city;
        /**
         * 0 when no shop phone is set.
         */
        private long phone;
        /**
         * Link of the invitation QR code picture.
         */
        private String share_qrcode;
        /**
         * 0 when selling at a loss is allowed.
         */
        private int profit_rate;
        /**
         * 0 when automatic withdrawal is off.
         */
        private int auto_withdraw;
        /**
         * 1 when a bank card is bound.
         */
        private int is_bank;

        public String getUsername() {
            return username;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getDesc() {
            return desc;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public long getPhone() {
            return phone;
        }

        public String getShare_qrcode() {
            return share_qrcode;
        }

        public int getProfit_rate() {
            return profit_rate;
        }

        public int getAuto_withdraw() {
            return auto_withdraw;
        }

        public int getIs_bank() {
            return is_bank;
        }
    }
}
