/*
 * Shapes a material download response: the usual status, error code, error message and untyped
 * list, plus one DataBean describing a material with its attached files. Each attached file is a
 * FilesBean in the DataBean's files list. All members are plain accessors with no logic, and
 * nothing here changes counters or validates paths.
 */
package com.business.zhi20.bean;

import java.util.List;

public class DownloadMaterialBean {

    /**
     * Null until set; callers reach the material and its files through this field.
     */
    private DataBean data;
    private String error_code;
    private String error_msg;
    private List<?> list;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<?> getList() {
        return list;
    }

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

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * One material: its counters, text, flags and the files that belong to it.
     */
    public static class DataBean {

        /**
         * A plain int count; no method here increments it, so it only changes through
         * setClick_num.
         */
        private int click_num;
        private String content;
        private String title;
        private String created_at;
        private int id;
        /**
         * Kept as an int, not a boolean. This code gives its values no meaning and does no
         * filtering by it.
         */
        private int is_show;
        /**
         * Null unless set. An empty list and a null list are different states that callers must
         * each handle.
         */
        private List<FilesBean> files;

        public int getClick_num() {
            return click_num;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public int getIs_show() {
            return is_show;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setClick_num(int click_num) {
            this.click_num = click_num;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        /**
         * One downloadable file. Its path is stored as a raw string and is not checked or resolved
         * here.
         */
        public static class FilesBean {

            private int id;
            /**
             * Nothing here links this value to the enclosing DataBean's id; any relation comes
             * only from the values that were set.
             */
            private int materials_id;
            private String path;
            private String title;
            /**
             * The int codes are not interpreted in this class.
             */
            private int type;
            private int download_num;

            public int getId() {
                return id;
            }

            public int getMaterials_id() {
                return materials_id;
            }

            public String getPath() {
                return path;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public int getDownload_num() {
                return download_num;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMaterials_id(int materials_id) {
                this.materials_id = materials_id;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setDownload_num(int download_num) {
                this.download_num = download_num;
            }
        }
    }
}
