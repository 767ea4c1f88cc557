package com.business.zhi20.httplib.bean;

/**
 * Reply of myDeliverGoods: one page of the user's own delivery (self pick-up) orders under
 * list.data, in the same shape as the retail orders of MyOrders.
 */
public class MyDeliverGoodsBean extends MyOrders {
}
