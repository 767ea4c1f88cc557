/*
 * Holds one page of documents under list with last_page, each a doc_title and a viewpdf_url,
 * beside a boolean status and error_msg.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：我的已签署合同
 */
public class GetHasSignContractListInfo2 {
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
        private int last_page;
        /**
         * Null when unfilled, so iterating getList().getData() needs both list and data
         * null-checked first; a last_page value does not guarantee that data is present.
         */
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String doc_title;
            private String viewpdf_url;

            public String getDoc_title() {
                return doc_title;
            }

            public String getViewpdf_url() {
                return viewpdf_url;
            }
        }
    }
}
