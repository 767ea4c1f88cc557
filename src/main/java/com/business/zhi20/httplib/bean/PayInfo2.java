package com.business.zhi20.httplib.bean;

/**
 * Reply of yibaoPos. No screen reads its fields yet.
 */
public class PayInfo2 {
}
