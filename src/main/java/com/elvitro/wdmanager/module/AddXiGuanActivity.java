/*
 * Creates or edits one habit record (XiGuanBean). loadData fills the form from a bean passed in
 * the "xiGuanBean" extra, or from optional extras and defaults for a new habit. Click listeners
 * and pickers write into shared fields: dates, timeId, selectedWeeks, weekNum, monthNum,
 * repeatType, icon position and color. saveXiGuan copies those fields into the bean, reads the
 * name, encourage text and log switch straight from the views, writes the bean to the database and
 * posts it on the default EventBus before closing. setListeners attaches handlers to weekAdapter
 * and timeAdapter, so initView must create them first.
 */
package com.elvitro.wdmanager.module;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.TypeAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.TimeBean;
import com.elvitro.wdmanager.bean.TypeBagBean;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 描    述：添加习惯
 */
public class AddXiGuanActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_color_bag)
    ImageView ivColorBag;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.fl_img)
    FrameLayout flImg;
    @BindView(R.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R.id.ll_startDate)
    LinearLayout llStartDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.ll_endDate)
    LinearLayout llEndDate;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_week)
    RadioButton rbWeek;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rb_group)
    RadioGroup rbGroup;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.switch_log)
    Switch switchLog;
    @BindView(R.id.ll_log)
    LinearLayout llLog;
    @BindView(R.id.et_encourage)
    EditText etEncourage;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_delet)
    TextView tvDelet;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Hex color string for the icon background, passed to Color.parseColor; a new habit falls back
     * to #FDE3A8 when no color extra arrives.
     */
    String bagColor;
    /**
     * Dates are year-month-day strings that showDatePicker splits on '-'. selectedWeeks joins each
     * chosen weekday's week value with a trailing comma and is empty when none is chosen.
     */
    private String startDate, endDate, timeId, selectedWeeks;
    /**
     * The icon shown is DataBean.imgArray[imgArrayPos][imgPos], so both indexes must stay within
     * that array.
     */
    int imgPos;
    int imgArrayPos;
    /**
     * Non-null only when editing: loadData uses it to pick the edit branch and saveXiGuan to pick
     * update over insert; a new habit's bean is stored here on save.
     */
    XiGuanBean xiGuanBean;
    private TypeAdapter weekAdapter, timeAdapter;
    /**
     * 0天/1周/2月
     */
    private int repeatType = XiGuanBean.DAY;
    /**
     * Counts for the weekly (1 to 7) and monthly (1 to 31) modes; the defaults are the maxima, and
     * the picker opens at index count - 1.
     */
    private int weekNum = 7;
    private int monthNum = 31;
    ArrayList<String> countLabels;
    /**
     * No control on this screen changes these: they are defaults for a new habit, copied from the
     * bean when editing and written back as they are on save.
     */
    private String startTime = "00:01";
    private String endTime = "23:59";
    /**
     * Tells the single shared date picker which end of the range the next pick replaces; the start
     * and end row clicks set it just before showing the picker.
     */
    boolean editingStart;
    /**
     * Built on first use and then reused, so its callback reads editingStart, startDate and
     * endDate as they are at pick time.
     */
    TimePickerView datePicker;

    @Override
    protected void initView() {
        super.initView();
        // Binds the @BindView fields; every view access below needs this to have run.
        ButterKnife.bind(this);
        weekAdapter = new TypeAdapter();
        weekAdapter.setWeekSelection();
        rvWeek.setLayoutManager(new GridLayoutManager(this, 7));
        rvWeek.setAdapter(weekAdapter);
        xiGuanBean = (XiGuanBean) getIntent().getSerializableExtra("xiGuanBean");
        timeAdapter = new TypeAdapter();
        rvTime.setLayoutManager(new GridLayoutManager(this, 6));
        rvTime.setAdapter(timeAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_xiguan;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        flImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current icon position and color; onNewIntent reads the same three keys
                // back.
                Intent intent = new Intent(AddXiGuanActivity.this, EditImagActivity.class);
                intent.putExtra("imgPos", imgPos);
                intent.putExtra("imgArrayPos", imgArrayPos);
                intent.putExtra("color", bagColor);
                startActivity(intent);
            }
        });
        ////////////////////////时间点/////////////////////////////////
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // timeId is kept as a string to match how loadData builds it from each TimeBean
                // id; setTimeSelection highlights the item with that id.
                timeId = ((TypeBagBean) timeAdapter.getData().get(position)).getTimeId();
                timeAdapter.setTimeSelection(timeId);
            }
        });
        ////////////////////////开始时间////////////////////////
        llStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingStart = true;
                showDatePicker(startDate);
            }
        });
        ////////////////////////结束时间////////////////////////
        llEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingStart = false;
                showDatePicker(endDate);
            }
        });
        ////////////////////////天数////////////////////////////
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month mode opens the 31-label list and any other mode the 7-label one. For
                // example, weekNum 3 passes index 2, preselecting "3天".
                if (rbMonth.isChecked()) {
                    showRepeatCountPicker(monthNum - 1, true);
                } else {
                    showRepeatCountPicker(weekNum - 1, false);
                }
            }
        });
        rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves repeatType as it was, but the views are still refreshed.
                switch (checkedId) {
                    case R.id.rb_day:
                        repeatType = XiGuanBean.DAY;
                        break;
                    case R.id.rb_week:
                        repeatType = XiGuanBean.WEEK;
                        break;
                    case R.id.rb_month:
                        repeatType = XiGuanBean.MONTH;
                        break;
                }
                updateRepeatViews();
            }
        });
        ////////////////////////每周////////////////////////
        weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Toggles the tapped weekday, then rebuilds selectedWeeks from the whole list, so
                // the order follows the list, not the taps. Selecting days with week values a and
                // c gives "a,c,", and clearing them all gives "", which saveXiGuan rejects.
                TypeBagBean typeBean = (TypeBagBean) weekAdapter.getData().get(position);
                typeBean.setSelected(!typeBean.isSelected());
                weekAdapter.notifyDataSetChanged();
                StringBuilder stringBuilder = new StringBuilder();
                for (TypeBagBean typeBagBean : weekAdapter.getData()) {
                    if (typeBagBean.isSelected()) {
                        stringBuilder.append(typeBagBean.getWeek() + ",");
                    }
                }
                selectedWeeks = stringBuilder.toString();
            }
        });

        ////////////////////////保存////////////////////////
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveXiGuan();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs only when an intent is delivered to this existing instance. It reads the keys that
        // flImg's click sends, missing ints fall back to 0, and color must be a string
        // Color.parseColor accepts.
        imgArrayPos = intent.getIntExtra("imgArrayPos", 0);
        imgPos = intent.getIntExtra("imgPos", 0);
        String color = intent.getStringExtra("color");
        bagColor = color;
        ivColorBag.setColorFilter(Color.parseColor(color));
        ivImg.setImageResource(DataBean.imgArray[imgArrayPos][imgPos]);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Builds the time-slot grid, converting each numeric TimeBean id to the string form that
        // timeId uses.
        ArrayList<TimeBean> timeBeanList = DataBean.getTimeBeans(false);
        ArrayList<TypeBagBean> timeList = new ArrayList<>();
        for (TimeBean timeBean : timeBeanList) {
            TypeBagBean typeBean = new TypeBagBean();
            typeBean.setName(timeBean.getName());
            typeBean.setTimeId(timeBean.getId() + "");
            typeBean.setStartTime(timeBean.getStartTime());
            typeBean.setEndTime(timeBean.getEndTime());
            timeList.add(typeBean);
        }
        timeAdapter.setNewData(timeList);
        if (xiGuanBean != null) {
            imgPos = xiGuanBean.getImgPos();
            imgArrayPos = xiGuanBean.getImgArrayPos();
            bagColor = xiGuanBean.getBagColor();
            tvTitleName.setText("编辑习惯");
            etName.setText(xiGuanBean.getName());
            switchLog.setChecked(xiGuanBean.isShowInputLogs());
            if (!TextUtils.isEmpty(xiGuanBean.getEncourage())) {
                etEncourage.setText(xiGuanBean.getEncourage());
            }
            startDate = xiGuanBean.getStartDate();
            endDate = xiGuanBean.getEndDate();
            ArrayList<TypeBagBean> mWeekList = DataBean.getWeekDays();
            for (TypeBagBean typeBagBean : mWeekList) {
                // A weekday is marked when its week value occurs anywhere in the stored string,
                // because contains does a substring check.
                if (xiGuanBean.getWeek().contains(typeBagBean.getWeek())) {
                    typeBagBean.setSelected(true);
                }
            }
            weekAdapter.setNewData(mWeekList);
            selectedWeeks = xiGuanBean.getWeek();
            timeId = xiGuanBean.getTimeId();
            monthNum = xiGuanBean.getMonthNum();
            weekNum = xiGuanBean.getWeekNum();
            repeatType = xiGuanBean.getType();
            startTime = xiGuanBean.getStartTime();
            endTime = xiGuanBean.getEndTime();
            repeatType = xiGuanBean.getType();
            // The radio shows the stored frequency (the layout checks 按天), and the count click
            // reads it to pick the week or the month count.
            rbGroup.check(repeatType == XiGuanBean.MONTH ? R.id.rb_month : repeatType == XiGuanBean.WEEK ? R.id.rb_week : R.id.rb_day);
        } else {
            // New habit: icon, color, name and time slot each come from an optional extra. With
            // none, the icon is [0][0], the color is the default and the time slot is the first in
            // the list.
            imgArrayPos = getIntent().getIntExtra("imgArrayPos", 0);
            imgPos = getIntent().getIntExtra("imgPos", 0);
            bagColor = getIntent().getStringExtra("color");
            String name = getIntent().getStringExtra("name");
            timeId = getIntent().getStringExtra("timeId");
            tvTitleName.setText("新的习惯");
            if (name != null) {
                etName.setText(name);
            }
            startDate = DataBean.getCurrentDate();
            // The range starts today and ends one 年 (year) unit later through DateUtils.addDate.
            endDate = DateUtils.addDate(startDate, 1, "年");
            if (timeId == null) {
                // Needs at least one time slot; an empty list throws here.
                timeId = timeList.get(0).getTimeId();
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Every weekday starts selected, so a new habit's selectedWeeks is never empty.
            ArrayList<TypeBagBean> weekDays = DataBean.getWeekDays();
            for (TypeBagBean typeBean : weekDays) {
                typeBean.setSelected(true);
                stringBuilder.append(typeBean.getWeek() + ",");
            }
            selectedWeeks = stringBuilder.toString();
            weekAdapter.setNewData(weekDays);
            if (bagColor == null) {
                bagColor = "#FDE3A8";
            }
        }
        // A timeId of "10000" is replaced by the first time slot, the same fallback used for a
        // missing one.
        if (timeId.equals("10000")) {
            timeId = timeList.get(0).getTimeId();
        }
        // Runs after both branches so the repeat rows show repeatType with the restored counts.
        updateRepeatViews();
        ivColorBag.setColorFilter(Color.parseColor(bagColor));
        ivImg.setImageResource(DataBean.imgArray[imgArrayPos][imgPos]);
        timeAdapter.setTimeSelection(timeId);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
    }

    /**
     * Day mode shows the weekday grid and hides the count row; week and month modes hide the grid
     * and show the label, count and unit, with the count taken from weekNum or monthNum.
     */
    private void updateRepeatViews() {
        switch (repeatType) {
            case XiGuanBean.DAY:
                rvWeek.setVisibility(View.VISIBLE);
                tvWeek.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
                break;
            case XiGuanBean.WEEK:
                rvWeek.setVisibility(View.GONE);
                tvWeek.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvUnit.setVisibility(View.VISIBLE);
                tvWeek.setText("每周");
                tvNum.setText(weekNum + "");
                break;
            case XiGuanBean.MONTH:
                rvWeek.setVisibility(View.GONE);
                tvWeek.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvUnit.setVisibility(View.VISIBLE);
                tvWeek.setText("每月");
                tvNum.setText(monthNum + "");
                break;
        }
    }

    private void showRepeatCountPicker(int index, boolean isMonth) {
        // Labels are rebuilt on every opening: "1天" to "31天" for months, "1天" to "7天" for weeks.
        if (isMonth) {
            countLabels = new ArrayList<>();
            for (int i = 0; i < 31; i++) {
                countLabels.add((i + 1) + "天");
            }
        } else {
            countLabels = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                countLabels.add((i + 1) + "天");
            }
        }

        OptionsPickerView picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is zero-based, so picking "5天" at index 4 stores 5.
                if (isMonth) {
                    monthNum = options1 + 1;
                    tvNum.setText(monthNum + "");
                } else {
                    weekNum = options1 + 1;
                    tvNum.setText(weekNum + "");
                }
            }
        }).setItemVisibleCount(6)
                .setCancelColor(getResources().getColor(R.color.common_primary))
                .setSubmitColor(getResources().getColor(R.color.common_primary))
                .setLineSpacingMultiplier(2f)
                .isDialog(true)
                .build();
        // One column only; the second and third option lists are null.
        picker.setNPicker(countLabels, null, null);
        picker.setSelectOptions(index);
        picker.show();
    }

    private void showDatePicker(String dateString) {
        // Month is reduced by one because Calendar months count from zero, and the time is fixed
        // at 00:30:00. A string without three numeric parts throws here.
        Calendar cal = Calendar.getInstance();
        String[] sdf = dateString.split("-");
        cal.set(Integer.valueOf(sdf[0]), Integer.valueOf(sdf[1]) - 1, Integer.valueOf(sdf[2]), 0, 30, 0);

        if (datePicker == null) {
            datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String pickedDate = DateUtils.formatDate(date, DateUtils.FORMAT_DATE);
                    // validate the range as it would be after this pick
                    String newStart = editingStart ? pickedDate : startDate;
                    String newEnd = editingStart ? endDate : pickedDate;
                    if (DateUtils.dateToTimestamp(newStart, DateUtils.FORMAT_DATE) > DateUtils.dateToTimestamp(newEnd, DateUtils.FORMAT_DATE)) {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                    } else {
                        if (editingStart) {
                            startDate = pickedDate;
                            tvStartDate.setText(startDate);
                        } else {
                            endDate = pickedDate;
                            tvEndDate.setText(endDate);
                        }
                    }
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(6)
                    .setDate(cal)
                    .setCancelColor(getResources().getColor(R.color.common_primary))
                    .setSubmitColor(getResources().getColor(R.color.common_primary))
                    .setLineSpacingMultiplier(2f)
                    .isDialog(true)
                    .build();
            datePicker.show();
        }

        // Moves the wheels to the date being edited on each call, since the picker is reused.
        datePicker.setDate(cal);
        datePicker.show();
    }


    private void saveXiGuan() {
        // Only an empty name is rejected; a name of spaces passes.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("请输入习惯名称");
            return;
        }
        // Empty when every weekday is switched off. A null selectedWeeks throws here.
        if (selectedWeeks.isEmpty()) {
            ToastUtils.showShort("请选择固定周期");
            return;
        }
        boolean isUpdate = xiGuanBean != null;
        if (!isUpdate) {
            xiGuanBean = new XiGuanBean();
            // Only a new habit gets curDate, so an edit keeps its first value.
            xiGuanBean.setCurDate(DataBean.getCurrentDate());
        }
        xiGuanBean.setName(etName.getText().toString());
        xiGuanBean.setBagColor(bagColor);
        xiGuanBean.setImgPos(imgPos);
        xiGuanBean.setImgArrayPos(imgArrayPos);
        // Stores "" when the field is empty, and the text otherwise.
        if (TextUtils.isEmpty(etEncourage.getText().toString())) {
            xiGuanBean.setEncourage("");
        } else {
            xiGuanBean.setEncourage(etEncourage.getText().toString());
        }
        // Timestamps are recomputed from the date strings on every save, so they follow any date
        // picked here.
        xiGuanBean.setStartTimestamp(DateUtils.dateToTimestamp(startDate, DateUtils.FORMAT_DATE));
        xiGuanBean.setEndTimestamp(DateUtils.dateToTimestamp(endDate, DateUtils.FORMAT_DATE));
        xiGuanBean.setStartDate(startDate);
        xiGuanBean.setEndDate(endDate);
        xiGuanBean.setStartTime(startTime);
        xiGuanBean.setEndTime(endTime);
        xiGuanBean.setWeek(selectedWeeks);
        xiGuanBean.setTimeId(timeId);
        xiGuanBean.setWeekNum(weekNum);
        xiGuanBean.setMonthNum(monthNum);
        xiGuanBean.setType(repeatType);
        // Stored as the YES/NO constants from the switch state.
        xiGuanBean.setShowInputLogs(switchLog.isChecked() ? XiGuanBean.YES : XiGuanBean.NO);
        Log.e("xiGuanBean", isUpdate + "------" + new Gson().toJson(xiGuanBean));
        if (!isUpdate) {
            // A new habit is inserted with save. An edit calls saveOrUpdate with the where clause
            // "id = ?" bound to the bean's id, targeting its existing row.
            xiGuanBean.save();
        } else {
            xiGuanBean.saveOrUpdate("id = ?", xiGuanBean.getId() + "");
        }
        // Default-bus subscribers receive the bean after the database write and before this screen
        // finishes.
        EventBus.getDefault().post(xiGuanBean);
        finish();
    }
}
