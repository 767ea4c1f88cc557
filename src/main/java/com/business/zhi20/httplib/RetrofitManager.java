/*
 * Builds and holds one process-wide Retrofit client for a host, backed by an OkHttp client with
 * four application interceptors, a Stetho network interceptor and a disk cache. Callers go
 * getInstance, then init to hand the context to the URL interceptor, then initOkHttp to build
 * client and cache, then initRetrofit with the host, and only then getApiService. initRetrofit
 * also calls getToken, which probes connectivity and, when the stored token or sk is missing,
 * fetches host + "/api/init" on an io thread and saves the result through TokenHelper and SPUtils.
 */
package com.business.zhi20.httplib;

import android.content.Context;
import android.text.TextUtils;

import com.business.zhi20.httplib.bean.TokenBean;
import com.business.zhi20.httplib.interceptor.BasicParamsInterceptor;
import com.business.zhi20.httplib.interceptor.CacheInterceptor;
import com.business.zhi20.httplib.interceptor.UrlInterceptor;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.httplib.utils.SPUtils;
import com.business.zhi20.httplib.utils.StringDefaultAdapter;
import com.business.zhi20.util.MLog;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile RetrofitManager retrofitManager;
    private Retrofit retrofit;
    private Cache cache;
    public Context context;
    private OkHttpClient okHttpClient;
    /**
     * Created eagerly and shared: init sets its context, initRetrofit sets its hostInit, and
     * getToken reads hostInit back to build the init URL.
     */
    public UrlInterceptor urlInterceptor = new UrlInterceptor();
    public HttpLoggingInterceptor httpLoggingInterceptor;
    public BasicParamsInterceptor basicParamsInterceptor;

    /**
     * Only the context from the first call is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static RetrofitManager getInstance(Context context) {
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager(context);
                }
            }
        }
        return retrofitManager;
    }

    public void clearCache() throws IOException {
        // Requires initOkHttp to have run, since cache is only assigned there.
        cache.delete();
    }

    public <T> T getApiService(Class<T> service) {
        return retrofit.create(service);
    }

    private RetrofitManager(Context context) {
        this.context = context;

    }


    public RetrofitManager init() {
        urlInterceptor.context = this.context;
        return this;
    }

    public RetrofitManager initOkHttp() {
        // 公共参数
        basicParamsInterceptor = new BasicParamsInterceptor.Builder()

                .build();
        // 设置缓存
        File httpCacheDirectory = new File(context.getCacheDir(), "okhttpCache");
        // 100 * 1024 * 1024 = 104,857,600 bytes, the cap on the HTTP cache kept under the app's
        // cache directory.
        cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        // Application interceptors run in the order added, so urlInterceptor sees each request
        // before logging, caching and the basic params; Stetho, as a network interceptor, sees
        // only requests that reach the network.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(urlInterceptor)
                .addInterceptor(new HttpLoggingInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(basicParamsInterceptor)

                .addNetworkInterceptor(new StethoInterceptor())

                .cache(cache)
                .build();
        return this;
    }


    /**
     * The probe runs on the calling thread, so initRetrofit can block up to the 30-second connect
     * timeout; only the token request moves to an io thread.
     */
    public void getToken() {
        if (NetWorkUtils.isNetWorkConnect(this.context)) {
            // check that the network is actually reachable
            try {
                URL url = new URL("http://www.baidu.com");
                URLConnection connection = url.openConnection();
                // TimeUnit.SECONDS.toMillis(30) gives 30000 milliseconds.
                connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(30));
                try {
                    connection.connect();
                } finally {
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
            } catch (Exception exception) {
                // Any probe failure, including a timeout, is logged and ends the method without
                // touching the stored token.
                MLog.e("RetrofitManager", exception.toString());
                return;
            }

            String token = (String) SPUtils.getParam("token", this.context, "token", "");
            String sk = (String) SPUtils.getParam("token", this.context, "sk", "");
            // Skips the fetch only when both values are non-empty; a stored token with an empty sk
            // still triggers a request.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sk)) {
                return;
            }
            // The single empty item only triggers the consumer on a Schedulers.io() thread,
            // keeping the blocking execute call off the caller's thread.
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object s) throws Exception {
                            // initRetrofit sets hostInit before calling getToken, so this returns
                            // early only when that host was empty.
                            if (TextUtils.isEmpty(urlInterceptor.hostInit)) {
                                return;
                            }
                            // A bare client is used, so this request bypasses the interceptors,
                            // cache and timeouts set up in initOkHttp.
                            OkHttpClient httpClient = new OkHttpClient();
                            Call call = httpClient.newCall(new Request.Builder()
                                    .url(urlInterceptor.hostInit + "/api/init")
                                    .addHeader("X-ISAPP", "1")
                                    .addHeader("X-ISAPI", "1")
                                    .build());
                            Response response = call.execute();
                            TokenBean tokenBean = null;
                            try {
                                // A parse failure is printed and leaves tokenBean null, which the
                                // check below turns into a quiet return.
                                tokenBean = new GsonBuilder().create().fromJson(response.body().string(), TokenBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            if (tokenBean == null || TextUtils.isEmpty(tokenBean.getToken())) {
                                return;
                            }
                            // The token is always stored, while sk is written only when present;
                            // otherwise the old sk stays, and an empty one makes the next getToken
                            // request again.
                            TokenHelper.getInstance(context).putTokenBean(tokenBean);
                            SPUtils.setParam("token", context, "token", tokenBean.getToken());
                            if (tokenBean.getSk() != null) {
                                SPUtils.setParam("token", context, "sk", tokenBean.getSk());
                            }

                        }
                    });

        }

    }

    public void initRetrofit(final String host) {
        // Set before getToken so the background request can build its URL from it.
        urlInterceptor.hostInit = host;
        getToken();
        // String values go through StringDefaultAdapter and lenient parsing tolerates loosely
        // formed JSON; this Gson serves API responses only, not the token response.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(String.class, new StringDefaultAdapter()) // 处理字符串解析
                .setLenient()
                .create();
        // Uses the okHttpClient from initOkHttp, so that method must be called first.
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public Cache getCache() {
        return cache;
    }
}
