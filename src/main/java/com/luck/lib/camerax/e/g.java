package com.luck.lib.camerax.e;

import android.widget.ImageView;

/**
 * Takes a url and the target ImageView, and returns nothing to signal failure.
 */
public interface g {

    void a(String url, ImageView imageView);
}
