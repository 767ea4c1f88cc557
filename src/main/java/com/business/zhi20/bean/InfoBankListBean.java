/*
 * Bank lists for hot banks, all banks and search results, with a code and a name per entry.
 * Entries sort by a client-set key so a list can be grouped alphabetically. The key is not in the
 * JSON response and stays null until a caller sets it.
 */
package com.business.zhi20.bean;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 银行列表（热门银行、全部银行、按名称搜索）：list 为银行数组。
 */
public class InfoBankListBean {

    private List<DataBean> list;
    private String error_msg;
    private boolean status;

    public List<DataBean> getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean implements Comparable<DataBean> {
        /**
         * bank_code : 银行代码
         * bank_name : 银行名称
         */
        private String bank_code;
        private String bank_name;
        /**
         * 不是接口字段：页面按 bank_code 首字母（大写）设置，用于排序和字母索引。
         */
        private String key;

        /**
         * 按 key 排序；没设置 key 的排在最前面。
         */
        @Override
        public int compareTo(@NonNull DataBean o) {
            // Null keys count as the empty string, which sorts before any non-empty text. For keys
            // "B", null and "A", a sort gives null, "A", "B". The comparison is case-sensitive.
            String mine = key == null ? "" : key;
            String other = o.key == null ? "" : o.key;
            return mine.compareTo(other);
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
