package com.business.zhi20.httplib.bean;

/**
 * Reply of getPartnerJuniorsSecond: the chosen partner's card under data and one page of that
 * partner's juniors under list.data, in the same shape as PartnerJuniorsFirstBean.
 */
public class PartnerJuniorsSecondBean extends PartnerJuniorsFirstBean {
}
