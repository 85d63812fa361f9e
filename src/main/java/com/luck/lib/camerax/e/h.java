package com.luck.lib.camerax.e;

import android.content.Context;

/**
 * mediaType is a plain int. Its accepted values are not constrained here.
 */
public interface h {

    void a(Context context, String path, int mediaType);

}
