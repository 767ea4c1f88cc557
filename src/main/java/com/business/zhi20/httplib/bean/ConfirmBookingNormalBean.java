/*
 * Normal booking confirmation; ListBean declares no fields, so each list entry keeps no data.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：普通预定确认订单
 */
public class ConfirmBookingNormalBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
