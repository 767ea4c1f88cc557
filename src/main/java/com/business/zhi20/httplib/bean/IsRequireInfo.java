/*
 * Holds a reply in two layers: an envelope with a boolean status, error code, error message and an
 * untyped data list, and under list an object with an overall is_require flag, a tips text and one
 * is_require flag per template id. The classes only store and return what is set on them; nothing
 * here reads the flags or decides anything from them. Field names copy the snake_case keys of the
 * sample reply, so renaming a field parts it from its key.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * description：是否必须完善信息
 */

public class IsRequireInfo {
    /**
     * data : []
     * error_code :
     * error_msg :
     * list : {"is_require":0,"ids":[{"template_id":3,"is_require":0},{"template_id":13,"is_require":0},{"template_id":14,"is_require":0}],"tips":"您的身体需要完善哦！"}
     * status : true
     */

    private List<?> data;
    private String error_code;
    private String error_msg;
    /**
     * Despite its name, list is one object, not an array; in the sample it carries all the flags,
     * while data stays an empty array.
     */
    private ListBean list;
    private boolean status;

    /**
     * The wildcard type means elements come back as Object, so a caller must check and cast them;
     * the sample sends an empty array here.
     */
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
     * is_require is an int, 0 in the sample, not a boolean; ids repeats the flag for each
     * template_id (3, 13 and 14 in the sample), so the whole and each template can be checked
     * apart.
     */
    public static class ListBean {
        /**
         * is_require : 0
         * ids : [{"template_id":3,"is_require":0},{"template_id":13,"is_require":0},{"template_id":14,"is_require":0}]
         * tips : 您的身体需要完善哦！
         */

        private int is_require;
        private String tips;
        private List<IdsBean> ids;

        public int getIs_require() {
            return is_require;
        }

        public String getTips() {
            return tips;
        }

        /**
         * Returns the stored list itself, so a change made through it shows in this bean; null
         * until setIds runs.
         */
        public List<IdsBean> getIds() {
            return ids;
        }

        public void setIs_require(int is_require) {
            this.is_require = is_require;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setIds(List<IdsBean> ids) {
            this.ids = ids;
        }

        public static class IdsBean {
            /**
             * template_id : 3
             * is_require : 0
             */

            private int template_id;
            private int is_require;

            public int getTemplate_id() {
                return template_id;
            }

            public int getIs_require() {
                return is_require;
            }

            public void setTemplate_id(int template_id) {
                this.template_id = template_id;
            }

            public void setIs_require(int is_require) {
                this.is_require = is_require;
            }
        }
    }
}
