/*
 * One row of the collection form, holding a value plus extras that depend on the row kind. Four
 * constructors cover four kinds: a plain value, a value with a start and end time, a value with a
 * bank name and code, and a value with region names and codes. Fields a constructor does not take
 * stay null. Every field except key has a setter, so a row object is edited in place as the user
 * fills it in.
 */
package com.business.zhi20.bean;

/**
 * 信息采集表单里的一行，由页面自己构造：key 决定这一行是哪一项（"name"、"card_num"、
 * "establish_date" ……），values 是这一行显示和提交的值。
 * values、start_time、end_time 按原样保存：可能是文本，也可能是数字（时间戳），
 * 提交前由页面按类型区分（instanceof Long / Integer 或按文本判空）。
 */
public class InfoMyCertificateBean {

    private String key;
    /**
     * Callers cast only after an instanceof check; casting to the wrong type throws
     * ClassCastException.
     */
    private Object values;
    /**
     * 证照的起止时间（成立日期、有效期），只在日期行里有
     */
    private Object start_time;
    private Object end_time;
    /**
     * 开户银行 / 支行的名称和代码，只在银行行里有
     */
    private String bank_name;
    private String bank_code;
    /**
     * 开户行所在省市的名称和代码，只在"opening_bank_city"行里有
     */
    private String province;
    private String city;
    private String province_code;
    private String city_code;

    public InfoMyCertificateBean(String key, Object values) {
        this.key = key;
        this.values = values;
    }

    /**
     * Passing two String values as the last two arguments selects the bank constructor below
     * instead, because (String, String) is more specific than (Object, Object). To set start and
     * end times from text, cast those arguments to Object.
     */
    public InfoMyCertificateBean(String key, Object values, Object start_time, Object end_time) {
        this.key = key;
        this.values = values;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public InfoMyCertificateBean(String key, Object values, String bank_name, String bank_code) {
        this.key = key;
        this.values = values;
        this.bank_name = bank_name;
        this.bank_code = bank_code;
    }

    /**
     * Parameter order is the two names first, then their codes: province, city, province_code,
     * city_code.
     */
    public InfoMyCertificateBean(String key, Object values, String province, String city, String province_code, String city_code) {
        this.key = key;
        this.values = values;
        this.province = province;
        this.city = city;
        this.province_code = province_code;
        this.city_code = city_code;
    }

    public String getKey() {
        return key;
    }

    public Object getValues() {
        return values;
    }

    public void setValues(Object values) {
        this.values = values;
    }

    public Object getStart_time() {
        return start_time;
    }

    public void setStart_time(Object start_time) {
        this.start_time = start_time;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
}
