/*
 * Turns raw orientation degrees into one of the four Surface rotation constants and notifies the
 * listener only when that bucket changes. Updates arrive only between star and stop.
 */
package com.luck.lib.camerax.listener;

import static android.view.Surface.ROTATION_0;
import static android.view.Surface.ROTATION_180;
import static android.view.Surface.ROTATION_270;
import static android.view.Surface.ROTATION_90;

import android.content.Context;
import android.view.OrientationEventListener;

public class CameraXOrientationEventListener extends OrientationEventListener {

    private int mRotation = ROTATION_0;
    private OnOrientationChangedListener changedListener;

    public CameraXOrientationEventListener(Context context, OnOrientationChangedListener l) {
        super(context);
        this.changedListener = l;
    }

    /**
     * star() and stop() only enable or disable sensor delivery.
     */
    public void star() {
        enable();
    }

    public void stop() {
        disable();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int newOrientation;
        // The bounds are exclusive 20-degree windows: 95 gives ROTATION_270 and 180 gives
        // ROTATION_180, while 100 or 45 fall through to ROTATION_0.
        if (orientation > 80 && orientation < 100) {
            newOrientation = ROTATION_270;
        } else if (orientation > 170 && orientation < 190) {
            newOrientation = ROTATION_180;
        } else if (orientation > 260 && orientation < 280) {
            newOrientation = ROTATION_90;
        } else {
            newOrientation = ROTATION_0;
        }

        // mRotation starts at ROTATION_0, so readings in that bucket produce no callback until
        // another rotation has been reported.
        if (mRotation != newOrientation) {
            mRotation = newOrientation;
            if (changedListener != null) {
                changedListener.onOrientationChanged(mRotation);
            }
        }
    }

    /**
     * Receives one of the Surface.ROTATION_* values.
     */
    public interface OnOrientationChangedListener {
        void onOrientationChanged(int rotation);
    }
}
