/*
 * Groups eight public String fields describing a file to upload, read and written directly with no
 * accessors, so even sizes are held as text.
 */
package com.business.zhi20.bean;

/**
 *  上传对象
 */

public class UploadInfoBean {

    public String file_id;
    public String filename;
    public String total_size;
    public String part_size;
    public String file_type;
    public String upload_setting;
    public String upload_type;
    public String file_path;

}
