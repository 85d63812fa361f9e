/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): written for this project; not the library's code. */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Solar date and time columns: those of year (1900-2100), month, day, hour, minute and second that
 * the builder's setType enables. Fields without a column keep the value of the date set last.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar date;
    /**
     * Stored only: the columns always show solar dates and the listener always gets the solar Date.
     * The callers (AddSortActivity, DayCalculatorActivity) convert that Date to lunar themselves,
     * so no value they read depends on this flag.
     */
    private boolean lunarCalendar;

    public TimePickerView(PickerOptions options) {
        super(options);
        date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int i = 0; i < wheels.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final String label = LABELS[i];
            wheels[i] = addColumn(MIN[i], MAX[i]);
            wheels[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar shown = readWheels();
                    updateDayRange(shown);
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(shown.getTime());
                    }
                }
            });
        }
    }

    /** The time the columns show on the next show(). */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void setLunarCalendar(boolean lunar) {
        this.lunarCalendar = lunar;
    }

    @Override
    protected void applySelection() {
        updateDayRange(date);
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                wheels[i].setValue(value);
            }
        }
    }

    /** Limits the day column to the length of the shown month. */
    private void updateDayRange(Calendar shown) {
        if (wheels[2] != null) {
            wheels[2].setMaxValue(shown.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /** The date set last with the shown columns' values put in, seconds whole. */
    private Calendar readWheels() {
        Calendar c = (Calendar) date.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    @Override
    protected void returnData() {
        date = readWheels();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), null);
        }
    }
}
