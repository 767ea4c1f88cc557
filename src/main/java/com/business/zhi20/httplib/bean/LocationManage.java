/*
 * Wraps a list of shipping addresses with a boolean status and an error message. Unlike the
 * code-based replies, success here is a flag, so a caller checks isStatus and reads getError_msg
 * when it is false. Only the row type implements Serializable, so a single address can go through
 * standard Java serialization while the wrapper cannot.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：收货地址列表
 */
public class LocationManage {
    /**
     * Stays null until something fills it, so check it before iterating.
     */
    private List<ListBean> list;
    private String error_msg;
    private boolean status;

    public List<ListBean> getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String consignee;
        private String phone;
        private int country;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * An int flag whose codes are set by the server; nothing in the class checks or limits
         * them.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public int getCountry() {
            return country;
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

        public int getIs_default() {
            return is_default;
        }
    }
}
