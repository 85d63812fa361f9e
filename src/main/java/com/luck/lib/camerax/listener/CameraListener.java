package com.luck.lib.camerax.listener;

import androidx.annotation.NonNull;

/**
 * onPictureSuccess and onRecordSuccess both take a non-null path. onError carries a code, a message and a cause.
 */
public interface CameraListener {
    void onPictureSuccess(@NonNull String path);

    void onRecordSuccess(@NonNull String path);
    void onError(int code, String message, Throwable cause);
}
