/*
 * Holds a page of reviews. DataBean gives all_page and a list of ListBean entries, each with
 * nick_name, head_url, score, add_time, content and a list of picture Strings, all wrapped by an
 * int code and message.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：评价列表
 */
public class EdEvaluationListInfo {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int all_page;
        private List<ListBean> list;

        public int getAll_page() {
            return all_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nick_name;
            private String head_url;
            /**
             * A String, so numeric use needs parsing first; Integer.parseInt("4.5") throws
             * NumberFormatException, while Double.parseDouble("4.5") gives 4.5.
             */
            private String score;
            private String add_time;
            private String content;
            private List<String> pic;

            public String getNick_name() {
                return nick_name;
            }

            public String getHead_url() {
                return head_url;
            }

            public String getScore() {
                return score;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public List<String> getPic() {
                return pic;
            }
        }
    }
}
