/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Headless fragment of PictureSelectorSupporterActivity that runs one selection: the system picker
 * (ACTION_GET_CONTENT, image/*), then the crop engine if one is set, then the result listener.
 * It closes its activity when done.
 */
public class PictureSelectorSystemFragment extends Fragment {

    static final String TAG = "PictureSelectorSystemFragment";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CROP = 2;

    private final CropEngine cropEngine = PictureSelectorSupporterActivity.cropEngine;
    private final OnResultCallbackListener<LocalMedia> resultListener = PictureSelectorSupporterActivity.resultListener;
    private final ArrayList<LocalMedia> result = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated with its activity: the picker or the crop is already open.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The crop screen puts its output uri in the MediaStore.EXTRA_OUTPUT extra.
            uri = requestCode == REQUEST_PICK ? data.getData() : (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        if (uri == null) {
            close();
            resultListener.onCancel();
            return;
        }
        if (requestCode == REQUEST_PICK) {
            LocalMedia media = new LocalMedia();
            // A file uri becomes a plain path, any other uri stays a uri; the crop engine reads
            // both forms.
            media.setPath(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString());
            result.add(media);
            if (cropEngine != null) {
                cropEngine.onStartCrop(this, media, result, REQUEST_CROP);
                return;
            }
        } else {
            String output = uri.toString();
            result.get(0).setCutPath(PictureMimeType.isContent(output) ? output : uri.getPath());
        }
        close();
        resultListener.onResult(result);
    }

    private void close() {
        requireActivity().finish();
    }
}
