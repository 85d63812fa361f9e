package com.elvitro.wdmanager.widget.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Only the inner LockView is added to the window manager. This FrameLayout itself is never
 * attached.
 */
public class LockWindow extends FrameLayout {

    private LockView lockView;
    private Context context;
    private WindowManager.LayoutParams layoutParams = null;

    WindowManagerHelper windowHelper;

    public LockWindow(@NonNull Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        lockView = new LockView(context);
        windowHelper = WindowManagerHelper.getInstance(context);
    }

    public void hide() {
        windowHelper.removeView(lockView);
    }

    public void show(int time) {
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY exists only from API 26. Both window types need the overlay
        // (SYSTEM_ALERT_WINDOW) permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android版本大于或等于8.0时
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; // 设置类型为应用程序悬浮窗
        } else { // android版本小于8.0时
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; // 设置类型为系统提示
        }
        layoutParams.format = PixelFormat.RGBA_8888; // 设置背景为透明
        // With FLAG_NOT_FOCUSABLE the window gets no key events, so Back goes to whatever is
        // underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN // 布局占满整个屏幕
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR // 考虑状态栏等装饰区域
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不获取焦点
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL // 不阻塞其他事件
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH; // 监听悬浮窗以外区域的触摸
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.x = 0;
        layoutParams.y = 0;

        // The window manager detaches a removed view later, at the latest when it is added again,
        // and detaching cancels whatever timer the field holds. So the countdown starts only after
        // the add, which cancels the old timer, not the new one.
        if (lockView.isAttachedToWindow()) {
            windowHelper.removeView(lockView);
        }
        windowHelper.addView(lockView, layoutParams);
        lockView.startCountdown();

        Log.e("LockWindowService", "我显示了");

    }
}
