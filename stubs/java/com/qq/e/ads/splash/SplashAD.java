/* Stand-in for the GDT / Tencent ad SDK (com.qq.e): serves no ads; written for this project; not the SDK's code. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad slot; showing it reports at once that no ad is available.
 */
public class SplashAD {

    /** The SDK's error code for "no ad to serve". */
    private static final int NO_AD = 5004;

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Loads and shows the ad in the container; here it reports onNoAD.
     */
    public void showAd(ViewGroup container) {
        listener.onNoAD(new AdError(NO_AD, "no ad (stand-in SDK) for " + posId));
    }
}
