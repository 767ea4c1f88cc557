/*
 * Holds a nested tree of plain values with no behaviour beyond reading and writing fields. The top
 * level carries a boolean status, an error code and message, an untyped list and one DataBeanX
 * payload. That payload in turn holds one AllBean, a list of DataBean records, an int flag, one
 * OtherInfoBean and a list of StepBean entries. No class declares a constructor, so each gets
 * Java's implicit public no-argument one, and every field starts at its default (null, 0, 0L or
 * false) until its setter runs. No method validates, converts or cross-checks anything, so setters
 * may be called in any order and the tree may be left partly filled.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * Top-level holder. A fresh instance reports status false and null for error_code, error_msg, list
 * and data, so code reading getData() must handle a null payload before calling into DataBeanX.
 */
public class InfoGetBean {

    /**
     * The one payload object. Note that getData() here and getData() on DataBeanX are different
     * methods at two depths: the first returns a DataBeanX, the second the List<DataBean> inside
     * it, so getData().getData() reaches the records.
     */
    private DataBeanX data;
    /**
     * Kept as a String rather than a number, so the code is returned exactly as set, leading zeros
     * and non-digit characters included; nothing here parses it or compares it to any value.
     */
    private String error_code;
    /**
     * Independent of error_code: each has its own setter, so one may be null while the other is
     * set, and neither is checked against status.
     */
    private String error_msg;
    /**
     * Declared with a wildcard element type, so through this field elements can only be read as
     * Object, and nothing but null can be added without a cast; the element type is whatever the
     * list's creator used.
     */
    private List<?> list;
    /**
     * Primitive boolean, so a value that was never set cannot be told apart from an explicit
     * false; its getter follows the isX form for boolean properties instead of getX.
     */
    private boolean status;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference in one step; null is accepted and leaves the bean with
     * no payload, after which getData() returns null.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Returns the raw wildcard list as stored; a caller that needs typed elements must cast each
     * element it reads.
     */
    public List<?> getList() {
        return list;
    }

