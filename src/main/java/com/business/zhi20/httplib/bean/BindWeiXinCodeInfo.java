/*
 * Reply to sending a code for WeChat binding. It has two status fields, the outer boolean and an
 * int status inside list with its own msg, and each is read separately.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：绑定微信时发送验证码
 */
public class BindWeiXinCodeInfo {
    private ListBean list;
    private String error_msg;
    private boolean status;

    public ListBean getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class ListBean {
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
