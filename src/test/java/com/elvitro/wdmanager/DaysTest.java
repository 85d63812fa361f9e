/*
 * Checks the countdown-day features through their screens under Robolectric. Each test runs the
 * splash screen and MainActivity first, then opens screens from the tabs or builds them directly
 * with an intent. It taps views and compares the shown text with the SortBean rows LitePal has
 * stored. Robolectric only records the intents a screen starts, so openNext and buildNext are
 * handed the starting screen and the class expected next. Where a screen returns a choice by
 * starting its caller again, that recorded intent is passed to the caller's controller with
 * newIntent. The private helpers build rows, pick dates and answer dialogs, and keep no state of
 * their own.
 */
package com.elvitro.wdmanager;

import static com.elvitro.wdmanager.Screens.assertStarts;
import static com.elvitro.wdmanager.Screens.buildNext;
import static com.elvitro.wdmanager.Screens.clickFirstExactText;
import static com.elvitro.wdmanager.Screens.idle;
import static com.elvitro.wdmanager.Screens.names;
import static com.elvitro.wdmanager.Screens.openNext;
import static com.elvitro.wdmanager.Screens.pickAndCropAnImage;
import static com.elvitro.wdmanager.Screens.rowAfterIdleAndLayout;
import static com.elvitro.wdmanager.Screens.setColumnsThenClickFirstConfirm;
import static com.elvitro.wdmanager.Screens.tap;
import static com.elvitro.wdmanager.Screens.text;
import static com.elvitro.wdmanager.Screens.views;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.wdmanager.adapter.SortListAdapter;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.module.AddSortActivity;
import com.elvitro.wdmanager.module.AddSortManagerActivity;
import com.elvitro.wdmanager.module.DayCalculatorActivity;
import com.elvitro.wdmanager.module.DayDetActivity;
import com.elvitro.wdmanager.module.MainActivity;
import com.elvitro.wdmanager.module.MilestoneActivity;
import com.elvitro.wdmanager.module.MilestoneManagerActivity;
import com.elvitro.wdmanager.module.SortListActivity;
import com.elvitro.wdmanager.module.SortManagerListActivity;
import com.elvitro.wdmanager.module.about.AboutMeActivity;
import com.elvitro.wdmanager.module.splash.SplashActivity;
import com.elvitro.wdmanager.utils.CalendarConverter;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.widget.PrivacyDialog;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Countdown days, categories, milestones, the day calculator, the widgets and the settings tab,
 * driven from MainActivity's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class DaysTest {
    /**
     * Used as today's date in the "yyyy-MM-dd" form the app stores: date() counts from it, and the
     * calendar tab is expected to put it in its list's title.
     */
    private static final String TODAY = ZodiacData.getDefaultBagName();

    /** First run seeded by the splash screen, then the tab screen. */
    private static MainActivity home() {
        // The splash screen is set up before MainActivity, so the first-run data it writes is
        // already stored when the tabs load their lists.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a tab and returns the view of the page the pager then shows. */
    private static View tab(MainActivity main, int tabId) {
        // A tab is switched by clicking its view, and idle() runs before the pager is read so that
        // the switch has taken effect.
        main.findViewById(tabId).performClick();
        idle();
        ViewPager pager = main.findViewById(R.id.no_scroll_view_pager);
        // The page view comes from the fragment the adapter returns for the current item;
        // Fragment.getView() is null while that fragment has no view, so the tab must already have
        // been shown.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Rows are taken only after idle and layout, because a list has no row view for a position
     * until it has been laid out.
     */
    private static void clickRow(View list, int position) {
        tap(rowAfterIdleAndLayout(list, position));
    }

    /** Stores a day the way AddSortActivity does, solar and without repeat. */
    private static SortBean save(String name, String category, String date, int addDay) {
        // save() inserts the row and fills in its id, which stored() and the detail intents rely
        // on; tests that change a field afterwards call save() again on the same bean, which
        // updates that row.
        SortBean bean = new SortBean();
        bean.setName(name);
        bean.setTagName(category);
        bean.setMaleDate(date);
        bean.setAddDay(addDay);
        bean.setVersionCode(1);
        bean.setShowHome(1);
        bean.save();
        return bean;
    }

    private static DayDetActivity detail(SortBean bean) {
        // The bean travels in the "data" extra; the screen is fully set up, so its labels are
        // filled by the time the caller reads them.
        return Robolectric.buildActivity(DayDetActivity.class, new Intent().putExtra("data", bean)).setup().get();
    }

    /** Taps the button of the latest dialog that has the given text. */
    private static void answer(String button) {
        // The button is matched by its exact text inside the latest dialog's window; the assertion
        // stops the test if there is none, and idle() lets the click's work finish.
        assertTrue(clickFirstExactText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
        idle();
    }

    /** Picks a "yyyy-MM-dd" date in the open date picker. */
    private static void pickDate(String date) {
        // "2025-03-01" becomes year 2025, month 3, day 1; the month stays 1-based here, unlike
        // pickCalendarDate, which feeds a platform DatePickerDialog.
        String[] p = date.split("-");
        setColumnsThenClickFirstConfirm(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static SortBean stored(long id) {
        // LitePal takes condition arguments as strings, hence id + ""; an empty result becomes
        // null, which is how a deletion is asserted.
        List<SortBean> rows = LitePal.where("id = ?", id + "").find(SortBean.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String lunar(String date) {
        String[] p = date.split("-");
        // Gives the lunar text expected for a solar date from the app's own converter, so the
        // tests don't hard-code it.
        return CalendarConverter.solarToLunar(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static String date(int offset) {
        // Counts whole days from TODAY: date(10) is ten days later, date(-1) is yesterday.
        return DateUtils.addDate(TODAY, offset, "天");
    }

    /**
     * One day goes through the whole form: its refusals, the category picker, the background list
     * and the switches, then an edit and a delete from the detail screen.
     */
    @Test
    public void addEditAndDeleteADayFromTheCategoryTab() {
        MainActivity main = home();
        View sorts = tab(main, R.id.lay_accounts);
        // Row 1 of the category tab is 默认, as the title check shows; row 2 is 生活, one row lower
        // than in the category manager, where 生活 is row 1.
        clickRow(sorts.findViewById(R.id.rvList), 1);
        SortListActivity list = openNext(main, SortListActivity.class);
        assertEquals("倒数日·默认", text(list, R.id.tv_title_name));
        list.findViewById(R.id.ll_confirm).performClick();
        // The controller is kept because the category choice comes back later as a new intent.
        ActivityController<AddSortActivity> addController = buildNext(list, AddSortActivity.class);
        AddSortActivity add = addController.get();

        // An empty title is refused before any date is checked.
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        add.<TextView>findViewById(R.id.et_name).setText("考试");
        // The start is set to date(10) and, once the end-date switch is on, the end to date(9), a
        // day earlier, so saving is refused; the switch is then turned off again.
        add.findViewById(R.id.ll_day_calculator).performClick();
        pickDate(date(10));
        add.findViewById(R.id.ll_end_date_switch).performClick();
        add.findViewById(R.id.ll_end_date).performClick();
        pickDate(date(9));
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.ll_end_date_switch).performClick();

        add.findViewById(R.id.ll_sort_name).performClick();
        SortManagerListActivity picker = openNext(add, SortManagerListActivity.class);
        clickRow(picker.findViewById(R.id.rv_list), 1);
        assertTrue(picker.isFinishing());
        // The picker finishes and hands 生活 back by starting AddSortActivity again; Robolectric
        // only records that intent, so it is delivered to the form by hand.
        addController.newIntent(shadowOf(picker).getNextStartedActivity());
        assertEquals("生活", text(add, R.id.tv_sort_name));

        add.findViewById(R.id.ll_bag).performClick();
        // Row 2 of the bag list is stored as sortBagImg 2 and labelled 背景3, the label counting
        // from one.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.bag_list), 2);
        assertEquals("背景3", text(add, R.id.tv_sort_bag));
        // Each of these rows flips one switch; the assertions after saving give the resulting top,
        // addDay, showHome, phone-home and full-screen values.
        for (int row : new int[]{R.id.ll_top, R.id.ll_number, R.id.ll_home_show, R.id.ll_phone_home_show, R.id.ll_theme}) {
            add.findViewById(row).performClick();
        }
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(add.isFinishing());

        SortBean saved = ZodiacData.getSortsForTag("生活").get(0);
        assertEquals("考试", saved.getName());
        assertEquals(date(10), saved.getMaleDate());
        assertEquals(2, saved.getSortBagImg());
        assertEquals(1, saved.getTop());
        assertEquals(1, saved.getAddDay());
        assertEquals(1, saved.getShowHome());
        assertEquals(1, saved.isPhoneHomeShow());
        assertTrue(saved.isFullScreen());
        // The category tab, still open behind the form, reads 2个 without being reopened, and 1个
        // after the delete below.
        assertEquals("2个", text(sorts, R.id.tvEventNum));

        clickRow(sorts.findViewById(R.id.rvList), 2);
        SortListActivity life = openNext(main, SortListActivity.class);
        clickRow(life.findViewById(R.id.rv_list), 0);
        DayDetActivity detail = openNext(life, DayDetActivity.class);
        detail.findViewById(R.id.ivEdit).performClick();
        AddSortActivity edit = openNext(detail, AddSortActivity.class);
        assertEquals("编辑事件", text(edit, R.id.tv_title_name));
        edit.<TextView>findViewById(R.id.et_name).setText("期末考试");
        // switch_male makes the date lunar: the stored male becomes 0 and farmersDate takes the
        // text the form shows in tv_date.
        edit.findViewById(R.id.switch_male).performClick();
        edit.findViewById(R.id.ll_repeat).performClick();
        // Repeat picker columns set to 1 and 1 give "每1年重复" and a stored repeatTime of 1.
        setColumnsThenClickFirstConfirm(1, 1);
        assertEquals("每1年重复", text(edit, R.id.tv_repeat));
        edit.findViewById(R.id.tv_confirm).performClick();
        // Read back from the database: the edited day has the new name and lunar date, and addDay
        // reads 0 although the first save stored 1.
        SortBean edited = stored(saved.getId());
        assertEquals("期末考试", edited.getName());
        assertEquals(0, edited.getMale());
        assertEquals(text(edit, R.id.tv_date), edited.getFarmersDate());
        assertEquals(1, edited.getRepeatTime());
        assertEquals(0, edited.getAddDay());
        // The detail screen behind the form shows the new name without being reopened.
        assertEquals("期末考试", text(detail, R.id.tvSortName));

        detail.findViewById(R.id.ivEdit).performClick();
        AddSortActivity delete = openNext(detail, AddSortActivity.class);
        // tv_delet asks first; answering 删除 removes the row and also finishes the detail screen
        // underneath.
        delete.findViewById(R.id.tv_delet).performClick();
        answer("删除");
        assertNull(stored(saved.getId()));
        assertTrue(detail.isFinishing());
        assertEquals("1个", text(sorts, R.id.tvEventNum));
    }

    /**
     * A background can also come from the image selector instead of the bag list.
     */
    @Test
    public void aPickedAndCroppedImageBecomesTheBackground() throws Exception {
        home();
        AddSortActivity add = Robolectric.buildActivity(AddSortActivity.class).setup().get();
        add.findViewById(R.id.ll_bag).performClick();
        // The bag dialog's cancel_button leads to a second dialog, and its 取消 button is what
        // starts the image selector expected on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        answer("取消");
        PictureSelectorSupporterActivity selector = openNext(add, PictureSelectorSupporterActivity.class);
        pickAndCropAnImage(selector);
        assertTrue(selector.isFinishing());
        // The cropped image's name replaces the 背景n label, so only the "背景CROP_" prefix is
        // checked.
        assertTrue(text(add, R.id.tv_sort_bag).startsWith("背景CROP_"));
    }

    @Test
    public void theDaysOfADateOpenFromTheCalendarTab() {
        MainActivity main = home();
        // Two days in 生活, one today and one a week on; the calendar tab's event row lists only the
        // day on its date.
        save("今天的事", "生活", TODAY, 0);
        save("下周的事", "生活", date(7), 0);
        tab(main, R.id.lay_cal).findViewById(R.id.rl_event).performClick();
        SortListActivity list = openNext(main, SortListActivity.class);
        assertEquals("倒数日·" + TODAY, text(list, R.id.tv_title_name));
        assertEquals(Arrays.asList("今天的事"), names(list.findViewById(R.id.rv_list)));
        clickRow(list.findViewById(R.id.rv_list), 0);
        DayDetActivity detail = openNext(list, DayDetActivity.class);
        assertEquals("今天的事", text(detail, R.id.tvSortName));
        // With addDay 0, a day falling on today reads "就是今天".
        assertEquals("就是今天", text(detail, R.id.tvState));
    }

    @Test
    public void theDayCountAndItsLabelForPastTodayFutureAndPlusOneDay() {
        home();
        // Each case is {offset from today, addDay, state label, count}. With addDay set the start
        // day is counted too: three days back gives 3天 without it and 4天 with it, today 0天 or 1天,
        // five days ahead 5天 or 6天. A past or present day with addDay set is labelled 第.
        Object[][] cases = {{-3, 0, "已经", "3天"}, {-3, 1, "第", "4天"}, {0, 0, "就是今天", "0天"},
                {0, 1, "第", "1天"}, {5, 0, "还有", "5天"}, {5, 1, "还有", "6天"}};
        for (Object[] c : cases) {
            // Each pass saves a new row and builds a fresh detail screen, so the cases don't
            // affect one another.
            DayDetActivity detail = detail(save("日子", "生活", date((Integer) c[0]), (Integer) c[1]));
            assertEquals(c[2], text(detail, R.id.tvState));
            assertEquals(c[3], text(detail, R.id.tvMale));
            // A tap shows the same span in other units; under a week that is days again.
            detail.findViewById(R.id.llState).performClick();
            assertEquals(c[3], text(detail, R.id.tvMale));
        }
        // A range from ten days back to yesterday with addDay 1: -10 to -1 spans 9 days, plus the
        // start day makes 10天, labelled 共.
        SortBean range = save("假期", "生活", date(-10), 1);
        range.setIsOpenEndDate(1);
        range.setEndMaleDate(date(-1));
        range.save();
        DayDetActivity detail = detail(range);
        assertEquals("共", text(detail, R.id.tvState));
        assertEquals("10天", text(detail, R.id.tvMale));
        // The tap splits 10 days into 1周3天, that is 7 + 3.
        detail.findViewById(R.id.llState).performClick();
        assertEquals("1周3天", text(detail, R.id.tvMale));
    }

    @Test
    public void aRepeatingDayRollsForwardAndKeepsItsLunarDateInStep() {
        home();
        // The day starts ten days back with repeat on and a lunar date (male 0), and farmersDate
        // starts as 旧日期, so the checks show the detail screen rewrites it.
        SortBean weekly = save("周会", "工作", date(-10), 0);
        weekly.setRepeat(1);
        weekly.setRepeatTime(3);
        weekly.setMale(0);
        weekly.setFarmersDate("旧日期");
        weekly.setRepeatMaleDate(date(-10));
        weekly.save();
        DayDetActivity detail = detail(weekly);
        // Opening the detail rolls the day forward: date(4) is exactly two weeks after date(-10),
        // 4天 counts to it, and both the new solar date and its lunar text are written back to the
        // row.
        assertEquals("4天", text(detail, R.id.tvMale));
        assertEquals("目标日:" + lunar(date(4)), text(detail, R.id.tvDate));
        assertEquals(date(4), stored(weekly.getId()).getMaleDate());
        assertEquals(lunar(date(4)), stored(weekly.getId()).getFarmersDate());

        // Its edit form opens although it has no end date, and saving keeps the chosen day.
        AddSortActivity edit = Robolectric.buildActivity(AddSortActivity.class,
                new Intent().putExtra("data", stored(weekly.getId()))).setup().get();
        // The form is built on the row as stored, whose maleDate has already rolled to date(4).
        edit.findViewById(R.id.tv_confirm).performClick();
        assertEquals(date(-10), stored(weekly.getId()).getRepeatMaleDate());
    }

    @Test
    public void daysAreOrderedByDistanceWithPastDaysLastAndOneDayIsPinned() {
        MainActivity main = home();
        // Expected order: today first, then upcoming days by distance (+3 before +5), and the past
        // day last.
        SortBean five = save("五天后", "生活", date(5), 0);
        save("三天后加一", "生活", date(3), 1);
        SortBean yesterday = save("昨天", "生活", date(-1), 0);
        save("今天", "生活", TODAY, 0);
        // Row 2 of the category tab is 生活.
        clickRow(tab(main, R.id.lay_accounts).findViewById(R.id.rvList), 2);
        SortListActivity list = openNext(main, SortListActivity.class);
        assertEquals(Arrays.asList("今天", "三天后加一", "五天后", "昨天"), names(list.findViewById(R.id.rv_list)));

        // Both days are pinned in turn, five first and then yesterday; each form is built on the
        // stored row, so the second save sees the first one's result.
        for (SortBean bean : new SortBean[]{five, yesterday}) {
            AddSortActivity edit = Robolectric.buildActivity(AddSortActivity.class,
                    new Intent().putExtra("data", stored(bean.getId()))).setup().get();
            edit.findViewById(R.id.ll_top).performClick();
            edit.findViewById(R.id.tv_confirm).performClick();
        }
        // Only the later pin remains: the five-days day was pinned and then lost it when yesterday
        // was pinned.
        assertEquals(0, stored(five.getId()).getTop());
        assertEquals(1, stored(yesterday.getId()).getTop());
    }

    @Test
    public void categoriesAreCountedAddedRefusedWhileHoldingDaysDeletedAndRenamed() {
        MainActivity main = home();
        // 工作 gets one future day and 学习 a ten-day range, as in the day-count test.
        save("项目", "工作", date(3), 0);
        SortBean range = save("假期", "学习", date(-10), 1);
        range.setIsOpenEndDate(1);
        range.setEndMaleDate(date(-1));
        range.save();
        View sorts = tab(main, R.id.lay_accounts);
        // 6个 is the number of categories after first run; adding 旅行 below makes 7个.
        assertEquals("6个", text(sorts, R.id.tvSortNum));
        // Tab row 4 is 学习, so its tag names the range with its 10-day total.
        assertEquals("假期共10天", text(rowAfterIdleAndLayout(sorts.findViewById(R.id.rvList), 4), R.id.tv_sort_tag));
        // With its one day deleted the rows are bound again, reusing rows in another order: the
        // categories holding no day show no tag.
        AddSortActivity edit = Robolectric.buildActivity(AddSortActivity.class,
                new Intent().putExtra("data", stored(range.getId()))).setup().get();
        edit.findViewById(R.id.tv_delet).performClick();
        answer("删除");
        // Rows 2, 4 and 5 (生活, 学习 and 生日) now hold no day; row 3, 工作, is skipped since it still
        // holds 项目.
        for (int row : new int[]{2, 4, 5}) {
            assertEquals("", text(rowAfterIdleAndLayout(sorts.findViewById(R.id.rvList), row), R.id.tv_sort_tag));
        }

        sorts.findViewById(R.id.ivSortAdd).performClick();
        AddSortManagerActivity add = openNext(main, AddSortManagerActivity.class);
        add.<TextView>findViewById(R.id.et_name).setText("旅行");
        // Icon row 3 of the add-category form is stored as sortIcon 3.
        clickRow(add.findViewById(R.id.rv_list), 3);
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("7个", text(sorts, R.id.tvSortNum));
        assertEquals(3, ZodiacData.findSortsByTagAndName("旅行").get(0).getSortIcon());

        sorts.findViewById(R.id.ivSortSetting).performClick();
        SortManagerListActivity manage = openNext(main, SortManagerListActivity.class);
        View list = manage.findViewById(R.id.rv_list);
        // Manager row 0 is 默认, whose delete icon stays invisible.
        assertEquals(View.INVISIBLE, rowAfterIdleAndLayout(list, 0).findViewById(R.id.image_sort_delete).getVisibility());
        // Manager row 2 is 工作, which still holds 项目, so the delete is refused with a message and
        // 确定 just closes it.
        rowAfterIdleAndLayout(list, 2).findViewById(R.id.image_sort_delete).performClick();
        assertEquals("分类中还有事件，无法删除。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer("确定");
        // Row 1, 生活, holds no day and is deleted once 删除 is confirmed, leaving the rest in order
        // with 旅行 last.
        rowAfterIdleAndLayout(list, 1).findViewById(R.id.image_sort_delete).performClick();
        answer("删除");
        assertEquals(Arrays.asList("默认", "工作", "学习", "生日", "纪念日", "旅行"), names(list));

        // With 生活 gone, 旅行 is row 6 of the category tab.
        clickRow(sorts.findViewById(R.id.rvList), 6);
        SortListActivity travel = openNext(main, SortListActivity.class);
        // Renaming from the list screen: the form is titled 编辑分类, and the list title follows the
        // new name.
        travel.findViewById(R.id.iv_edit).performClick();
        AddSortManagerActivity rename = openNext(travel, AddSortManagerActivity.class);
        assertEquals("编辑分类", text(rename, R.id.tv_title_name));
        rename.<TextView>findViewById(R.id.et_name).setText("出行");
        rename.findViewById(R.id.tv_confirm).performClick();
        assertEquals("倒数日·出行", text(travel, R.id.tv_title_name));
    }

    @Test
    public void milestonesShowTheYearsProgressAndTheMarkedFutureDays() {
        MainActivity main = home();
        // Two future days in 生活; only 出发 is expected on the milestone list.
        save("出发", "生活", date(20), 0);
        save("加一天", "生活", date(8), 1);
        tab(main, R.id.lay_accounts).findViewById(R.id.llMilestone).performClick();
        ActivityController<MilestoneActivity> controller = buildNext(main, MilestoneActivity.class);
        MilestoneActivity milestones = controller.get();
        Calendar now = Calendar.getInstance();
        // DAY_OF_YEAR counts today as passed, and the rest is the year's length minus that: on day
        // 100 of a 365-day year the labels read 过去100天 and 还有265天; getActualMaximum gives 366 in a
        // leap year.
        int passed = now.get(Calendar.DAY_OF_YEAR);
        assertEquals("过去" + passed + "天", text(milestones, R.id.tv_now_day));
        assertEquals("还有" + (now.getActualMaximum(Calendar.DAY_OF_YEAR) - passed) + "天", text(milestones, R.id.tv_surplus_day));
        assertEquals(Arrays.asList("出发"), names(milestones.findViewById(R.id.rv_list)));

        milestones.findViewById(R.id.iv_edit).performClick();
        MilestoneManagerActivity manager = openNext(milestones, MilestoneManagerActivity.class);
        // Tapping the only row and saving unmarks 出发; the milestone list is read again only after
        // the pause and resume that returning from the manager would bring.
        clickRow(manager.findViewById(R.id.rv_list), 0);
        manager.findViewById(R.id.iv_save).performClick();
        assertTrue(manager.isFinishing());
        controller.pause().resume();
        assertEquals(0, names(milestones.findViewById(R.id.rv_list)).size());

        // Out of edit mode a row looks as in the plain lists again.
        RecyclerView managed = manager.findViewById(R.id.rv_list);
        ((SortListAdapter) managed.getAdapter()).setEditMode(false);
        // The row is taken after layout, so it is bound again in plain mode.
        View row = rowAfterIdleAndLayout(managed, 0);
        assertEquals(View.GONE, row.findViewById(R.id.image_sort_edit).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_sort_icon).getVisibility());
        assertEquals(1f, row.findViewById(R.id.tv_sort_name).getAlpha(), 0f);
    }

    private static void pickCalendarDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (2024, 1, 31) becomes updateDate(2024, 0,
        // 31); the positive button then delivers the date.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theDayCalculatorAddsUnitsAndMeasuresSpans() {
        MainActivity main = home();
        tab(main, R.id.lay_accounts).findViewById(R.id.llDayCalculator).performClick();
        DayCalculatorActivity calculator = openNext(main, DayCalculatorActivity.class);
        ((EditText) calculator.findViewById(R.id.et_after_date)).setText("10");
        assertEquals("公元 " + date(10) + " " + DateUtils.getWeek(date(10)), text(calculator, R.id.tv_after_date));
        calculator.findViewById(R.id.tv_before_day).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Popup item 1 switches the before-unit to 周, so 2 of them before today is date(-14).
        views(popup, ListView.class).get(0).performItemClick(null, 1, 0);
        ((EditText) calculator.findViewById(R.id.et_before_date)).setText("2");
        assertEquals("周", text(calculator, R.id.tv_before_day));
        assertEquals("公元 " + date(-14) + " " + DateUtils.getWeek(date(-14)), text(calculator, R.id.tv_before_date));

        calculator.findViewById(R.id.ll_start_date).performClick();
        // From 2024-01-31 to 2025-03-01 is 366 days to 2025-01-31 across the leap year plus 29 to
        // March 1: 395 days, which is 56 weeks (392) and 3 days.
        pickCalendarDate(2024, 1, 31);
        calculator.findViewById(R.id.ll_end_date).performClick();
        pickCalendarDate(2025, 3, 1);
        assertEquals("1年1个月1天", text(calculator, R.id.tv_year));
        assertEquals("13个月1天", text(calculator, R.id.tv_month));
        assertEquals("56周3天", text(calculator, R.id.tv_week));
        assertEquals("395天", text(calculator, R.id.tv_day));
        // cb_contains counts both end days, adding one: 396.
        calculator.findViewById(R.id.cb_contains).performClick();
        assertEquals("396天", text(calculator, R.id.tv_day));

        // The converter starts in solar mode and shows today's lunar text as the result; rb_lunar
        // swaps which field carries the 公历 title and which the lunar text.
        assertEquals("公历 ", text(calculator, R.id.tv_convert_date_title));
        assertEquals(lunar(TODAY), text(calculator, R.id.tv_convert_result));
        calculator.findViewById(R.id.rb_lunar).performClick();
        assertEquals("公历 ", text(calculator, R.id.tv_convert_result_title));
        assertEquals(lunar(TODAY), text(calculator, R.id.tv_convert_date));
    }

    @Test
    public void theWidgetsShowTheDayMarkedForThePhoneHomeAndOpenTheApp() {
        home();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Both widget providers are created before any day is marked, so the wide one first shows
        // its empty layout.
        int wide = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        int tall = widgets.createWidget(TwoAppWidget.class, R.layout.new_app_widget_two);
        assertEquals(View.VISIBLE, widgets.getViewFor(wide).findViewById(R.id.layout_empty).getVisibility());

        // Both days fall on date(5) and both are marked for the phone home screen; the widgets are
        // expected to show the later one, 考试.
        for (String name : new String[]{"旅行", "考试"}) {
            AddSortActivity add = Robolectric.buildActivity(AddSortActivity.class,
                    new Intent().putExtra("date", date(5))).setup().get();
            add.<TextView>findViewById(R.id.et_name).setText(name);
            add.findViewById(R.id.ll_phone_home_show).performClick();
            add.findViewById(R.id.tv_confirm).performClick();
            idle();
        }
        View wideView = widgets.getViewFor(wide);
        assertEquals(View.GONE, wideView.findViewById(R.id.layout_empty).getVisibility());
        assertEquals("考试", text(wideView, R.id.day_title));
        assertEquals("还有", text(wideView, R.id.day_detail_text));
        assertEquals("5天", text(wideView, R.id.day_number));
        View tallView = widgets.getViewFor(tall);
        // The tall widget shows the bare number and the target date with its weekday.
        assertEquals("5", text(tallView, R.id.day_number));
        assertEquals("目标日:" + date(5) + " " + DateUtils.getWeekDay(date(5)), text(tallView, R.id.day_date));

        // The widget's closeView starts SplashActivity, checked on the application's recorded
        // intents.
        wideView.findViewById(R.id.closeView).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsTabShowsTheVersionAndOpensItsPages() {
        MainActivity main = home();
        View settings = tab(main, R.id.lay_profile);
        assertEquals("当前版本：1.0", text(settings, R.id.tvVersion));
        settings.findViewById(R.id.tvAgreement).performClick();
        // The agreement page is started with the agreement URL and its title as extras.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyDialog.USER_AGREEMENT_URL, page.getStringExtra("url"));
        assertEquals("用户协议", page.getStringExtra("title"));
        settings.findViewById(R.id.llAbout).performClick();
        assertStarts(main, AboutMeActivity.class);
        settings.findViewById(R.id.tvUpdateApp).performClick();
        assertEquals("market://details?id=com.elvitro.wdmanager", shadowOf(main).getNextStartedActivity().getDataString());
        // tvCopy opens a dialog whose right_button copies the contact text, checked as the first
        // item of the primary clip.
        settings.findViewById(R.id.tvCopy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
