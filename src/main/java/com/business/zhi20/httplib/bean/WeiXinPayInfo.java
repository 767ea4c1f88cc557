package com.business.zhi20.httplib.bean;

/**
 * Reply of weiXinPay. No screen reads its fields yet.
 */
public class WeiXinPayInfo {
}
