/*
 * Holds one question group for a selection screen: a title, a list of selectable options and an
 * int view type. Each SelectBean carries its own selected flag, which can be flipped after
 * construction.
 */
package com.business.zhi20.bean;

import java.util.List;

public class PersonalityAnalysisTestBean {
    private String title;
    private List<SelectBean> typeList;
    /**
     * Stored as given; this class attaches no meaning and no allowed range to the number.
     */
    private int viewType;

    public PersonalityAnalysisTestBean(String title, List<SelectBean> typeList, int viewType) {
        this.title = title;
        this.typeList = typeList;
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public List<SelectBean> getTypeList() {
        return typeList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeList(List<SelectBean> typeList) {
        this.typeList = typeList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static class SelectBean {
        private String type;
        /**
         * The only mutable state a selection UI needs per option; defaults to false when not
         * passed as true.
         */
        private boolean isSlelct;

        public SelectBean(String type, boolean isSlelct) {
            this.type = type;
            this.isSlelct = isSlelct;
        }

        public String getType() {
            return type;
        }

        public boolean isSlelct() {
            return isSlelct;
        }

        /**
         * Sets only this option's flag; nothing here clears the other options in the same
         * typeList.
         */
        public void setSlelct(boolean slelct) {
            isSlelct = slelct;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
