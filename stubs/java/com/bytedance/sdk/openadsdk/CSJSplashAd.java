/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk): serves no ads; written for this project; not the SDK's code. */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/**
 * A loaded splash ad; the stand-in never produces one.
 */
public interface CSJSplashAd {

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdClick(CSJSplashAd ad);
    }
}
