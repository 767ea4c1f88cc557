package com.business.zhi20.httplib.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Falls back on the client's disk cache when the network fails: a GET that cannot reach the
 * server is asked again from the cache alone (stale entries allowed). With nothing cached, the
 * original network error is thrown as before. Other methods are never cached, so they just fail.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (IOException networkError) {
            if (!"GET".equals(request.method())) {
                throw networkError;
            }
            Response cached = chain.proceed(request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build());
            // OkHttp answers 504 for an only-if-cached request that the cache cannot satisfy.
            if (cached.code() == 504) {
                cached.close();
                throw networkError;
            }
            return cached;
        }
    }
}
