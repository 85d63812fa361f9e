/*
 * Tests habit tracking under Robolectric. Habits and logs are written with LitePal through
 * helpers, screens are built from intents or hosted through TodayFragment, and each test taps
 * views and reads back both the screen and the stored XiGuanBean and LogBean rows. habit() makes
 * the fully filled habit every test starts from. counted() and update() change a stored habit by
 * its id, and detail() and tapDay() open and drive the habit's calendar screen. One test registers
 * a Failures subscriber on the default EventBus so that exceptions thrown in event handlers during
 * its flow show up in an assertion.
 */
package com.elvitro.wdmanager;

import static com.elvitro.wdmanager.Screens.assertStarts;
import static com.elvitro.wdmanager.Screens.buildNextThenIdle;
import static com.elvitro.wdmanager.Screens.host;
import static com.elvitro.wdmanager.Screens.idle;
import static com.elvitro.wdmanager.Screens.launch;
import static com.elvitro.wdmanager.Screens.openNextThenIdle;
import static com.elvitro.wdmanager.Screens.rowAfterLayout;
import static com.elvitro.wdmanager.Screens.setFirstColumnThenTapConfirm;
import static com.elvitro.wdmanager.Screens.tap;
import static com.elvitro.wdmanager.Screens.tapFirstContainingText;
import static com.elvitro.wdmanager.Screens.tapPositiveButton;
import static com.elvitro.wdmanager.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.wdmanager.adapter.MuBiaoAdapter;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.LogBean;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.module.AddXiGuanActivity;
import com.elvitro.wdmanager.module.AddXiGuanItemActivity;
import com.elvitro.wdmanager.module.EditImagActivity;
import com.elvitro.wdmanager.module.InputLogActivity;
import com.elvitro.wdmanager.module.LogListActivity;
import com.elvitro.wdmanager.module.XiGuanDetActivity;
import com.elvitro.wdmanager.module.fragment.TodayFragment;
import com.elvitro.wdmanager.module.fragment.XiGuanActivity;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.widget.ClockInDialog;
import com.haibin.calendarview.CalendarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Habits: add and edit, clock in, logs. The screens are started directly, as the app has
 * no route to them (TodayFragment in a host activity).
 */
@RunWith(RobolectricTestRunner.class)
public class HabitsTest {

    /**
     * The cast suits the input fields passed here; an id of another view type throws
     * ClassCastException.
     */
    static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String today() {
        // Today as DataBean formats it, with the day after the second "-", as tapDay and the
        // calendar checks split it.
        return DataBean.getCurrentDate();
    }

    static XiGuanBean stored(long id) {
        // The id is passed as a string; null means the row is gone, which is how a deletion is
        // asserted.
        List<XiGuanBean> beans = LitePal.where("id = ?", "" + id).find(XiGuanBean.class);
        return beans.isEmpty() ? null : beans.get(0);
    }

    /** A habit on every weekday from today for a year, in the first time slot, with the log switch on. */
    static XiGuanBean habit(String name, int type) {
        XiGuanBean bean = new XiGuanBean();
        bean.setName(name);
        bean.setBagColor("#E08283");
        bean.setImgArrayPos(1);
        bean.setImgPos(0);
        bean.setType(type);
        // weekNum 7 and monthNum 31 are the most a week and a month hold, and week lists all seven
        // day names, each followed by a comma, the form the goal-grid test relies on when it
        // removes one "name,".
        bean.setWeekNum(7);
        bean.setMonthNum(31);
        bean.setWeek("周日,周一,周二,周三,周四,周五,周六,");
        bean.setStartDate(today());
        bean.setEndDate(DateUtils.addDate(today(), 1, "年"));
        // The timestamps come from the same date strings, so dates and timestamps agree until a
        // test changes one of them.
        bean.setStartTimestamp(DateUtils.dateToTimestamp(bean.getStartDate(), DateUtils.FORMAT_DATE));
        bean.setEndTimestamp(DateUtils.dateToTimestamp(bean.getEndDate(), DateUtils.FORMAT_DATE));
        // The first time slot's id, stored as a string.
        bean.setTimeId("" + DataBean.getTimeBeans(false).get(0).getId());
        bean.setCurDate(today());
        bean.setShowInputLogs(1);
        bean.save();
        return bean;
    }

