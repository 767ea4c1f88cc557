/*
 * The rooms available for booking, returned as a plain array with no paging. Each entry has an id
 * to book by, a cover image and a line of text, and status and error_msg report whether the query
 * worked.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 可预约的会议室列表：data 为会议室数组。
 */
public class GetMeetingroomListInfo {

    private List<DataBean> data;
    private String error_msg;
    private boolean status;

    public List<DataBean> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean {
        /**
         * id : 会议室 id
         * cover : 封面图地址
         * text : 列表里显示的说明文字
         */
        private int id;
        private String cover;
        private String text;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getText() {
            return text;
        }
    }
}
