package com.business.zhi20.httplib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of payOrder, payMeetingroomOrder and submitRecharge: what the payment SDKs need to start
 * paying. For Alipay the signed order text is in sign; for WeChat every field of data goes into its
 * PayReq.
 */
public class RechargeBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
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
    }
}
