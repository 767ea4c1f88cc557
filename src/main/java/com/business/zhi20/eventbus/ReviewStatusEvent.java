/*
 * Pairs an isThrough flag with a PartnerCheckBean data item; both are public and set by the
 * constructor.
 */
package com.business.zhi20.eventbus;

import com.business.zhi20.httplib.bean.PartnerCheckBean;

public class ReviewStatusEvent {


    public boolean isThrough;
    public PartnerCheckBean.ListBean.DataBean dataBean;

    public ReviewStatusEvent(boolean isThrough, PartnerCheckBean.ListBean.DataBean dataBean) {
        this.isThrough = isThrough;
        this.dataBean = dataBean;
    }
}
