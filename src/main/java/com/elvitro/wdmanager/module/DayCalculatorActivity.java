/*
 * Date calculator screen with three tools: shifting a base date back or forward by a count of
 * days, weeks, months or years; measuring the span between a start and an end date; and showing
 * one date in both solar and lunar form. initView binds the views through ButterKnife, seeds every
 * date string from one default and fills each display. setListeners needs those bound views to
 * attach its click, text and checked-change listeners. Each listener only rewrites a date field or
 * unit label, then calls one of updateBeforeDate, updateAfterDate, updateDateInfo or
 * updateConvertResult, which recompute through DateUtils and CalendarConverter.
 */
package com.elvitro.wdmanager.module;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.CalendarConverter;

import java.util.Calendar;
import java.util.Date;

/**
 * function: 天数计算器
 */
public class DayCalculatorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields carry no private modifier because the binding class in the same package assigns
     * them directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.ll_current_date)
    LinearLayout llCurrentDate;
    @BindView(R.id.et_before_date)
    EditText etBeforeDate;
    @BindView(R.id.tv_before_day)
    TextView tvBeforeDay;
    @BindView(R.id.iv_before_day)
    ImageView ivBeforeDay;
    @BindView(R.id.tv_before_date)
    TextView tvBeforeDate;
    @BindView(R.id.et_after_date)
    EditText etAfterDate;
    @BindView(R.id.tv_after_day)
    TextView tvAfterDay;
    @BindView(R.id.iv_after_day)
    ImageView ivAfterDay;
    @BindView(R.id.tv_after_date)
    TextView tvAfterDate;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.ll_start_date)
    LinearLayout llStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.cb_contains)
    CheckBox cbContains;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rb_public)
    RadioButton rbPublic;
    @BindView(R.id.rb_lunar)
    RadioButton rbLunar;
    @BindView(R.id.tv_convert_date_title)
    TextView tvConvertDateTitle;
    @BindView(R.id.tv_convert_date)
    TextView tvConvertDate;
    @BindView(R.id.ll_convert_date)
    LinearLayout llConvertDate;
    @BindView(R.id.tv_convert_result_title)
    TextView tvConvertResultTitle;
    @BindView(R.id.tv_convert_result)
    TextView tvConvertResult;
    @BindView(R.id.ll_convert_result)
    LinearLayout llConvertResult;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Base date for the before and after shifts; like the other date strings it is split on "-"
     * into year, month and day, so it must keep that three-part form.
     */
    String currentDate;
    /**
     * Ends of the measured span; the date pickers rewrite them with two-digit month and day, for
     * example "2024-03-05".
     */
    String startDate;
    String endDate;
    /**
     * Solar date shown by the conversion rows, set from the default and then from each confirmed
     * wheel picker selection.
     */
    private String convertDate;

    /**
     * Built on the first showLunarPicker call and reused afterwards, so later calls only reseed
     * its mode and date.
     */
    TimePickerView pickerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_calculator;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);

        // All three dates start from the same default value.
        currentDate = ZodiacData.getDefaultBagName();
        startDate = ZodiacData.getDefaultBagName();
        endDate = ZodiacData.getDefaultBagName();

        tvCurrentDate.setText(currentDate + " " + DateUtils.getWeek(currentDate));
        tvBeforeDate.setText("公元 " + currentDate + " " + DateUtils.getWeek(currentDate));
        tvAfterDate.setText("公元 " + currentDate + " " + DateUtils.getWeek(currentDate));

        tvStartDate.setText(startDate + " " + DateUtils.getWeek(startDate));
        tvEndDate.setText(endDate + " " + DateUtils.getWeek(endDate));

        // The conversion starts on the base date and is filled right away, since
        // updateConvertResult otherwise runs only on radio changes or picker selections.
        convertDate = currentDate;
        updateConvertResult();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        llCurrentDate.setOnClickListener(this);
        tvBeforeDay.setOnClickListener(this);
        ivBeforeDay.setOnClickListener(this);
        tvAfterDay.setOnClickListener(this);
        ivAfterDay.setOnClickListener(this);
        llStartDate.setOnClickListener(this);
        llEndDate.setOnClickListener(this);
        llConvertDate.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching between the solar and lunar buttons only swaps which row shows which
                // form; convertDate itself is unchanged.
                updateConvertResult();
            }
        });

        cbContains.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Recomputes the span with or without the end day counted, using the box's new
                // state.
                updateDateInfo(isChecked);
            }
        });

        etBeforeDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes on every edit, reading the count from the new text and the unit from
                // the label beside the field.
                updateBeforeDate(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAfterDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateAfterDate(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_before_day:
            case R.id.iv_before_day:
                // The last argument picks which update runs after a unit is chosen: true goes to
                // the before row, false to the after row.
                showDayUnitMenu(etBeforeDate, tvBeforeDay, true);
                break;
            case R.id.tv_after_day:
            case R.id.iv_after_day:
                showDayUnitMenu(etAfterDate, tvAfterDay, false);
                break;
            case R.id.ll_start_date:
                // The stored date seeds the dialog; DatePickerDialog months are zero-based, so 1
                // is subtracted here and added back in the listener.
                String[] startParts = startDate.split("-");
                DatePickerDialog startPicker = new DatePickerDialog(DayCalculatorActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Pads month and day to two digits: year 2024, month index 2 and day 5
                        // give "2024-03-05".
                        startDate = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + ((dayOfMonth < 10) ? ("0" + dayOfMonth) : (dayOfMonth + ""));
                        tvStartDate.setText(startDate + " " + DateUtils.getWeek(startDate));

                        // A new start date refreshes the span, keeping the current setting of the
                        // include-end-day box.
                        updateDateInfo(cbContains.isChecked());
                    }
                }, Integer.valueOf(startParts[0]), Integer.valueOf(startParts[1]) - 1, Integer.valueOf(startParts[2]));
                startPicker.show();
                break;
            case R.id.ll_end_date:
                String[] endParts = endDate.split("-");
                DatePickerDialog endPicker = new DatePickerDialog(DayCalculatorActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        endDate = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + ((dayOfMonth < 10) ? ("0" + dayOfMonth) : ("" + dayOfMonth));
                        tvEndDate.setText(endDate + " " + DateUtils.getWeek(endDate));

                        updateDateInfo(cbContains.isChecked());
                    }
                }, Integer.valueOf(endParts[0]), Integer.valueOf(endParts[1]) - 1, Integer.valueOf(endParts[2]));
                endPicker.show();
                break;
            case R.id.ll_current_date:
                String[] currentParts = currentDate.split("-");
                DatePickerDialog currentPicker = new DatePickerDialog(DayCalculatorActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Unlike the start and end dates this one is not padded, so March 5
                        // becomes "2024-3-5"; splitting on "-" still yields three numbers for the
                        // next picker and for the shift updates.
                        currentDate = String.format("%d-%d-%d", year, month + 1, dayOfMonth);
                        tvCurrentDate.setText(currentDate + " " + DateUtils.getWeek(currentDate));
                    }
                }, Integer.valueOf(currentParts[0]), Integer.valueOf(currentParts[1]) - 1, Integer.valueOf(currentParts[2]));
                currentPicker.show();
                break;
            case R.id.ll_convert_date:
                // The wheel picker opens on the date currently being converted.
                showLunarPicker(convertDate);
                break;
        }
    }

    /**
     * Opens a menu of units anchored on the count field. A chosen item writes its unit word into
     * the label, and the matching update then rereads the field, since that label text is what
     * gets passed to DateUtils.addDate as the unit.
     */
    private void showDayUnitMenu(final EditText editText, final TextView tvUnit, final boolean isFront) {
        PopupMenu popup = new PopupMenu(DayCalculatorActivity.this, editText);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.day_unit_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.unit_day:
                        tvUnit.setText("天");
                        break;

                    case R.id.unit_week:
                        tvUnit.setText("周");
                        break;

                    case R.id.unit_month:
                        tvUnit.setText("月");
                        break;

                    case R.id.unit_year:
                        tvUnit.setText("年");
                        break;
                }

                if (isFront) {
                    updateBeforeDate(editText.getText().toString());
                } else {
                    updateAfterDate(editText.getText().toString());
                }

                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popup.show();
    }

    /**
     * function: 更新转换结果
     */
    private void updateConvertResult() {
        // The solar date is split into year, month and day and converted once to lunar text, which
        // then goes into whichever row the radio choice assigns it.
        String[] temps = convertDate.split("-");
        String result = CalendarConverter.solarToLunar(Integer.valueOf(temps[0]), Integer.valueOf(temps[1]), Integer.valueOf(temps[2]));
        // With the solar button checked, the picker row shows the solar date with its weekday and
        // the result row shows the lunar text; otherwise the rows and their titles swap.
        if (rbPublic.isChecked()) {
            tvConvertDate.setText(convertDate + " " + DateUtils.getWeek(convertDate));
            tvConvertDateTitle.setText("公历 ");

            tvConvertResult.setText(result);
            tvConvertResultTitle.setText("农历 ");
        } else {
            tvConvertResult.setText(convertDate + " " + DateUtils.getWeek(convertDate));
            tvConvertResultTitle.setText("公历 ");
            tvConvertDate.setText(result);
            tvConvertDateTitle.setText("农历 ");
        }
    }


    /**
     * function: 更新日期信息
     */
    private void updateDateInfo(boolean checked) {
        // When the end day counts, one day is added to the end before measuring: a span from
        // 2024-03-01 to 2024-03-03 is measured to 2024-03-04 instead.
        if (checked) {
            DateUtils.showDateInterval(startDate, DateUtils.addDate(endDate, 1, "天"), tvYear, tvMonth, tvWeek, tvDay);
        } else {
            DateUtils.showDateInterval(startDate, endDate, tvYear, tvMonth, tvWeek, tvDay);
        }
    }

    private void updateBeforeDate(String str) {
        // An empty count shows the base date unchanged instead of parsing anything.
        if (TextUtils.isEmpty(str))
            tvBeforeDate.setText("公元 " + currentDate + " " + DateUtils.getWeek(currentDate));
        else {
            // The count is negated to move backward: text "3" with the unit label "周" passes -3
            // and "周" to addDate.
            String beforeDate = DateUtils.addDate(currentDate, -Integer.valueOf(str), tvBeforeDay.getText().toString());
            tvBeforeDate.setText("公元 " + beforeDate + " " + DateUtils.getWeek(beforeDate));
        }
    }

    private void updateAfterDate(String str) {
        if (TextUtils.isEmpty(str))
            tvAfterDate.setText("公元 " + currentDate + " " + DateUtils.getWeek(currentDate));

        else {
            // Same as the before row, but the count stays positive so the date moves forward from
            // the base date.
            String afterDate = DateUtils.addDate(currentDate, Integer.valueOf(str), tvAfterDay.getText().toString());
            tvAfterDate.setText("公元 " + afterDate + " " + DateUtils.getWeek(afterDate));
        }
    }

    /**
     * Shows the wheel picker at the given date, in lunar or solar mode to match the radio choice.
     */
    private void showLunarPicker(String date) {
        Calendar selectedDate = Calendar.getInstance();
        String[] temp = date.split("-");
        // Calendar months are zero-based, hence the minus one; the time fields are set, but the
        // picker type shows only the year, month and day wheels.
        selectedDate.set(Integer.valueOf(temp[0]), Integer.valueOf(temp[1]) - 1, Integer.valueOf(temp[2]), 0, 30, 0);

        // Built once: a confirmed selection is formatted with DateUtils.DATE_PATTERN into
        // convertDate, and the conversion rows are redrawn.
        if (pickerView == null) {
            pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    convertDate = DateUtils.formatDate(date, DateUtils.DATE_PATTERN);
                    updateConvertResult();
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).setItemVisibleCount(6)
                    .setDate(selectedDate).setCancelColor(getResources().getColor(R.color.main_accent)).setSubmitColor(getResources().getColor(R.color.main_accent)).setLineSpacingMultiplier(2.0f).isDialog(true).build();
            pickerView.show();
        }
        // Mode and starting date are reapplied on every call because the same picker instance is
        // reused across radio changes and selections.
        pickerView.setLunarCalendar(rbLunar.isChecked());
        pickerView.setDate(selectedDate);
        pickerView.show();
    }
}
