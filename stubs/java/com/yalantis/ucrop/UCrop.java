/* Stand-in for uCrop as forked by PictureSelector (com.yalantis.ucrop): written for this project; not the library's code. */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Starts UCropActivity for one source image. The activity returns RESULT_OK with the destination
 * uri in the EXTRA_OUTPUT_URI extra once the cropped JPEG is written, RESULT_CANCELED otherwise.
 */
public class UCrop {

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_DESTINATION_URI = "com.yalantis.ucrop.DestinationUri";
    /** Key of the output uri in the result intent; the same key PictureSelector reads. */
    public static final String EXTRA_OUTPUT_URI = MediaStore.EXTRA_OUTPUT;

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_DESTINATION_URI, destination);
    }

    /**
     * dataSource lists every selected path for cropping several in turn; the callers select one
     * image, and only the source is cropped.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    /**
     * Accepted without effect: the engine loads the thumbnails of several sources, and the crop
     * screen here shows the one source, which it decodes itself.
     */
    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        cropIntent.setClass(context, UCropActivity.class);
        cropIntent.putExtras(cropOptionsBundle);
        fragment.startActivityForResult(cropIntent, requestCode);
    }

    /**
     * Settings of the crop screen. The screen has no zoom gesture and crops one image, so
     * setMaxScaleMultiplier and isForbidSkipMultipleCrop are accepted without effect.
     */
    public static class Options {
        static final String EXTRA_DARK_STATUS_BAR_BLACK = "com.yalantis.ucrop.DarkStatusBarBlack";
        static final String EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";
        static final String EXTRA_TOOL_BAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
        static final String EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = "com.yalantis.ucrop.UcropToolbarWidgetColor";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        /** True draws dark status bar icons. */
        public void isDarkStatusBarBlack(boolean isDarkStatusBarBlack) {
            optionBundle.putBoolean(EXTRA_DARK_STATUS_BAR_BLACK, isDarkStatusBarBlack);
        }

        public void isForbidSkipMultipleCrop(boolean isForbidSkipCrop) {
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        /** Background of the screen's top bar. */
        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
        }

        /** Colour of the top bar's title and buttons. */
        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt(EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, color);
        }
    }
}
