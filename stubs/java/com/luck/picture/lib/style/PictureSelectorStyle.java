/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.style;

/**
 * Look of the selector's screens.
 */
public class PictureSelectorStyle {

    private TitleBarStyle titleBarStyle;

    public TitleBarStyle getTitleBarStyle() {
        return titleBarStyle;
    }

    public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }
}
