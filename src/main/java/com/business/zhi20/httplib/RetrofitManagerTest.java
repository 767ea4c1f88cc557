/*
 * Holds a fourth process-wide Retrofit client, set up like the other managers, for whatever host
 * initRetrofit receives. Setup runs getInstance, then init to pass the context to the URL
 * interceptor, then initOkHttp to build the client and cache, then initRetrofit(host) before
 * getApiService. getToken differs from its counterparts only in the probe's structure: one try
 * with catch and finally around the whole connection. Token values go to the same "token" SPUtils
 * entries as the other managers, so all of them share one stored token.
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

public class RetrofitManagerTest {
    /**
     * Volatile keeps the double-checked locking in getInstance from exposing a partly built
     * instance.
     */
    private static volatile RetrofitManagerTest retrofitManager;
    private Retrofit retrofit;
    private Cache cache;
    public Context context;
    private OkHttpClient okHttpClient;
    /**
     * init gives it the context and initRetrofit its hostInit; getToken later reads hostInit to
     * build the init URL.
     */
    public UrlInterceptor urlInterceptor = new UrlInterceptor();
    public HttpLoggingInterceptor httpLoggingInterceptor;
    public BasicParamsInterceptor basicParamsInterceptor;

    /**
     * The context from the first call is kept for the life of the process; later ones are ignored.
     */
    public static RetrofitManagerTest getInstance(Context context) {
        if (retrofitManager == null) {
            synchronized (RetrofitManagerTest.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManagerTest(context);
                }
            }
        }
        return retrofitManager;
    }

    public void clearCache() throws IOException {
        // cache is set only in initOkHttp, which must run first.
        cache.delete();
    }

    public <T> T getApiService(Class<T> service) {
        // Works only after initRetrofit has built retrofit.
        return retrofit.create(service);
    }

    private RetrofitManagerTest(Context context) {
        this.context = context;

    }


    public RetrofitManagerTest init() {
        urlInterceptor.context = this.context;
        return this;
    }

    public RetrofitManagerTest initOkHttp() {
        // 公共参数
        basicParamsInterceptor = new BasicParamsInterceptor.Builder()

                .build();
        // 设置缓存
        File httpCacheDirectory = new File(context.getCacheDir(), "okhttpCache");
        // The limit is 100 * 1024 * 1024 = 104,857,600 bytes.
        cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        // Application interceptors run in order, urlInterceptor first; Stetho, added as a network
        // interceptor, sees only requests that go out.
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
     * The probe blocks the caller for up to the 30-second connect timeout; the token request alone
     * runs on an io thread.
     */
    public void getToken() {
        if (NetWorkUtils.isNetWorkConnect(this.context)) {
            // check that the network is actually reachable
            URLConnection connection = null;
            // Declared outside the try so the finally block can reach it; it stays null if URL
            // creation or openConnection throws.
            try {
                URL url = new URL("http://www.baidu.com");
                connection = url.openConnection();
                // TimeUnit.SECONDS.toMillis(30) = 30000 milliseconds.
                connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(30));
                connection.connect();
            } catch (Exception exception) {
                MLog.e("RetrofitManager", exception.toString());
                // The finally block still runs after this return, so the connection is closed on
                // failure too.
                return;
            } finally {
                // instanceof is false for null, so a connection that was never opened is skipped.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }

            String token = (String) SPUtils.getParam("token", this.context, "token", "");
            String sk = (String) SPUtils.getParam("token", this.context, "sk", "");
            // Skips only if both are non-empty; a stored token with an empty sk still fetches.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sk)) {
                return;
            }
            // One empty item makes the consumer run on Schedulers.io(), keeping execute off the
            // caller's thread.
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object s) throws Exception {
                            // Empty only if initRetrofit got an empty host, since it sets hostInit
                            // before calling getToken.
                            if (TextUtils.isEmpty(urlInterceptor.hostInit)) {
                                return;
                            }
                            // A bare client, so the interceptors, cache and timeouts from
                            // initOkHttp do not apply here.
                            OkHttpClient httpClient = new OkHttpClient();
                            Call call = httpClient.newCall(new Request.Builder()
                                    .url(urlInterceptor.hostInit + "/api/init")
                                    .addHeader("X-ISAPP", "1")
                                    .addHeader("X-ISAPI", "1")
                                    .build());
                            Response response = call.execute();
                            TokenBean tokenBean = null;
                            try {
                                // Parse errors are printed and leave tokenBean null, so the check
                                // below ends the method.
                                tokenBean = new GsonBuilder().create().fromJson(response.body().string(), TokenBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            if (tokenBean == null || TextUtils.isEmpty(tokenBean.getToken())) {
                                return;
                            }
                            // TokenHelper gets the full bean; SPUtils always gets the token and
                            // gets sk only when present.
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
        // Must come before getToken, which reads hostInit in the background.
        urlInterceptor.hostInit = host;
        getToken();
        // StringDefaultAdapter and lenient parsing apply to API responses, not to the token reply.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(String.class, new StringDefaultAdapter()) // 处理字符串解析
                .setLenient()
                .create();
        // Needs the okHttpClient from initOkHttp.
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
