/*
 * Image engine that PictureSelector calls to show pictures, backed by Glide. Each method first
 * asks the library's ActivityCompatHelper whether the context can still take a request, and
 * returns silently if it cannot, since Glide refuses loads for a destroyed activity. One shared
 * instance is reached through getInstance.
 */
package com.elvitro.wdmanager.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideImageLoader implements com.luck.picture.lib.engine.ImageEngine {

    private GlideImageLoader() {
    }

    /**
     * The holder class is loaded, and the instance created, on the first getInstance call; JVM
     * class initialisation makes that creation happen once even across threads.
     */
    private static final class SingletonHolder {
        static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    public static GlideImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes a bitmap targeted at 180x180, halves that with sizeMultiplier to about 90x90,
        // then center-crops it and rounds the corners with an 8-pixel radius.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes at the width and height the caller passes.
        Glide.with(context)
                .load(url)
                .override(width, height)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails are decoded at 200x200 and center-cropped to fill the cell.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }
}
