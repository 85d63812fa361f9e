package com.luck.lib.camerax.e;

import android.view.ViewGroup;

/**
 * Returns a ViewGroup, so callers can add child views to it.
 */
public interface f {

    /**
     * get view container
     *
     * @return ViewGroup
     */
    ViewGroup h();

}
