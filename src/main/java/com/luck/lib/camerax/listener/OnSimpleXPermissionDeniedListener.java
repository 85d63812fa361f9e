package com.luck.lib.camerax.listener;

import android.content.Context;

/**
 * requestCode is a plain int. Its accepted values are not constrained here.
 */
public interface OnSimpleXPermissionDeniedListener {

    void onDenied(Context context, String permission, int requestCode);

}
