/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.basic;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * The selector's own screen, started by PictureSelectionModel.forResult. It hosts the fragment
 * that runs the system picker and the crop, so their activity results come here and not to the
 * caller's onActivityResult; the caller hears only through its OnResultCallbackListener. The
 * settings of the selection being started are kept here, as the library keeps its selection
 * config, and read by the fragment.
 */
public class PictureSelectorSupporterActivity extends FragmentActivity {

    static CropEngine cropEngine;
    static OnResultCallbackListener<LocalMedia> resultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new PictureSelectorSystemFragment(), PictureSelectorSystemFragment.TAG)
                    .commit();
        }
    }
}
