/*
 * Bundles a raw JSON string, a WeixinBean and an int type, each stored as given in public fields.
 */
package com.business.zhi20.eventbus;

import com.business.zhi20.httplib.bean.WeixinBean;

public class BindWeiXinEvent {

    public String jsonData;
    public WeixinBean appList;
    public int type;

    public BindWeiXinEvent(String jsonData, WeixinBean appList, int type) {
        this.jsonData = jsonData;
        this.appList = appList;
        this.type = type;
    }
}
