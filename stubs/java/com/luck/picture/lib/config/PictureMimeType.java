/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.config;

/**
 * Tells what kind of location a media path is.
 */
public final class PictureMimeType {

    /** True for a content:// uri. */
    public static boolean isContent(String url) {
        return url != null && url.startsWith("content://");
    }

    /** True for an http:// or https:// url. */
    public static boolean isHasHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
