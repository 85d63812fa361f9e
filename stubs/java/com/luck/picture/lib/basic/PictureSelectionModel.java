/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.basic;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * Settings of one selection. The selection is made in the system's image picker, which returns a
 * single image and shows its own screens, so the selector's gallery settings (maximum count,
 * camera item, UI style, image engine) are accepted without effect; the callers ask for one image
 * without camera.
 */
public class PictureSelectionModel {

    private final FragmentActivity activity;
    private CropEngine cropEngine;

    PictureSelectionModel(FragmentActivity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean isDisplayCamera) {
        return this;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle selectorStyle) {
        return this;
    }

    /** With a crop engine, the picked image is cropped before the result is delivered. */
    public PictureSelectionModel setCropEngine(CropEngine engine) {
        cropEngine = engine;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    /**
     * Starts the selector's own screen, PictureSelectorSupporterActivity, which opens the system
     * image picker. The picked image becomes a LocalMedia whose path is its content uri; with a
     * crop engine the crop runs next and sets the cut path. onResult gets the one-item list,
     * onCancel is called when the picker or the crop is left without a result. The caller's
     * onActivityResult is not involved.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> call) {
        PictureSelectorSupporterActivity.cropEngine = cropEngine;
        PictureSelectorSupporterActivity.resultListener = call;
        activity.startActivity(new Intent(activity, PictureSelectorSupporterActivity.class));
    }
}
