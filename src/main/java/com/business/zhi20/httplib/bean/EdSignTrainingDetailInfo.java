/*
 * Describes one item's detail: an envelope of code, message and time around a data object with
 * purchase limits, a fee string, a creation time, title and tip text, and a list of
 * color/title/value entries. All three classes implement Serializable and declare no
 * serialVersionUID, so changing any field set alters the derived serial form and breaks reading of
 * older serialized copies. The holders carry no logic, and callers read each value exactly as it
 * was set.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

public class EdSignTrainingDetailInfo implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * buy_max, is_buy and surplus_people are plain ints with no bounds checks here, and each
         * reads 0 when never set.
         */
        private int buy_max;
        /**
         * create_time is kept as a String, so ordering or date arithmetic requires parsing it
         * first.
         */
        private String create_time;
        private String fee;
        private int id;
        private String img;
        private int is_buy;
        private int surplus_people;
        private String tips_msg;
        private String title;
        /**
         * extend is null until setExtend runs, and getExtend returns the stored list itself, so
         * edits to it change this object.
         */
        private List<ExtendBean> extend;

        public int getBuy_max() {
            return buy_max;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<ExtendBean> getExtend() {
            return extend;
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

        public int getIs_buy() {
            return is_buy;
        }

        public int getSurplus_people() {
            return surplus_people;
        }

        public String getTips_msg() {
            return tips_msg;
        }

        public String getTitle() {
            return title;
        }

        public void setBuy_max(int buy_max) {
            this.buy_max = buy_max;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setExtend(List<ExtendBean> extend) {
            this.extend = extend;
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

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setSurplus_people(int surplus_people) {
            this.surplus_people = surplus_people;
        }

        public void setTips_msg(String tips_msg) {
            this.tips_msg = tips_msg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * This ExtendBean adds a color string to the title/value pair. It is a different class
         * from the two-field ExtendBean in EdSignTainingOrderDetailInfo, despite the shared simple
         * name, so imports must name the right outer class.
         */
        public static class ExtendBean implements Serializable{

            private String color;
            private String title;
            private String value;

            public String getColor() {
                return color;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
