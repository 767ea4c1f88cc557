package com.business.zhi20.eventbus;

import com.business.zhi20.bean.UploadMaterialListBean;

/**
 * Posted from an uploaded-material row: the row's data bean and position, the list type (tab) it
 * belongs to, and the label of the tapped button ("一键转发" or "重新编辑").
 */
public class UploadMaterialEvent {

    public UploadMaterialListBean.ListBean.DataBean dataBean;

    public int position;

    public int type;

    public String title;

    public UploadMaterialEvent(UploadMaterialListBean.ListBean.DataBean dataBean, int position, int type, String title) {
        this.dataBean = dataBean;
        this.position = position;
        this.type = type;
        this.title = title;
    }
}
