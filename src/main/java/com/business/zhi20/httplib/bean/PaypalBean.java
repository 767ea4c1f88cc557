package com.business.zhi20.httplib.bean;

/**
 * Reply of getPaypal. No screen reads its fields yet.
 */
public class PaypalBean {
}
