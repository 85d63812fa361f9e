/*
 * Callbacks a capture control fires for a picture and for recording stages.
 */
package com.luck.lib.camerax.listener;

public interface CaptureListener {

    void recordShort(long duration);

    void recordZoom(float zoom);

    void recordEnd(long duration);

    void takePictures();

    void changeTime(long duration);

    void recordStart();
}
