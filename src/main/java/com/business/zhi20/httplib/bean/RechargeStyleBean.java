package com.business.zhi20.httplib.bean;

/**
 * Reply of rechargeStyle. No screen reads its fields yet.
 */
public class RechargeStyleBean {
}
