package com.luck.lib.camerax.listener;

import android.content.Context;
import android.view.ViewGroup;

/**
 * onPermissionDescription receives a Context, a container and a permission. onDismiss receives only
 * the container.
 */
public interface OnSimpleXPermissionDescriptionListener {

    void onPermissionDescription(Context context, ViewGroup viewGroup, String permission);

    void onDismiss(ViewGroup viewGroup);

}
