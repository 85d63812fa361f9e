/*
 * Routes splash and interstitial requests to one of two ad SDK wrappers, and tries the other
 * wrapper if the first reports an error. init must run first: it sets up the OkGo HTTP client and
 * starts both SDKs, which the later show calls rely on. Each show call first asks
 * AdSwitchManager.shouldShowAd, then compares providerType with providerTypeCsj to pick the first
 * provider. That provider's error listener builds a fresh provider of the other kind and repeats
 * the same call on it. The fallback provider gets no listener, so each request makes at most two
 * attempts.
 */
package com.elvitro.adtool;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.net.Proxy;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class AdDispatcher implements AdProvider {

    /**
     * Created lazily by getInstance; the second null check inside the lock stops two threads that
     * both saw null from building two dispatchers.
     */
    static AdProvider instance;

    public static AdProvider getInstance() {
        if (instance == null) {
            synchronized (AdDispatcher.class) {
                if (instance == null) {
                    instance = new AdDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        // Logs either 0 or 1, drawn by nextInt(2), under the adType tag; the value is not stored.
        AdLog.logWithTag("adType", "" + new Random().nextInt(2));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkGo的日志拦截器，不打印请求日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //OkGo底层Okhttp的配置，OKHttp3的任何api，都可以在builder中进行设置
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);  //全局的读取超时时间
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS); //全局的写入超时时间
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        builder.proxy(Proxy.NO_PROXY);   //不使用代理

        // The cast requires init to be given the Application context, and an Activity here throws
        // ClassCastException. Failed requests fall back to cached responses and are retried up to
        // four times.
        OkGo.getInstance().init((Application) context)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置会使用默认的
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)               //全局统一缓存模式
                .setRetryCount(4);

        // Only the two real SDKs do work here, because NoOpAdProvider.init is empty.
        new NoOpAdProvider().init(context);
        new CsjAdProvider().init(context);
        new GdtAdProvider().init(context);
    }

    @Override
    public void showSplash(Context context, FrameLayout layout, SplashCallback callback) {
        //在shouldShowAd 执行业务逻辑
        if (!AdSwitchManager.shouldShowAd(context)) {
            return;
        }
        // 根据providerType的值选择调用哪个AdManager
        if (AdSwitchManager.providerType != AdSwitchManager.providerTypeCsj) {
            GdtAdProvider adProvider = new GdtAdProvider();
            adProvider.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String msg) {
                    CsjAdProvider adProvider = new CsjAdProvider();
                    adProvider.showSplash(context, layout, callback);
                }
            });
            adProvider.showSplash(context, layout, callback);
        } else {
            CsjAdProvider adProvider = new CsjAdProvider();
            adProvider.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String msg) {
                    GdtAdProvider adProvider = new GdtAdProvider();
                    adProvider.showSplash(context, layout, callback);
                }
            });
            adProvider.showSplash(context, layout, callback);
        }
    }

    public void showInterstitial(Context context) {
        //在shouldShowAd 执行业务逻辑
        if (!AdSwitchManager.shouldShowAd(context)) {
            return;
        }
        // 根据providerType的值选择调用哪个AdManager
        if (AdSwitchManager.providerType != AdSwitchManager.providerTypeCsj) {
            GdtAdProvider adProvider = new GdtAdProvider();
            adProvider.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String msg) {
                    CsjAdProvider adProvider = new CsjAdProvider();
                    adProvider.showInterstitial(context);
                }
            });
            adProvider.showInterstitial(context);
        } else {
            CsjAdProvider adProvider = new CsjAdProvider();
            adProvider.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String msg) {
                    GdtAdProvider adProvider = new GdtAdProvider();
                    adProvider.showInterstitial(context);
                }
            });
            adProvider.showInterstitial(context);
        }
    }

}
