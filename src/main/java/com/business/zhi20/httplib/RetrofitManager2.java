/*
 * Keeps a second, independent process-wide Retrofit client that is configured exactly like the
 * other managers but holds its own instance, cache and URL interceptor. Setup order is
 * getInstance, init to pass the context to the URL interceptor, initOkHttp for client and cache,
 * initRetrofit(host), then getApiService. Token state is not separate: getToken reads and writes
 * the same "token" and "sk" entries through SPUtils as the other managers, so a token fetched by
 * any of them makes this one skip its own request.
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

public class RetrofitManager2 {
    /**
     * Volatile so the double-checked locking below never hands another thread a partly built
     * instance.
     */
    private static volatile RetrofitManager2 retrofitManager;
    private Retrofit retrofit;
    private Cache cache;
    public Context context;
    private OkHttpClient okHttpClient;
    /**
     * Shared between setup steps: init fills its context, initRetrofit its hostInit, and getToken
     * reads hostInit back.
     */
    public UrlInterceptor urlInterceptor = new UrlInterceptor();
    public HttpLoggingInterceptor httpLoggingInterceptor;
    public BasicParamsInterceptor basicParamsInterceptor;

    /**
     * The first caller's context is the one stored; later arguments are ignored once the instance
     * exists.
     */
    public static RetrofitManager2 getInstance(Context context) {
        if (retrofitManager == null) {
            synchronized (RetrofitManager2.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager2(context);
                }
            }
        }
        return retrofitManager;
    }

    public void clearCache() throws IOException {
        // Valid only after initOkHttp, the sole place cache is assigned.
        cache.delete();
    }

    public <T> T getApiService(Class<T> service) {
        // Depends on initRetrofit having built retrofit.
        return retrofit.create(service);
    }

    private RetrofitManager2(Context context) {
        this.context = context;

    }


    public RetrofitManager2 init() {
        urlInterceptor.context = this.context;
        return this;
    }

    public RetrofitManager2 initOkHttp() {
        // 公共参数
        basicParamsInterceptor = new BasicParamsInterceptor.Builder()

                .build();
        // 设置缓存
        File httpCacheDirectory = new File(context.getCacheDir(), "okhttpCache");
        // Caps the cache at 100 * 1024 * 1024 = 104,857,600 bytes.
        cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        // Interceptors run in the order added, urlInterceptor first; the Stetho network
        // interceptor sees only requests that are not answered from the cache.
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
     * The connectivity probe blocks the calling thread for up to 30 seconds; only the /api/init
     * request runs on an io thread.
     */
    public void getToken() {
        if (NetWorkUtils.isNetWorkConnect(this.context)) {
            // check that the network is actually reachable
            try {
                URL url = new URL("http://www.baidu.com");
                // An http URL yields an HttpURLConnection, so the cast holds and disconnect can be
                // called directly in finally.
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    // 30 * 1000 = 30000 milliseconds connect timeout.
                    connection.setConnectTimeout(30 * 1000);
                    connection.connect();
                } finally {
                    connection.disconnect();
                }
            } catch (Exception exception) {
                // Any probe failure is logged and ends the method; no token request is made.
                MLog.e("RetrofitManager", exception.toString());
                return;
            }

            String token = (String) SPUtils.getParam("token", this.context, "token", "");
            String sk = (String) SPUtils.getParam("token", this.context, "sk", "");
            // Both values must be non-empty to skip; for example token "abc" with an empty sk
            // still fetches again.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sk)) {
                return;
            }
            // The single dummy item only moves the consumer onto a Schedulers.io() thread so the
            // blocking execute below stays off the caller's thread.
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object s) throws Exception {
                            if (TextUtils.isEmpty(urlInterceptor.hostInit)) {
                                return;
                            }
                            // This plain client carries none of the interceptors, cache or
                            // timeouts from initOkHttp.
                            OkHttpClient httpClient = new OkHttpClient();
                            Call call = httpClient.newCall(new Request.Builder()
                                    .url(urlInterceptor.hostInit + "/api/init")
                                    .addHeader("X-ISAPP", "1")
                                    .addHeader("X-ISAPI", "1")
                                    .build());
                            Response response = call.execute();
                            TokenBean tokenBean = null;
                            try {
                                // Parsing errors are printed and leave tokenBean null, which the
                                // next check turns into a quiet return.
                                tokenBean = new GsonBuilder().create().fromJson(response.body().string(), TokenBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            if (tokenBean == null || TextUtils.isEmpty(tokenBean.getToken())) {
                                return;
                            }
                            // TokenHelper receives the whole bean, while the token is always
                            // written through SPUtils and sk only when the response carries one.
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
        // Must precede getToken, whose background request builds its URL from hostInit.
        urlInterceptor.hostInit = host;
        getToken();
        // Registers StringDefaultAdapter for String fields and lenient parsing for API responses;
        // the token response uses a plain Gson instead.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(String.class, new StringDefaultAdapter()) // 处理字符串解析
                .setLenient()
                .create();
        // The client from initOkHttp is used here, so that step must already have run.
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
