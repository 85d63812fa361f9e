/*
 * Provider that accepts every call and does nothing, so it never shows an ad or reports an error.
 */
package com.elvitro.adtool;

import android.content.Context;
import android.widget.FrameLayout;

public class NoOpAdProvider implements AdProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void showSplash(Context context, FrameLayout layout, SplashCallback callback) {

    }
}
