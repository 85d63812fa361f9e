/* Stand-in for haibin CalendarView (com.haibin.calendarview): written for this project; not the library's code. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid: a week bar (日 to 六) above six rows of seven day cells. Each day of the shown month
 * shows its number and, when setSchemeDate holds a mark for it, the mark's text in the mark's colour.
 * Tapping a day selects it; a horizontal fling, scrollToCurrent and scrollToCalendar move the grid
 * to another month and select a day there.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0x332196F3;
    private static final int TODAY_COLOR = 0xFF2196F3;

    private final TextView[] cells = new TextView[42];
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float downX;
    private float downY;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    /** The month the grid shows (1-based) and the selected day in it. */
    private int year;
    private int month;
    private int selectedDay;

    private Map<String, Calendar> schemeDates = new HashMap<>();
    private OnCalendarSelectListener calendarSelectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        year = curYear;
        month = curMonth;
        selectedDay = curDay;

        float density = getResources().getDisplayMetrics().density;
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.GRAY);
            weekBar.addView(label, new LayoutParams(0, (int) (32 * density), 1f));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedDay = (Integer) v.getTag();
                        render();
                        if (calendarSelectListener != null) {
                            calendarSelectListener.onCalendarSelect(createCalendar(year, month, selectedDay), true);
                        }
                    }
                });
                cells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, (int) (48 * density), 1f));
            }
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A fling to the left shows the next month, to the right the previous one.
                java.util.Calendar target = java.util.Calendar.getInstance();
                target.set(year, month - 1, 1);
                target.add(java.util.Calendar.MONTH, velocityX < 0 ? 1 : -1);
                int y = target.get(java.util.Calendar.YEAR);
                int m = target.get(java.util.Calendar.MONTH) + 1;
                moveTo(y, m, y == curYear && m == curMonth ? curDay : 1);
                return true;
            }
        });
        render();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /**
     * Replaces all marks. Keys are the days' Calendar.toString(); each value's scheme text and
     * colour are drawn in its day cell.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates;
        render();
    }

    /** Shows today's month and selects today. */
    public void scrollToCurrent() {
        moveTo(curYear, curMonth, curDay);
    }

    /** Shows the month of the given day (month 1-based) and selects that day. */
    public void scrollToCalendar(int year, int month, int day) {
        moveTo(year, month, day);
    }

    /**
     * Selects a day after a move (not a tap): onYearChange first when the year differs from the
     * one shown, then onCalendarSelect with isClick false.
     */
    private void moveTo(int year, int month, int day) {
        boolean yearChanged = year != this.year;
        this.year = year;
        this.month = month;
        selectedDay = day;
        render();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(createCalendar(year, month, day), false);
        }
    }

    private static Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** Fills the cells for the shown month; cells before the 1st and after the last day stay empty. */
    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(day));
            Calendar scheme = schemeDates == null ? null
                    : schemeDates.get(createCalendar(year, month, day).toString());
            if (scheme != null && scheme.getScheme() != null) {
                text.append('\n');
                int start = text.length();
                text.append(scheme.getScheme());
                text.setSpan(new ForegroundColorSpan(scheme.getSchemeColor()), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            cell.setTag(day);
            cell.setClickable(true);
            boolean today = year == curYear && month == curMonth && day == curDay;
            cell.setTextColor(today ? TODAY_COLOR : Color.BLACK);
            cell.setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
            if (day == selectedDay) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(SELECTED_COLOR);
                cell.setBackground(background);
            } else {
                cell.setBackground(null);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Takes a horizontal drag away from the day cells, so a fling over them does not tap one. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Told when a day is selected: isClick is true for a tap, false for a move to another month or
     * day by fling or scrollTo.
     */
    public interface OnCalendarSelectListener {
        /** Not called by this view, which has no date range limit. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