    static void update(XiGuanBean bean) {
        // saveOrUpdate with the id condition rewrites that row; habit() has already saved it, so
        // no second row is made.
        bean.saveOrUpdate("id = ?", "" + bean.getId());
    }

    static XiGuanBean counted(String name, int type, String curDate, int num) {
        XiGuanBean bean = habit(name, type);
        // Leaves a count of num dated curDate on a stored habit, used to set up counts from an
        // earlier period.
        bean.setCurDate(curDate);
        bean.setNum(num);
        update(bean);
        return bean;
    }

    static XiGuanDetActivity detail(XiGuanBean bean) {
        // The habit travels in the "xiGuanBean" extra; idle() after setup lets work posted during
        // creation run before the test reads the calendar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiGuanDetActivity.class)
                .putExtra("xiGuanBean", bean);
        XiGuanDetActivity det = Robolectric.buildActivity(XiGuanDetActivity.class, intent).setup().get();
        idle();
        return det;
    }

    /** Taps a day of the detail calendar: moves the calendar to its month, then taps its cell. */
    static void tapDay(XiGuanDetActivity det, String date) {
        CalendarView calendar = det.findViewById(R.id.calendarView);
        String[] ymd = date.split("-");
        int day = Integer.parseInt(ymd[2]);
        // "2025-03-07" scrolls to March 2025 and then looks for the view tagged 7; findViewWithTag
        // compares with equals, so the boxed int matches an Integer tag.
        calendar.scrollToCalendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), day);
        tap(calendar.findViewWithTag(day));
    }

    @Test
    public void addAHabitFromAPresetThenEditIt() {
        // iv_sort_list on the hosted fragment opens the time-slot pages.
        TodayFragment today = host(new TodayFragment());
        tap(today.getView().findViewById(R.id.iv_sort_list));
        XiGuanActivity slots = openNextThenIdle(today.getActivity(), XiGuanActivity.class);
        ViewPager pages = slots.findViewById(R.id.view_pager);
        // Page 3 is 早餐 but maps to time slot 2 (getTimeBeans(false).get(2)), one index lower, as
        // the saved timeId shows.
        assertEquals(8, pages.getAdapter().getCount());
        assertEquals("早餐", pages.getAdapter().getPageTitle(3));
        pages.setCurrentItem(3);
        tap(slots.findViewById(R.id.iv_sort_add));
        AddXiGuanItemActivity presets = openNextThenIdle(slots, AddXiGuanItemActivity.class);
        String breakfast = "" + DataBean.getTimeBeans(false).get(2).getId();

        // 心情 tab, second face.
        ViewPager tabs = presets.findViewById(R.id.viewPager);
        tabs.setCurrentItem(6);
        // idle() lets the page switch finish before the fragment's view is read.
        idle();
        Fragment moods = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(6);
        // Preset row 1 opens the add form already named 生气.
        tap(rowAfterLayout(moods.getView().findViewById(R.id.rv_list), 1));
        ActivityController<AddXiGuanActivity> adding = buildNextThenIdle(presets, AddXiGuanActivity.class);
        AddXiGuanActivity add = adding.get();
        assertEquals("生气", text(add, R.id.et_name));

        // Clearing the name is refused with a toast, and nothing is written.
        setText(add, R.id.et_name, "");
        tap(add.findViewById(R.id.tv_confirm));
        assertEquals("请输入习惯名称", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(XiGuanBean.class).isEmpty());
        // Every weekday switched off: nothing saved until one is back on.
        setText(add, R.id.et_name, "深呼吸");
        RecyclerView week = add.findViewById(R.id.rv_week);
        // The seven weekday cells start switched on, so seven taps switch them all off.
        for (int i = 0; i < 7; i++) {
            tap(rowAfterLayout(week, i));
        }
        tap(add.findViewById(R.id.tv_confirm));
        assertEquals("请选择固定周期", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(XiGuanBean.class).isEmpty());
        // Seven more taps switch them back on before saving.
        for (int i = 0; i < 7; i++) {
            tap(rowAfterLayout(week, i));
        }

        // Icon and colour: EditImagActivity hands them back through onNewIntent.
        tap(add.findViewById(R.id.fl_img));
        EditImagActivity image = openNextThenIdle(add, EditImagActivity.class);
        // Colour row 3 becomes colorArray[3]; the inner list of image row 1 then picks icon 2,
        // stored as imgArrayPos 1 and imgPos 2.
        tap(rowAfterLayout(image.findViewById(R.id.rv_color), 3));
        RecyclerView sport = rowAfterLayout(image.findViewById(R.id.rv_img), 1).findViewById(R.id.recycler_view);
        tap(rowAfterLayout(sport, 2));
        tap(image.findViewById(R.id.tv_confirm));
        // assertStarts returns the intent EditImagActivity started, which goes to the still-open
        // form as a new intent.
        Intent back = assertStarts(image, AddXiGuanActivity.class);
        adding.newIntent(back);

        setText(add, R.id.et_name, "深呼吸");
        tap(add.findViewById(R.id.rb_week));
        // The week grid's cells reuse the id tv_num: look beside tv_unit.
        tap(((View) add.findViewById(R.id.tv_unit).getParent()).findViewById(R.id.tv_num));
        // Weekly mode with the count column at index 0 is stored as weekNum 1.
        setFirstColumnThenTapConfirm(0);
        setText(add, R.id.et_encourage, "慢慢来");
        tap(add.findViewById(R.id.tv_confirm));

        // Exactly one habit with the values picked above, the breakfast slot, today's curDate and
        // an end date a year on; the save also finishes the presets screen behind the form.
        List<XiGuanBean> all = LitePal.findAll(XiGuanBean.class);
        assertEquals(1, all.size());
        XiGuanBean saved = all.get(0);
        assertEquals("深呼吸", saved.getName());
        assertEquals(DataBean.colorArray[3], saved.getBagColor());
        assertEquals(1, saved.getImgArrayPos());
        assertEquals(2, saved.getImgPos());
        assertEquals(XiGuanBean.WEEK, saved.getType());
        assertEquals(1, saved.getWeekNum());
        assertEquals(breakfast, saved.getTimeId());
        assertEquals("慢慢来", saved.getEncourage());
        assertEquals(today(), saved.getCurDate());
        assertEquals(DateUtils.addDate(today(), 1, "年"), saved.getEndDate());
        assertTrue(presets.isFinishing());
        assertTrue(add.isFinishing());

        // Edit: the 早餐 page lists it, its detail opens the same form on the stored habit.
        Fragment breakfastPage = ((FragmentPagerAdapter) pages.getAdapter()).getItem(3);
        // The 早餐 page's first row opens the detail screen, and its tvConfirm opens the same form
        // in edit mode.
        tap(rowAfterLayout(breakfastPage.getView().findViewById(R.id.rv_list), 0));
        XiGuanDetActivity det = openNextThenIdle(slots, XiGuanDetActivity.class);
        tap(det.findViewById(R.id.tvConfirm));
        AddXiGuanActivity edit = openNextThenIdle(det, AddXiGuanActivity.class);
        assertEquals("编辑习惯", text(edit, R.id.tv_titleName));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_week)).isChecked());
        setText(edit, R.id.et_name, "深呼吸十次");
        tap(edit.findViewById(R.id.tv_confirm));
        // Editing updates the one row rather than adding another, keeps weekNum 1 and renames the
        // detail screen behind it.
        all = LitePal.findAll(XiGuanBean.class);
        assertEquals(1, all.size());
        assertEquals("深呼吸十次", all.get(0).getName());
        assertEquals(1, all.get(0).getWeekNum());
        assertEquals("深呼吸十次", text(det, R.id.tvTitleName));
    }

    @Test
    public void clockInFromTheGridAndTheDetailCalendarThenCloseAndDelete() {
        // Collects subscriber exceptions over the whole flow; the list is checked once it ends.
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        XiGuanBean run = habit("跑步", XiGuanBean.DAY);
        TodayFragment today = host(new TodayFragment());
        RecyclerView grid = today.getView().findViewById(R.id.rv_list);
        // Tapping a grid cell clocks in today: the clocking dates become today followed by a
        // comma, and sunNum 1.
        tap(rowAfterLayout(grid, 0));
        assertEquals(today() + ",", stored(run.getId()).getClockingDate());
        assertEquals(1, stored(run.getId()).getSunNum());
        // The log switch is on: the clock-in dialog follows; its middle button switches it off.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClockInDialog);
        tapFirstContainingText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不再记录心得");
        assertFalse(stored(run.getId()).isShowInputLogs());

        // A second tap on the clocked habit asks before cancelling; the positive answer clears
        // today and sunNum.
        tap(rowAfterLayout(grid, 0));
        assertEquals("确定要取消打卡吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        tapPositiveButton();
        assertFalse(stored(run.getId()).isClocking());
        assertEquals(0, stored(run.getId()).getSunNum());

        // Detail calendar: tapping today back-fills it, a later day is refused.
        XiGuanDetActivity det = detail(stored(run.getId()));
        // Tapping today on the calendar opens a dialog with 0 completions; 打卡补签 clocks today in
        // and marks its cell with a text ending in 签.
        tapDay(det, today());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("已经完成了：0次", text(dialog, R.id.completed_count_text));
        tapFirstContainingText(dialog, "打卡补签");
        assertTrue(stored(run.getId()).isClocking());
        CalendarView calendar = det.findViewById(R.id.calendarView);
        // Cells are tagged with the day of month, parsed here from today.
        int day = Integer.parseInt(today().split("-")[2]);
        assertTrue(((TextView) calendar.findViewWithTag(day)).getText().toString().endsWith("签"));
        // A day after today is refused with a toast.
        tapDay(det, DateUtils.addDate(today(), 1, "天"));
        assertEquals("不能补签大于今天的日期", ShadowToast.getTextOfLatestToast());

        // Closing posts an empty habit while the detail screen is still registered.
        tap(det.findViewById(R.id.tvClose));
        tapPositiveButton();
        assertTrue(det.isFinishing());
        // close becomes 1, and the grid, holding no other habit, shows its empty layout.
        assertEquals(1, stored(run.getId()).getClose());
        assertEquals(View.VISIBLE, today.getView().findViewById(R.id.ll_empty).getVisibility());

        XiGuanDetActivity again = detail(stored(run.getId()));
        // A fresh detail screen deletes the row once confirmed.
        tap(again.findViewById(R.id.tvDelet));
        tapPositiveButton();
        assertTrue(again.isFinishing());
        assertNull(stored(run.getId()));
        EventBus.getDefault().unregister(failures);
        // "[]" is the text of an empty list: no subscriber threw.
        assertEquals("[]", failures.seen.toString());
    }

    @Test
    public void writeEditAndDeleteALog() {
        XiGuanBean read = habit("阅读", XiGuanBean.DAY);
        XiGuanDetActivity det = detail(read);
        tap(det.findViewById(R.id.llLog));
        LogListActivity logs = openNextThenIdle(det, LogListActivity.class);
        tap(logs.findViewById(R.id.fl_add));
        InputLogActivity input = openNextThenIdle(logs, InputLogActivity.class);
        // Empty input is refused with a toast.
        tap(input.findViewById(R.id.tvConfirm));
        assertEquals("请填写日志信息", ShadowToast.getTextOfLatestToast());
        setText(input, R.id.etInput, "读了十页");
        tap(input.findViewById(R.id.tvConfirm));
        assertTrue(input.isFinishing());
        RecyclerView list = logs.findViewById(R.id.rv_list);
        // The new log is listed and stored under the habit's id.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(read.getId(), DataBean.getLog(read.getId()).get(0).getXiGUanId());

        tap(rowAfterLayout(list, 0));
        // Tapping a row opens the editor on that log; saving updates it in place, leaving one log.
        InputLogActivity edit = openNextThenIdle(logs, InputLogActivity.class);
        assertEquals("读了十页", text(edit, R.id.etInput));
        setText(edit, R.id.etInput, "读了二十页");
        tap(edit.findViewById(R.id.tvConfirm));
        assertEquals(1, DataBean.getLog(read.getId()).size());
        assertEquals("读了二十页", DataBean.getLog(read.getId()).get(0).getLogs());

        // Held past the long-press timeout, then released: the delete dialog only, no editor.
        View row = rowAfterLayout(list, 0);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the release
        // at 1000 ms matches the one second idled.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        // No activity was started, so the editor did not open; the delete dialog's positive button
        // removes the log.
        assertNull(shadowOf(logs).getNextStartedActivity());
        tapPositiveButton();
        assertTrue(DataBean.getLog(read.getId()).isEmpty());

        // From the clock-in dialog: 写心得 opens the editor on today's date.
        TodayFragment today = host(new TodayFragment());
        // This habit has its log switch on, so clocking in from a fresh grid opens the clock-in
        // dialog, where 写心得 starts the editor.
        tap(rowAfterLayout(today.getView().findViewById(R.id.rv_list), 0));
        tapFirstContainingText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "写心得");
        InputLogActivity fromDialog = openNextThenIdle(today.getActivity(), InputLogActivity.class);
        // The date label starts with today followed by a space.
        assertTrue(text(fromDialog, R.id.tvDate).startsWith(today() + " "));
    }

    @Test
    public void launchResetsWeeklyAndMonthlyCountsLeftFromAnEarlierPeriod() {
        // Forty days back lies in an earlier week and an earlier month than today.
        String longAgo = DateUtils.addDate(today(), -40, "天");
        XiGuanBean weekly = counted("每周", XiGuanBean.WEEK, longAgo, 2);
        XiGuanBean monthly = counted("每月", XiGuanBean.MONTH, longAgo, 3);
        XiGuanBean thisWeek = counted("本周", XiGuanBean.WEEK, today(), 1);
        XiGuanBean daily = counted("每天", XiGuanBean.DAY, longAgo, 5);
        // After launch, weekly and monthly habits counted in an earlier period are zeroed and
        // their curDate moved to today.
        launch();
        assertEquals(0, stored(weekly.getId()).getNum());
        assertEquals(today(), stored(weekly.getId()).getCurDate());
        assertEquals(0, stored(monthly.getId()).getNum());
        // A weekly count dated today is kept, and a daily habit keeps both its count and its date.
        assertEquals(1, stored(thisWeek.getId()).getNum());
        assertEquals(5, stored(daily.getId()).getNum());
        assertEquals(longAgo, stored(daily.getId()).getCurDate());
    }

    @Test
    public void theGoalGridKeepsHabitsWhoseRuleAllowsTodayAndCountsClockIns() {
        String yesterday = DateUtils.addDate(today(), -1, "天");
        habit("每天", XiGuanBean.DAY);
        XiGuanBean otherDays = habit("别的日子", XiGuanBean.DAY);
        // Removing today's weekday name and its comma gives a daily habit that does not fall on
        // today.
        otherDays.setWeek(otherDays.getWeek().replace(DateUtils.getWeekName(today()) + ",", ""));
        update(otherDays);
        // weekDone needs one clock-in a week and got it yesterday; weekToday got it today.
        XiGuanBean weekDone = habit("本周已满", XiGuanBean.WEEK);
        weekDone.setWeekNum(1);
        weekDone.clocking(true, yesterday);
        update(weekDone);
        XiGuanBean weekToday = habit("今天已打", XiGuanBean.WEEK);
        weekToday.setWeekNum(1);
        weekToday.clocking(true, today());
        update(weekToday);
        // monthOpen needs two this month and has one.
        XiGuanBean monthOpen = habit("本月未满", XiGuanBean.MONTH);
        monthOpen.setMonthNum(2);
        monthOpen.clocking(true, yesterday);
        update(monthOpen);
        XiGuanBean closed = habit("已结束", XiGuanBean.DAY);
        closed.setClose(1);
        update(closed);
        XiGuanBean ended = habit("过期", XiGuanBean.DAY);
        // ended stops yesterday; later starts tomorrow, set only through its start timestamp.
        ended.setEndDate(yesterday);
        update(ended);
        XiGuanBean later = habit("明天开始", XiGuanBean.DAY);
        later.setStartTimestamp(DateUtils.dateToTimestamp(DateUtils.addDate(today(), 1, "天"), DateUtils.FORMAT_DATE));
        update(later);

        TodayFragment today = host(new TodayFragment());
        RecyclerView grid = today.getView().findViewById(R.id.rv_list);
        List<String> shown = new ArrayList<>();
        for (XiGuanBean bean : ((MuBiaoAdapter) grid.getAdapter()).getData()) {
            shown.add(bean.getName());
        }
        // Only these three are expected; the other-days, full-week, closed, ended and
        // not-yet-started habits are left out.
        assertEquals(List.of("每天", "今天已打", "本月未满"), shown);
        // The monthly cell shows count over target: 1/2.
        assertEquals("本月打卡：1/2", text(rowAfterLayout(grid, 2), R.id.tv_pie));

        // Clocking today on top of yesterday, then undoing today, leaves yesterday and one count.
        tap(rowAfterLayout(grid, 2));
        // Tapping the monthly cell clocks today on top of yesterday, giving num 2.
        assertEquals(2, stored(monthOpen.getId()).getNum());
        tap(rowAfterLayout(grid, 2));
        tapPositiveButton();
        XiGuanBean after = stored(monthOpen.getId());
        assertTrue(after.isClocking(yesterday));
        assertFalse(after.isClocking());
        assertEquals(1, after.getNum());
        assertEquals(1, after.getSunNum());
    }

    @Test
    public void habitsAndLogsSortByTimeMonthsApart() {
        // One day in milliseconds: 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        XiGuanBean early = new XiGuanBean();
        XiGuanBean late = new XiGuanBean();
        // 40 days is 3,456,000,000 ms, beyond Integer.MAX_VALUE (2,147,483,647), so the expected
        // order holds only if the comparison handles differences outside int range; early keeps
        // its unset timestamp.
        late.setStartTimestamp(40 * day);
        List<XiGuanBean> habits = new ArrayList<>(List.of(late, early));
        // Collections.sort uses the beans' own compareTo, so both XiGuanBean and LogBean are
        // Comparable.
        Collections.sort(habits);
        assertEquals(List.of(early, late), habits);
        LogBean first = new LogBean();
        LogBean last = new LogBean();
        last.setTimestamp(40 * day);
        List<LogBean> logs = new ArrayList<>(List.of(last, first));
        Collections.sort(logs);
        assertEquals(List.of(first, last), logs);
    }

    /** Exceptions thrown by subscribers, which EventBus catches and reports. */
    public static class Failures {
        /**
         * Each reported throwable in arrival order; its toString() is "[]" when none arrived.
         */
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            // SubscriberExceptionEvent carries the exception a subscriber threw in its throwable
            // field.
            seen.add(event.throwable);
        }
    }
}
