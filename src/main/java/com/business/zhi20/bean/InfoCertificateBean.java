/*
 * Result of recognising a photographed document. One flat data object serves every document type,
 * so for a given image_type only the matching subset of fields is filled and the rest may be null.
 * status and error_msg report whether recognition succeeded.
 */
package com.business.zhi20.bean;

/**
 * 证照识别（OCR）的结果：data 里是识别出的字段，哪些有值取决于 image_type
 * （1 身份证人像面，2 身份证国徽面，3 银行卡，4 营业执照，5 税务登记证，7 开户许可证）。
 * 时间都是时间戳文本，页面用 Long.valueOf 解析。
 */
public class InfoCertificateBean {

    private DataBean data;
    private String error_msg;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean {
        /**
         * name : 姓名 / 营业执照上的名称
         * sex : 性别（文字）
         * num : 身份证号码
         * address : 身份证地址 / 营业执照上的住所
         * issue : 签发机关
         * start_date : 有效期起，时间戳文本
         * end_date : 有效期止，时间戳文本
         * province : 省
         * city : 市
         * district : 区
         * contact_address : 详细地址
         * card_num : 银行卡号
         * openAccountBanck : 开户银行
         * reg_num : 注册号 / 统一社会信用代码
         * person : 法定代表人
         * type : 类型
         * establish_date : 成立日期，时间戳文本
         * valid_period : 营业期限，时间戳文本
         * ENTERPRISE_BANK_REGISTER_ID : 开户许可证核准号
         */
        private String name;
        private String sex;
        /**
         * Kept as text because an ID number can end in the letter X and is too long for an int.
         */
        private String num;
        private String address;
        private String issue;
        /**
         * An empty or missing value makes Long.valueOf throw NumberFormatException, so a caller
         * needs to check the text before converting it.
         */
        private String start_date;
        private String end_date;
        private String province;
        private String city;
        private String district;
        private String contact_address;
        /**
         * Text, so a long card number keeps every digit and any leading zero.
         */
        private String card_num;
        /**
         * The name must match the JSON key character for character, or the value stays null.
         */
        private String openAccountBanck;
        private String reg_num;
        private String person;
        private String type;
        /**
         * Timestamp text like start_date; valid_period below is likewise a single timestamp, not a
         * range.
         */
        private String establish_date;
        private String valid_period;
        /**
         * The upper-case name is kept as it stands because it matches the key in the response.
         */
        private String ENTERPRISE_BANK_REGISTER_ID;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getNum() {
            return num;
        }

        public String getAddress() {
            return address;
        }

        public String getIssue() {
            return issue;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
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

        public String getCard_num() {
            return card_num;
        }

        public String getOpenAccountBanck() {
            return openAccountBanck;
        }

        public String getReg_num() {
            return reg_num;
        }

        public String getPerson() {
            return person;
        }

        public String getType() {
            return type;
        }

        public String getEstablish_date() {
            return establish_date;
        }

        public String getValid_period() {
            return valid_period;
        }

        public String getENTERPRISE_BANK_REGISTER_ID() {
            return ENTERPRISE_BANK_REGISTER_ID;
        }
    }
}
