/*
 * Holds a response envelope with a boolean status, an error code and message and an untyped list.
 * Its data object is a flat record of profile details: location, contact, identity document, bank
 * account, business registration and several numeric codes. Each record field is public and also
 * has a getter and setter, so code may read or write it either way with the same effect. Text
 * fields stay null and numeric fields stay 0 until filled.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 信息bean
 */

public class DealerInfo {
    /**
     * Until set, data is null. Nothing here ties its presence to status, so readers check both.
     */
    private DataBean data;
    private String error_code;
    private String error_msg;
    private List<?> list;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<?> getList() {
        return list;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * A flat record with no nested objects. Every field is public, so the getters and setters
     * below add no checks or conversions over direct field access.
     */
    public static class DataBean {
        /**
         * id and user_id are separate int fields, set independently. Neither is derived from the
         * other.
         */
        public int id;
        /**
         * Location is held twice: as text in country, province, city and district, and as numbers
         * in province_id and city_id. The setters update one form without touching the other, so
         * callers must keep the two in step.
         */
        public String country;
        public String province;
        public String city;
        public String district;
        public String contact_address;
        public String username;
        public String phone;
        /**
         * id_card_type is a String, while the other code-like fields such as is_check,
         * business_type and identity_type are ints, so it is compared as text.
         */
        public String id_card_type;
        public String id_card_no;
        /**
         * bank_id is numeric while bank_name is text. As with the location fields, setting one
         * leaves the other unchanged.
         */
        public int bank_id;
        public String bank_name;
        public String bank_account;
        public String account_name;
        public int is_check;
        /**
         * created_at and updated_at are kept as Strings exactly as received, unlike sign_in_date,
         * which is a number. No parsing or formatting happens in this class.
         */
        public String created_at;
        public String updated_at;
        /**
         * business_type and the business registration fields after it are independent here.
         * Nothing in the class requires the text fields to be present for any given business_type.
         */
        public int business_type;
        public String unified_social_credit_code;
        public String business_site;
        public String business_license_name;
        public String legal_representative;
        public int province_id;
        public int city_id;
        public int user_id;
        /**
         * sign_in_date is the only long field, so values beyond the int range fit. It stays 0
         * until set.
         */
        public long sign_in_date; // 签收时间
        /**
         * is_on, identity_type and sex are int codes whose meanings are not defined in this class.
         * As with is_check, 0 is both the default and a possible value, so an unset field cannot
         * be told apart from an explicit 0.
         */
        public int is_on;
        public int identity_type;
        public int sex;

        public int getId() {
            return id;
        }

        public String getCountry() {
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

        public String getContact_address() {
            return contact_address;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getId_card_type() {
            return id_card_type;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public int getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getAccount_name() {
            return account_name;
        }

        public int getIs_check() {
            return is_check;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getBusiness_type() {
            return business_type;
        }

        public String getUnified_social_credit_code() {
            return unified_social_credit_code;
        }

        public String getBusiness_site() {
            return business_site;
        }

        public String getBusiness_license_name() {
            return business_license_name;
        }

        public String getLegal_representative() {
            return legal_representative;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public long getSign_in_date() {
            return sign_in_date;
        }

        public int getIs_on() {
            return is_on;
        }

        public int getIdentity_type() {
            return identity_type;
        }

        public int getSex() {
            return sex;
        }

        /**
         * Each setter assigns its argument as given, with no null, range or format check, so any
         * value passes straight through.
         */
        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public void setBank_id(int bank_id) {
            this.bank_id = bank_id;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBusiness_license_name(String business_license_name) {
            this.business_license_name = business_license_name;
        }

        public void setBusiness_site(String business_site) {
            this.business_site = business_site;
        }

        public void setBusiness_type(int business_type) {
            this.business_type = business_type;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setId_card_no(String id_card_no) {
            this.id_card_no = id_card_no;
        }

        public void setId_card_type(String id_card_type) {
            this.id_card_type = id_card_type;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public void setLegal_representative(String legal_representative) {
            this.legal_representative = legal_representative;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public void setUnified_social_credit_code(String unified_social_credit_code) {
            this.unified_social_credit_code = unified_social_credit_code;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setSign_in_date(long sign_in_date) {
            this.sign_in_date = sign_in_date;
        }

        public void setIs_on(int is_on) {
            this.is_on = is_on;
        }

        public void setIdentity_type(int identity_type) {
            this.identity_type = identity_type;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
