/*
 * Holds a result with status, error code and message, an untyped list, and one record. The record
 * has a person's name, ID number, phone and location, the user and parent user ids, a pass flag, a
 * failure reason and a creation time. It also nests a MyselfBean with an id and username. Callers
 * reach the nested part through getData().getMyself(). The class only holds values and derives
 * nothing from is_passed or failure_reason.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class InviteStatuesInfo {

    private DataBean data;
    private String error_code;
    private String error_msg;
    private List<?> list;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<?> getList() {
        return list;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {

        private String area;
        private String city;
        /**
         * country is an int while province, city and area are strings, so the location fields are
         * of mixed types.
         */
        private int country;
        /**
         * created_at is kept as text, and no date parsing happens here.
         */
        private String created_at;
        /**
         * failure_reason is typed Object, so it holds whatever value is supplied, including null,
         * and callers must check its type before treating it as text.
         */
        private Object failure_reason;
        private int id;
        private String idcard;
        /**
         * is_passed is a raw int that stays 0 until set, and the class defines no meaning for its
         * values.
         */
        private int is_passed;
        /**
         * myself is a separate nested record with its own id and username, and it is not checked
         * against user_id or username in this block.
         */
        private MyselfBean myself;
        private String name;
        private int parent_user_id;
        /**
         * Stored as a long, the phone number keeps only its numeric value, so a leading zero or
         * plus sign is lost.
         */
        private long phone;
        private String province;
        private int user_id;
        private String username;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public int getCountry() {
            return country;
        }

        public String getCreated_at() {
            return created_at;
        }

        public Object getFailure_reason() {
            return failure_reason;
        }

        public int getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public int getIs_passed() {
            return is_passed;
        }

        public MyselfBean getMyself() {
            return myself;
        }

        public String getName() {
            return name;
        }

        public int getParent_user_id() {
            return parent_user_id;
        }

        public long getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(int country) {
            this.country = country;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setFailure_reason(Object failure_reason) {
            this.failure_reason = failure_reason;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIs_passed(int is_passed) {
            this.is_passed = is_passed;
        }

        public void setMyself(MyselfBean myself) {
            this.myself = myself;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_user_id(int parent_user_id) {
            this.parent_user_id = parent_user_id;
        }

        public void setPhone(long phone) {
            this.phone = phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public static class MyselfBean {

            private int id;
            private String username;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
