/*
 * Common contract for ad backends: an optional init, empty by default, plus a splash call.
 */
package com.elvitro.adtool;

import android.content.Context;
import android.widget.FrameLayout;

public interface AdProvider {

    default void init(Context context) {

    }

    void showSplash(Context context, FrameLayout layout, SplashCallback callback);
}
