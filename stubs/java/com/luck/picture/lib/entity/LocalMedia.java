/* Stand-in for PictureSelector v3 (com.luck.picture.lib): written for this project; not the library's code. */
package com.luck.picture.lib.entity;

/**
 * One selected media item: its path (a file path, or a content uri as text) and, after
 * cropping, the file path of the cropped copy.
 */
public class LocalMedia {

    private String path;
    private String cutPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /** The cropped copy when there is one, else the original path. */
    public String getAvailablePath() {
        return cutPath != null && cutPath.length() > 0 ? cutPath : path;
    }
}
