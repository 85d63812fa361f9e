/*
 * Settings screen for the drink-water reminder. onCreate loads the stored DrinkWaterConfig, copies
 * its values into fields, shows them in the rows and builds the option lists. Tapping a row opens
 * a picker set to the shown value; each selection updates its field and text, then saveConfig
 * writes every field into the same config object and persists it. The calendar switch also saves
 * and then calls DrinkWaterData.updateAllDrinkWaterWarn. Pickers are built on first use and
 * reused, so the shared time picker relies on selectingBedtime being set before it is shown.
 */
package com.elvitro.wdmanager.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.elvitro.wdmanager.R;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.bean.DrinkWaterConfig;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterRecord;
import com.elvitro.wdmanager.module.splash.SettingActivity;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrinkWaterMenuActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout sexRow;
    RelativeLayout heightRow;
    RelativeLayout weightRow;
    RelativeLayout goalRow;
    RelativeLayout wakeUpRow;
    RelativeLayout bedtimeRow;
    AppCompatTextView heightText;
    AppCompatTextView weightText;
    AppCompatTextView goalText;
    AppCompatTextView wakeUpText;
    AppCompatTextView bedtimeText;
    AppCompatTextView sexText;
    Switch calendarSwitch;
    RelativeLayout settingRow;
    ImageView backButton;

    /**
     * Working copies of the config values. saveConfig always writes all of them together, so each
     * must be loaded in onCreate before any save can run.
     */
    private int height;
    private int weight;
    private int goalWaterYield;
    private String wakeUpTime;
    private String bedtime;
    private int sex;//0男 1女
    DrinkWaterConfig config;

    /**
     * The option strings must carry the same unit suffixes as the row texts. onClick finds the
     * preselected index by matching the displayed text, and the listeners recover the number by
     * stripping that suffix.
     */
    private ArrayList<String> sexOptions = new ArrayList<>();
    private ArrayList<String> heightOptions = new ArrayList<>();
    private ArrayList<String> weightOptions = new ArrayList<>();
    private ArrayList<String> goalOptions = new ArrayList<>();
    /**
     * Tells the shared time picker which time it is editing. onClick sets it just before
     * showTimePicker, and the picker's listener reads it when a time is chosen.
     */
    private boolean selectingBedtime;
    OptionsPickerView sexPicker;
    OptionsPickerView goalPicker;
    OptionsPickerView weightPicker;
    OptionsPickerView heightPicker;
    TimePickerView timePicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_water_menu);
        StatusBarUtils.setStatusBarColorLegacy(this, true, R.color.white);
        sexRow = findViewById(R.id.row_sex);
        heightRow = findViewById(R.id.row_height);
        weightRow = findViewById(R.id.row_weight);
        goalRow = findViewById(R.id.row_goal);
        wakeUpRow = findViewById(R.id.row_wake_up);
        bedtimeRow = findViewById(R.id.row_bedtime);
        heightText = findViewById(R.id.tv_height);
        weightText = findViewById(R.id.tv_weight);
        goalText = findViewById(R.id.tv_goal);
        wakeUpText = findViewById(R.id.tv_wake_up);
        bedtimeText = findViewById(R.id.tv_bedtime);
        sexText = findViewById(R.id.tv_sex);
        calendarSwitch = findViewById(R.id.s_calendar);
        backButton = findViewById(R.id.iv_back);
        settingRow = findViewById(R.id.row_setting);
        sexRow.setOnClickListener(this);
        heightRow.setOnClickListener(this);
        weightRow.setOnClickListener(this);
        goalRow.setOnClickListener(this);
        wakeUpRow.setOnClickListener(this);
        bedtimeRow.setOnClickListener(this);
        backButton.setOnClickListener(this);
        settingRow.setOnClickListener(this);

        config = DrinkWaterData.getDrinkWaterConfig();
        height = config.getHeight();
        weight = config.getWeight();
        goalWaterYield = config.getGoalWaterYield();
        wakeUpTime = config.getWakeUpTime();
        bedtime = config.getBedtime();
        sex = config.getSex();
        // setChecked runs before the change listener is attached below, so restoring the stored
        // state does not trigger a save.
        calendarSwitch.setChecked(config.isOpenCalendarEvent());

        sexText.setText(config.getSexText());
        heightText.setText(height + "cm");
        weightText.setText(weight + "kg");
        goalText.setText(goalWaterYield + "ml");
        wakeUpText.setText(wakeUpTime + DrinkWaterData.getAMAtPM(wakeUpTime));
        bedtimeText.setText(bedtime + DrinkWaterData.getAMAtPM(bedtime));


        // Heights run 50 to 250 cm (i 0 gives 50, i 200 gives 250). Goals run 50 to 10000 ml in
        // steps of 50 (i 199 gives 200 times 50). Weights run 20 to 200 kg. A stored value outside
        // these ranges matches no option.
        for (int i = 0; i < 201; i++) {
            heightOptions.add((i + 50) + "cm");
        }
        for (int i = 0; i < 200; i++) {
            goalOptions.add((i + 1) * 50 + "ml");
        }
        for (int i = 0; i < 181; i++) {
            weightOptions.add((i + 20) + "kg");
        }
        // Indexes 0 and 1 line up with the 0/1 meaning of the sex field, so the chosen index is
        // stored directly.
        sexOptions.add("男");
        sexOptions.add("女");

        calendarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                saveConfig();
                DrinkWaterData.updateAllDrinkWaterWarn(DrinkWaterMenuActivity.this);
            }
        });


    }

    /**
     * Copies every working field and the current switch state into config, calls setSetting(true),
     * and persists the result through DrinkWaterData.updateDrinkWaterConfig. Because all fields
     * are written at once, a change to one field saves the others as they are.
     */
    private void saveConfig() {
        config.setHeight(height);
        config.setWeight(weight);
        config.setGoalWaterYield(goalWaterYield);
        config.setWakeUpTime(wakeUpTime);
        config.setBedtime(bedtime);
        config.setSex(sex);
        config.setSetting(true);
        config.setOpenCalendarEvent(calendarSwitch.isChecked());
        DrinkWaterData.updateDrinkWaterConfig(config);
    }


    /**
     * Builds the picker once with the option list. Each call then retitles it and moves it to
     * index before showing it. The index comes from indexOf in onClick and is -1 when the shown
     * text matches no option.
     */
    private void showHeightPicker(int index) {
        if (heightPicker == null) {
            // On selection, the chosen option is stripped of cm and parsed. For example, index 120
            // gives "170cm", which becomes 170; it is then shown and saved.
            heightPicker = new OptionsPickerBuilder(DrinkWaterMenuActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    height = Integer.valueOf(heightOptions.get(options1).replace("cm", ""));
                    heightText.setText(height + "cm");
                    saveConfig();
                }
            })
                    .setItemVisibleCount(6)
                    .setCancelColor(getResources().getColor(R.color.main_accent))
                    .setSubmitColor(getResources().getColor(R.color.main_accent))
                    .setLineSpacingMultiplier(2.0f)
                    .isDialog(true)
                    .build();
            heightPicker.setNPicker(heightOptions, null, null);
        }
        heightPicker.setTitleText("身高");
        heightPicker.setSelectOptions(index);
        heightPicker.show();
    }

    /**
     * Unlike the numeric pickers, the selected index itself becomes the stored sex value, and the
     * label is copied from sexOptions.
     */
    private void showSexPicker(int index) {
        if (sexPicker == null) {
            sexPicker = new OptionsPickerBuilder(DrinkWaterMenuActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    sex = options1;
                    sexText.setText("" + sexOptions.get(options1));
                    saveConfig();
                }
            })
                    .setItemVisibleCount(6)
                    .setCancelColor(getResources().getColor(R.color.main_accent))
                    .setSubmitColor(getResources().getColor(R.color.main_accent))
                    .setLineSpacingMultiplier(2.0f)
                    .isDialog(true)
                    .build();
            sexPicker.setNPicker(sexOptions, null, null);
        }
        sexPicker.setTitleText("性别");
        sexPicker.setSelectOptions(index);
        sexPicker.show();
    }

    /**
     * Splits currentTime at the colon into hour and minute, so it needs at least two integer
     * parts. A value without a colon fails with an index error, and a non-numeric part fails with
     * NumberFormatException. The date fields are fixed, so only hour and minute come from the
     * input.
     */
    private void showTimePicker(String currentTime) {
        Calendar selectedDate = Calendar.getInstance();
        String[] split = currentTime.split(":");
        selectedDate.set(2022, 10, 1, Integer.valueOf(split[0]), Integer.valueOf(split[1]), 0);
        //弹出时间选择器
        if (timePicker == null) {
            // One listener serves both rows. It formats the chosen time with
            // DateUtils.TIME_PATTERN into bedtime or wakeUpTime depending on selectingBedtime,
            // appends the suffix from DrinkWaterData.getAMAtPM, then saves.
            timePicker = new TimePickerBuilder(DrinkWaterMenuActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    if (selectingBedtime) {
                        bedtime = DateUtils.formatDate(date, DateUtils.TIME_PATTERN);
                        bedtimeText.setText(bedtime + DrinkWaterData.getAMAtPM(bedtime));
                    } else {
                        wakeUpTime = DateUtils.formatDate(date, DateUtils.TIME_PATTERN);
                        wakeUpText.setText(wakeUpTime + DrinkWaterData.getAMAtPM(wakeUpTime));
                    }
                    saveConfig();
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            }).setType(new boolean[]{false, false, false, true, true, false})
                    .setItemVisibleCount(6)
                    .setDate(selectedDate)
                    .setCancelColor(getResources().getColor(R.color.main_accent))
                    .setSubmitColor(getResources().getColor(R.color.main_accent))
                    .setLineSpacingMultiplier(2.0f)
                    .isDialog(true)
                    .build();
            timePicker.show();
        }
        // Every call, including the first, moves the picker to the parsed time before showing it.
        // Reopening either row therefore starts from that row's stored time.
        timePicker.setDate(selectedDate);
        timePicker.show();
    }

    private void showGoalPicker(int index) {
        if (goalPicker == null) {
            goalPicker = new OptionsPickerBuilder(DrinkWaterMenuActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    goalWaterYield = Integer.valueOf(goalOptions.get(options1).replace("ml", ""));
                    goalText.setText(goalWaterYield + "ml");
                    // A new goal is also written into every record found for today's date
                    // (DateUtils.formatNow with DATE_PATTERN). Only after that is the config saved
                    // and a new, empty DrinkWaterRecord posted on the default EventBus.
                    List<DrinkWaterRecord> drinkWaterRecords = DrinkWaterData.findDayRecord(DateUtils.formatNow(DateUtils.DATE_PATTERN));
                    if (!FormatUtils.isListEmpty(drinkWaterRecords)) {
                        for (DrinkWaterRecord drinkWaterRecord : drinkWaterRecords) {
                            drinkWaterRecord.setGoalWaterYield(goalWaterYield);
                            DrinkWaterData.updateDrinkWaterRecord(drinkWaterRecord);
                        }
                    }
                    saveConfig();
                    EventBus.getDefault().post(new DrinkWaterRecord());

                }
            })
                    .setItemVisibleCount(6)
                    .setCancelColor(getResources().getColor(R.color.main_accent))
                    .setSubmitColor(getResources().getColor(R.color.main_accent))
                    .setLineSpacingMultiplier(2.0f)
                    .isDialog(true)
                    .build();
            goalPicker.setNPicker(goalOptions, null, null);
        }
        goalPicker.setTitleText("目标饮水量");
        goalPicker.setSelectOptions(index);
        goalPicker.show();
    }

    private void showWeightPicker(int index) {
        if (weightPicker == null) {
            weightPicker = new OptionsPickerBuilder(DrinkWaterMenuActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    weight = Integer.valueOf(weightOptions.get(options1).replace("kg", ""));
                    weightText.setText(weight + "kg");
                    saveConfig();
                }
            })
                    .setItemVisibleCount(6)
                    .setCancelColor(getResources().getColor(R.color.main_accent))
                    .setSubmitColor(getResources().getColor(R.color.main_accent))
                    .setLineSpacingMultiplier(2.0f)
                    .isDialog(true)
                    .build();
            weightPicker.setNPicker(weightOptions, null, null);
        }
        weightPicker.setTitleText("体重");
        weightPicker.setSelectOptions(index);
        weightPicker.show();
    }

    @Override
    public void onClick(View view) {
        // Each picker row passes the index of its current text in its option list, so the picker
        // opens on the shown value. The time rows set selectingBedtime first because both rows
        // share one picker.
        switch (view.getId()) {
            case R.id.row_sex:
                showSexPicker(sexOptions.indexOf(sexText.getText().toString()));
                break;
            case R.id.row_height:
                showHeightPicker(heightOptions.indexOf(heightText.getText().toString()));
                break;
            case R.id.row_weight:
                showWeightPicker(weightOptions.indexOf(weightText.getText().toString()));
                break;
            case R.id.row_goal:
                showGoalPicker(goalOptions.indexOf(goalText.getText().toString()));
                break;
            case R.id.row_wake_up:
                selectingBedtime = false;
                showTimePicker(wakeUpTime);
                break;
            case R.id.row_bedtime:
                selectingBedtime = true;
                showTimePicker(bedtime);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.row_setting:
                startActivity(new Intent(DrinkWaterMenuActivity.this, SettingActivity.class));
                break;
            case R.id.tv_confirm:
                saveConfig();
                break;

        }
    }
}
