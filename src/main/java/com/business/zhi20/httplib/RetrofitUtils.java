package com.business.zhi20.httplib;

import android.content.Context;

import com.business.zhi20.httplib.interceptor.CacheInterceptor;
import com.business.zhi20.httplib.interceptor.UrlInterceptor;
import com.business.zhi20.httplib.utils.StringDefaultAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One more process-wide Retrofit client, set up by MyApplication with
 * getInstance(ctx).initOkHttp().initRetrofit(host). It has no init(): getInstance gives its URL
 * interceptor the context, so its requests carry the same headers and token as the managers'. It
 * leaves fetching the token to RetrofitManager.
 */
public class RetrofitUtils {
    private static volatile RetrofitUtils retrofitUtils;
    private final Context context;
    private final UrlInterceptor urlInterceptor = new UrlInterceptor();
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    /**
     * Only the first caller's context is kept; later arguments are ignored.
     */
    public static RetrofitUtils getInstance(Context context) {
        if (retrofitUtils == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofitUtils == null) {
                    retrofitUtils = new RetrofitUtils(context);
                }
            }
        }
        return retrofitUtils;
    }

    private RetrofitUtils(Context context) {
        this.context = context;
        urlInterceptor.context = context;
    }

    /**
     * Same timeouts and interceptor order as RetrofitManager, with its own disk cache directory so
     * the two clients do not share one cache.
     */
    public RetrofitUtils initOkHttp() {
        Cache cache = new Cache(new File(context.getCacheDir(), "okhttpCacheUtils"), 100 * 1024 * 1024);
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(urlInterceptor)
                .addInterceptor(new HttpLoggingInterceptor())
                .addInterceptor(new CacheInterceptor())
                .cache(cache)
                .build();
        return this;
    }

    /**
     * Requires initOkHttp first, because Retrofit rejects a null client.
     */
    public void initRetrofit(String host) {
        urlInterceptor.hostInit = host;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(String.class, new StringDefaultAdapter())
                .setLenient()
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
