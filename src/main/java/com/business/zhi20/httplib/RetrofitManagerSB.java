/*
 * Holds a third process-wide Retrofit client, set up like the other managers, plus a static
 * shortcut that returns its ShoubaServerce API. The required order is getInstance, init to hand
 * the context to the URL interceptor, initOkHttp to build client and cache, and
 * initRetrofit(host); after that getApiService or build can be used. initRetrofit calls getToken,
 * which checks connectivity on the caller's thread and, unless both stored token and sk are
 * non-empty, requests host + "/api/init" on an io thread and stores the reply through TokenHelper
 * and SPUtils under the same keys the other managers use.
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

public class RetrofitManagerSB {
    /**
     * Volatile is what makes the double-checked locking in getInstance safe to publish across
     * threads.
     */
    private static volatile RetrofitManagerSB retrofitManager;
    private Retrofit retrofit;
    private Cache cache;
    public Context context;
    private OkHttpClient okHttpClient;
    /**
     * One instance links the setup steps: init sets its context, initRetrofit its hostInit, which
     * getToken later reads.
     */
    public UrlInterceptor urlInterceptor = new UrlInterceptor();
    public HttpLoggingInterceptor httpLoggingInterceptor;
    public BasicParamsInterceptor basicParamsInterceptor;

    /**
     * Only the first call's context is stored; subsequent arguments are ignored.
     */
    public static RetrofitManagerSB getInstance(Context context) {
        if (retrofitManager == null) {
            synchronized (RetrofitManagerSB.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManagerSB(context);
                }
            }
        }
        return retrofitManager;
    }

    public void clearCache() throws IOException {
        // Requires initOkHttp, since cache stays null until then.
        cache.delete();
    }

    public <T> T getApiService(Class<T> service) {
        // retrofit exists only after initRetrofit, so call that first.
        return retrofit.create(service);
    }

    private RetrofitManagerSB(Context context) {
        this.context = context;

    }


    public RetrofitManagerSB init() {
        urlInterceptor.context = this.context;
        return this;
    }

    public RetrofitManagerSB initOkHttp() {
        // 公共参数
        basicParamsInterceptor = new BasicParamsInterceptor.Builder()

                .build();
        // 设置缓存
        File httpCacheDirectory = new File(context.getCacheDir(), "okhttpCache");
        // 100 * 1024 * 1024 bytes, i.e. 104,857,600, is the cache limit.
        cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        // urlInterceptor is added first, so it acts on each request before logging, caching and
        // the basic params; Stetho sees only network traffic.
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
     * The probe is synchronous, so a caller such as initRetrofit can wait up to 30 seconds here.
     */
    public void getToken() {
        if (NetWorkUtils.isNetWorkConnect(this.context)) {
            // check that the network is actually reachable
            try {
                URL url = new URL("http://www.baidu.com");
                URLConnection connection = url.openConnection();
                // TimeUnit.SECONDS.toMillis(30) is 30000, cast to int for setConnectTimeout.
                connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(30));
                try {
                    connection.connect();
                } finally {
                    // Disconnects in finally whether or not connect threw.
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
            } catch (Exception exception) {
                // Logs under this class's own tag and ends without touching the stored token.
                MLog.e("RetrofitManagerSB", exception.toString());
                return;
            }

            String token = (String) SPUtils.getParam("token", this.context, "token", "");
            String sk = (String) SPUtils.getParam("token", this.context, "sk", "");
            // Returns only when both token and sk are non-empty; an empty sk alone causes a new
            // fetch.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sk)) {
                return;
            }
            // The empty item just moves the consumer onto Schedulers.io(), where the blocking
            // execute call runs.
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object s) throws Exception {
                            // Empty only when initRetrofit was given an empty host, since it sets
                            // hostInit before calling getToken.
                            if (TextUtils.isEmpty(urlInterceptor.hostInit)) {
                                return;
                            }
                            // A bare client: none of the interceptors, cache or timeouts from
                            // initOkHttp apply to this request.
                            OkHttpClient httpClient = new OkHttpClient();
                            Call call = httpClient.newCall(new Request.Builder()
                                    .url(urlInterceptor.hostInit + "/api/init")
                                    .addHeader("X-ISAPP", "1")
                                    .addHeader("X-ISAPI", "1")
                                    .build());
                            Response response = call.execute();
                            TokenBean tokenBean = null;
                            try {
                                // If parsing throws, the error is printed and tokenBean stays
                                // null, so the check below returns.
                                tokenBean = new GsonBuilder().create().fromJson(response.body().string(), TokenBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            if (tokenBean == null || TextUtils.isEmpty(tokenBean.getToken())) {
                                return;
                            }
                            // The whole bean goes to TokenHelper; the token is always written, sk
                            // only when the reply includes it.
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
        // Set before getToken, whose background request reads it.
        urlInterceptor.hostInit = host;
        getToken();
        // API responses parse String fields through StringDefaultAdapter with lenient JSON; the
        // token reply uses a plain Gson.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(String.class, new StringDefaultAdapter()) // 处理字符串解析
                .setLenient()
                .create();
        // Needs okHttpClient from initOkHttp.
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

    /**
     * Uses whatever setup the singleton already has; initRetrofit must have run on it first, or
     * getApiService has no retrofit to use.
     */
    public static ShoubaServerce build(Context mContext) {
        return RetrofitManagerSB.getInstance(mContext)
                .getApiService(ShoubaServerce.class);
    }
}
