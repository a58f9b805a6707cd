/*
 * Sets up app-wide services for subclasses: a main-thread Handler, a ToastHelper, Logger output
 * and a Retrofit client on OkHttp. onCreate fills the static baseUrl and fallback list, and
 * initRetrofit must run after it because it reads baseUrl. On a "Connection reset" error
 * HeaderInterceptor rewrites the request onto the next fallback address and retries. Once baseUrl
 * has moved, the next successful response rebuilds Retrofit and posts a RetrofitEvent on EventBus.
 */
package com.braviza.haifit.ui.base.view;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.braviza.haifit.eventbus.RetrofitEvent;
import com.braviza.haifit.ui.base.ToastHelper;
import com.braviza.haifit.ui.module.application.HaiFitApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApplication extends Application {

    private Handler mUiHandler;
    private ToastHelper mToastHelper;
    private Retrofit mRetrofit;
    /**
     * Current base address, static so the static retry path can read and move it; each
     * initRetrofit copies the value it has at that moment into a new Retrofit.
     */
    private static String baseUrl;
    private static boolean isReplaceUrl=false;

    /**
     * Ordered fallback addresses: the first entry is the one tried next, and entries are removed
     * as requests to them fail with connection reset.
     */
    private static final List<String> listConnectionReset=new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        mUiHandler = new Handler(Looper.getMainLooper());
        mToastHelper = new ToastHelper(BaseApplication.this, mUiHandler);
        baseUrl="https://api.example/";
        listConnectionReset.add("https://api.example/");
        listConnectionReset.add("https://api-backup.example/");
        listConnectionReset.add("https://203.0.113.10/");
        // 设置项 haifit.base_url: 逗号分隔的地址列表, 第一个为当前地址, 代替上面的默认列表
        String hosts=System.getProperty("haifit.base_url");
        if (hosts!=null){
            listConnectionReset.clear();
            // Entries are not trimmed: "a,b" gives list [a, b] and baseUrl a, while "a, b" keeps
            // the leading space in " b".
            Collections.addAll(listConnectionReset,hosts.split(","));
            baseUrl=listConnectionReset.get(0);
        }
    }

    /**
     * Adds a Logger adapter that prints one stack frame per message, without thread info, under
     * the given tag, writing through CustomLogCatStrategy.
     */
    protected void initLogger(String tag) {
        PrettyFormatStrategy prettyFormatStrategy = PrettyFormatStrategy
                .newBuilder()
                .methodCount(1)
                .showThreadInfo(false)
                .logStrategy(new CustomLogCatStrategy())
                .tag(tag)
                .build();
        // 添加打印策略
        Logger.addLogAdapter(new AndroidLogAdapter(prettyFormatStrategy));
    }

    public void initRetrofit() {
        //设置请求超时时间
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        // Each newBuilder keeps the earlier timeouts. The logging interceptor is added first, so
        // it wraps HeaderInterceptor and logs the request as first sent, not the rewritten retry
        // URLs.
        okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();

        okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(new HeaderInterceptor())
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        // Posted after mRetrofit is assigned, so a subscriber that calls getRetrofit in response
        // gets the new client.
        EventBus.getDefault().post(new RetrofitEvent());
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public ToastHelper getToastHelper() {
        return mToastHelper;
    }

    /**
     * A null runnable is ignored. The runnable is always posted, so even a caller already on the
     * main thread has it run later, not inline.
     */
    public void runOnUIThread(Runnable runnable) {
        if (runnable != null) {
            mUiHandler.post(runnable);
        }
    }

    /**
     * Prefixes each tag with a digit from 0 to 9 that always differs from the previous call's
     * digit: if last is 4 and the draw is 4, the prefix becomes 5, and a draw of 9 after 9 wraps
     * to 0.
     */
    static class CustomLogCatStrategy implements com.orhanobut.logger.LogStrategy {
        private int last;

        @Override
        public void log(int priority, @Nullable String tag, @NonNull String message) {
            Log.println(priority, randomKey() + tag, message);
        }

        @SuppressWarnings("SuspiciousNameCombination")
        private String randomKey() {
            int random = (int) (10 * Math.random());
            if (random == last) {
                random = (random + 1) % 10;
            }
            last = random;
            return String.valueOf(random);
        }
    }

    //header处理拦截器
    static class HeaderInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) {
            Request request = chain.request();
            Set<String> headers = request.headers().names();
            String token;
            // Only a present but empty access-token header cancels the call; the request is passed
            // on to checkConnectionReset in every case.
            if (headers.contains("access-token")) {
                token = request.header("access-token");
                if (TextUtils.isEmpty(token)) {
                    chain.call().cancel();
                }
            }
            return BaseApplication.checkConnectionReset(chain,request);
        }
    }

    // 连接被重置时切换到下一个备用地址重试
    private static Response checkConnectionReset(Interceptor.Chain chain,Request request){
      // Sends the request and returns its response. Only an IOException whose message is exactly
      // "Connection reset" leads to a retry; any other is rethrown wrapped in RuntimeException.
      final Response  response;
        try {
          response = chain.proceed(request);
            if (isReplaceUrl){
                HaiFitApplication.getAppInstance().initRetrofit();
                isReplaceUrl=false;
            }
            return  response;
        } catch (IOException e){
            Logger.d(e.getMessage());
            if (!"Connection reset".equals(e.getMessage())){
                throw new RuntimeException(e);
            }
            // The next line drops every fallback entry the failed URL starts with: list [A, B, C]
            // and a URL under A leave [B, C], and an empty list rethrows the failure.
            String url=request.url().toString();
            // 去掉失败请求所用的地址, 它可能是已被替换的旧地址
            listConnectionReset.removeIf(url::startsWith);
            Logger.d("BaseApplication---"+listConnectionReset.size());
            if (listConnectionReset.size()==0){
                throw new RuntimeException(e);
            }
            String nextUrl=listConnectionReset.get(0);
            String nextRequestUrl;
            // A URL on the current base moves the base itself: base A, URL A + user/info and list
            // [B, C] give B + user/info, baseUrl B and the rebuild flag set. String.replace swaps
            // every occurrence of the old prefix, not only the leading one.
            if (url.startsWith(baseUrl)){
                nextRequestUrl= url.replace(baseUrl,nextUrl);
                baseUrl=nextUrl;
                isReplaceUrl=true;
            }else {
                if (url.startsWith("https://api.example/")){
                    nextRequestUrl= url.replace("https://api.example/",baseUrl);
                }else if (url.startsWith("https://203.0.113.10/")){
                    nextRequestUrl= url.replace("https://203.0.113.10/",baseUrl);
                }else {
                    nextRequestUrl= url.replace("https://api-backup.example/",baseUrl);
                }

            }
            // Retries through the same chain, so a further reset walks on down the list.
            return   checkConnectionReset(chain,request.newBuilder().url(nextRequestUrl).build());
        }
    }
}
