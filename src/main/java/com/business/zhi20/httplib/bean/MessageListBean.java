package com.business.zhi20.httplib.bean;

/**
 * Reply of getMessage. No screen reads its fields yet.
 */
public class MessageListBean {
}
