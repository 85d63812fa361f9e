package com.luck.lib.camerax.e;

import android.content.Context;
import android.view.ViewGroup;

/**
 * a receives a Context, a container and a path. b receives only the container.
 */
public interface i {

    void a(Context context, ViewGroup viewGroup, String path);

    void b(ViewGroup viewGroup);

}
