package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of geContractGetForm and getField: the form fields a contract template asks to be filled in
 * before signing.
 */
public class SignContractVeInfo {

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

        private List<FieldListBean> field_list;

        public List<FieldListBean> getField_list() {
            return field_list;
        }

        public static class FieldListBean {

            private String key;
            private String name;
            /**
             * Shown when the field is left empty.
             */
            private String tips;
            /**
             * TEXT_BOX (or empty) for free text, SELECTOR for a pick from type_value.
             */
            private String type_code;
            private List<String> type_value;
            /**
             * What the user entered or picked; the server does not send it.
             */
            private String values;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getTips() {
                return tips;
            }

            public String getType_code() {
                return type_code;
            }

            public List<String> getType_value() {
                return type_value;
            }

            public String getValues() {
                return values;
            }

            public void setValues(String values) {
                this.values = values;
            }
        }
    }
}
