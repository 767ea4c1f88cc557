package com.business.zhi20.httplib.bean;

/**
 * Reply of wechatPay, wechatPayTest and aliPayTest. No screen reads its fields yet.
 */
public class WechatPayInfo {
}
