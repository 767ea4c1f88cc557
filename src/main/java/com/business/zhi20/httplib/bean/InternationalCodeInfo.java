/*
 * Holds a result with status, error code and message, an untyped data list, and a list of code
 * entries. Each entry carries a code, names, an icon, a key, a sort value, an on flag and untyped
 * timestamps. Entries implement Comparable, so Collections.sort on the list uses compareTo:
 * entries with a sort value are ranked by it and the rest fall back to key order. The only
 * field-name mapping is on shortX, whose serialized key is short.
 */
package com.business.zhi20.httplib.bean;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InternationalCodeInfo {

    private String error_code;
    private String error_msg;
    private boolean status;
    private List<?> data;
    private List<ListBean> list;

    public List<?> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }


    public void setData(List<?> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class ListBean implements Comparable<ListBean>{

        private String code;
        /**
         * created_at and updated_at are typed Object, so any value given is stored as is and must
         * be cast by whoever reads it.
         */
        private Object created_at;
        private String en_name;
        private String icon;
        private int id;
        private int is_on;
        private String key;
        private String name;
        /**
         * Gson reads and writes this field under the name short, which cannot be used as a Java
         * field name because it is a keyword.
         */
        @SerializedName("short")
        private String shortX;
        private int sort;
        private Object updated_at;
        /**
         * imgIcon is a plain int with no name override, and it stays 0 until setImgIcon is called.
         */
        private int imgIcon;

        public String getCode() {
            return code;
        }

        public Object getCreated_at() {
            return created_at;
        }

        public String getEn_name() {
            return en_name;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getImgIcon() {
            return imgIcon;
        }

        public int getIs_on() {
            return is_on;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getShortX() {
            return shortX;
        }

        public int getSort() {
            return sort;
        }

        public Object getUpdated_at() {
            return updated_at;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreated_at(Object created_at) {
            this.created_at = created_at;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgIcon(int imgIcon) {
            this.imgIcon = imgIcon;
        }

        public void setIs_on(int is_on) {
            this.is_on = is_on;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShortX(String shortX) {
            this.shortX = shortX;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUpdated_at(Object updated_at) {
            this.updated_at = updated_at;
        }

        // A nonzero sort value orders by sort (higher first); otherwise entries are ordered by key.
        @Override
        public int compareTo(@NonNull ListBean listBean) {
            // For example, entries with sort 5 and 3 give -1 for the first, so 5 comes ahead. When
            // both sorts are 0 the keys decide, and key must then be non-null on both sides or
            // compareTo throws.
            if (sort != 0 || listBean.sort != 0) {
                // A zero sort against a nonzero one also lands here: sort 0 against 2 gives 1, so
                // the zero-sort entry goes after. Equal nonzero sorts return 0 without consulting
                // key, so a stable sort keeps those entries in their input order.
                return sort == listBean.sort ? 0 : (sort > listBean.sort ? -1 : 1);
            } else {
                // String order is case-sensitive by UTF-16 value, so a key starting with Z sorts
                // before one starting with a.
                return key.compareTo(listBean.key);
            }
        }
    }

}
