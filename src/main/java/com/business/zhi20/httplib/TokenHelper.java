package com.business.zhi20.httplib;

import android.content.Context;
import android.text.TextUtils;

import com.business.zhi20.httplib.bean.TokenBean;
import com.business.zhi20.httplib.utils.SPUtils;

/**
 * Process-wide holder of the token and sk that /api/init hands out. RetrofitManager*.getToken
 * puts the fresh TokenBean here and also saves both values in the preferences file "token"; the
 * URL interceptors read them back for every request. After a restart nothing is in memory yet,
 * so the saved values are used.
 */
public class TokenHelper {
    private static final String SP_FILE = "token";
    private static volatile TokenHelper tokenHelper;
    private final Context context;
    private TokenBean tokenBean;

    /**
     * Only the first caller's context is kept (as its application context); later arguments are
     * ignored.
     */
    public static TokenHelper getInstance(Context context) {
        if (tokenHelper == null) {
            synchronized (TokenHelper.class) {
                if (tokenHelper == null) {
                    Context app = context.getApplicationContext();
                    tokenHelper = new TokenHelper(app != null ? app : context);
                }
            }
        }
        return tokenHelper;
    }

    private TokenHelper(Context context) {
        this.context = context;
    }

    public synchronized void putTokenBean(TokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }

    /**
     * The token of the last TokenBean put here, or else the one saved under "token"; "" when there
     * is neither.
     */
    public synchronized String getToken() {
        if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getToken())) {
            return tokenBean.getToken();
        }
        return (String) SPUtils.getParam(SP_FILE, context, "token", "");
    }

    /**
     * Like getToken, for sk. A TokenBean without sk falls back to the saved sk.
     */
    public synchronized String getSk() {
        if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getSk())) {
            return tokenBean.getSk();
        }
        return (String) SPUtils.getParam(SP_FILE, context, "sk", "");
    }
}
