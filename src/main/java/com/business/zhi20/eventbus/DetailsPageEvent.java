/*
 * Carries one ArticlePromoteBean data item, stored by the constructor as given in a public field.
 */
package com.business.zhi20.eventbus;

import com.business.zhi20.bean.ArticlePromoteBean;

public class DetailsPageEvent {

    public ArticlePromoteBean.ListBean.DataBean dataBean;

    public DetailsPageEvent(ArticlePromoteBean.ListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
