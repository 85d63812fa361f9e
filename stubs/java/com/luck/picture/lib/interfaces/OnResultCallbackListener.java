/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

/**
 * Receives the selection when it is done, or onCancel when the user backs out.
 */
public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
