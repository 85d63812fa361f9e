/* Stand-in for the PictureSelector camerax module (com.luck.lib.camerax): written for this project; not the library's code. */
package com.luck.lib.camerax.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for files the camera and crop screens create.
 */
public final class DateUtils {

    /** The prefix followed by the current time to the millisecond, e.g. CROP_20240503142501123. */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
