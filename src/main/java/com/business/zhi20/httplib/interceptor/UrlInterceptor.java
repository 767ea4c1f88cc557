package com.business.zhi20.httplib.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.business.zhi20.httplib.TokenHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * First interceptor of every app client. A request to the app's own host (hostInit) gets what
 * the server expects: the X-ISAPP and X-ISAPI headers that the /api/init call sends, and the token
 * and sk that /api/init handed out (under those names, as TokenBean and the "token" preferences
 * file hold them). Requests to any other host, such as the absolute cloud-storage URLs of
 * completeUploadFile, go out unchanged, so the token never leaves for a third party.
 */
public class UrlInterceptor implements Interceptor {
    /**
     * The base URL the owning manager was built with; set by initRetrofit before any request.
     */
    public String hostInit;
    /**
     * Set by the manager's init(). Without it requests still get the two headers, but no token.
     */
    public Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl host = TextUtils.isEmpty(hostInit) ? null : HttpUrl.parse(hostInit);
        if (host == null || !host.host().equalsIgnoreCase(request.url().host())) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder()
                .header("X-ISAPP", "1")
                .header("X-ISAPI", "1");
        if (context != null) {
            TokenHelper tokenHelper = TokenHelper.getInstance(context);
            String token = tokenHelper.getToken();
            String sk = tokenHelper.getSk();
            if (!TextUtils.isEmpty(token)) {
                builder.header("token", token);
            }
            if (!TextUtils.isEmpty(sk)) {
                builder.header("sk", sk);
            }
        }
        return chain.proceed(builder.build());
    }
}
