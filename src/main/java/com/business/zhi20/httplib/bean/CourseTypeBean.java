/*
 * Holds one selectable category: a display title, a selection flag and a numeric cate_id, all set
 * together by the constructor.
 */
package com.business.zhi20.httplib.bean;

public class CourseTypeBean {

    /**
     * title and isSelect are public, so they can be changed directly or through their setters.
     * cate_id is reachable only through its accessors.
     */
    public String title;
    public boolean isSelect;

    private int cate_id;

    public CourseTypeBean(String title, boolean isSelect, int cate_id) {
        this.title = title;
        this.isSelect = isSelect;
        this.cate_id = cate_id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
