package com.business.zhi20.httplib.bean;

/**
 * Reply of zhiFuBaoPay. No screen reads its fields yet.
 */
public class ZhiFuBaoPayInfo {
}
