/*
 * Lets the user edit the drink-water profile: sex, height, weight, daily goal volume, wake-up time
 * and bedtime. onCreate copies the stored DrinkWaterConfig into private fields, shows them as
 * labels and fills the option lists. Each row tap opens a picker preset to the index of the row's
 * current label, and the picker's callback writes both the field and the label. Wake-up time and
 * bedtime share one time picker, and isBedtime decides which field a chosen time goes to. Confirm
 * writes the fields back into the config, persists it and moves on to MainActivity.
 */
package com.elvitro.wdmanager.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.DrinkWaterConfig;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SettingWaterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by onClick just before each showTimePicker call; the shared time picker's callback reads
     * it when a time is chosen to decide whether bedtime or wakeUpTime receives the value.
     */
    private boolean isBedtime;
    /**
     * Loaded in onCreate and written to only in saveSettings; until then the private fields below
     * hold the edits, so leaving without confirming never changes this object.
     */
    DrinkWaterConfig config;
    RelativeLayout sexLayout;
    RelativeLayout heightLayout;
    RelativeLayout weightLayout;
    RelativeLayout yieldLayout;
    RelativeLayout wakeUpLayout;
    RelativeLayout bedtimeLayout;
    AppCompatTextView saveButton, heightText, weightText, yieldText, wakeUpText, bedtimeText,sexText;
    private String bedtime;
    private String wakeUpTime;
    private int height;
    private int weight;
    private int goalWaterYield;
    /**
     * Index into sexOptions (0 for 男, 1 for 女) once the sex picker has run; before that it holds
     * whatever config.getSex returned.
     */
    private int sex;
    /**
     * Entries carry their unit suffix and must match the row labels exactly, because onClick finds
     * each picker's preset index with indexOf on the label text.
     */
    private ArrayList<String> sexOptions = new ArrayList<>();
    private ArrayList<String> heightOptions = new ArrayList<>();
    private ArrayList<String> weightOptions = new ArrayList<>();
    private ArrayList<String> yieldOptions = new ArrayList<>();
    OptionsPickerView sexPicker;
    OptionsPickerView heightPicker;
    OptionsPickerView yieldPicker;
    OptionsPickerView weightPicker;
    TimePickerView timePicker;

    /**
     * Copies every edited field into config, including ones never touched, which still hold the
     * values loaded in onCreate, then persists through DrinkWaterData.updateDrinkWaterConfig.
     */
    private void saveSettings() {
        config.setHeight(height);
        config.setWeight(weight);
        config.setGoalWaterYield(goalWaterYield);
        config.setWakeUpTime(wakeUpTime);
        config.setBedtime(bedtime);
        config.setSex(sex);
        config.setSetting(true);
        DrinkWaterData.updateDrinkWaterConfig(config);

        // Finishing after starting MainActivity removes this screen from the back stack, so Back
        // from the main screen does not return here.
        startActivity(new Intent(SettingWaterActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 显示身高选择器
     */
    private void showHeightPicker(int index) {



        // The picker is built on the first tap and kept in the field; only the three calls after
        // this block run on later taps, with index supplied by onClick.
        if (heightPicker == null) {
            heightPicker = new OptionsPickerBuilder(SettingWaterActivity.this,
                            new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    height = Integer.valueOf(heightOptions.get(options1).replace("cm", ""));
                                    heightText.setText(height+ "cm");

                                }
                            })
                            .setItemVisibleCount(6)
                            .setCancelColor(getResources().getColor(R.color.fb10))
                            .setSubmitColor(getResources().getColor(R.color.fb10))
                            .setLineSpacingMultiplier(2)
                            .isDialog(true)
                            .build();

            // Only the first-level list is supplied, and the callback reads only options1.
            heightPicker.setNPicker(heightOptions, null, null);
        }
        heightPicker.setTitleText("身高");
        heightPicker.setSelectOptions(index);
        heightPicker.show();
    }

    /**
     * 显示性别选择器
     */
    private void showSexPicker(int index) {



        // Built once and reused, in the same way as the height picker.
        if (sexPicker == null) {
            sexPicker = new OptionsPickerBuilder(SettingWaterActivity.this,
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            sex = options1;
                            sexText.setText(""+sexOptions.get(options1));

                        }
                    })
                    .setItemVisibleCount(6)
                    .setCancelColor(getResources().getColor(R.color.fb10))
                    .setSubmitColor(getResources().getColor(R.color.fb10))
                    .setLineSpacingMultiplier(2)
                    .isDialog(true)
                    .build();

            sexPicker.setNPicker(sexOptions, null, null);
        }
        sexPicker.setTitleText("性别");
        sexPicker.setSelectOptions(index);
        sexPicker.show();
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker(String time) {
        Calendar startDate = Calendar.getInstance();
        // time must look like "HH:mm"; for example "22:30" gives hour 22 and minute 30. A null
        // value throws here, and a value without a colon throws on split[1].
        String[] split = time.split(":");

        int hour = Integer.valueOf(split[0]);
        int minute = Integer.valueOf(split[1]);
        // Only hour and minute come from time; date and seconds are fixed, so calls for the two
        // rows differ only in the clock value.
        startDate.set(2022, 10, 1, hour, minute, 0);


        // One instance serves both time rows, so the callback checks isBedtime when a time is
        // chosen rather than remembering which row opened it.
        if (timePicker == null) {
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    // Both branches format the chosen Date with DateUtils.TIME_PATTERN and append the
                    // suffix from DrinkWaterData.getAMAtPM, matching how onCreate renders these
                    // labels.
                    if (isBedtime) {
                        bedtime = DateUtils.format(date, DateUtils.TIME_PATTERN);
                        bedtimeText.setText(bedtime + DrinkWaterData.getAMAtPM(bedtime));
                    } else {
                        wakeUpTime = DateUtils.format(date, DateUtils.TIME_PATTERN);
                        wakeUpText.setText(wakeUpTime + DrinkWaterData.getAMAtPM(wakeUpTime));

                    }
                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {


                        }

                    })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setItemVisibleCount(6)
                    .setDate(startDate)
                    .setCancelColor(getResources().getColor(R.color.fb10))
                    .setSubmitColor(getResources().getColor(R.color.fb10))
                    .setLineSpacingMultiplier(2)
                    .isDialog(true)
                    .build();
            timePicker.show();

        }
        timePicker.setDate(startDate);
        timePicker.show();
    }


    /**
     * 显示饮水量选择器
     */
    private void showYieldPicker(int index) {



        if (yieldPicker == null) {
            yieldPicker = new OptionsPickerBuilder(SettingWaterActivity.this,
                            new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    goalWaterYield = Integer.valueOf(yieldOptions.get(options1).replace("ml", ""));
                                    yieldText.setText(goalWaterYield + "ml");

                                }
                            })
                            .setItemVisibleCount(6)
                            .setCancelColor(getResources().getColor(R.color.fb10))
                            .setSubmitColor(getResources().getColor(R.color.fb10))
                            .setLineSpacingMultiplier(2)
                            .isDialog(true)
                            .build();

            yieldPicker.setNPicker(yieldOptions, null, null);
        }
        yieldPicker.setTitleText("目标饮水量");
        yieldPicker.setSelectOptions(index);
        yieldPicker.show();
    }

    /**
     * 显示体重选择器
     */
    private void showWeightPicker(int index) {



        if (weightPicker == null) {
            weightPicker = new OptionsPickerBuilder(SettingWaterActivity.this,
                            new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    weight = Integer.valueOf(weightOptions.get(options1).replace("kg", ""));
                                    weightText.setText(weight + "kg");

                                }
                            })
                            .setItemVisibleCount(6)
                            .setCancelColor(getResources().getColor(R.color.fb10))
                            .setSubmitColor(getResources().getColor(R.color.fb10))
                            .setLineSpacingMultiplier(2)
                            .isDialog(true)
                            .build();

            weightPicker.setNPicker(weightOptions, null, null);
        }
        weightPicker.setTitleText("体重");
        weightPicker.setSelectOptions(index);
        weightPicker.show();
    }

    @Override
    public void onClick(View v) {
        // Each picker row passes the index of its current label in the matching option list;
        // indexOf gives -1 when the label is not in the list, for example a stored height below 50
        // or above 250 cm.
        switch (v.getId()) {
            case R.id.bedtime_layout:
                // isBedtime has to be set before showTimePicker, because the shared callback uses
                // it to pick the target field.
                isBedtime = true;
                showTimePicker(bedtime);


                break;
            case R.id.tv_confirm:

                saveSettings();




                break;
            case R.id.sex_layout:

                // sexText was filled from config.getSexText, so the preset index is found only
                // when that text is exactly 男 or 女.
                showSexPicker(sexOptions.indexOf(sexText.getText().toString()));

                break;
            case R.id.yield_layout:

                showYieldPicker(yieldOptions.indexOf(yieldText.getText().toString()));

                break;
            case R.id.height_layout:

                showHeightPicker(heightOptions.indexOf(heightText.getText().toString()));

                break;
            case R.id.weight_layout:


                showWeightPicker(weightOptions.indexOf(weightText.getText().toString()));

                break;

            case R.id.wake_up_layout:
                isBedtime = false;
                showTimePicker(wakeUpTime);

                break;


        }


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_water);

        StatusBarUtils.setStatusBarColorLegacy(this, true, R.color.white);


        sexLayout = findViewById(R.id.sex_layout);
        heightLayout = findViewById(R.id.height_layout);
        weightLayout = findViewById(R.id.weight_layout);
        yieldLayout = findViewById(R.id.yield_layout);
        wakeUpLayout = findViewById(R.id.wake_up_layout);
        bedtimeLayout = findViewById(R.id.bedtime_layout);
        saveButton = findViewById(R.id.tv_confirm);

        heightText = findViewById(R.id.height_text);
        weightText = findViewById(R.id.weight_text);
        yieldText = findViewById(R.id.yield_text);
        wakeUpText = findViewById(R.id.wake_up_text);
        bedtimeText = findViewById(R.id.bedtime_text);
        sexText = findViewById(R.id.sex_text);

        sexLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        yieldLayout.setOnClickListener(this);
        wakeUpLayout.setOnClickListener(this);
        bedtimeLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);



        // From here on the private fields mirror the stored config, and the labels below are built
        // from them in the same format the option lists use.
        config =  DrinkWaterData.getDrinkWaterConfig();


        height = config.getHeight();
        weight = config.getWeight();
        goalWaterYield = config.getGoalWaterYield();
        wakeUpTime = config.getWakeUpTime();

        bedtime = config.getBedtime();
        sex = config.getSex();




        sexText.setText(config.getSexText());

        heightText.setText(height + "cm");
        weightText.setText(weight + "kg");
        yieldText.setText(goalWaterYield + "ml");

        // Both time labels get the suffix from getAMAtPM, the same way the time picker callback
        // renders them later.
        wakeUpText.setText(wakeUpTime + DrinkWaterData.getAMAtPM(wakeUpTime));

        bedtimeText.setText(bedtime + DrinkWaterData.getAMAtPM(bedtime));

        // Heights from 50 to 250 cm in 1 cm steps, 201 entries.
        for (int i = 0; i < 201; i++) {
            heightOptions.add((50 + i) + "cm");
        }
        // Goal volumes from 50 to 10000 ml in 50 ml steps, 200 entries.
        for (int i = 0; i < 200; i++) {
            yieldOptions.add(((i+1)*50) + "ml");
        }
        // Weights from 20 to 200 kg in 1 kg steps, 181 entries.
        for (int i = 0; i < 181; i++) {
            weightOptions.add((20 + i) + "kg");
        }

        // This order defines the stored sex index: 0 is 男 and 1 is 女.
        sexOptions.add("男");
        sexOptions.add("女");



    }
}
