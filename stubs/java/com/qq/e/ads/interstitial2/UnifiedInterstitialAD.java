/* Stand-in for the GDT / Tencent ad SDK (com.qq.e): serves no ads; written for this project; not the SDK's code. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

/**
 * An interstitial ad slot; loading reports at once that no ad is available, so there is never
 * anything to show.
 */
public class UnifiedInterstitialAD {

    /** The SDK's error code for "no ad to serve". */
    private static final int NO_AD = 5004;

    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onNoAD(new AdError(NO_AD, "no ad (stand-in SDK) for " + posId));
    }

    /**
     * Shows a loaded ad; none is ever loaded here.
     */
    public void show() {
    }
}
