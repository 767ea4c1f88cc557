/*
 * Holds a type string and an int cat_id. The constructor sets both, setters change them, and
 * getters return them as stored.
 */
package com.business.zhi20.eventbus;

public class UploadMaterialTypeEvent {

    private String type;
    private int cat_id;

    public UploadMaterialTypeEvent(String type, int cat_id){
        this.type = type;
        this.cat_id = cat_id;

    }

    public int getCat_id() {
        return cat_id;
    }

    public String getType() {
        return type;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
