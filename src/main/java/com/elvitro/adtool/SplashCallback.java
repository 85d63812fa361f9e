/*
 * Splash outcome hooks: onStart after the ad closes, and onAdStateChanged when the ad is shown or
 * clicked.
 */
package com.elvitro.adtool;

public interface SplashCallback {
    void onStart();

    void onAdStateChanged(boolean show);
}
