/*
 * Detail of one saved delivery address, used to refill the edit form. Province and city come both
 * as an id and as a name, but the district comes only as a name.
 */
package com.business.zhi20.bean;

/**
 * 一条收货地址的详情（编辑地址时回显）。
 */
public class GetEditAddressBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * consignee : 收货人
         * phone : 手机号（数字）
         * country : 1 国内，2 海外
         * province_id / province : 省
         * city_id / city : 市
         * district : 区
         * address : 详细地址
         * is_default : 1 为默认地址
         */
        private String consignee;
        /**
         * Held as a long, so a leading zero or a plus sign cannot be kept; a number written with a
         * leading zero loses it when parsed.
         */
        private long phone;
        /**
         * Integer code; values other than 1 and 2 have no listed meaning.
         */
        private int country;
        private int province_id;
        private String province;
        private int city_id;
        private String city;
        private String district;
        private String address;
        /**
         * An int flag rather than a boolean, where 1 means default.
         */
        private int is_default;

        public String getConsignee() {
            return consignee;
        }

        public long getPhone() {
            return phone;
        }

        public int getCountry() {
            return country;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince() {
            return province;
        }

        public int getCity_id() {
            return city_id;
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

        public int getIs_default() {
            return is_default;
        }
    }
}
