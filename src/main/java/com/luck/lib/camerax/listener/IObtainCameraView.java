package com.luck.lib.camerax.listener;

import android.view.ViewGroup;

/**
 * Returns a ViewGroup, so callers can add child views to it.
 */
public interface IObtainCameraView {

    /**
     * get view container
     *
     * @return ViewGroup
     */
    ViewGroup getCustomCameraView();

}
