package com.business.zhi20.httplib.bean;

/**
 * Reply of weixinLogin; the login screen only waits for it to arrive.
 */
public class WeiXinLoginBean {
}
