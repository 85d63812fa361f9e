/*
 * Builds the screen for creating or editing one dated event, stored as a SortBean through LitePal.
 * initView reads the intent, fills the shared state fields (dates, repeat indexes, tag, icon,
 * background) and the switches. The pickers, dialogs, the image selector and onNewIntent then
 * change those fields. saveSort copies every field and switch into editingSortBean and writes it,
 * or the delete dialog removes it. Either way EventBus events and ZodiacData.checkPhoneHomeSort
 * announce the change before the activity finishes. Dates are "year-month-day" strings split on
 * '-', and a lunar text copy is kept only while the lunar switch is on.
 */
package com.elvitro.wdmanager.module;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.elvitro.adtool.AdLog;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.bean.UpdateDayDetBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.CalendarConverter;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.KeyboardUtils;
import com.elvitro.wdmanager.utils.ToastUtils;
import com.elvitro.wdmanager.widget.GlideImageLoader;
import com.elvitro.wdmanager.widget.PictureCropper;
import com.elvitro.wdmanager.widget.SortBagDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 时间详情页面。（用于展示已建事件和新建事件）
 */
public class AddSortActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.ll_sort_name)
    LinearLayout llSortName;
    @BindView(R.id.iv_sort_img)
    ImageView ivSortImg;
    @BindView(R.id.ll_day_calculator)
    LinearLayout llDayCalculator;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_delet)
    TextView tvDelet;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_home_show)
    LinearLayout llHomeShow;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.switch_home_show)
    Switch switchHomeShow;
    @BindView(R.id.switch_top)
    Switch switchTop;
    @BindView(R.id.switch_number)
    Switch switchNumber;
    @BindView(R.id.tv_add_phone_home_show)
    TextView tvAddPhoneHomeShow;
    @BindView(R.id.ll_phone_home_show)
    LinearLayout llPhoneHomeShow;
    @BindView(R.id.switch_phone_home_show)
    Switch switchPhoneHomeShow;
    @BindView(R.id.switch_male)
    Switch switchMale;

    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_sort_name)
    TextView tvSortName;
    @BindView(R.id.tv_sort_bag)
    TextView tvSortBag;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.ll_end_date_switch)
    LinearLayout llEndDateSwitch;
    @BindView(R.id.sw_end_date)
    Switch swEndDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.ll_bag)
    LinearLayout llBag;
    @BindView(R.id.ll_theme)
    LinearLayout llTheme;
    @BindView(R.id.switch_theme)
    Switch switchTheme;


    /**
     * 通过Intent传入的事件数据
     */
    SortBean sortBean;
    /**
     * 要编辑并保存的事件，新建时为空
     */
    SortBean editingSortBean;

    /**
     * Copied from the edited bean in initView; saveSort reads swEndDate instead of this value.
     */
    int endDateOpenState;
    /**
     * Solar end date as "year-month-day". It must be non-null before the date switch or the
     * end-date picker is used, because both split it on '-'.
     */
    String endMaleDate;
    String endFarmersDate;

    /**
     * Copies of the start date that saveSort stores as the repeat dates; every change to the start
     * date updates them as well.
     */
    String repeatMaleDate;
    String repeatFarmersDate;


    String farmersDate;//农历日期
    /**
     * Built on first use and then reused for both the start and the end date; pickingEndDate tells
     * its listener which one is being picked.
     */
    TimePickerView datePicker;

    /**
     * Built lazily in showRepeatPicker, with repeatOptions in the first column and
     * repeatUnitOptions in the second.
     */
    com.bigkoo.pickerview.view.OptionsPickerView repeatPicker;

    /**
     * Filled in initView: repeatOptions has 100 entries, index 0 meaning no repeat and index i
     * meaning every i. repeatUnitOptions has 5: none, year, month, week, day.
     */
    ArrayList<String> repeatOptions;
    ArrayList<String> repeatUnitOptions;

    /**
     * Created once on the first background tap, seeded with the sortBagImg value current at that
     * moment.
     */
    SortBagDialog bagDialog;

    /**
     * Set by the two date rows just before showDatePicker, and read by the shared picker's select
     * listener.
     */
    private boolean pickingEndDate;

    /**
     * 权限申请说明弹窗
     */
    private AlertDialog confirmDialog;

    /**
     * Validates the form, writes editingSortBean (insert when null, otherwise update by id),
     * notifies listeners and closes the screen. A blank title, or an enabled end date earlier than
     * the start, shows a toast and leaves nothing saved.
     */
    private void saveSort(){
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showLong("标题不能为空");
            return;
        }
        // Only checked when the end date is enabled. Equal dates pass, because the comparison is
        // strictly greater.
        if (swEndDate.isChecked() && DateUtils.parseDate(maleDate,DateUtils.DATE_PATTERN) > DateUtils.parseDate(endMaleDate,DateUtils.DATE_PATTERN)){
            ToastUtils.showLong("开始时间不能大于结束时间");
            return;
        }
        KeyboardUtils.hideKeyboard(this, etName);
        // Decided before the null check below creates the bean, so isAdd still tells insert from
        // update further down.
        boolean isAdd = editingSortBean == null;
        if (isAdd) {
            editingSortBean = new SortBean();
        }
        editingSortBean.setVersionCode(versionCode);
        editingSortBean.setName(etName.getText().toString());
        editingSortBean.setTagName(sortName);
        editingSortBean.setSortIcon(sortIcon);
        editingSortBean.setSortBagImg(sortBagImg);
        editingSortBean.setRepeat(repeat);
        editingSortBean.setRepeatTime(repeatTime);
        editingSortBean.setMaleDate(maleDate);
        editingSortBean.setFarmersDate(farmersDate);
        editingSortBean.setEndFarmersDate(endFarmersDate);
        editingSortBean.setEndMaleDate(endMaleDate);
        editingSortBean.setIsOpenEndDate(swEndDate.isChecked() ? 1 : 0);
        // The stored flags are inverted against some switches: an unchecked lunar switch stores
        // male = 1 (solar), and a checked theme switch stores fullScreen = 0. initView reads them
        // back the same way.
        editingSortBean.setMale(switchMale.isChecked() ? 0 : 1);
        editingSortBean.setTop(switchTop.isChecked() ? 1 : 0);
        editingSortBean.setShowHome(switchHomeShow.isChecked() ? 1 : 0);
        editingSortBean.setAddDay(switchNumber.isChecked() ? 1 : 0);
        editingSortBean.setPhoneHomeShow(switchPhoneHomeShow.isChecked() ? 1 : 0);
        editingSortBean.setFullScreen(switchTheme.isChecked() ? 0 : 1);

        editingSortBean.setRepeatFarmersDate(repeatFarmersDate);
        editingSortBean.setRepeatMaleDate(repeatMaleDate);
        editingSortBean.setBagImage(bagImage);
        // Top and phone-home are exclusive flags. The flag is cleared on each event that the
        // all-events query returns and each one is stored. The save below then writes this event
        // with the flag set, so it ends up as the one flagged.
        if (switchTop.isChecked() || switchPhoneHomeShow.isChecked()) {

            List<SortBean> sortBeans = ZodiacData.getSortsForTag("全部");
            if (!FormatUtils.isListEmpty(sortBeans)) {
                for (SortBean bean : sortBeans) {
                    if (switchTop.isChecked()) {

                        bean.setTop(0);
                    }
                    if (switchPhoneHomeShow.isChecked()) {
                        bean.setPhoneHomeShow(0);
                    }
                    bean.saveOrUpdate("id = ?", bean.getId() + "");
                }

            }
        }
        // New events are marked as milestones and inserted. Existing ones are updated by their id
        // through saveOrUpdate.
        if (isAdd) {
            editingSortBean.setMilestone(true);
            editingSortBean.save();
        } else {
            editingSortBean.getDifference();
            editingSortBean.saveOrUpdate("id = ?", editingSortBean.getId() + "");
        }
        Log.e("sortSaveBean", new Gson().toJson(editingSortBean));

        // Disabled so that another tap before finish() takes effect cannot save a second time.
        tvConfirm.setEnabled(false);
        // The updated bean goes to day-detail subscribers, and an empty SortBean is posted as a
        // general refresh signal.
        EventBus.getDefault().post(new UpdateDayDetBean(editingSortBean));
        EventBus.getDefault().post(new SortBean());
        ZodiacData.checkPhoneHomeSort(this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sort;
    }

    String sortName = "默认";
    /**
     * By default the icon is the last index of ZodiacData.sortIconIds. It is read as an index
     * because versionCode starts at 1.
     */
    int sortIcon = ZodiacData.sortIconIds.length - 1;
    /**
     * With versionCode 1, sortIcon is an index into ZodiacData.sortIconIds; with any other value
     * it is used directly as an image resource (see refreshRepeatView).
     */
    int versionCode = 1;
    String bagImage = null;
    int sortBagImg = 0;
    /**
     * repeat is the interval index (0–99) and repeatTime the unit index (0–4). If either one is 0,
     * the event does not repeat.
     */
    int repeat = 0;
    int repeatTime = 0;
    String maleDate = null;

    /**
     * Stays true while initView restores the switches, so restoring phone-home does not pop up the
     * tutorial. It is cleared at the end of initView.
     */
    boolean initialized = true;
    /**
     * EasyPermissions.hasPermissions returns true only when every entry here is granted, so a
     * single denied permission sends the user to the explanation dialog.
     */
    protected String[] permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
    };

    /**
     * 设置重复界面picker
     *
     * @param time 重复间隔
     * @param unit 重复单位
     */
    private void showRepeatPicker(int time, int unit) {
        if (repeatPicker == null) {
            repeatPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // For example, choosing "每3" and "月" gives repeat = 3 and repeatTime = 2.
                    // refreshRepeatView then shows the every-3-months text and hides the count and
                    // end-date rows.
                    repeat = options1;
                    repeatTime = options2;
                    refreshRepeatView();
                }
            }).setItemVisibleCount(6).setCancelColor(getResources().getColor(R.color.colorPrimary)).setSubmitColor(getResources().getColor(R.color.colorPrimary)).setLineSpacingMultiplier(2.0F).isDialog(true).build();
            // The two columns are independent lists with no linked sub-options, and there is no
            // third column.
            repeatPicker.setNPicker(repeatOptions, repeatUnitOptions, null);
        }
        // Selects the current values again each time the picker opens, because it is reused after
        // the first build.
        repeatPicker.setSelectOptions(time, unit);
        repeatPicker.show();
    }

    private void showDatePicker(String date) {
        final Calendar selectedDate = Calendar.getInstance();
        String[] split = date.split("-");
        // Calendar months start at 0, so "2024-05-09" becomes year 2024, month 4, day 9, at 00:30.
        // A null date or one with fewer than three parts fails at this point.
        selectedDate.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]), 0, 30, 0);
        if (datePicker == null) {
            datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // This listener is built once, but it reads pickingEndDate at selection time,
                    // so the same picker serves both rows.
                    if (pickingEndDate) {
                        endMaleDate = DateUtils.formatDate(date, DateUtils.DATE_PATTERN);
                        if (switchMale.isChecked()) {
                            int year = Integer.valueOf(endMaleDate.split("-")[0]);
                            int month = Integer.valueOf(endMaleDate.split("-")[1]);
                            int day = Integer.valueOf(endMaleDate.split("-")[2]);
                            endFarmersDate = CalendarConverter.solarToLunar(year, month, day);
                            tvEndDate.setText(endFarmersDate + " ");
                        } else {
                            endFarmersDate = null;
                            tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekText(endMaleDate));
                        }
                    } else {
                        maleDate = DateUtils.formatDate(date, DateUtils.DATE_PATTERN);
                        // A new start date also replaces the repeat dates, so saveSort stores the
                        // picked date as both the start and the repeat anchor.
                        repeatMaleDate = maleDate;
                        if (switchMale.isChecked()) {
                            int year = Integer.valueOf(maleDate.split("-")[0]);
                            int month = Integer.valueOf(maleDate.split("-")[1]);
                            int day = Integer.valueOf(maleDate.split("-")[2]);
                            // In lunar mode the picked solar date is still kept in maleDate, and
                            // the lunar text is derived from it for display and storage.
                            farmersDate = CalendarConverter.solarToLunar(year, month, day);
                            repeatFarmersDate = farmersDate;
                            tvDate.setText(farmersDate + " ");
                        } else {
                            farmersDate = null;
                            repeatFarmersDate = null;
                            tvDate.setText(maleDate + " " + DateUtils.getWeekText(maleDate));
                        }
                    }
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            }).setType(new boolean[]{true, true, true, false, false, false}).setItemVisibleCount(6).setDate(selectedDate).setCancelColor(getResources().getColor(R.color.colorPrimary)).setSubmitColor(getResources().getColor(R.color.colorPrimary)).setLineSpacingMultiplier(2.0F).isDialog(true).build();
            datePicker.show();
        }
        // Applied on every show, so flipping the lunar switch after the first build still changes
        // the picker's calendar mode.
        datePicker.setLunarCalendar(switchMale.isChecked());
        datePicker.setDate(selectedDate);
        datePicker.show();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // "data" holds an event to edit, or, when its tag name is empty, only the group, icon and
        // background to preset for a new event. "date" is the optional starting date.
        sortBean = (SortBean) getIntent().getSerializableExtra("data");
        maleDate = getIntent().getStringExtra("date");
        repeatMaleDate = maleDate;
        repeatOptions = new ArrayList<>();
        repeatUnitOptions = new ArrayList<>();
        // Index i in repeatOptions is also the interval value, so repeat can be used both as a
        // list position and as a number.
        for (int i = 0; i < 100; i++) {
            if (i == 0) {
                repeatOptions.add("不重复");
            } else {
                repeatOptions.add("每" + i);
            }
        }
        repeatUnitOptions.add("不重复");
        repeatUnitOptions.add("年");
        repeatUnitOptions.add("月");
        repeatUnitOptions.add("周");
        repeatUnitOptions.add("天");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(AddSortActivity.this, etName);
                finish();
            }
        });

        // 设置 每年 每月 每星期
        llRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(AddSortActivity.this, etName);
                showRepeatPicker(repeat, repeatTime);

            }
        });

        // 设置标签分组
        llSortName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddSortActivity.this, SortManagerListActivity.class);
                intent.putExtra("name", sortName);
                startActivity(intent);

            }
        });
        // 输入选择时间
        llDayCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingEndDate = false;
                KeyboardUtils.hideKeyboard(AddSortActivity.this, etName);
                showDatePicker(maleDate);

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSort();
            }
        });
        tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        llHomeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHomeShow.setChecked(!switchHomeShow.isChecked());
            }
        });


        llPhoneHomeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPhoneHomeShow.setChecked(!switchPhoneHomeShow.isChecked());
            }
        });

        llEndDateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swEndDate.setChecked(!swEndDate.isChecked());
            }
        });

        llEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingEndDate = true;
                KeyboardUtils.hideKeyboard(AddSortActivity.this, etName);
                showDatePicker(endMaleDate);
            }
        });
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTop.setChecked(!switchTop.isChecked());
            }
        });

        llTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTheme.setChecked(!switchTheme.isChecked());
            }
        });


        llNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchNumber.setChecked(!switchNumber.isChecked());
            }
        });
        // Shows or hides the end-date row. It fires both on user taps and when initView restores
        // the saved state.
        swEndDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llEndDate.setVisibility(View.VISIBLE);
                } else {
                    llEndDate.setVisibility(View.GONE);
                }
            }
        });

        llBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bagDialog == null) {
                    // When the user chooses -1, a custom image is picked, after the permission
                    // prompt if needed. Any other id picks a built-in background and clears
                    // bagImage, so the numbered label takes over.
                    bagDialog = new SortBagDialog(AddSortActivity.this, sortBagImg, new SortBagDialog.OnBagSelectListener() {
                        @Override
                        public void onBagSelected(int dialogId, int bagId) {
                            if (bagId == -1) {
                                Boolean granted = EasyPermissions.hasPermissions(AddSortActivity.this, permissions);
                                if (!granted) {
                                    showPermissionDialog();
                                } else {
                                    pickImage();
                                }
                            } else {
                                bagImage = "";
                                sortBagImg = bagId;
                                tvSortBag.setText("背景" + (bagId + 1));
                            }
                        }
                    });
                }
                bagDialog.showDialog();
            }
        });

        // While this switch is checked, the tutorial link stays visible. The dialog opens by
        // itself only after initialization.
        switchPhoneHomeShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvAddPhoneHomeShow.setVisibility(View.VISIBLE);
                    if (!initialized) {//第一次初始化时不弹提示
                        showPhoneHomeTutorial();
                    }
                } else {
                    tvAddPhoneHomeShow.setVisibility(View.GONE);
                }
            }
        });

        tvAddPhoneHomeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneHomeTutorial();
            }
        });
        // Checking the switch converts both maleDate and endMaleDate to lunar text. Unchecking
        // drops the lunar copies and shows the solar dates with weekdays. Both dates must already
        // be set before this fires.
        switchMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    switchMale.setText("公历");
                } else {
                    switchMale.setText("阴历");
                }

                if (isChecked) {
                    int year = Integer.valueOf(maleDate.split("-")[0]);
                    int month = Integer.valueOf(maleDate.split("-")[1]);
                    int day = Integer.valueOf(maleDate.split("-")[2]);
                    farmersDate = CalendarConverter.solarToLunar(year, month, day);
                    tvDate.setText(farmersDate);

                    int end_year = Integer.valueOf(endMaleDate.split("-")[0]);
                    int end_month = Integer.valueOf(endMaleDate.split("-")[1]);
                    int end_day = Integer.valueOf(endMaleDate.split("-")[2]);
                    endFarmersDate = CalendarConverter.solarToLunar(end_year, end_month, end_day);
                    tvEndDate.setText(endFarmersDate);
                } else {
                    farmersDate = null;
                    endFarmersDate = null;
                    tvDate.setText(maleDate + " " + DateUtils.getWeekText(maleDate));
                    tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekText(endMaleDate));
                }
            }
        });

        // This is edit mode: the bean is edited in place and saved back by its id. The delete
        // button and the edit title are shown only in this branch.
        if (sortBean != null && !TextUtils.isEmpty(sortBean.getTagName())) {
            // System events cannot be set to repeat or to count days, so those rows are hidden.
            if (sortBean.isSystem()) {
                llRepeat.setVisibility(View.GONE);
                llNumber.setVisibility(View.GONE);
            }
            tvDelet.setVisibility(View.VISIBLE);
            tvTitleName.setText("编辑事件");
            editingSortBean = sortBean;
            etName.setText(editingSortBean.getName());
            etName.setSelection(etName.getText().toString().length());
            sortName = sortBean.getTagName();
            sortIcon = sortBean.getSortIcon();
            sortBagImg = sortBean.getSortBagImg();
            bagImage = sortBean.getBagImage();

            repeat = sortBean.getRepeat();
            repeatTime = sortBean.getRepeatTime();
            //重复事件且有重复日期时，取重复日期
            if (!(repeat == 0 && repeatTime == 0)
                    && sortBean.getRepeatMaleDate() != null) {
                maleDate = sortBean.getRepeatMaleDate();
                farmersDate = sortBean.getRepeatFarmersDate();
            } else {
                maleDate = sortBean.getMaleDate();
                farmersDate = sortBean.getFarmersDate();
            }
            repeatMaleDate = maleDate;
            repeatFarmersDate = farmersDate;
            endDateOpenState = sortBean.getIsOpenEndDate();
            endMaleDate = sortBean.getEndMaleDate();
            endFarmersDate = sortBean.getEndFarmersDate();

            versionCode = sortBean.getVersionCode();
            // Same rule as refreshRepeatView: a 0 in either index means no repeat.
            if (repeat == 0 || repeatTime == 0) {
                tvRepeat.setText("不重复");
            } else {
                tvRepeat.setText(repeatOptions.get(repeat) + repeatUnitOptions.get(repeatTime) + "重复");
            }
            if (sortBean.getMaleDate() != null) {
                // male == 1 means solar. Any other value restores lunar mode through the switch
                // below.
                if (sortBean.getMale() == 1) {
                    tvDate.setText(maleDate + " " + DateUtils.getWeekText(maleDate));
                    if (sortBean.getEndMaleDate() != null) {
                        tvEndDate.setText(sortBean.getEndMaleDate() + " " + DateUtils.getWeekText(sortBean.getEndMaleDate()));
                    } else {
                        // A missing end date falls back to ZodiacData.getDefaultBagName(), which
                        // has to split into year, month and day just like a picked date.
                        endMaleDate = ZodiacData.getDefaultBagName();
                        tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekText(endMaleDate));
                    }
                    switchMale.setText("公历");
                } else {
                    tvDate.setText(farmersDate);
                    // Checking the switch fires its listener, which converts both dates. That
                    // needs maleDate and endMaleDate to be set before this line runs, so a missing
                    // end date is filled as in the solar branch.
                    if (endMaleDate == null) {
                        endMaleDate = ZodiacData.getDefaultBagName();
                    }
                    switchMale.setChecked(true);
                    switchMale.setText("阴历");
                }
            } else {
                // No stored start date: use the intent date or the default from ZodiacData, and
                // start the end date equal to it.
                if (maleDate == null) {
                    maleDate = ZodiacData.getDefaultBagName();
                }
                repeatMaleDate = maleDate;
                endMaleDate = maleDate;
                tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekText(endMaleDate));
                tvDate.setText(maleDate + " " + DateUtils.getWeekText(maleDate));

            }

            // Restoring these switches fires their listeners: the end-date row becomes visible,
            // and phone-home shows its link without the tutorial, because initialized is still
            // true.
            switchTheme.setChecked(sortBean.getFullScreen() == 0);
            switchTop.setChecked(sortBean.getTop() == 1);
            switchHomeShow.setChecked(sortBean.getShowHome() == 1);
            switchNumber.setChecked(sortBean.getAddDay() == 1);
            switchPhoneHomeShow.setChecked(sortBean.isPhoneHomeShow() == 1);
            swEndDate.setChecked(sortBean.getIsOpenEndDate() == 1);
            // Runs after the switches are restored, so for a repeating event it unchecks the count
            // and end-date switches even if they were saved as on.
            refreshRepeatView();
        } else {
            // When only the tag fields were passed in, they preset the group, icon and background.
            // The bean's name is used as the tag name, and editingSortBean stays null, so the
            // event is inserted on save.
            if (sortBean != null) {
                sortName = sortBean.getName();
                sortIcon = sortBean.getSortIcon();
                sortBagImg = sortBean.getSortBagImg();
                bagImage = sortBean.getBagImage();
                refreshRepeatView();
            }
            if (maleDate == null) {
                maleDate = ZodiacData.getDefaultBagName();
            }
            repeatMaleDate = maleDate;
            endMaleDate = maleDate;
            tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekText(endMaleDate));
            tvDate.setText(maleDate + " " + DateUtils.getWeekText(maleDate));
        }
        // From here on, turning on phone-home shows the tutorial.
        initialized = false;
        // Also updates the background label for both modes, using either the custom image file or
        // the numbered background.
        setBagImage(bagImage);
    }

    /**
     * An empty path, or a path whose file is missing, shows the numbered background (sortBagImg 0
     * shows "背景1"). Otherwise the label shows the file name without its folder or extension.
     */
    private void setBagImage(String bagImage) {
        this.bagImage = bagImage;
        if (TextUtils.isEmpty(bagImage)) {
            tvSortBag.setText("背景" + (sortBagImg + 1));
        } else {
            File file = new File(bagImage);
            if (file.exists()) {
                tvSortBag.setText("背景" + getFileName(bagImage));
            } else {
                tvSortBag.setText("背景" + (sortBagImg + 1));
            }
        }
    }

    /**
     * Updates the tag row and the repeat row from the state fields. A repeating event turns off
     * and hides the day-count and end-date controls, because those apply only to one-off events.
     */
    private void refreshRepeatView() {
        tvSortName.setText(sortName);
        if (sortBean != null) {
            // Checks the version of the passed-in bean, not the versionCode field. The icon is
            // drawn only when a bean was passed in.
            if (sortBean.getVersionCode() == 1) {
                ivSortImg.setImageResource(ZodiacData.sortIconIds[sortIcon]);
            } else {
                ivSortImg.setImageResource(sortIcon);
            }
        }
        if (repeat == 0 || repeatTime == 0) {
            tvRepeat.setText("不重复");
            llNumber.setVisibility(View.VISIBLE);
            llEndDateSwitch.setVisibility(View.VISIBLE);
        } else {
            switchNumber.setChecked(false);
            swEndDate.setChecked(false);
            llNumber.setVisibility(View.GONE);
            llEndDate.setVisibility(View.GONE);
            llEndDateSwitch.setVisibility(View.GONE);
            // For repeat = 2 and repeatTime = 3 this shows "每2周重复": the number itself, then the
            // unit label.
            tvRepeat.setText("每" + repeat + repeatUnitOptions.get(repeatTime) + "重复");
        }

    }

    private void showPhoneHomeTutorial() {
        // A framework AlertDialog with one button that only closes it. It explains how to add the
        // app's home-screen widget.
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.setMessage("操作步骤：手机桌面->长按空白处->添加小工具/小部件/小组件->找到["+getResources().getString(R.string.app_name)+"]并添加");
        dialog.setTitle("提示");
        dialog.setPositiveButton("知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * The explanation dialog is created and styled once, then shown again on later calls. Choosing
     * Cancel still opens the picker without the permissions.
     */
    private void showPermissionDialog() {
        if (null == confirmDialog) {
            confirmDialog = new AlertDialog.Builder(this)
                    .setMessage("应用需要摄像头和存储权限，以便保存、选择和拍摄照片！")
                    .setPositiveButton("立即授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Request code 200. When the grant arrives through onPermissionsGranted,
                            // the picker opens.
                            EasyPermissions.requestPermissions(AddSortActivity.this, "应用需要摄像头和存储权限，以便保存、选择和拍摄照片！", 200, permissions);

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            pickImage();
                            dialog.dismiss();
                        }
                    })
                    .create();
            confirmDialog.show();

            // Buttons exist only after show(), so they are recolored after it runs. Later calls
            // reuse this dialog, so the colors stay.
            Button negButton = confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negButton.setTextColor(Color.parseColor("#333333"));
            Button posButton = confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            posButton.setTextColor(Color.parseColor("#FF5722"));
        } else {
            confirmDialog.show();
        }
    }

    /**
     * Opens the gallery for a single image, with no camera tile, and crops it through
     * PictureCropper. Image loading uses Glide.
     */
    private void pickImage() {
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(titleBarStyle);
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setSelectorUIStyle(selectorStyle)
                .setCropEngine(new PictureCropper())
                .setImageEngine(GlideImageLoader.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            Log.i("showCameraDialog: ", new Gson().toJson(result));
                            // The cropped file path becomes bagImage, and its file name becomes
                            // the background label.
                            setBagImage(result.get(0).getCutPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    // 弹出删除确认框
    public void showDeleteDialog() {
        // Deletes the edited event by its id. Only reachable from the delete button shown in edit
        // mode, where editingSortBean is set.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("删除事件");
        builder.setMessage("确定要删除吗？此操作不可恢复。");
        builder.setCancelable(false);
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LitePal.delete(SortBean.class, editingSortBean.getId());
                dialog.dismiss();
                // A null payload tells day-detail subscribers that the event is gone. The empty
                // SortBean asks lists to refresh.
                EventBus.getDefault().post(new UpdateDayDetBean(null));
                EventBus.getDefault().post(new SortBean());
                ZodiacData.checkPhoneHomeSort(AddSortActivity.this);
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    public String getFileName(String pathandname) {
        //去除文件路径，只提取文件名称
        int start = pathandname.lastIndexOf("/");
        //文件扩展名的起始位置
        int end = pathandname.lastIndexOf(".");
        //判断是否能找到这个路径
        if (start != -1 && end > start) {
            // "/a/b/pic.jpg" gives "pic". A path with no '/', or no '.' after the last '/',
            // returns null.
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }
    }


    /**
     * 请求权限被拒绝回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (null != perms) {
            int size = perms.size();
        }
    }

    /**
     * 获取权限回调
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        AdLog.logError("onPermissionsGranted");
        // Runs for any request code that reports granted permissions, and opens the picker right
        // away.
        pickImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = "";
        // Code 1000 takes the first path from a string-list extra, and code 1001 takes a single
        // string extra. Any other case leaves result empty, so setBagImage clears bagImage and
        // shows the numbered label.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> images_path = data.getStringArrayListExtra("result");
            result = images_path.get(0);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK && null != data) {
            result = data.getStringExtra("result");
        }
        setBagImage(result);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Takes the tag, icon and background from the delivered bean. The bean must be non-null,
        // because its fields are read without a check. It also replaces sortBean, so later icon
        // drawing follows this bean's version.
        sortBean = (SortBean) intent.getSerializableExtra("data");
        sortName = sortBean.getName();
        versionCode = sortBean.getVersionCode();
        sortIcon = sortBean.getSortIcon();
        sortBagImg = sortBean.getSortBagImg();
        tvSortName.setText(sortName);
        // Always shows the numbered label here, even when bagImage still names a custom file.
        tvSortBag.setText("背景" + (sortBagImg + 1));
        if (sortBean.getVersionCode() == 1) {
            ivSortImg.setImageResource(ZodiacData.sortIconIds[sortIcon]);
        } else {
            ivSortImg.setImageResource(sortIcon);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions needs the raw result to call onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //将结果转发给EasyPermission
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