    /**
     * Accepts a List of any element type because of the wildcard parameter, e.g. a List<String> or
     * a List<Integer> alike, and keeps that same list object rather than a copy.
     */
    public void setList(List<?> list) {
        this.list = list;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Overwrites the flag unconditionally; calling it with false after true simply stores false,
     * with no effect on error_code or error_msg.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created on its own as new InfoGetBean.DataBeanX() without
     * an outer InfoGetBean, and it keeps no reference to one. It groups one summary AllBean, the
     * DataBean list, an int flag, one OtherInfoBean and the StepBean list.
     */
    public static class DataBeanX {

        /**
         * Single AllBean. Every field name declared in DataBean also appears in AllBean, which
         * adds further fields of its own, so the two types overlap but are not interchangeable.
         */
        private AllBean all;
        /**
         * May be null, empty or any size. Nothing in this class ties its length to the step list
         * or to the fields of all.
         */
        private List<DataBean> data;
        /**
         * Flag held as an int instead of a boolean, so any int value is stored as given; an unset
         * value reads as 0, and no range is enforced.
         */
        private int is_alert;
        /**
         * A small companion object; reading getOther_info().getLast_step() on a bean where it was
         * never set throws NullPointerException, because the reference starts as null.
         */
        private OtherInfoBean other_info;
        /**
         * Same name as the int step field inside DataBean and StepBean, but here it is a
         * List<StepBean>. On DataBeanX, getStep() returns this list, while on the nested classes
         * getStep() returns an int.
         */
        private List<StepBean> step;

        public AllBean getAll() {
            return all;
        }

        public void setAll(AllBean all) {
            this.all = all;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public int getIs_alert() {
            return is_alert;
        }

        public void setIs_alert(int is_alert) {
            this.is_alert = is_alert;
        }

        public OtherInfoBean getOther_info() {
            return other_info;
        }

        public void setOther_info(OtherInfoBean other_info) {
            this.other_info = other_info;
        }

        /**
         * Returns the list object itself, so sorting or removing entries through the returned list
         * changes what this DataBeanX holds.
         */
        public List<StepBean> getStep() {
            return step;
        }

        public void setStep(List<StepBean> step) {
            this.step = step;
        }

        /**
         * Flat record of 52 fields: 40 Strings, 10 ints and 2 longs. Each field has exactly one
         * getter/setter pair whose name keeps the field's snake_case spelling; for example,
         * bank_account pairs with getBank_account and setBank_account.
         */
        public static class DataBean {

            /**
             * Stored as given; account_name and bank_account are separate fields with no link, so
             * setting one leaves the other unchanged.
             */
            private String account_name;
            private String bank_account;
            private String bank_account_allow_img;
            private String bank_account_allow_num;
            /**
             * City and province codes for the bank account are Strings here, while city_id and
             * province_id further down are ints; the two kinds of value use different types and
             * are never compared.
             */
            private String bank_account_city_code;
            private String bank_account_city_name;
            private String bank_account_code;
            private String bank_account_province_code;
            private String bank_account_province_name;
            /**
             * Like the other code fields, it is a String, so a value such as one starting with 0
             * keeps its leading zero, which an int field would drop.
             */
            private String bank_account_son_code;
            private String bank_card_face_img;
            private String bank_code;
            private String bank_name;
            private String business_license_img;
            private String business_license_name;
            private String business_reg_num;
            private String business_site;
            private String business_type;
            /**
             * A text city value; it is separate from city_id, and nothing keeps the two consistent
             * when one of them changes.
             */
            private String city;
            /**
             * Int identifier that defaults to 0, so an unset id and an explicit 0 read the same.
             */
            private int city_id;
            private String contact_address;
            private String country;
            private String district;
            private int district_id;
            /**
             * Declared int here but long in AllBean, so passing AllBean.getEstablish_date() to
             * setEstablish_date needs an explicit (int) cast. That cast keeps only the low 32
             * bits, so a value above 2147483647 comes out changed.
             */
            private int establish_date;
            private String hold_bank_card_img;
            private String hold_id_card_img;
            private String id_card_addr;
            private String id_card_back_img;
            /**
             * Long here and also in AllBean, so values copy between the two without a cast; no
             * unit or format is applied here.
             */
            private long id_card_end_time;
            private String id_card_face_img;
            private String id_card_issue;
            /**
             * Kept as a String, so any letters or leading zeros in the number are kept exactly as
             * set.
             */
            private String id_card_no;
            /**
             * Long here but int in AllBean. Copying AllBean's int into this field widens with no
             * cast, but copying this value back needs an (int) cast.
             */
            private long id_card_start_time;
            /**
             * Int type code, stored as is; this class maps it to no meaning and checks no range.
             */
            private int identity_type;
            /**
             * Int flag rather than boolean; any int is accepted and an unset value reads as 0.
             */
            private int is_check;
            /**
             * Another int flag with no checking, stored independently of the organization and tax
             * fields.
             */
            private int is_three_in_one;
            private String legal_representative;
            private String mer_hold_in_card_img;
            private String mer_scope;
            private String organization_code;
            private String organization_code_img;
            private int organization_valid_period;
            /**
             * A String, so separators, a leading plus sign or leading zeros survive exactly as
             * set.
             */
            private String phone;
            private String province;
            private int province_id;
            /**
             * Int code with no range check; 0 is both the default and a storable value.
             */
            private int sex;
            /**
             * Plain int on this record, unrelated in type to DataBeanX.step, which is a list;
             * nothing checks it against the StepBean entries.
             */
            private int step;
            private String tax_registration_code;
            private String tax_registration_img;
            private String unified_social_credit_code;

            private String username;

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public String getBank_account() {
                return bank_account;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
            }

            public String getBank_account_allow_img() {
                return bank_account_allow_img;
            }

            public void setBank_account_allow_img(String bank_account_allow_img) {
                this.bank_account_allow_img = bank_account_allow_img;
            }

            public String getBank_account_allow_num() {
                return bank_account_allow_num;
            }

            public void setBank_account_allow_num(String bank_account_allow_num) {
                this.bank_account_allow_num = bank_account_allow_num;
            }

            public String getBank_account_city_code() {
                return bank_account_city_code;
            }

            public void setBank_account_city_code(String bank_account_city_code) {
                this.bank_account_city_code = bank_account_city_code;
            }

            public String getBank_account_city_name() {
                return bank_account_city_name;
            }

            public void setBank_account_city_name(String bank_account_city_name) {
                this.bank_account_city_name = bank_account_city_name;
            }

            public String getBank_account_code() {
                return bank_account_code;
            }

            public void setBank_account_code(String bank_account_code) {
                this.bank_account_code = bank_account_code;
            }

            public String getBank_account_province_code() {
                return bank_account_province_code;
            }

            public void setBank_account_province_code(String bank_account_province_code) {
                this.bank_account_province_code = bank_account_province_code;
            }

            public String getBank_account_province_name() {
                return bank_account_province_name;
            }

            public void setBank_account_province_name(String bank_account_province_name) {
                this.bank_account_province_name = bank_account_province_name;
            }

            public String getBank_account_son_code() {
                return bank_account_son_code;
            }

            public void setBank_account_son_code(String bank_account_son_code) {
                this.bank_account_son_code = bank_account_son_code;
            }

            public String getBank_card_face_img() {
                return bank_card_face_img;
            }

            public void setBank_card_face_img(String bank_card_face_img) {
                this.bank_card_face_img = bank_card_face_img;
            }

            public String getBank_code() {
                return bank_code;
            }

            public void setBank_code(String bank_code) {
                this.bank_code = bank_code;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBusiness_license_img() {
                return business_license_img;
            }

            public void setBusiness_license_img(String business_license_img) {
                this.business_license_img = business_license_img;
            }

            public String getBusiness_license_name() {
                return business_license_name;
            }

            public void setBusiness_license_name(String business_license_name) {
                this.business_license_name = business_license_name;
            }

            public String getBusiness_reg_num() {
                return business_reg_num;
            }

            public void setBusiness_reg_num(String business_reg_num) {
                this.business_reg_num = business_reg_num;
            }

            public String getBusiness_site() {
                return business_site;
            }

            public void setBusiness_site(String business_site) {
                this.business_site = business_site;
            }

            public String getBusiness_type() {
                return business_type;
            }

            public void setBusiness_type(String business_type) {
                this.business_type = business_type;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public String getContact_address() {
                return contact_address;
            }

            public void setContact_address(String contact_address) {
                this.contact_address = contact_address;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public int getDistrict_id() {
                return district_id;
            }

            public void setDistrict_id(int district_id) {
                this.district_id = district_id;
            }

            public int getEstablish_date() {
                return establish_date;
            }

            /**
             * Takes an int, so a long from AllBean must be narrowed by the caller before it can be
             * passed in here.
             */
            public void setEstablish_date(int establish_date) {
                this.establish_date = establish_date;
            }

            public String getHold_bank_card_img() {
                return hold_bank_card_img;
            }

            public void setHold_bank_card_img(String hold_bank_card_img) {
                this.hold_bank_card_img = hold_bank_card_img;
            }

            public String getHold_id_card_img() {
                return hold_id_card_img;
            }

            public void setHold_id_card_img(String hold_id_card_img) {
                this.hold_id_card_img = hold_id_card_img;
            }

            public String getId_card_addr() {
                return id_card_addr;
            }

            public void setId_card_addr(String id_card_addr) {
                this.id_card_addr = id_card_addr;
            }

            public String getId_card_back_img() {
                return id_card_back_img;
            }

            public void setId_card_back_img(String id_card_back_img) {
                this.id_card_back_img = id_card_back_img;
            }

            public long getId_card_end_time() {
                return id_card_end_time;
            }

            public void setId_card_end_time(long id_card_end_time) {
                this.id_card_end_time = id_card_end_time;
            }

            public String getId_card_face_img() {
                return id_card_face_img;
            }

            public void setId_card_face_img(String id_card_face_img) {
                this.id_card_face_img = id_card_face_img;
            }

            public String getId_card_issue() {
                return id_card_issue;
            }

            public void setId_card_issue(String id_card_issue) {
                this.id_card_issue = id_card_issue;
            }

            public String getId_card_no() {
                return id_card_no;
            }

            public void setId_card_no(String id_card_no) {
                this.id_card_no = id_card_no;
            }

            public long getId_card_start_time() {
                return id_card_start_time;
            }

            /**
             * Takes a long, so an int value is widened implicitly when passed in; for example,
             * 1500 becomes 1500L.
             */
            public void setId_card_start_time(long id_card_start_time) {
                this.id_card_start_time = id_card_start_time;
            }

            public int getIdentity_type() {
                return identity_type;
            }

            public void setIdentity_type(int identity_type) {
                this.identity_type = identity_type;
            }

            public int getIs_check() {
                return is_check;
            }

            public void setIs_check(int is_check) {
                this.is_check = is_check;
            }

            public int getIs_three_in_one() {
                return is_three_in_one;
            }

            public void setIs_three_in_one(int is_three_in_one) {
                this.is_three_in_one = is_three_in_one;
            }

            public String getLegal_representative() {
                return legal_representative;
            }

            public void setLegal_representative(String legal_representative) {
                this.legal_representative = legal_representative;
            }

            public String getMer_hold_in_card_img() {
                return mer_hold_in_card_img;
            }

            public void setMer_hold_in_card_img(String mer_hold_in_card_img) {
                this.mer_hold_in_card_img = mer_hold_in_card_img;
            }

            public String getMer_scope() {
                return mer_scope;
            }

            public void setMer_scope(String mer_scope) {
                this.mer_scope = mer_scope;
            }

            public String getOrganization_code() {
                return organization_code;
            }

            public void setOrganization_code(String organization_code) {
                this.organization_code = organization_code;
            }

            public String getOrganization_code_img() {
                return organization_code_img;
            }

            public void setOrganization_code_img(String organization_code_img) {
                this.organization_code_img = organization_code_img;
            }

            public int getOrganization_valid_period() {
                return organization_valid_period;
            }

            public void setOrganization_valid_period(int organization_valid_period) {
                this.organization_valid_period = organization_valid_period;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public int getProvince_id() {
                return province_id;
            }

            public void setProvince_id(int province_id) {
                this.province_id = province_id;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            /**
             * Returns the int step of this record, not the StepBean list that DataBeanX.getStep()
             * returns.
             */
            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }

            public String getTax_registration_code() {
                return tax_registration_code;
            }

            public void setTax_registration_code(String tax_registration_code) {
                this.tax_registration_code = tax_registration_code;
            }

            public String getTax_registration_img() {
                return tax_registration_img;
            }

            public void setTax_registration_img(String tax_registration_img) {
                this.tax_registration_img = tax_registration_img;
            }

            public String getUnified_social_credit_code() {
                return unified_social_credit_code;
            }

            public void setUnified_social_credit_code(String unified_social_credit_code) {
                this.unified_social_credit_code = unified_social_credit_code;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * One step entry made of a String code, a String name, an int step and an int is_finish.
         * Entries sit in DataBeanX.step in whatever order the list was built; nothing here sorts
         * them or checks that step numbers are unique.
         */
        public static class StepBean {

            private String code;
            /**
             * Int flag; an unset entry reads 0, and nothing derives it from the is_finish_* flags
             * in AllBean.
             */
            private int is_finish;
            private String name;
            /**
             * Int position value with no bound check. Two entries may share a number, and it need
             * not match the entry's index in the list.
             */
            private int step;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(int is_finish) {
                this.is_finish = is_finish;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }
        }

        /**
         * Carries every field name of DataBean plus extra fields: id, user_id, alert_msg,
         * error_msg, created_at, updated_at, bank_account_name, bank_account_son_name,
         * valid_period, is_all_fill, is_on and six is_finish_* flags. Two shared names,
         * establish_date and id_card_start_time, have different widths than in DataBean.
         */
        public static class AllBean {

            private String account_name;
            /**
             * Text held separately from DataBeanX.is_alert; each has its own setter, so a flag may
             * be set with no message, or a message with the flag at 0.
             */
            private String alert_msg;
            private String bank_account;
            private String bank_account_allow_img;
            private String bank_account_allow_num;
            private String bank_account_city_code;
            private String bank_account_city_name;
            private String bank_account_code;
            /**
             * Extra name field beside bank_account_code and account_name; all three are stored
             * independently.
             */
            private String bank_account_name;
            private String bank_account_province_code;
            private String bank_account_province_name;
            private String bank_account_son_code;
            private String bank_account_son_name;
            private String bank_card_face_img;
            private String bank_code;
            private String bank_name;
            private String business_license_img;
            private String business_license_name;
            private String business_reg_num;
            private String business_site;
            private String business_type;
            private String city;
            private int city_id;
            private String contact_address;
            private String country;
            /**
             * Timestamp kept as a String with no parsing, so any comparison done on it is a
             * character comparison, not a time comparison.
             */
            private String created_at;
            private String district;
            private int district_id;
            /**
             * Shares its name with InfoGetBean.error_msg at the top level. They are two separate
             * fields, and setting one does not touch the other.
             */
            private String error_msg;
            /**
             * Long here, unlike DataBean's int field of the same name.
             */
            private long establish_date;
            private String hold_bank_card_img;
            private String hold_id_card_img;
            /**
             * Int id distinct from user_id below; both default to 0 when unset, so 0 cannot signal
             * absence.
             */
            private int id;
            private String id_card_addr;
            private String id_card_back_img;
            private long id_card_end_time;
            private String id_card_face_img;
            private String id_card_issue;
            private String id_card_no;
            /**
             * Int here while id_card_end_time is long, so an expression like end minus start
             * promotes start to long. With start 1500 and end 2000, the result is 500L.
             */
            private int id_card_start_time;
            private int identity_type;
            /**
             * Also declared in OtherInfoBean. The two copies are stored independently, and neither
             * is computed from the is_finish_* flags.
             */
            private int is_all_fill;
            private int is_check;
            /**
             * First of six is_finish_* int flags. Nothing here combines them, counts them or
             * updates is_all_fill when they change.
             */
            private int is_finish_bank_card;
            private int is_finish_business;
            private int is_finish_country;
            private int is_finish_id_card;
            private int is_finish_identity;
            private int is_finish_phone;
            /**
             * Int flag with no range check, independent of the is_finish_* flags.
             */
            private int is_on;
            private int is_three_in_one;
            private String legal_representative;
            private String mer_hold_in_card_img;
            private String mer_scope;
            private String organization_code;
            private String organization_code_img;
            private int organization_valid_period;
            private String phone;
            private String province;
            private int province_id;
            private int sex;
            private int step;
            private String tax_registration_code;
            private String tax_registration_img;
            private String unified_social_credit_code;
            private String updated_at;
            /**
             * Int id with the same default of 0 as id; the two are never compared.
             */
            private int user_id;
            private String username;
            /**
             * Long value, wider than the int organization_valid_period, so moving this into that
             * field would need a narrowing cast.
             */
            private long valid_period;

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public String getAlert_msg() {
                return alert_msg;
            }

            public void setAlert_msg(String alert_msg) {
                this.alert_msg = alert_msg;
            }

            public String getBank_account() {
                return bank_account;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
            }

            public String getBank_account_allow_img() {
                return bank_account_allow_img;
            }

            public void setBank_account_allow_img(String bank_account_allow_img) {
                this.bank_account_allow_img = bank_account_allow_img;
            }

            public String getBank_account_allow_num() {
                return bank_account_allow_num;
            }

            public void setBank_account_allow_num(String bank_account_allow_num) {
                this.bank_account_allow_num = bank_account_allow_num;
            }

            public String getBank_account_city_code() {
                return bank_account_city_code;
            }

            public void setBank_account_city_code(String bank_account_city_code) {
                this.bank_account_city_code = bank_account_city_code;
            }

            public String getBank_account_city_name() {
                return bank_account_city_name;
            }

            public void setBank_account_city_name(String bank_account_city_name) {
                this.bank_account_city_name = bank_account_city_name;
            }

            public String getBank_account_code() {
                return bank_account_code;
            }

            public void setBank_account_code(String bank_account_code) {
                this.bank_account_code = bank_account_code;
            }

            public String getBank_account_name() {
                return bank_account_name;
            }

            public void setBank_account_name(String bank_account_name) {
                this.bank_account_name = bank_account_name;
            }

            public String getBank_account_province_code() {
                return bank_account_province_code;
            }

            public void setBank_account_province_code(String bank_account_province_code) {
                this.bank_account_province_code = bank_account_province_code;
            }

            public String getBank_account_province_name() {
                return bank_account_province_name;
            }

            public void setBank_account_province_name(String bank_account_province_name) {
                this.bank_account_province_name = bank_account_province_name;
            }

            public String getBank_account_son_code() {
                return bank_account_son_code;
            }

            public void setBank_account_son_code(String bank_account_son_code) {
                this.bank_account_son_code = bank_account_son_code;
            }

            public String getBank_account_son_name() {
                return bank_account_son_name;
            }

            public void setBank_account_son_name(String bank_account_son_name) {
                this.bank_account_son_name = bank_account_son_name;
            }

            public String getBank_card_face_img() {
                return bank_card_face_img;
            }

            public void setBank_card_face_img(String bank_card_face_img) {
                this.bank_card_face_img = bank_card_face_img;
            }

            public String getBank_code() {
                return bank_code;
            }

            public void setBank_code(String bank_code) {
                this.bank_code = bank_code;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBusiness_license_img() {
                return business_license_img;
            }

            public void setBusiness_license_img(String business_license_img) {
                this.business_license_img = business_license_img;
            }

            public String getBusiness_license_name() {
                return business_license_name;
            }

            public void setBusiness_license_name(String business_license_name) {
                this.business_license_name = business_license_name;
            }

            public String getBusiness_reg_num() {
                return business_reg_num;
            }

            public void setBusiness_reg_num(String business_reg_num) {
                this.business_reg_num = business_reg_num;
            }

            public String getBusiness_site() {
                return business_site;
            }

            public void setBusiness_site(String business_site) {
                this.business_site = business_site;
            }

            public String getBusiness_type() {
                return business_type;
            }

            public void setBusiness_type(String business_type) {
                this.business_type = business_type;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public String getContact_address() {
                return contact_address;
            }

            public void setContact_address(String contact_address) {
                this.contact_address = contact_address;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public int getDistrict_id() {
                return district_id;
            }

            public void setDistrict_id(int district_id) {
                this.district_id = district_id;
            }

            public String getError_msg() {
                return error_msg;
            }

            public void setError_msg(String error_msg) {
                this.error_msg = error_msg;
            }

            public long getEstablish_date() {
                return establish_date;
            }

            public void setEstablish_date(long establish_date) {
                this.establish_date = establish_date;
            }

            public String getHold_bank_card_img() {
                return hold_bank_card_img;
            }

            public void setHold_bank_card_img(String hold_bank_card_img) {
                this.hold_bank_card_img = hold_bank_card_img;
            }

            public String getHold_id_card_img() {
                return hold_id_card_img;
            }

            public void setHold_id_card_img(String hold_id_card_img) {
                this.hold_id_card_img = hold_id_card_img;
            }

            /**
             * Returns the int id as stored, 0 if it was never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getId_card_addr() {
                return id_card_addr;
            }

            public void setId_card_addr(String id_card_addr) {
                this.id_card_addr = id_card_addr;
            }

            public String getId_card_back_img() {
                return id_card_back_img;
            }

            public void setId_card_back_img(String id_card_back_img) {
                this.id_card_back_img = id_card_back_img;
            }

            public long getId_card_end_time() {
                return id_card_end_time;
            }

            public void setId_card_end_time(long id_card_end_time) {
                this.id_card_end_time = id_card_end_time;
            }

            public String getId_card_face_img() {
                return id_card_face_img;
            }

            public void setId_card_face_img(String id_card_face_img) {
                this.id_card_face_img = id_card_face_img;
            }

            public String getId_card_issue() {
                return id_card_issue;
            }

            public void setId_card_issue(String id_card_issue) {
                this.id_card_issue = id_card_issue;
            }

            public String getId_card_no() {
                return id_card_no;
            }

            public void setId_card_no(String id_card_no) {
                this.id_card_no = id_card_no;
            }

            /**
             * Returns an int, so adding this to getId_card_end_time() yields a long result.
             */
            public int getId_card_start_time() {
                return id_card_start_time;
            }

            public void setId_card_start_time(int id_card_start_time) {
                this.id_card_start_time = id_card_start_time;
            }

            public int getIdentity_type() {
                return identity_type;
            }

            public void setIdentity_type(int identity_type) {
                this.identity_type = identity_type;
            }

            /**
             * Reads only this object's copy; OtherInfoBean's is_all_fill may hold a different
             * value.
             */
            public int getIs_all_fill() {
                return is_all_fill;
            }

            public void setIs_all_fill(int is_all_fill) {
                this.is_all_fill = is_all_fill;
            }

            public int getIs_check() {
                return is_check;
            }

            public void setIs_check(int is_check) {
                this.is_check = is_check;
            }

            public int getIs_finish_bank_card() {
                return is_finish_bank_card;
            }

            public void setIs_finish_bank_card(int is_finish_bank_card) {
                this.is_finish_bank_card = is_finish_bank_card;
            }

            public int getIs_finish_business() {
                return is_finish_business;
            }

            public void setIs_finish_business(int is_finish_business) {
                this.is_finish_business = is_finish_business;
            }

            public int getIs_finish_country() {
                return is_finish_country;
            }

            public void setIs_finish_country(int is_finish_country) {
                this.is_finish_country = is_finish_country;
            }

            public int getIs_finish_id_card() {
                return is_finish_id_card;
            }

            public void setIs_finish_id_card(int is_finish_id_card) {
                this.is_finish_id_card = is_finish_id_card;
            }

            public int getIs_finish_identity() {
                return is_finish_identity;
            }

            public void setIs_finish_identity(int is_finish_identity) {
                this.is_finish_identity = is_finish_identity;
            }

            public int getIs_finish_phone() {
                return is_finish_phone;
            }

            public void setIs_finish_phone(int is_finish_phone) {
                this.is_finish_phone = is_finish_phone;
            }

            public int getIs_on() {
                return is_on;
            }

            public void setIs_on(int is_on) {
                this.is_on = is_on;
            }

            public int getIs_three_in_one() {
                return is_three_in_one;
            }

            public void setIs_three_in_one(int is_three_in_one) {
                this.is_three_in_one = is_three_in_one;
            }

            public String getLegal_representative() {
                return legal_representative;
            }

            public void setLegal_representative(String legal_representative) {
                this.legal_representative = legal_representative;
            }

            public String getMer_hold_in_card_img() {
                return mer_hold_in_card_img;
            }

            public void setMer_hold_in_card_img(String mer_hold_in_card_img) {
                this.mer_hold_in_card_img = mer_hold_in_card_img;
            }

            public String getMer_scope() {
                return mer_scope;
            }

            public void setMer_scope(String mer_scope) {
                this.mer_scope = mer_scope;
            }

            public String getOrganization_code() {
                return organization_code;
            }

            public void setOrganization_code(String organization_code) {
                this.organization_code = organization_code;
            }

            public String getOrganization_code_img() {
                return organization_code_img;
            }

            public void setOrganization_code_img(String organization_code_img) {
                this.organization_code_img = organization_code_img;
            }

            public int getOrganization_valid_period() {
                return organization_valid_period;
            }

            public void setOrganization_valid_period(int organization_valid_period) {
                this.organization_valid_period = organization_valid_period;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public int getProvince_id() {
                return province_id;
            }

            public void setProvince_id(int province_id) {
                this.province_id = province_id;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }

            public String getTax_registration_code() {
                return tax_registration_code;
            }

            public void setTax_registration_code(String tax_registration_code) {
                this.tax_registration_code = tax_registration_code;
            }

            public String getTax_registration_img() {
                return tax_registration_img;
            }

            public void setTax_registration_img(String tax_registration_img) {
                this.tax_registration_img = tax_registration_img;
            }

            public String getUnified_social_credit_code() {
                return unified_social_credit_code;
            }

            public void setUnified_social_credit_code(String unified_social_credit_code) {
                this.unified_social_credit_code = unified_social_credit_code;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            /**
             * Returns a long; assigning it to an int needs a cast and keeps only the low 32 bits.
             */
            public long getValid_period() {
                return valid_period;
            }

            public void setValid_period(long valid_period) {
                this.valid_period = valid_period;
            }
        }

        /**
         * Two int values with no logic. is_all_fill repeats the name of an AllBean field, and the
         * two are set independently, so a caller must choose which copy to read.
         */
        public static class OtherInfoBean {

            private int is_all_fill;
            /**
             * Int with no bound tied to the step list: it may be any int, including one that
             * matches no StepBean.step value, and an unset value reads as 0.
             */
            private int last_step;

            public int getIs_all_fill() {
                return is_all_fill;
            }

            public void setIs_all_fill(int is_all_fill) {
                this.is_all_fill = is_all_fill;
            }

            public int getLast_step() {
                return last_step;
            }

            /**
             * Stores the value as given; it is never compared with the size of DataBeanX.step or
             * with any StepBean.step value.
             */
            public void setLast_step(int last_step) {
                this.last_step = last_step;
            }
        }
    }
}
