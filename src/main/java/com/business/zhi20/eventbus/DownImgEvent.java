/*
 * Carries an int position, an int type and a FriendCircleMaterBean data item, each set by the
 * constructor in public fields.
 */
package com.business.zhi20.eventbus;

import com.business.zhi20.bean.FriendCircleMaterBean;

public class DownImgEvent {

    public int position;

    public int type;

    public FriendCircleMaterBean.ListBean.DataBean dataBean;

    public DownImgEvent(int position, int type,FriendCircleMaterBean.ListBean.DataBean dataBean) {
        this.position = position;
        this.type = type;
        this.dataBean = dataBean;
    }
}
