/*
 * Describes the tickets under one order: an envelope with code and message, without the time field
 * the sibling holders have, around a data object with a goods name, a qr_color string, two counts
 * and a list of ticket entries. Each ticket holds an int id, an int lock_status, an int status and
 * a virtual_code string. All classes implement Serializable with no serialVersionUID.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

public class EdTicketTransferStateListInfo implements Serializable {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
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

    public static class DataBean implements Serializable{

        /**
         * count and unlock_count are stored as given, not counted from ticket_list. They can
         * therefore differ from ticket_list.size() and from the number of entries with a given
         * lock_status.
         */
        private int count;
        private String goods_name;
        private String qr_color;
        private int unlock_count;
        private List<TicketListBean> ticket_list;

        public int getCount() {
            return count;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getQr_color() {
            return qr_color;
        }

        public int getUnlock_count() {
            return unlock_count;
        }

        public List<TicketListBean> getTicket_list() {
            return ticket_list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setQr_color(String qr_color) {
            this.qr_color = qr_color;
        }

        public void setUnlock_count(int unlock_count) {
            this.unlock_count = unlock_count;
        }

        public void setTicket_list(List<TicketListBean> ticket_list) {
            this.ticket_list = ticket_list;
        }

        public static class TicketListBean implements Serializable{

            private int id;
            /**
             * lock_status and status are separate ints on each ticket. Nothing here links them, so
             * changing one leaves the other unchanged.
             */
            private int lock_status;
            private int status;
            /**
             * virtual_code is a String, so leading zeros or letters are kept exactly as set.
             */
            private String virtual_code;

            public int getId() {
                return id;
            }

            public int getLock_status() {
                return lock_status;
            }

            public int getStatus() {
                return status;
            }

            public String getVirtual_code() {
                return virtual_code;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLock_status(int lock_status) {
                this.lock_status = lock_status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setVirtual_code(String virtual_code) {
                this.virtual_code = virtual_code;
            }
        }
    }
}
