package com.elvitro.wdmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.wdmanager.adapter.MuBiaoAdapter;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.module.AddXiGuanActivity;
import com.elvitro.wdmanager.module.AddXiGuanItemActivity;
import com.elvitro.wdmanager.module.EditImagActivity;
import com.elvitro.wdmanager.module.InputLogActivity;
import com.elvitro.wdmanager.module.LogListActivity;
import com.elvitro.wdmanager.module.XiGuanDetActivity;
import com.elvitro.wdmanager.module.splash.SplashActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Habits (issue 7): add and edit, clock in, logs. The screens are started directly, as the app has
 * no route to them (TodayFragment in a host activity).
 */
@RunWith(RobolectricTestRunner.class)
public class HabitsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    static <A extends Activity> ActivityController<A> start(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static <A extends Activity> A next(Activity from, Class<A> type) {
        return start(from, type).get();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    /** Turns the first wheel of the open picker to value and taps 确定. */
    static void pick(int value) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        firstWheel(root).setValue(value);
        tapText(root, "确定");
    }

    static NumberPicker firstWheel(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof NumberPicker ? (NumberPicker) view : null;
    }

    static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String today() {
        return DataBean.getCurrentDate();
    }

    static XiGuanBean stored(long id) {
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
        bean.setWeekNum(7);
        bean.setMonthNum(31);
        bean.setWeek("周日,周一,周二,周三,周四,周五,周六,");
        bean.setStartDate(today());
        bean.setEndDate(DateUtils.addDate(today(), 1, "年"));
        bean.setStartTimestamp(DateUtils.dateToTimestamp(bean.getStartDate(), DateUtils.FORMAT_DATE));
        bean.setEndTimestamp(DateUtils.dateToTimestamp(bean.getEndDate(), DateUtils.FORMAT_DATE));
        bean.setTimeId("" + DataBean.getTimeBeans(false).get(0).getId());
        bean.setCurDate(today());
        bean.setShowInputLogs(1);
        bean.save();
        return bean;
    }

    static void update(XiGuanBean bean) {
        bean.saveOrUpdate("id = ?", "" + bean.getId());
    }

    static XiGuanBean counted(String name, int type, String curDate, int num) {
        XiGuanBean bean = habit(name, type);
        bean.setCurDate(curDate);
        bean.setNum(num);
        update(bean);
        return bean;
    }

    static XiGuanDetActivity detail(XiGuanBean bean) {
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
        calendar.scrollToCalendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), day);
        tap(calendar.findViewWithTag(day));
    }

    @Test
    public void addAHabitFromAPresetThenEditIt() {
        TodayFragment today = host(new TodayFragment());
        tap(today.getView().findViewById(R.id.iv_sort_list));
        XiGuanActivity slots = next(today.getActivity(), XiGuanActivity.class);
        ViewPager pages = slots.findViewById(R.id.view_pager);
        assertEquals(8, pages.getAdapter().getCount());
        assertEquals("早餐", pages.getAdapter().getPageTitle(3));
        pages.setCurrentItem(3);
        tap(slots.findViewById(R.id.iv_sort_add));
        AddXiGuanItemActivity presets = next(slots, AddXiGuanItemActivity.class);
        String breakfast = "" + DataBean.getTimeBeans(false).get(2).getId();

        // 心情 tab, second face.
        ViewPager tabs = presets.findViewById(R.id.viewPager);
        tabs.setCurrentItem(6);
        idle();
        Fragment moods = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(6);
        tap(row(moods.getView().findViewById(R.id.rv_list), 1));
        ActivityController<AddXiGuanActivity> adding = start(presets, AddXiGuanActivity.class);
        AddXiGuanActivity add = adding.get();
        assertEquals("生气", text(add.getWindow().getDecorView(), R.id.et_name));

        setText(add, R.id.et_name, "");
        tap(add.findViewById(R.id.tv_confirm));
        assertEquals("请输入习惯名称", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(XiGuanBean.class).isEmpty());

        // Icon and colour: EditImagActivity hands them back through onNewIntent.
        tap(add.findViewById(R.id.fl_img));
        EditImagActivity image = next(add, EditImagActivity.class);
        tap(row(image.findViewById(R.id.rv_color), 3));
        RecyclerView sport = row(image.findViewById(R.id.rv_img), 1).findViewById(R.id.recycler_view);
        tap(row(sport, 2));
        tap(image.findViewById(R.id.tv_confirm));
        Intent back = shadowOf(image).getNextStartedActivity();
        assertEquals(AddXiGuanActivity.class.getName(), back.getComponent().getClassName());
        adding.newIntent(back);

        setText(add, R.id.et_name, "深呼吸");
        tap(add.findViewById(R.id.rb_week));
        // The week grid's cells reuse the id tv_num: look beside tv_unit.
        tap(((View) add.findViewById(R.id.tv_unit).getParent()).findViewById(R.id.tv_num));
        pick(0);
        setText(add, R.id.et_encourage, "慢慢来");
        tap(add.findViewById(R.id.tv_confirm));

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
        tap(row(breakfastPage.getView().findViewById(R.id.rv_list), 0));
        XiGuanDetActivity det = next(slots, XiGuanDetActivity.class);
        tap(det.findViewById(R.id.tvConfirm));
        AddXiGuanActivity edit = next(det, AddXiGuanActivity.class);
        assertEquals("编辑习惯", text(edit.getWindow().getDecorView(), R.id.tv_titleName));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_week)).isChecked());
        setText(edit, R.id.et_name, "深呼吸十次");
        tap(edit.findViewById(R.id.tv_confirm));
        all = LitePal.findAll(XiGuanBean.class);
        assertEquals(1, all.size());
        assertEquals("深呼吸十次", all.get(0).getName());
        assertEquals(1, all.get(0).getWeekNum());
        assertEquals("深呼吸十次", text(det.getWindow().getDecorView(), R.id.tvTitleName));
    }

    @Test
    public void clockInFromTheGridAndTheDetailCalendarThenCloseAndDelete() {
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        XiGuanBean run = habit("跑步", XiGuanBean.DAY);
        TodayFragment today = host(new TodayFragment());
        RecyclerView grid = today.getView().findViewById(R.id.rv_list);
        tap(row(grid, 0));
        assertEquals(today() + ",", stored(run.getId()).getClockingDate());
        assertEquals(1, stored(run.getId()).getSunNum());
        // The log switch is on: the clock-in dialog follows.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClockInDialog);
        ShadowDialog.getLatestDialog().dismiss();

        tap(row(grid, 0));
        assertEquals("确定要取消打卡吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        confirm();
        assertFalse(stored(run.getId()).isClocking());
        assertEquals(0, stored(run.getId()).getSunNum());

        // Detail calendar: tapping today back-fills it, a later day is refused.
        XiGuanDetActivity det = detail(stored(run.getId()));
        tapDay(det, today());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("已经完成了：0次", text(dialog, R.id.completed_count_text));
        tapText(dialog, "打卡补签");
        assertTrue(stored(run.getId()).isClocking());
        CalendarView calendar = det.findViewById(R.id.calendarView);
        int day = Integer.parseInt(today().split("-")[2]);
        assertTrue(((TextView) calendar.findViewWithTag(day)).getText().toString().endsWith("签"));
        tapDay(det, DateUtils.addDate(today(), 1, "天"));
        assertEquals("不能补签大于今天的日期", ShadowToast.getTextOfLatestToast());

        // Closing posts an empty habit while the detail screen is still registered.
        tap(det.findViewById(R.id.tvClose));
        confirm();
        assertTrue(det.isFinishing());
        assertEquals(1, stored(run.getId()).getClose());
        assertEquals(View.VISIBLE, today.getView().findViewById(R.id.ll_empty).getVisibility());

        XiGuanDetActivity again = detail(stored(run.getId()));
        tap(again.findViewById(R.id.tvDelet));
        confirm();
        assertTrue(again.isFinishing());
        assertNull(stored(run.getId()));
        EventBus.getDefault().unregister(failures);
        assertEquals("[]", failures.seen.toString());
    }

    @Test
    public void writeEditAndDeleteALog() {
        XiGuanBean read = habit("阅读", XiGuanBean.DAY);
        XiGuanDetActivity det = detail(read);
        tap(det.findViewById(R.id.llLog));
        LogListActivity logs = next(det, LogListActivity.class);
        tap(logs.findViewById(R.id.fl_add));
        InputLogActivity input = next(logs, InputLogActivity.class);
        tap(input.findViewById(R.id.tvConfirm));
        assertEquals("请填写日志信息", ShadowToast.getTextOfLatestToast());
        setText(input, R.id.etInput, "读了十页");
        tap(input.findViewById(R.id.tvConfirm));
        assertTrue(input.isFinishing());
        RecyclerView list = logs.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(read.getId(), DataBean.getLog(read.getId()).get(0).getXiGUanId());

        tap(row(list, 0));
        InputLogActivity edit = next(logs, InputLogActivity.class);
        assertEquals("读了十页", text(edit.getWindow().getDecorView(), R.id.etInput));
        setText(edit, R.id.etInput, "读了二十页");
        tap(edit.findViewById(R.id.tvConfirm));
        assertEquals(1, DataBean.getLog(read.getId()).size());
        assertEquals("读了二十页", DataBean.getLog(read.getId()).get(0).getLogs());

        row(list, 0).performLongClick();
        idle();
        confirm();
        assertTrue(DataBean.getLog(read.getId()).isEmpty());

        // From the clock-in dialog: 写心得 opens the editor on today's date.
        TodayFragment today = host(new TodayFragment());
        tap(row(today.getView().findViewById(R.id.rv_list), 0));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "写心得");
        InputLogActivity fromDialog = next(today.getActivity(), InputLogActivity.class);
        assertTrue(text(fromDialog.getWindow().getDecorView(), R.id.tvDate).startsWith(today() + " "));
    }

    @Test
    public void launchResetsWeeklyAndMonthlyCountsLeftFromAnEarlierPeriod() {
        String longAgo = DateUtils.addDate(today(), -40, "天");
        XiGuanBean weekly = counted("每周", XiGuanBean.WEEK, longAgo, 2);
        XiGuanBean monthly = counted("每月", XiGuanBean.MONTH, longAgo, 3);
        XiGuanBean thisWeek = counted("本周", XiGuanBean.WEEK, today(), 1);
        XiGuanBean daily = counted("每天", XiGuanBean.DAY, longAgo, 5);
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        assertEquals(0, stored(weekly.getId()).getNum());
        assertEquals(today(), stored(weekly.getId()).getCurDate());
        assertEquals(0, stored(monthly.getId()).getNum());
        assertEquals(1, stored(thisWeek.getId()).getNum());
        assertEquals(5, stored(daily.getId()).getNum());
        assertEquals(longAgo, stored(daily.getId()).getCurDate());
    }

    @Test
    public void theGoalGridKeepsHabitsWhoseRuleAllowsTodayAndCountsClockIns() {
        String yesterday = DateUtils.addDate(today(), -1, "天");
        habit("每天", XiGuanBean.DAY);
        XiGuanBean otherDays = habit("别的日子", XiGuanBean.DAY);
        otherDays.setWeek(otherDays.getWeek().replace(DateUtils.getWeekName(today()) + ",", ""));
        update(otherDays);
        XiGuanBean weekDone = habit("本周已满", XiGuanBean.WEEK);
        weekDone.setWeekNum(1);
        weekDone.clocking(true, yesterday);
        update(weekDone);
        XiGuanBean weekToday = habit("今天已打", XiGuanBean.WEEK);
        weekToday.setWeekNum(1);
        weekToday.clocking(true, today());
        update(weekToday);
        XiGuanBean monthOpen = habit("本月未满", XiGuanBean.MONTH);
        monthOpen.setMonthNum(2);
        monthOpen.clocking(true, yesterday);
        update(monthOpen);
        XiGuanBean closed = habit("已结束", XiGuanBean.DAY);
        closed.setClose(1);
        update(closed);
        XiGuanBean ended = habit("过期", XiGuanBean.DAY);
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
        assertEquals(List.of("每天", "今天已打", "本月未满"), shown);
        assertEquals("本月打卡：1/2", text(row(grid, 2), R.id.tv_pie));

        // Clocking today on top of yesterday, then undoing today, leaves yesterday and one count.
        tap(row(grid, 2));
        assertEquals(2, stored(monthOpen.getId()).getNum());
        tap(row(grid, 2));
        confirm();
        XiGuanBean after = stored(monthOpen.getId());
        assertTrue(after.isClocking(yesterday));
        assertFalse(after.isClocking());
        assertEquals(1, after.getNum());
        assertEquals(1, after.getSunNum());
    }

    /** Exceptions thrown by subscribers, which EventBus catches and reports. */
    public static class Failures {
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            seen.add(event.throwable);
        }
    }
}
