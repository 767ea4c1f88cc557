/*
 * One upload tile on the info-collection screen. ivIcon is an int resource id rather than an
 * image, and name and content are fixed text. ivPic is the only field that can change, through
 * setIvPic, and it holds whatever the constructor was given until then, which may be null for an
 * empty tile.
 */
package com.business.zhi20.bean;

/**
 * 信息采集里一个待上传的证照图片格子，由页面自己构造：ivIcon 是格子的底图（drawable 资源），
 * ivPic 是已上传图片的地址，name / content 是两行说明文字，type 是格子的编号（4 为"拍摄样例"）。
 */
public class InfoPersonalInfoBean {

    private int ivIcon;
    private String ivPic;
    private String name;
    private String content;
    private int type;

    public InfoPersonalInfoBean(int ivIcon, String ivPic, String name, String content, int type) {
        this.ivIcon = ivIcon;
        this.ivPic = ivPic;
        this.name = name;
        this.content = content;
        this.type = type;
    }

    public int getIvIcon() {
        return ivIcon;
    }

    public String getIvPic() {
        return ivPic;
    }

    public void setIvPic(String ivPic) {
        this.ivPic = ivPic;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
