/*
 * Wraps the system WindowManager behind a lazily created shared instance. Any exception from
 * adding or removing a view becomes a printed stack trace and a false result instead of a throw.
 */
package com.elvitro.wdmanager.widget.window;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

public class WindowManagerHelper {

    private Context context;

    private WindowManager windowManager;

    public static WindowManagerHelper instance;

    /**
     * The context given on the first call is the one kept; contexts passed by later callers are
     * ignored.
     */
    public static WindowManagerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WindowManagerHelper(context);
        }
        return instance;
    }

    public WindowManagerHelper(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    public Boolean addView(View view, WindowManager.LayoutParams layoutParams) {
        try {
            windowManager.addView(view, layoutParams);
            Log.e("LockWindowService", "添加成功了");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LockWindowService", "添加失败了");
            return false;
        }
    }

    /**
     * Returns true only when removal raised no exception.
     */
    public Boolean removeView(View view) {
        try {
            windowManager.removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
