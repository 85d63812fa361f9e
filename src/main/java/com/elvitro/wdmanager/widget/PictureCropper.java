/*
 * Crop engine that PictureSelector calls to open uCrop on the current picture. onStartCrop turns
 * the picture's path into a source Uri and picks a new .jpg file under the app's external Sandbox
 * directory as output. It applies the toolbar and status-bar options from buildCropOptions and
 * passes the paths of every selected item, so uCrop can crop several pictures in turn. uCrop gets
 * its own Glide loader, which skips contexts that ActivityUtils reports as gone, and the result
 * returns to the fragment under the given request code.
 */
package com.elvitro.wdmanager.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.elvitro.wdmanager.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

public class PictureCropper implements com.luck.picture.lib.engine.CropEngine {
    /**
     * 构建裁剪配置参数
     */
    private com.yalantis.ucrop.UCrop.Options buildCropOptions(Context context) {
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        com.luck.picture.lib.style.TitleBarStyle selectorStyle = new com.luck.picture.lib.style.TitleBarStyle();
        int toolbarColor = ContextCompat.getColor(context, R.color.black);
        selectorStyle.setTitleBackgroundColor(toolbarColor);
        options.isDarkStatusBarBlack(true);
        // Lets the user zoom up to 100 times the base scale.
        options.setMaxScaleMultiplier(100);
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.white));
        options.setToolbarColor(ContextCompat.getColor(context, R.color.white));
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.bactivity));
        return options;
    }

    /**
     * 获取裁剪保存路径
     */
    private String getCropDirectory(Context context) {
        // An empty type argument gives the root of the app-specific external files directory; the
        // Sandbox folder is created the first time it is needed.
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        // The trailing separator lets a file name be appended directly.
        return customFile.getAbsolutePath() + File.separator;
    }

    @Override
    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
        String currentPath = currentLocalMedia.getAvailablePath();
        Uri sourceUri;
        if (com.luck.picture.lib.config.PictureMimeType.isContent(currentPath) || com.luck.picture.lib.config.PictureMimeType.isHasHttp(currentPath)) {
            sourceUri = Uri.parse(currentPath);
        } else {
            sourceUri = Uri.fromFile(new File(currentPath));
        }
        // The name starts with CROP_, followed by a part generated by the camera library's
        // DateUtils, and ends in .jpg.
        String destinationFileName = com.luck.lib.camerax.utils.DateUtils.getCreateFileName("CROP_");
        destinationFileName += ".jpg";
        Uri destinationUri = Uri.fromFile(new File(getCropDirectory(fragment.getContext()), destinationFileName));
        com.yalantis.ucrop.UCrop.Options options = buildCropOptions(fragment.getContext());
        // The user cannot skip items when cropping several pictures.
        options.isForbidSkipMultipleCrop(true);
        // Collects every selected path, not just the current one, so uCrop can step through them.
        ArrayList<String> dataCropSource = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            LocalMedia media = dataSource.get(i);
            dataCropSource.add(media.getAvailablePath());
        }
        com.yalantis.ucrop.UCrop uCrop = com.yalantis.ucrop.UCrop.of(sourceUri, destinationUri, dataCropSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new com.yalantis.ucrop.UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                if (!ActivityUtils.isContextAlive(context)) {
                    return;
                }
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri sourcePath, int maxWidth, int maxHeight, com.yalantis.ucrop.UCropImageEngine.OnCallbackListener<Bitmap> call) {
            }
        });
        // uCrop reports back through the fragment under requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
