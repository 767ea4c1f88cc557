/*
 * One page of manual top-up receipts: the outer status and error message, then list, which holds
 * this page's data and the last_page count. Gson fills fields by their names, so a missing key
 * leaves null, 0 or false.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：手动充值凭证列表
 */
public class AgencyPicListInfo {
    private ListBean list;
    private String error_msg;
    private boolean status;

    public ListBean getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class ListBean {
        /**
         * Number of the last page of receipts, to compare with the page just requested.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String user_name;
            private String desc;
            private String file;
            /**
             * Review state as a number, with check_text as its ready-made label; the numbers'
             * meanings are not defined here.
             */
            private int check;
            private String check_text;

            public int getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getDesc() {
                return desc;
            }

            public String getFile() {
                return file;
            }

            public int getCheck() {
                return check;
            }

            public String getCheck_text() {
                return check_text;
            }
        }
    }
}
