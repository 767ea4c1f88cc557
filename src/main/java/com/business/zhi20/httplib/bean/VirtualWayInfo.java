package com.business.zhi20.httplib.bean;

/**
 * Reply of getVirtualWay. No screen reads its fields yet.
 */
public class VirtualWayInfo {
}
