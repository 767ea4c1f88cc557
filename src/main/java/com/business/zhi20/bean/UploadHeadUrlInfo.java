/*
 * Holds a result made of a boolean status, an error message and code, one DataBean and a list of
 * ListBean entries. DataBean describes a whole file by upload id, part count, part size, settings
 * string, completion URL, local path and total size. Each ListBean carries per-entry values such
 * as host, directory, file name, policy, signature, expiry and a current part index. All three
 * classes only store values through plain getters and setters, and each has a toString that prints
 * its fields.
 */
package com.business.zhi20.bean;

import java.util.List;

public class UploadHeadUrlInfo {

    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean status;
    private String error_msg;
    private String error_code;
    /**
     * A single object, while list holds many entries; either is null until set.
     */
    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Boolean getter named with the is prefix rather than get.
     */
    public boolean isStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString; the list prints in brackets with each
        // ListBean's toString, and a null data or list prints as null.
        return "TaskResultBean{" +
                "status=" + status +
                ", error_msg='" + error_msg + '\'' +
                ", error_code='" + error_code + '\'' +
                ", data=" + data +
                ", list=" + list +
                '}';
    }

    /**
     * Describes the file as a whole; its upload_id is a String.
     */
    public static class DataBean {

        private String upload_id;
        private int part_num;
        /**
         * part_num and part_size are int, so each is limited to the int range.
         */
        private int part_size;
        private String upload_setting;
        private String complete_url;
        private String filePath;
        /**
         * A long, so sizes beyond the int range fit, unlike part_size.
         */
        private long file_size;

        public String getComplete_url() {
            return complete_url;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getFile_size() {
            return file_size;
        }

        public int getPart_num() {
            return part_num;
        }

        public int getPart_size() {
            return part_size;
        }

        public String getUpload_id() {
            return upload_id;
        }

        public String getUpload_setting() {
            return upload_setting;
        }

        public void setComplete_url(String complete_url) {
            this.complete_url = complete_url;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFile_size(long file_size) {
            this.file_size = file_size;
        }

        public void setPart_num(int part_num) {
            this.part_num = part_num;
        }

        public void setPart_size(int part_size) {
            this.part_size = part_size;
        }

        public void setUpload_id(String upload_id) {
            this.upload_id = upload_id;
        }

        public void setUpload_setting(String upload_setting) {
            this.upload_setting = upload_setting;
        }

        @Override
        public String toString() {
            // String fields print inside single quotes and numbers bare; a null String prints as
            // 'null'.
            return "DataBean{" +
                    "upload_id='" + upload_id + '\'' +
                    ", part_num=" + part_num +
                    ", part_size=" + part_size +
                    ", upload_setting='" + upload_setting + '\'' +
                    ", complete_url='" + complete_url + '\'' +
                    ", filePath='" + filePath + '\'' +
                    ", file_size=" + file_size +
                    '}';
        }
    }

    /**
     * One entry of the list, with all values held as set and not checked or combined by any method
     * here.
     */
    public static class ListBean {

        /**
         * An int, unlike the String upload_id in DataBean, so comparing the two needs a
         * conversion.
         */
        private int upload_id;
        private int part_now;
        private String accessid;
        private String host;
        private String policy;
        private String signature;
        private int expire;
        private String callback;
        private String dir;
        private String filename;
        private String guid;
        /**
         * An int flag rather than a boolean; the code puts no limit on its value.
         */
        private int is_multi;
        private String type;

        public String getAccessid() {
            return accessid;
        }

        public String getCallback() {
            return callback;
        }

        public String getDir() {
            return dir;
        }

        public int getExpire() {
            return expire;
        }

        public String getFilename() {
            return filename;
        }

        public String getGuid() {
            return guid;
        }

        public String getHost() {
            return host;
        }

        public int getIs_multi() {
            return is_multi;
        }

        public int getPart_now() {
            return part_now;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSignature() {
            return signature;
        }

        public String getType() {
            return type;
        }

        public int getUpload_id() {
            return upload_id;
        }

        public void setAccessid(String accessid) {
            this.accessid = accessid;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setIs_multi(int is_multi) {
            this.is_multi = is_multi;
        }

        public void setPart_now(int part_now) {
            this.part_now = part_now;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpload_id(int upload_id) {
            this.upload_id = upload_id;
        }

        @Override
        public String toString() {
            // Prints all thirteen fields in declaration order, Strings quoted and ints bare.
            return "ListBean{" +
                    "upload_id=" + upload_id +
                    ", part_now=" + part_now +
                    ", accessid='" + accessid + '\'' +
                    ", host='" + host + '\'' +
                    ", policy='" + policy + '\'' +
                    ", signature='" + signature + '\'' +
                    ", expire=" + expire +
                    ", callback='" + callback + '\'' +
                    ", dir='" + dir + '\'' +
                    ", filename='" + filename + '\'' +
                    ", guid='" + guid + '\'' +
                    ", is_multi=" + is_multi +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

}
