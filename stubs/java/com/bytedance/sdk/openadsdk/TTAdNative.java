/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk): serves no ads; written for this project; not the SDK's code. */
package com.bytedance.sdk.openadsdk;

/**
 * Ad loader: every load reports at once that no ad is available.
 */
public class TTAdNative {

    /** The SDK's error code for "no ad to serve". */
    static final int NO_AD = 20001;

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad (stand-in SDK) for " + adSlot.getCodeId()));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        listener.onError(NO_AD, "no ad (stand-in SDK) for " + adSlot.getCodeId());
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
