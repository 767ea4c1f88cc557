package com.business.zhi20.httplib.bean;

/**
 * Reply of getPartner. No screen reads its fields yet.
 */
public class PartnerNum {
}
