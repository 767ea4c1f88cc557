/*
 * Describes one order's detail: an envelope with code, message and time around a data object that
 * carries goods, fee and payment fields plus four typed lists (title/value pairs, QR-code entries,
 * raffle completion entries and ticket groups) and a plain string list. Every class in the graph
 * implements Serializable, so the whole object can be written with Java serialization as long as
 * each list's runtime elements are serializable too. None declares serialVersionUID, so the JVM
 * derives one from the class shape, and adding or renaming a field makes earlier serialized forms
 * unreadable. All members are plain fields with getter and setter pairs and no validation.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

public class EdSignTainingOrderDetailInfo implements Serializable {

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

    /**
     * DataBean mixes String money values (goods_fee, order_fee, pay_fee) with int counts and
     * flags, so the amounts must be parsed before any arithmetic.
     */
    public static class DataBean implements Serializable {

        private String goods_fee;
        private String goods_name;
        private int goods_num;
        private String img;
        /**
         * is_raffle is an int here and also on each RaffleCompleteUrlBean; they are separate
         * values, and setting one does not change the other.
         */
        private int is_raffle;
        private String order_fee;
        private String pay_fee;
        /**
         * pay_status is a String while status is an int, so the two cannot be compared directly.
         */
        private String pay_status;
        private String qr_color;
        private String raffle_title;
        private int status;
        /**
         * Each list field starts null and stays null until its setter runs. The getters return the
         * stored list itself, so changes made to a returned list alter this object.
         */
        private List<ExtendBean> extend;
        private List<QrCodeListBean> qr_code_list;
        private List<RaffleCompleteUrlBean> raffle_complete_url;
        private List<String> raffle_url;
        private List<TicketAcodeBean> ticket_qcode;

        public List<ExtendBean> getExtend() {
            return extend;
        }

        public String getGoods_fee() {
            return goods_fee;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getImg() {
            return img;
        }

        public int getIs_raffle() {
            return is_raffle;
        }

        public String getOrder_fee() {
            return order_fee;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public String getPay_status() {
            return pay_status;
        }

        public List<QrCodeListBean> getQr_code_list() {
            return qr_code_list;
        }

        public String getQr_color() {
            return qr_color;
        }

        public List<RaffleCompleteUrlBean> getRaffle_complete_url() {
            return raffle_complete_url;
        }

        public String getRaffle_title() {
            return raffle_title;
        }

        public List<String> getRaffle_url() {
            return raffle_url;
        }

        public int getStatus() {
            return status;
        }

        public List<TicketAcodeBean> getTicket_qcode() {
            return ticket_qcode;
        }

        public void setExtend(List<ExtendBean> extend) {
            this.extend = extend;
        }

        public void setGoods_fee(String goods_fee) {
            this.goods_fee = goods_fee;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIs_raffle(int is_raffle) {
            this.is_raffle = is_raffle;
        }

        public void setOrder_fee(String order_fee) {
            this.order_fee = order_fee;
        }

        public void setPay_fee(String pay_fee) {
            this.pay_fee = pay_fee;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public void setQr_code_list(List<QrCodeListBean> qr_code_list) {
            this.qr_code_list = qr_code_list;
        }

        public void setQr_color(String qr_color) {
            this.qr_color = qr_color;
        }

        public void setRaffle_complete_url(List<RaffleCompleteUrlBean> raffle_complete_url) {
            this.raffle_complete_url = raffle_complete_url;
        }

        public void setRaffle_title(String raffle_title) {
            this.raffle_title = raffle_title;
        }

        public void setRaffle_url(List<String> raffle_url) {
            this.raffle_url = raffle_url;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTicket_qcode(List<TicketAcodeBean> ticket_qcode) {
            this.ticket_qcode = ticket_qcode;
        }

        /**
         * This ExtendBean is a title/value string pair with no color field. It is a different
         * class from the three-field ExtendBean in EdSignTrainingDetailInfo, despite the shared
         * simple name, so the two cannot be swapped.
         */
        public static class ExtendBean implements Serializable{

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Each QR entry keeps an int status and a status_text string side by side; nothing here
         * ties them together, so updating one leaves the other as it was.
         */
        public static class QrCodeListBean implements Serializable{

            private int id;
            private String qr_code_img;
            private int status;
            private String status_text;
            private String virtual_code;

            public int getId() {
                return id;
            }

            public String getQr_code_img() {
                return qr_code_img;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getVirtual_code() {
                return virtual_code;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setQr_code_img(String qr_code_img) {
                this.qr_code_img = qr_code_img;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_text(String status_text) {
                this.status_text = status_text;
            }

            public void setVirtual_code(String virtual_code) {
                this.virtual_code = virtual_code;
            }
        }

        /**
         * Pairs an is_raffle int with a url string. It holds its own copy of the flag, apart from
         * DataBean's is_raffle.
         */
        public static class RaffleCompleteUrlBean implements Serializable{

            private int is_raffle;
            private String url;

            public int getIs_raffle() {
                return is_raffle;
            }

            public String getUrl() {
                return url;
            }

            public void setIs_raffle(int is_raffle) {
                this.is_raffle = is_raffle;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * count is stored separately and is not derived from list.size(), so the two can disagree.
         */
        public static class TicketAcodeBean implements Serializable{

            private int count;
            private int status;
            private String title;
            /**
             * With List<?>, callers can read elements only as Object and can add nothing but null.
             * Serializing this object also requires whatever elements the list holds to be
             * serializable.
             */
            private List<?> list;

            public int getCount() {
                return count;
            }

            public List<?> getList() {
                return list;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setList(List<?> list) {
                this.list = list;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
