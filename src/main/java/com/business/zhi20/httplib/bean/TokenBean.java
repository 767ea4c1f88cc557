package com.business.zhi20.httplib.bean;

/**
 * The body of /api/init, read by RetrofitManager.getToken: a token and an sk at the top level.
 * Either may be missing, and getToken then stores nothing (no token) or only the token (no sk).
 */
public class TokenBean {
    /**
     * token : the value every later request carries
     * sk :
     */

    private String token;
    private String sk;

    public String getToken() {
        return token;
    }

    public String getSk() {
        return sk;
    }
}
