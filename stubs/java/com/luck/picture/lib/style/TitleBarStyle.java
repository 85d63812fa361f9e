/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.style;

/**
 * Look of the selector's title bar.
 */
public class TitleBarStyle {

    private int titleBackgroundColor;

    public int getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public void setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }
}
