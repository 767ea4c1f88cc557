/*
 * Holds one reply about the contracts the user has signed. status and error_msg carry the outcome
 * of the call, and list carries the page count and this page's contracts. Each contract has a name
 * and two links. The object is only read through getters; nothing in it sets a field after it is
 * built.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of geContractLSignList: one page of the contracts the user has signed, under list.data.
 */
public class MySignContractListInfo {

    /**
     * A boolean left out of the reply reads as false, which is the Java default.
     */
    private boolean status;
    private String error_msg;
    private ListBean list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Count of pages. A reader can stop asking for more once the page it fetched equals this
         * value.
         */
        private int last_page;
        /**
         * Null rather than empty when the reply leaves data out, because a missing field keeps its
         * Java default.
         */
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String name;
            /**
             * One link is for viewing the PDF and the other for downloading it. Both are kept as
             * the reply's text, and either is null if its key is absent.
             */
            private String view_pdf_url;
            private String down_url;

            public String getName() {
                return name;
            }

            public String getView_pdf_url() {
                return view_pdf_url;
            }

            public String getDown_url() {
                return down_url;
            }
        }
    }
}
