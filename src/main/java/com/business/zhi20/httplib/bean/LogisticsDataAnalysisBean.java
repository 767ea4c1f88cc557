/*
 * Mirrors the JSON text carried in a detail reply's data_content field. lastResult holds the list
 * of trace steps, and each step has a context line and an ftime string. Both lastResult and data
 * can be null, so check them before iterating.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：物流轨迹（data_content 解析）
 */
public class LogisticsDataAnalysisBean {
    private LastResultBean lastResult;

    public LastResultBean getLastResult() {
        return lastResult;
    }

    public static class LastResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String context;
            private String ftime;

            public String getContext() {
                return context;
            }

            public String getFtime() {
                return ftime;
            }
        }
    }
}
