package com.business.zhi20.bean;

/**
 * 未读消息个数的返回（getUnReadnum）。目前没有代码读取它的字段。
 */
public class UnReadNumberInfo {
}
