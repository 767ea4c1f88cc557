/*
 * A share option with a display name and an int image id; it can be built empty and filled by
 * setters, or built with both values.
 */
package com.business.zhi20.bean;

public class ShareTypeInfo {
    private String name;
    private int typeImgId;
    /**
     * Leaves name null and typeImgId 0 until the setters run.
     */
    public ShareTypeInfo(){

    }
    public ShareTypeInfo(String name,int typeImgId){
        this.name = name;
        this.typeImgId = typeImgId;
    }

    public String getName() {
        return name;
    }

    public int getTypeImgId() {
        return typeImgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeImgId(int typeImgId) {
        this.typeImgId = typeImgId;
    }
}
