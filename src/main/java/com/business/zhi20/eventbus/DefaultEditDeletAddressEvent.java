/*
 * Carries a LocationManage.ListBean with an int type and an int position, all set by the
 * constructor in public fields.
 */
package com.business.zhi20.eventbus;

import com.business.zhi20.httplib.bean.LocationManage;

public class DefaultEditDeletAddressEvent {



    public LocationManage.ListBean listBean;

    public int type;

    public int position;

    public DefaultEditDeletAddressEvent(LocationManage.ListBean listBean,int type,int position) {
        this.listBean = listBean;
        this.type = type;
        this.position = position;
    }

}
