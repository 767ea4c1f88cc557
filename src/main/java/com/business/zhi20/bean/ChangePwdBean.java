/*
 * Response to the verification-code step of password recovery: when status is true, data holds the
 * token that the later password-reset request must carry; otherwise error_msg explains the
 * failure.
 */
package com.business.zhi20.bean;

/**
 * 找回密码（短信/邮箱）提交验证码后的返回：成功时 data 里带修改密码用的 token。
 */
public class ChangePwdBean {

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
         * edit_password_token : 重置密码页提交新密码时带上的凭证
         */
        private String edit_password_token;

        public String getEdit_password_token() {
            return edit_password_token;
        }
    }
}
