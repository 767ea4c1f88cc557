/*
 * Holds one evaluation draft: a goods id, a score string, text content and a picture list, with
 * helper checks on each part. The constructor turns a null picture list into an empty one, and the
 * helpers read whatever the fields hold after later setter calls.
 */
package com.business.zhi20.httplib.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFormatInfo {

    public String goods_id;
    public String score_1;
    public String content;
    /**
     * img starts as its own empty list and is never filled from pic here, so the two lists are
     * independent.
     */
    public List<String> img = new ArrayList<>();
    public List<String> pic;

    public EvaluateFormatInfo(String goods_id, String score_1, String content, List<String> pic) {
        this.goods_id = goods_id;
        this.score_1 = score_1;
        this.content = content;
        this.pic = pic;
        // With null replaced by an empty list, hasImg can call pic.size() directly; a later
        // setPic(null) brings the null back.
        if (this.pic == null) {
            this.pic = new ArrayList<>();
        }
    }


    public boolean hasImg(){
        return pic.size()>1;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so hasContent is false for either.
     */
    public boolean hasContent(){
        return !TextUtils.isEmpty(content);
    }
    // True when no score has been set
    public boolean hasScore(){
        return TextUtils.isEmpty(score_1);
    }
    // True when the picture list is missing
    public boolean hasPic(){
        return pic==null;
    }

    public String getContent() {
        return content;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public List<String> getImg() {
        return img;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getScore_1() {
        return score_1;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setScore_1(String score_1) {
        this.score_1 = score_1;
    }
}
