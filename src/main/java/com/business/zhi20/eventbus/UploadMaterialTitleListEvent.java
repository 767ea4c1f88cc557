/*
 * Holds a list of FriendCircleMaterialTopBean.ListBean items behind a getter and a setter.
 */
package com.business.zhi20.eventbus;

import com.business.zhi20.bean.FriendCircleMaterialTopBean;

import java.util.List;

public class UploadMaterialTitleListEvent {


    private List<FriendCircleMaterialTopBean.ListBean> mListBeanList;

    public UploadMaterialTitleListEvent(List<FriendCircleMaterialTopBean.ListBean> topbeanList){
        // Stores the caller's list itself, not a copy, so both sides see the same changes.
        mListBeanList = topbeanList;
    }


    public List<FriendCircleMaterialTopBean.ListBean> getListBeanList() {
        return mListBeanList;
    }

    public void setListBeanList(List<FriendCircleMaterialTopBean.ListBean> mListBeanList) {
        this.mListBeanList = mListBeanList;
    }
}
