/*
 * Holds one page of listed items: an envelope of code, message and time around a data object with
 * an all_page total and a list of entries with a count, fee, several ids, an image and a title.
 * Unlike several siblings, none of these classes implements Serializable. The reader for is_me is
 * named is_me() rather than getIs_me(), so code looking for a get-prefixed accessor will not find
 * it.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class EdSignTrainingInfo {

    private int code;
    private DataBean data;
    private String message;
    private int time;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {

        /**
         * all_page defaults to 0 when never set, so a caller paging up to all_page cannot tell an
         * absent value from zero pages.
         */
        private int all_page;
        private List<ListBean> list;

        public int getAll_page() {
            return all_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setAll_page(int all_page) {
            this.all_page = all_page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int count;
            private String fee;
            private int id;
            private String img;
            private int is_me;
            /**
             * share_user_id, ticket_id and ticket_share_id are independent ints, each 0 when
             * absent, so a 0 here may mean the value was never set.
             */
            private int share_user_id;
            private int ticket_id;
            private int ticket_share_id;
            private String title;

            public int getCount() {
                return count;
            }

            public String getFee() {
                return fee;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getShare_user_id() {
                return share_user_id;
            }

            public int getTicket_id() {
                return ticket_id;
            }

            public int getTicket_share_id() {
                return ticket_share_id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returns the raw int, not a boolean. Its name lacks the get prefix used by every
             * other getter in this class, so search for that name when tracing reads.
             */
            public int is_me() {
                return is_me;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIs_me(int is_me) {
                this.is_me = is_me;
            }

            public void setShare_user_id(int share_user_id) {
                this.share_user_id = share_user_id;
            }

            public void setTicket_id(int ticket_id) {
                this.ticket_id = ticket_id;
            }

            public void setTicket_share_id(int ticket_share_id) {
                this.ticket_share_id = ticket_share_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
