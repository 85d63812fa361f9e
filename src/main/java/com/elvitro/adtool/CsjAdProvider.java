/*
 * Wraps the Csj ad SDK: init configures and starts it, showSplash loads a splash ad into a given
 * layout, and showInterstitial loads a full-screen video and shows it once it is cached. Failures
 * are passed to the error listener, which AdDispatcher sets before calling a show method so it can
 * fall back to the other provider. Both show methods cast the context to Activity, so they must be
 * given one. Splash events go to SplashCallback: onAdStateChanged(false) when the ad is rendered
 * or clicked, and onStart when it is closed.
 */
package com.elvitro.adtool;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

// 穿山甲广告平台
public class CsjAdProvider implements AdProvider {
    /**
     * Read when a failure callback fires, not when the request is made; while it is null, failures
     * go no further than this class.
     */
    AdErrorListener errorListener;

    @Override
    public void init(Context context) {
        //强烈建议在应用对应的Application#onCreate()方法中调用，避免出现content为null的异常。
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId("YOUR_CSJ_APP_ID") // 穿山甲媒体id
                        .appName("喝水小管家")
                        .titleBarTheme(1) //设置落地页主题。
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .directDownloadNetworkType(2) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .customController(new TTCustomController() {
                            @Override
                            public boolean alist() {
                                return false;//是否能读取设备列表
                            }

                        })
                        .build());

        //启动SDK
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.e("loadSdk", "render 成功了");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("loadSdk", "render onError: 我进来了" + msg + code);
            }
        });
    }

    @Override
    public void showSplash(Context context, FrameLayout layout, SplashCallback callback) {
        // A new native loader is created for each request.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        TTAdNative.CSJSplashAdListener adListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                //开屏广告加载失败
                AdLog.logWithTag("CsjAdManager", "loadSplash: " + csjAdError.getMsg() + csjAdError.getCode());
                // Load and render failures both reach the fallback.
                if (errorListener != null) {
                    errorListener.onError(csjAdError.getMsg() + csjAdError.getCode());
                }
            }
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                //开屏广告成功
                if (ad == null) {
                    return;
                }
                // This fires before the layout and Activity checks, so it still fires when the ad
                // is then dropped because layout is null or the Activity is finishing.
                if (callback != null) {
                    callback.onAdStateChanged(false);
                }
                if (null == layout || ((Activity)context).isFinishing()) {
                    return;
                }
                // Clears whatever the layout held, so the splash view becomes its only child.
                layout.removeAllViews();
                //把SplashView 添加到ViewGroup中
                ad.showSplashView(layout);
                //设置SplashView的交互监听器
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        //可以在这里处理开屏广告被关闭状态
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        //可以在这里处理开屏广告被点击状态
                        if (callback != null) {
                            callback.onAdStateChanged(false);
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                //开屏广告渲染失败
                if (errorListener != null) {
                    errorListener.onError(csjAdError.getMsg() + csjAdError.getCode());
                }
            }
        };
        // Asks for a template ad sized to the screen width and height that ScreenUtils reports.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")//设置广告位ID
                //模板广告需要设置期望个性化模板广告的大小
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                .build();
        //请求开屏广告
        mTTAdNative.loadSplashAd(adSlot, adListener, 3000);
    }

    public void showInterstitial(Context context) {
        TTAdNative mTTAdNative;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_FULLSCREEN_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        AdLog.logWithTag("loadInteractionExpressAd", "加载了插屏广告");
        //请求广告，调用插全屏视频广告请求接口
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //广告错误
                AdLog.logWithTag("CsjAdManager", "loadInteractionExpressAd: " + code + message);
                if (errorListener != null) {
                    errorListener.onError(message + code);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //全屏视频广告加载成功
            }

            @Override
            public void onFullScreenVideoCached() {
                //全屏视频广告视频缓存成功
            }

            // This overload, which takes the ad, is where display happens; the no-argument
            // overload and onFullScreenVideoAdLoad do nothing.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (ad == null) {
                    return;
                }
                // 显示广告以后，重置广告标识
                AdSwitchManager.setOpenAdSwitch(context, 3);
                PrefsHelper.putString(context, "OPEN_AD_TYPE", DateFormatUtils.formatDate(DateFormatUtils.adTypePattern));

                //全屏视频广告视频缓存成功
                ad.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        //广告展示
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //广告的下载bar点击回调
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完成回调
                    }

                    @Override
                    public void onSkippedVideo() {
                        //跳过视频回调
                    }

                });
            }
        });
    }

    /**
     * Failures reach the listener only if this has been called by the time the SDK callback fires.
     */
    public void setErrorListener(AdErrorListener errorListener) {
        this.errorListener = errorListener;
    }

}
