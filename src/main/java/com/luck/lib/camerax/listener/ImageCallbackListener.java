/*
 * Implemented to load the image at url into the given ImageView.
 */
package com.luck.lib.camerax.listener;

import android.widget.ImageView;

public interface ImageCallbackListener {

    void onLoadImage(String url, ImageView imageView);
}
