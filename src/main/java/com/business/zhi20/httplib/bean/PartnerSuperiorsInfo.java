package com.business.zhi20.httplib.bean;

/**
 * Reply of getPartnerSuperiors. No screen reads its fields yet.
 */
public class PartnerSuperiorsInfo {
}
