/*
 * Edits the stored lock-mode countdown settings and starts the lock window. initData loads the
 * record from ZodiacData.getDefaultCountdown, fills the labels, and wires each row. The background
 * row opens a SortBagDialog of presets or the gallery, the two time rows share one TimePickerView,
 * and the text field saves on every change. Every edit writes the same countdownBean back with
 * saveOrUpdate keyed on its id, so nothing is saved on leaving the screen. The confirm button
 * first needs overlay permission, and picking from the gallery needs the storage and camera
 * permissions, whose results come back through EasyPermissions.
 */
package com.elvitro.wdmanager.module;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.elvitro.adtool.OverlayPermissionHelper;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.CountdownBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.service.LockWindowService;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.KeyboardUtils;
import com.elvitro.wdmanager.utils.ToastUtils;
import com.elvitro.wdmanager.widget.PictureCropper;
import com.elvitro.wdmanager.widget.GlideImageLoader;
import com.elvitro.wdmanager.widget.SortBagDialog;
import com.elvitro.adtool.AdLog;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class LockActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.tv_sortBag)
    TextView tvSortBag;
    @BindView(R.id.ll_bag)
    LinearLayout llBag;
    @BindView(R.id.tv_focusTime)
    TextView tvFocusTime;
    @BindView(R.id.ll_focusTime)
    LinearLayout llFocusTime;
    @BindView(R.id.tv_closeTime)
    TextView tvCloseTime;
    @BindView(R.id.ll_closeTime)
    LinearLayout llCloseTime;
    @BindView(R.id.et_encourage)
    EditText etEncourage;
    @BindView(R.id.ll_encourage)
    LinearLayout llEncourage;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Built on the first click of the background row and reused after that; its starting selection
     * is the bag id at that moment.
     */
    SortBagDialog bagPicker;
    /**
     * The record being edited. showTimePicker replaces it with a fresh load, and every listener
     * reads this field rather than a captured copy, so they all act on the latest instance.
     */
    CountdownBean countdownBean;
    /**
     * One picker serves both durations; editingCloseTime decides which of the two a confirmed
     * selection writes to.
     */
    TimePickerView timePicker;
    /**
     * Set by the row clicked just before showTimePicker and read only when the user confirms a
     * time, so it must be set before every show.
     */
    private boolean editingCloseTime;
    private AlertDialog permissionDialog;
    /**
     * Checked before the gallery is opened, and requested with code 200 in showPermissionDialog.
     */
    protected String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Bound here, not in initView: BaseActivity calls initData first and this body uses the
        // views.
        ButterKnife.bind(this);
        countdownBean = ZodiacData.getDefaultCountdown();

        // Both values are stored as colon-separated text with three numeric fields, which
        // showDuration turns into readable labels.
        showDuration(tvFocusTime, countdownBean.getDownTime());
        showDuration(tvCloseTime, countdownBean.getCloseTime());

        if (!TextUtils.isEmpty(countdownBean.getTitle())) {
            etEncourage.setText(countdownBean.getTitle());
        }
        // A saved gallery path wins only while its file still exists; otherwise the preset index
        // is shown one-based, so bag id 0 appears as 1.
        if (!TextUtils.isEmpty(countdownBean.getBagPath()) && new File(countdownBean.getBagPath()).exists()) {
            tvSortBag.setText("\u80cc\u666f" + getBagName(countdownBean.getBagPath()));
        } else {
            tvSortBag.setText("\u80cc\u666f" + (countdownBean.getBagId() + 1));
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(LockActivity.this, etEncourage);
                finish();
            }
        });
        llBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(LockActivity.this, etEncourage);
                if (bagPicker == null) {
                    bagPicker = new SortBagDialog(LockActivity.this, countdownBean.getBagId(), new SortBagDialog.OnBagSelectListener() {
                        @Override
                        public void onBagSelected(int which, int position) {
                            //-1 表示从相册选择图片
                            if (position == -1) {
                                // Position -1 is the gallery entry, which needs the storage and
                                // camera permissions first; without them a dialog explains and
                                // asks for them.
                                if (!EasyPermissions.hasPermissions(LockActivity.this, permissions)) {
                                    showPermissionDialog();
                                } else {
                                    openImagePicker();
                                }
                            } else {
                                // Choosing a preset clears the gallery path, because the label
                                // logic here and in initData prefers a path whose file exists over
                                // the bag id.
                                countdownBean.setBagPath("");
                                countdownBean.setBagId(position);
                                countdownBean.saveOrUpdate("id = ?", "" + countdownBean.getId());
                                tvSortBag.setText("\u80cc\u666f" + (position + 1));
                            }
                        }
                    });
                }
                bagPicker.showDialog();
            }
        });
        llFocusTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(LockActivity.this, etEncourage);
                editingCloseTime = false;
                showTimePicker();
            }
        });
        llCloseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(LockActivity.this, etEncourage);
                editingCloseTime = true;
                showTimePicker();
            }
        });
        etEncourage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saves the title on every keystroke, so the stored title always matches the
                // field; clearing the field stores an empty title, which initData then leaves
                // unrestored.
                countdownBean.setTitle(s.toString());
                countdownBean.saveOrUpdate("id = ?", "" + countdownBean.getId());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(LockActivity.this, etEncourage);
                // Without overlay permission the lock window is not shown. The user is sent to
                // grant it and has to tap confirm again afterwards, since this handler returns.
                if (!OverlayPermissionHelper.hasOverlayPermission(LockActivity.this)) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(LockActivity.this);
                    builder.setTitle("\u6388\u6743");
                    builder.setMessage("\u5f00\u542f\u9501\u673a\u6a21\u5f0f\uff0c\u9700\u8981\u6388\u6743\u60ac\u6d6e\u7a97\u6743\u9650\uff1f");
                    builder.setCancelable(false);
                    builder.setPositiveButton("\u7acb\u5373\u6388\u6743", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OverlayPermissionHelper.requestOverlayPermission(LockActivity.this);
                        }
                    });
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                }
                LockWindowService.showLockWindow(LockActivity.this);
            }
        });
    }

    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Reloads the record so the picker starts from the stored value rather than from a stale
        // copy.
        countdownBean = ZodiacData.getDefaultCountdown();
        if (editingCloseTime) {
            String[] split = countdownBean.getCloseTime().split(":");
            // Only the hour, minute and second columns are enabled below, so the fixed date part
            // never shows. The three fields come from the stored text: 00:25:00 sets 0, 25 and 0.
            // Fewer than three fields, or non-numeric text, throws here.
            startDate.set(2028, 8, 8, Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        } else {
            String[] split = countdownBean.getDownTime().split(":");
            startDate.set(2028, 8, 8, Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        }
        // Built once and kept; later calls only move it to the new start time.
        if (timePicker == null) {
            //时间选择器
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The focus duration is rejected when DateUtils.toSeconds returns under 60
                    // for the chosen value; the close time is not checked.
                    if (!editingCloseTime && DateUtils.toSeconds(DateUtils.formatDate(date, DateUtils.DEFAULT_PATTERN)) < 60) {
                        ToastUtils.showShort("\u4e13\u6ce8\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e1\u5206\u949f");
                        return;
                    }
                    if (editingCloseTime) {
                        // Both values are written in DateUtils.DEFAULT_PATTERN, and showDuration
                        // and showTimePicker split them back on ':' into three numbers, so that
                        // pattern must keep this shape.
                        countdownBean.setCloseTime(DateUtils.formatDate(date, DateUtils.DEFAULT_PATTERN));
                        showDuration(tvCloseTime, countdownBean.getCloseTime());
                    } else {
                        countdownBean.setDownTime(DateUtils.formatDate(date, DateUtils.DEFAULT_PATTERN));
                        showDuration(tvFocusTime, countdownBean.getDownTime());
                    }
                    // Runs only after a selection passes the check above; a rejected focus time
                    // leaves the stored value unchanged.
                    countdownBean.saveOrUpdate("id = ?", "" + countdownBean.getId());
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                }
            })
                    .setType(new boolean[]{false, false, false, true, true, true})
                    .setItemVisibleCount(6)
                    .setDate(startDate)
                    .setCancelColor(getResources().getColor(R.color.img_select))
                    .setSubmitColor(getResources().getColor(R.color.img_select))
                    .setLineSpacingMultiplier(2.0f)
                    .isDialog(true)
                    .build();
            // On first creation the picker is shown here and again below, so show() runs twice that
            // time.
            timePicker.show();
        }
        // Runs on every call so that a reused picker opens at the stored value for the row just
        // clicked.
        timePicker.setDate(startDate);
        timePicker.show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (perms != null && perms.size() > 0) {

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        AdLog.logError("onPermissionsGranted");
        // EasyPermissions calls this after the request made in showPermissionDialog, so the
        // gallery opens once the grant comes back.
        openImagePicker();
    }

    private void showPermissionDialog() {
        // The dialog is built and styled once; later calls only show it again.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this)
                    .setMessage("\u5e94\u7528\u9700\u8981\u6444\u50cf\u5934\u548c\u5b58\u50a8\u6743\u9650\uff0c\u4ee5\u4fbf\u4fdd\u5b58\u3001\u9009\u62e9\u548c\u62cd\u6444\u7167\u7247\uff01")
                    .setPositiveButton("\u7acb\u5373\u6388\u6743", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses request code 200; the result reaches onPermissionsGranted or
                            // onPermissionsDenied through onRequestPermissionsResult.
                            EasyPermissions.requestPermissions(LockActivity.this,
                                    "\u5e94\u7528\u9700\u8981\u6444\u50cf\u5934\u548c\u5b58\u50a8\u6743\u9650\uff0c\u4ee5\u4fbf\u4fdd\u5b58\u3001\u9009\u62e9\u548c\u62cd\u6444\u7167\u7247\uff01",
                                    200, permissions);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openImagePicker();
                            dialog.dismiss();
                        }
                    })
                    .create();
            permissionDialog.show();
            // An AlertDialog has no buttons until show() runs, and getButton returns null before
            // that, so the colors are set after showing.
            permissionDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#333333"));
            permissionDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF5722"));

        } else {
            permissionDialog.show();
        }
    }

    private void openImagePicker() {

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.img_select));

        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(titleBarStyle);
        // Opens the gallery for a single image with no camera entry and runs it through the crop
        // engine before returning.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setSelectorUIStyle(selectorStyle)
                .setCropEngine(new PictureCropper())
                .setImageEngine(GlideImageLoader.getInstance()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onResult(ArrayList<LocalMedia> localMedias) {
                if (localMedias != null && localMedias.size() > 0) {
                    Log.i("showCameraDialog: ", new Gson().toJson(localMedias));
                    // Uses the cropped copy's path from the first item; a null or empty path makes
                    // applyBagPath fall back to the preset label.
                    applyBagPath(localMedias.get(0).getCutPath());
                }
            }
        });
    }

    private void applyBagPath(String path) {
        // The path is saved even when it is empty or missing on disk, and only the label falls
        // back: a deleted file with bag id 2 shows the prefix followed by 3.
        countdownBean.setBagPath(path);
        countdownBean.saveOrUpdate("id = ?", "" + countdownBean.getId());
        if (!TextUtils.isEmpty(path)) {
            if (new File(path).exists()) {
                tvSortBag.setText("\u80cc\u666f" + getBagName(path));
            } else {
                tvSortBag.setText("\u80cc\u666f" + (countdownBean.getBagId() + 1));
            }
        } else {
            tvSortBag.setText("\u80cc\u666f" + (countdownBean.getBagId() + 1));
        }
    }

    /**
     * Returns the file name between the last "/" and the last "."; e.g. "/a/b/pic.jpg" gives
     * "pic". Returns null when either mark is missing from the name ("/a.b/pic" has no "."
     * after the "/"), which the caller prints as "null".
     */
    public String getBagName(String bagPath) {
        int start = bagPath.lastIndexOf("/");
        int end = bagPath.lastIndexOf(".");
        if (start != -1 && end > start) {
            return bagPath.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * Builds a label from text like "01:30:00". Each of the three fields is parsed, with leading
     * zeros allowed, and appended with its own suffix only when it is nonzero. That example gives
     * 1 and 30 with the first two suffixes and nothing for the third field, while "00:00:00" gives
     * an empty label. Fewer than three fields throws ArrayIndexOutOfBoundsException, and
     * non-numeric fields throw NumberFormatException.
     */
    public void showDuration(TextView tvTime, String date) {
        String[] split = date.split(":");
        StringBuilder sb = new StringBuilder();
        if (Integer.valueOf(split[0]) != 0) {
            sb.append(Integer.valueOf(split[0]) + "\u5c0f\u65f6");
        }
        if (Integer.valueOf(split[1]) != 0) {
            sb.append(Integer.valueOf(split[1]) + "\u5206\u949f");
        }
        if (Integer.valueOf(split[2]) != 0) {
            sb.append(Integer.valueOf(split[2]) + "\u79d2");
        }
        tvTime.setText(sb.toString());
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imgPath = "";
        // Request codes 1000 and 1001 carry the path in different forms: a list, of which the
        // first element is used, or a single string.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> select = data.getStringArrayListExtra("result");
            imgPath = select.get(0);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            imgPath = data.getStringExtra("result");
        } else {
            // Any other result brings no image and keeps the stored background.
            return;
        }
        // A missing string extra leaves the path null, which applyBagPath treats the same as an
        // empty one.
        applyBagPath(imgPath);
    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard and finishes directly instead of calling the superclass.
        KeyboardUtils.hideSoftInput(this, etEncourage);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountdownBean(CountdownBean countdownBean) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
