/*
 * One page of the user's meeting-room bookings. The outer data object carries the page count and
 * the bookings. Each booking names the room, its cover and address, the paid amount and a status
 * code, and lists its reserved time slots. Order ids live on the slots rather than on the booking,
 * so a booking with several slots carries one order id per slot.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 我的会议室预定列表（分页）：data 是分页对象，其中 data 为本页的预定，last_page 为总页数。
 */
public class GetBookingMeetingroomListInfo {

    private DataBeanX data;
    private boolean status;

    public DataBeanX getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBeanX {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * room_id : 会议室 id
             * room_name : 会议室名称
             * thumb : 封面图地址
             * address : 地址
             * actual_price : 实付金额，单位分
             * status : 0 待付款，1 预定成功，3 已完成，4 预定失败
             * details : 预定的时段
             */
            private int room_id;
            private String room_name;
            private String thumb;
            private String address;
            /**
             * Amount in fen held as a long; for example 5000 is 50.00 yuan.
             */
            private long actual_price;
            /**
             * The listed codes skip 2, and no value outside 0, 1, 3 and 4 has a stated meaning
             * here.
             */
            private int status;
            private List<DetailsBean> details;

            public int getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getAddress() {
                return address;
            }

            public long getActual_price() {
                return actual_price;
            }

            public int getStatus() {
                return status;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            /**
             * One reserved slot: a date and a time range, both as text, plus the order that covers
             * that slot.
             */
            public static class DetailsBean {
                /**
                 * order_id : 订单 id
                 * room_date : 日期
                 * room_time : 时段
                 */
                private int order_id;
                private String room_date;
                private String room_time;

                public int getOrder_id() {
                    return order_id;
                }

                public String getRoom_date() {
                    return room_date;
                }

                public String getRoom_time() {
                    return room_time;
                }
            }
        }
    }
}
