package com.business.zhi20.httplib.bean;

import java.io.Serializable;

/**
 * What Gson makes of WeChat's own replies at login: the access token reply and the user info reply
 * both carry openid and unionid.
 */
public class WeixinBean implements Serializable {

    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
