/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.config;

/**
 * The kinds of media a selector can be opened for.
 */
public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
