/*
 * Response to the merge call that ends a chunked upload; data gives the stored file's id and url
 * for use in later requests.
 */
package com.business.zhi20.bean;

/**
 * 分片上传全部传完后，通知服务端合并文件的返回：data 里是该文件的上传 id 和访问地址。
 */
public class CloudCompleteBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * upload_id : 文件 id，按文本收集进 file_id_list
         * url : 文件地址
         */
        private String upload_id;
        private String url;

        public String getUpload_id() {
            return upload_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
