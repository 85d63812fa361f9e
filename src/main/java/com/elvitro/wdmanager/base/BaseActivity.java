/*
 * Serves as the common base for screens. onCreate registers the activity with the default
 * EventBus, keeps the screen on and sets the layout from getLayoutId(), then calls initData,
 * initView, loadData and setListeners in that order for subclasses to override. Both subscribers
 * run on the main thread: a posted SortBean reloads data and calls onSortChanged, and a posted
 * XiGuanBean calls onXiGuanChanged. The class also provides a static copy-to-clipboard dialog and
 * a Handler that adds an image file to the media store.
 */
package com.elvitro.wdmanager.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.utils.StatusBarUtils;
import com.elvitro.wdmanager.utils.ToastUtils;

import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set false in onPause and true in onResume. It starts true for each new instance, so onCreate
     * applies the white status bar.
     */
    protected boolean resumed = true;

    /**
     * Expects msg.obj to be a full file path String. The part after the last '/' becomes the media
     * title, so "/sdcard/a/b.png" gives "b.png". Because it is built with no Looper argument, it
     * handles messages on the thread that constructs the activity.
     */
    Handler saveImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String filename = (String) msg.obj;
            String[] str = filename.split("/");
            String m_MediafileName = str[str.length - 1];
            try {
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), filename, m_MediafileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A path that does not exist or cannot be opened is reported, with no scan request.
                Toast.makeText(BaseActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filename)));
            Toast.makeText(BaseActivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shows a message dialog whose Copy button puts content on the clipboard as plain text
     * labelled "clipboard", dismisses the dialog and shows a toast. Cancel only dismisses.
     */
    public static void showCopyDialog(Context mContext, String title, String content) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setPositiveButton("复制", null)
                .setNegativeButton("取消", null)
                .create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(content);

        //监听显示事件
        alertDialog.setOnShowListener(dialog -> {
            // The buttons exist only once the dialog is shown, so they are fetched and given
            // listeners inside the show listener rather than before show().
            Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button button2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

            button.setOnClickListener(v -> {
                //关闭弹窗
                alertDialog.dismiss();

                //复制
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("clipboard", content);
                clipboard.setPrimaryClip(clip);

                ToastUtils.showShort("复制成功");
            });
            button2.setOnClickListener(v -> {
                //关闭弹窗
                alertDialog.dismiss();
            });
        });

        alertDialog.show();

        //设置宽度
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The division is done first in integer arithmetic: on a 1080-pixel screen, 1080 / 10 * 9
        // = 972. A width not divisible by 10 loses up to 9 pixels before the multiply.
        p.width = mContext.getResources().getDisplayMetrics().widthPixels / 10 * 9;  //宽度为屏幕的90%
        alertDialog.getWindow().setAttributes(p);  //设置生效;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus rejects a class with no @Subscribe method,
        // and refresh and refreshXiGuan provide two.
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout is set before initData and initView so that subclasses can find views there.
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView();
        loadData();
        setListeners();
        if (resumed) {
            StatusBarUtils.setStatusBarColor(this, R.color.white, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SortBean sortBean) {
        // Each posted SortBean causes both a full reload and the onSortChanged hook.
        loadData();
        onSortChanged(sortBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshXiGuan(XiGuanBean xiGuanBean) {
        onXiGuanChanged(xiGuanBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }


    /**
     * These hooks are empty so subclasses override only what they need. initData receives the
     * Bundle given to onCreate, which is null on first creation.
     */
    protected void initData(Bundle savedInstanceState) {

    }

    protected void setListeners() {

    }

    protected void loadData() {

    }

    protected void initView() {

    }

    protected void onSortChanged(SortBean sortBean) {

    }

    protected void onXiGuanChanged(XiGuanBean xiGuanBean) {

    }

    public abstract int getLayoutId();

    private View rootView;

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

}
