/*
 * Carries the result of a contract check. data is an untyped list, while list holds a nested
 * object with a button state, a required flag and tip text. Values come in through setters and are
 * read back unchanged; no method here interprets the codes.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class CheckContractBean {

    /**
     * data : []
     * list : {"button":1,"is_require":0,"tips":""}
     * error_code :
     * error_msg :
     * status : true
     */

    private List<?> data;
    /**
     * Stays null until setList is called, so callers must check it before reading the button or
     * tips.
     */
    private ListBean list;
    private String error_code;
    private String error_msg;
    private boolean status;

    public List<?> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBean getList() {
        return list;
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

    public void setList(ListBean list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Groups the three values that control the contract prompt; the codes stay raw ints.
     */
    public static class ListBean {
        /**
         * button : 1 能否点击 0 能点击 1 置灰
         * is_require : 0  0 不需要，1 需要
         * tips :     提示文字
         */

        private int button;
        /**
         * Both int flags read 0 when not set, which under the codes above means the button can be
         * clicked and nothing is required; a reader cannot tell an absent value from an explicit
         * 0.
         */
        private int is_require;
        /**
         * Stays null until set, and may also arrive empty, so display code has to handle both.
         */
        private String tips;

        public int getButton() {
            return button;
        }

        public int getIs_require() {
            return is_require;
        }

        public String getTips() {
            return tips;
        }

        public void setButton(int button) {
            this.button = button;
        }

        public void setIs_require(int is_require) {
            this.is_require = is_require;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
