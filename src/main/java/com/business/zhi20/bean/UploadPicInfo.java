/*
 * A grid cell's picture. The one-argument constructor leaves id at its default 0; only the
 * two-argument constructor sets a server id. The fields are strings and ints, so the object
 * serializes with its list.
 */
package com.business.zhi20.bean;

import java.io.Serializable;

/**
 * 上传素材页图片宫格里的一张图，由页面自己构造：picUrl 是图片地址（最后的"添加"格为空串），
 * id 是服务端的图片 id，刚从相册选的图还没有 id，为 0。
 * 图片列表整组放进 Intent（"picStrList"）看大图，所以可序列化。
 */
public class UploadPicInfo implements Serializable {

    private String picUrl;
    private int id;

    public UploadPicInfo(String picUrl) {
        this.picUrl = picUrl;
    }

    public UploadPicInfo(String picUrl, int id) {
        this.picUrl = picUrl;
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getId() {
        return id;
    }
}
