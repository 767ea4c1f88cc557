/*
 * Newer logistics lookup: data carries total_num and one NewExpressBean per parcel. Each parcel
 * has a carrier name, tracking number, logo, sign status and raw trace. Only open is writable; it
 * keeps a parcel row's fold state on the same object the list shows.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：新版物流查询
 */
public class CheckLogisticsBean2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total_num is received separately and is not derived here from the size of new_express.
         */
        private int total_num;
        private List<NewExpressBean> new_express;

        public int getTotal_num() {
            return total_num;
        }

        public List<NewExpressBean> getNew_express() {
            return new_express;
        }

        /**
         * 一个包裹的物流
         */
        public static class NewExpressBean {
            private String express_name;
            private String express_num;
            private String express_logo;
            /**
             * An int code whose values are not defined in this class.
             */
            private int sign_status;
            /**
             * Raw JSON of the trace, which the screens parse into LogisticsDataAnalysisBean.
             */
            private String data_content;
            /**
             * Set on the screen when this row is unfolded; the server does not send it.
             */
            private boolean open;

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_num() {
                return express_num;
            }

            public String getExpress_logo() {
                return express_logo;
            }

            public int getSign_status() {
                return sign_status;
            }

            public String getData_content() {
                return data_content;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }
        }
    }
}
