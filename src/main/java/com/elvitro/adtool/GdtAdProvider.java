/*
 * Wraps the Gdt ad SDK in the same shape as the Csj wrapper: init starts the SDK, showSplash loads
 * a splash and shows it in a layout, and showInterstitial loads an interstitial and shows it once
 * it is rendered. No-ad failures go to the error listener that AdDispatcher uses for fallback.
 * Splash presentation and clicks call onAdStateChanged(false), and dismissal calls onStart.
 */
package com.elvitro.adtool;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

// 广点通广告平台
public class GdtAdProvider implements AdProvider {
    AdErrorListener errorListener;
    /**
     * Assigned before loadAD, so the render callback can reach the same instance to show it; each
     * showInterstitial call replaces it.
     */
    UnifiedInterstitialAD iad;

    @Override
    public void init(Context context) {
        // Initialises with the app id without starting, then starts the SDK separately; the result
        // is only logged.
        GDTAdSdk.initWithoutStart(context, "YOUR_GDT_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                //sdk启动成功
                Log.e("GdtAdManager", "SDK  onStartSuccess: ");
            }

            @Override
            public void onStartFailed(Exception e) {
                //sdk启动失败
                Log.e("GdtAdManager", "gdt onStartFailed:"+e.toString());
            }
        });
    }

    @Override
    public void showSplash(Context context, FrameLayout layout, SplashCallback callback) {
        // Only onNoAD reports a failure; the tick, exposure and loaded events are ignored.
        SplashAD splashAD = new SplashAD(context, "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                // 跳过或广告显示结束后，进入相关页面
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("GdtAdManager", "loadSplash: " + adError.getErrorMsg() + adError.getErrorCode());
                if (errorListener != null) {
                    errorListener.onError(adError.getErrorMsg() + adError.getErrorCode());
                }
            }

            @Override
            public void onADPresent() {
                // 展示成功
                if (callback != null) {
                    callback.onAdStateChanged(false);
                }
            }

            @Override
            public void onADClicked() {
                // 广告被点击
                if (callback != null) {
                    callback.onAdStateChanged(false);
                }
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long l) {

            }

        });
        // Starts the request; results arrive through the listener above.
        splashAD.showAd(layout);
    }

    public void showInterstitial(Context context) {
        //1.设置Activity，所有广告相关的界面，都在此Activity内弹出
        iad = new UnifiedInterstitialAD((Activity) context, "YOUR_GDT_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
            public void onNoAD(AdError adError) {
                AdLog.logWithTag("GdtAdManager", "loadInteractionExpressAd: " + adError.getErrorCode() + adError.getErrorMsg());
                if (errorListener != null) {
                    errorListener.onError(adError.getErrorMsg() + adError.getErrorCode());
                }
            }

            @Override
            public void onRenderSuccess() {
                // 显示广告以后，重置广告标识
                AdSwitchManager.setOpenAdSwitch(context, 3);
                PrefsHelper.putString(context, "OPEN_AD_TYPE", DateFormatUtils.formatDate(DateFormatUtils.adTypePattern));
                // iad is the field, so this shows whichever interstitial this provider instance
                // created most recently.
                if (iad != null) {
                    iad.show();
                }
            }

            // A render failure is not passed to the error listener, so it does not trigger the
            // dispatcher's fallback.
            @Override
            public void onRenderFail() {
            }

            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADClosed() {
            }
        });
        iad.loadAD();
    }

    /**
     * Read when onNoAD fires; a provider used as the fallback never gets one.
     */
    public void setErrorListener(AdErrorListener errorListener) {
        this.errorListener = errorListener;
    }

}
