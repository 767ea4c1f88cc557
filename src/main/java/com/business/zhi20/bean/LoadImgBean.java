/*
 * An image address and an upload id, both fixed in the constructor. Both fields are strings, so
 * the object serializes cleanly with its list.
 */
package com.business.zhi20.bean;

import java.io.Serializable;

/**
 * 一张已上传的图片，由页面自己构造：imgUrl 是图片地址，uploadId 是上传后服务端给的 id（文本）。
 * 图片列表整组放进 Intent（"picStrList"）看大图，所以可序列化。
 */
public class LoadImgBean implements Serializable {

    private String imgUrl;
    private String uploadId;

    public LoadImgBean(String imgUrl, String uploadId) {
        this.imgUrl = imgUrl;
        this.uploadId = uploadId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUploadId() {
        return uploadId;
    }
}
