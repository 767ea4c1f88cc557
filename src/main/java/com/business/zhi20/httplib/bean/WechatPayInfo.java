package com.business.zhi20.httplib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of wechatPay, wechatPayTest and aliPayTest: what the chosen pay way needs to start paying
 * a business school order (code 0 means the order can be paid). For WeChat every field of data
 * but url goes into its PayReq; for Alipay the signed order text is in sign; a pay way paid on a
 * web page (Yeepay) gives that page's address in url.
 */
public class WechatPayInfo {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The key is a Java keyword, hence the other field name.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String url;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getUrl() {
            return url;
        }
    }
}
