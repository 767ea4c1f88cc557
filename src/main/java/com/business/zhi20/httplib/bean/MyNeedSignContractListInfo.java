package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of geContractNeedSignList: one page of the contracts the user still has to sign, under
 * list.data.
 */
public class MyNeedSignContractListInfo {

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
            private String name;
            /**
             * Link of the contract PDF.
             */
            private String file;
            private int template_id;
            /**
             * 0 view the PDF first, 1 sign straight away.
             */
            private int template_status;
            /**
             * 1 when the contract can only be signed by hand, never in the batch.
             */
            private int is_sign;
            /**
             * Tick state of the row on this screen; the server does not send it.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFile() {
                return file;
            }

            public int getTemplate_id() {
                return template_id;
            }

            public int getTemplate_status() {
                return template_status;
            }

            public int getIs_sign() {
                return is_sign;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
