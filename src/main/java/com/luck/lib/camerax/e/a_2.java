package com.luck.lib.camerax.e;

import androidx.annotation.NonNull;

/**
 * a and b both take a non-null path. onError carries a code, a message and a cause.
 */
public interface a_2 {
    void a(@NonNull String path);

    void b(@NonNull String path);
    void onError(int code, String message, Throwable cause);
}
