/*
 * Holds one page of entries under list with last_page. Each entry is a name, an int
 * template_status and a view_url, beside a boolean status and error_msg.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：续签合同列表
 */
public class ContinueSignContractListInfo {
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
             * An int kept as given; this class maps no meaning to its values, so callers decide
             * how each value is shown.
             */
            private int template_status;
            private String view_url;

            public String getName() {
                return name;
            }

            public int getTemplate_status() {
                return template_status;
            }

            public String getView_url() {
                return view_url;
            }
        }
    }
}
