package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of geContractPersonList: the parties of a contract template and, for each, the ways it can
 * be reached to sign.
 */
public class SignContractPersonListInfo {

    private boolean status;
    private String error_msg;
    private List<ListBean> list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private PeopleBean people;
        private List<TypeBean> type;

        public PeopleBean getPeople() {
            return people;
        }

        public List<TypeBean> getType() {
            return type;
        }

        /**
         * One party: value is the key of the way chosen for it, empty until one is chosen.
         */
        public static class PeopleBean {

            private String key;
            private String name;
            private String value;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One way to reach the party, such as by phone.
         */
        public static class TypeBean {

            private String key;
            private String value;
            /**
             * Whether this way is the chosen one on this screen; the server does not send it.
             */
            private boolean select;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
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
