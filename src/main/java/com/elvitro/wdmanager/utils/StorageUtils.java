/*
 * Builds the app's folders on external storage. initCacheDir must run before getCacheDir: until
 * then baseDir is null and the path comes out as "null/lockCacheFile". On Android 10 and later the
 * root is the app's own external files folder, giving e.g. <external files
 * dir>/tqytFile/lockCacheFile.
 */
package com.elvitro.wdmanager.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    private static String baseDir;

    public static String cacheFolderName = "lockCacheFile";

    public static String getCacheDir() {
        String dir = baseDir + File.separator + cacheFolderName;
        File file = new File(dir);
        if (!file.exists()) {
            // mkdir creates only the last level, so the base folder made by initCacheDir must
            // already exist.
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取sdcard的目录地址
     *
     */
    public static String getStorageRoot(Context context) {
        String base = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.Q) {
                File rootDire = context.getExternalFilesDir(null);
                base = rootDire.getAbsolutePath();
            } else {
                base = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } else {
            // Without mounted external storage the system root directory is used as the base.
            base = Environment.getRootDirectory().getAbsolutePath();
        }
        // The trailing separator lets initCacheDir append "tqytFile" directly.
        base = base + File.separator;
        return base;
    }

    public static void initCacheDir(Context context) {
        baseDir = getStorageRoot(context) + "tqytFile";
        File file = new File(baseDir);
        if (!file.exists()) {
            file.mkdir();
        }
    }

}
