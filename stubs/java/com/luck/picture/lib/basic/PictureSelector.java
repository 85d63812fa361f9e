/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.basic;

import androidx.fragment.app.FragmentActivity;

/**
 * Entry point: PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()) gives the
 * selection model to configure and start.
 */
public final class PictureSelector {

    private final FragmentActivity activity;

    private PictureSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(FragmentActivity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Only SelectMimeType.ofImage() is offered: the selection is always made among images.
     */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(activity);
    }
}
