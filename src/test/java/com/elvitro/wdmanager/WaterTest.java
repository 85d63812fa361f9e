package com.elvitro.wdmanager;

import static com.elvitro.wdmanager.Screens.idle;
import static com.elvitro.wdmanager.Screens.openNextThenSettle;
import static com.elvitro.wdmanager.Screens.rowAfterLayout;
import static com.elvitro.wdmanager.Screens.setVisibleColumnsThenClickEveryConfirm;
import static com.elvitro.wdmanager.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.wdmanager.bean.DrinkWaterConfig;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterRecord;
import com.elvitro.wdmanager.bean.DrinkWaterStatisticsBean;
import com.elvitro.wdmanager.bean.DrinkWaterWarnBean;
import com.elvitro.wdmanager.module.ArticleBrowserActivity;
import com.elvitro.wdmanager.module.DrinkWaterMenuActivity;
import com.elvitro.wdmanager.module.DrinkWaterStatisticsActivity;
import com.elvitro.wdmanager.module.DrinkWaterWarnActivity;
import com.elvitro.wdmanager.module.MainActivity;
import com.elvitro.wdmanager.module.about.AboutMeActivity;
import com.elvitro.wdmanager.module.splash.SettingActivity;
import com.elvitro.wdmanager.utils.calendar.EventTimes;
import com.elvitro.wdmanager.widget.PrivacyDialog;
import com.elvitro.wdmanager.widget.TipDialog;
import com.elvitro.wdmanager.widget.WaveViewBySinCos;

import org.junit.Before;
import org.litepal.LitePal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The water jobs from the home screen (drinks, profile and goal, reminders, statistics, settings
 * pages) and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterTest {
    /**
     * The Robolectric application: its shadow grants or denies permissions, and it supplies the
     * content resolver, the clipboard and the context for updateDrinkWaterWarn.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so the calendar permissions start granted; a test that needs them
     * denied must revoke them after this has run, as the reminder test does.
     */
    @Before
    public void setUp() {
        StandIns.start();
    }

    /** Waits (at most 15 s) for background work to reach a state, then runs what it posted. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms for at most 300 rounds (15 s) and stops early once done is true. A
        // timeout does not fail here, so callers assert the state themselves; settle then adds ten
        // more 50 ms sleeps, each followed by idling the main looper.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        StandIns.settle();
    }

    private static MainActivity home() throws InterruptedException {
        // setup() takes the activity through create, start and resume. The settle that follows
        // lets the startup work finish, which includes the calendar writes the tests expect (56
        // events).
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle();
        return home;
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's items, not the child views laid out, so rows off screen are
        // included.
        return list.getAdapter().getItemCount();
    }

    /** Answers the shown TimePickerDialog with hour:minute. */
    private static void pickTime(int hour, int minute) {
        // The cast fails unless the latest dialog is a time picker, so call this only right after
        // a click that opens one. The positive click delivers the picked time, and idle runs
        // whatever that click posted.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Start times of the calendar events, in local time, once the background sync has written
     * the expected number (or given up waiting).
     */
    private List<LocalDateTime> events(int expected) throws InterruptedException {
        // Waits for the count to match and then asserts it, so a timeout shows up as an assertion
        // failure with the real count. For example, four reminders on every weekday over 14 days
        // give 56.
        await(() -> events().size() == expected);
        List<LocalDateTime> starts = events();
        assertEquals(expected, starts.size());
        return starts;
    }

    private List<LocalDateTime> events() {
        // Queries every event with no selection, in the provider's order.
        List<LocalDateTime> starts = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND}, null, null, null)) {
            while (c.moveToNext()) {
                // Each event must last exactly ten minutes (600,000 ms) from start to end.
                assertEquals(10 * 60 * 1000L, c.getLong(1) - c.getLong(0));
                // The start is turned into wall-clock time in the JVM's default zone, which is the
                // zone the hour and minute checks use.
                starts.add(LocalDateTime.ofInstant(Instant.ofEpochMilli(c.getLong(0)), ZoneId.systemDefault()));
            }
        }
        return starts;
    }

    private static void record(String date, int ml, int goal) {
        // Seeds a record without the UI. The date must be yyyy-MM-dd, because the year and
        // year-month are cut from it: for example, "2023-02-10" gives "2023" and "2023-02". Time
        // and title are fixed.
        DrinkWaterRecord r = new DrinkWaterRecord();
        r.setDate(date);
        r.setTime("10:00");
        r.setYear(date.substring(0, 4));
        r.setYearAndMonth(date.substring(0, 7));
        r.setWaterYield(ml);
        r.setGoalWaterYield(goal);
        r.setTitle("矿泉水");
        r.save();
    }

    @SuppressWarnings("unchecked")
    private static List<DrinkWaterStatisticsBean> statRows(Activity stats) {
        // The list is a BaseQuickAdapter over statistics beans; getData returns the beans behind
        // the rows, so the unchecked cast holds.
        RecyclerView list = stats.findViewById(R.id.statistics_list);
        return ((BaseQuickAdapter<DrinkWaterStatisticsBean, ?>) list.getAdapter()).getData();
    }

    /**
     * The first record flips the empty state: llEmpty hides and the add button flAdd appears.
     */
    @Test
    public void recordEditAndDeleteDrinksOnTheHomeScreen() throws Exception {
        MainActivity home = home();
        RecyclerView list = home.findViewById(R.id.rvList);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.flAdd).getVisibility());

        // No default cup yet: the cup button opens the dialog. Tea, the ruler dragged 17 marks up
        // from the default 250 ml, kept as the default cup at what the ruler shows.
        home.findViewById(R.id.llAddDefaultCup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 1 of the drink types is chosen; later the list shows it as 茶.
        rowAfterLayout(dialog.findViewById(R.id.rv_types), 1).performClick();
        View ruler = dialog.findViewById(R.id.rule_view);
        // One ruler mark is 10 dp in pixels. Dragging left by 17 marks from x = 500 moves the
        // amount by 17 × 10 ml, so 250 + 170 = 420.
        float step = 10 * ruler.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500 - 17 * step, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500 - 17 * step, 10, 0));
        assertEquals("420ml", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.default_cup_check)).setChecked(true);
        // Saving with the default-cup box checked records 420 ml and makes the cup the default, so
        // the empty view gives way to the list.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("420", text(home, R.id.tvTotalYield));
        assertEquals(View.GONE, home.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.flAdd).getVisibility());

        // The add button: a new record with the 200 ml preset; it becomes the default amount.
        home.findViewById(R.id.flAdd).performClick();
        // The add button opens the same dialog for a new record; the 200 ml preset saved here
        // becomes the default cup's amount.
        ShadowDialog.getLatestDialog().findViewById(R.id.amount_option_200).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // One tap: the default cup (tea, 200 ml) for now.
        home.findViewById(R.id.llAddDefaultCup).performClick();
        // The one-tap added 200 ml with no dialog: 420 + 200 + 200 = 820 over three rows.
        assertEquals("820", text(home, R.id.tvTotalYield));
        assertEquals(3, rows(list));
        assertEquals("茶", ((TextView) rowAfterLayout(list, 2).findViewById(R.id.tv_drink_name)).getText().toString());
        // The circle's progress is a whole percent of the goal: 820 ml gives 82, which matches a
        // 1000 ml goal.
        assertEquals(82, (int) ReflectionHelpers.getField(home.findViewById(R.id.circleView), "progress"));

        // Tapping a row edits it, the preset tapped last time included; the delete button removes it.
        DrinkWaterRecord first = DrinkWaterData.findDayRecord(DrinkWaterData.getCurrentDate()).get(0);
        // The first stored record is fetched before the edit so that its old amount is known. The
        // edit replaces it with 200, so the total becomes 820 − old + 200 = 1020 − old.
        rowAfterLayout(list, 0).performClick();
        // The delete button shows only when an existing row is edited.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.amount_option_200).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        assertEquals(1020 - first.getWaterYield() + "", text(home, R.id.tvTotalYield));
        // Checks the stored row by its id, not just the screen total.
        assertEquals(200, LitePal.where("id = ?", first.getId() + "").find(DrinkWaterRecord.class).get(0).getWaterYield());
        rowAfterLayout(list, 0).performClick();
        // Deleting removes the row from both the list and the store (3 → 2).
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertEquals(2, rows(list));
        assertEquals(2, LitePal.findAll(DrinkWaterRecord.class).size());
    }

    @Test
    public void profileAndGoalAreSavedAndTheGoalRewritesTodaysRecords() throws Exception {
        MainActivity home = home();
        // Waits until home's startup has written all 56 events, so that the later events(0) shows
        // the switch removing them.
        events(56);
        home.findViewById(R.id.llAddDefaultCup).performClick();
        // With no default cup, one tap opens the dialog; saving keeps its starting amount of 250
        // ml.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        home.findViewById(R.id.ivMenu).performClick();
        DrinkWaterMenuActivity menu = openNextThenSettle(home, DrinkWaterMenuActivity.class);

        menu.findViewById(R.id.row_sex).performClick();
        // The arguments are not the stored values: sex 1 shows 女, height 130 stores 180, weight 45
        // stores 65 and goal 39 stores 2000, as the asserts below show.
        setVisibleColumnsThenClickEveryConfirm(1);
        menu.findViewById(R.id.row_height).performClick();
        setVisibleColumnsThenClickEveryConfirm(130);
        menu.findViewById(R.id.row_weight).performClick();
        setVisibleColumnsThenClickEveryConfirm(45);
        menu.findViewById(R.id.row_goal).performClick();
        setVisibleColumnsThenClickEveryConfirm(39);
        menu.findViewById(R.id.row_wake_up).performClick();
        // Two picker columns, hour then minute: 6 and 45 become "06:45", and 23 and 5 become
        // "23:05".
        setVisibleColumnsThenClickEveryConfirm(6, 45);
        menu.findViewById(R.id.row_bedtime).performClick();
        setVisibleColumnsThenClickEveryConfirm(23, 5);
        ((CompoundButton) menu.findViewById(R.id.s_calendar)).setChecked(false);
        // Unchecking the switch removes events in the background, and settle lets that finish.
        StandIns.settle();

        DrinkWaterConfig config = DrinkWaterData.getDrinkWaterConfig();
        assertEquals(1, config.getSex());
        assertEquals(180, config.getHeight());
        assertEquals(65, config.getWeight());
        assertEquals(2000, config.getGoalWaterYield());
        assertEquals("06:45", config.getWakeUpTime());
        assertEquals("23:05", config.getBedtime());
        assertFalse(config.isOpenCalendarEvent());
        assertEquals("女", text(menu, R.id.tv_sex));
        assertEquals("23:05晚上", text(menu, R.id.tv_bedtime));
        // Today's record takes the new goal; the home screen shows it; the calendar is emptied.
        assertEquals(2000, DrinkWaterData.findDayRecord(DrinkWaterData.getCurrentDate()).get(0).getGoalWaterYield());
        assertEquals("2000ml", text(home, R.id.tvGoal));
        // 250 ml of 2000 is 12.5 percent, which is shown as 12.
        assertEquals(12, (int) ReflectionHelpers.getField(home.findViewById(R.id.circleView), "progress"));
        events(0);
    }

    @Test
    public void remindersAreListedAddedEditedSwitchedAndDeletedAndKeptInTheCalendar() throws Exception {
        // Revokes what setUp granted, so the home screen starts without calendar access and writes
        // no events.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MainActivity home = home();
        events(0);

        // Without the calendar permission the reminder row asks for it through EasyPermissions.
        home.findViewById(R.id.llWarn).performClick();
        // Without the permission, the reminder row opens no activity and shows a dialog instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming that dialog requests the permission and shows a TipDialog while the request
        // is pending.
        idle();
        Dialog tip = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TipDialog).findFirst().get();
        assertTrue(tip.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Grants the requested permissions in the shadow first and then delivers the result by
        // hand, with 0 (PackageManager.PERMISSION_GRANTED) for both.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        StandIns.settle();
        // The granted result dismisses the tip and starts the calendar sync.
        assertFalse(tip.isShowing());
        // Four seeded reminders, every weekday, tomorrow and the 13 days after.
        events(56);
        assertEquals("下次提醒", text(home, R.id.tvWarnTitle));

        home.findViewById(R.id.llWarn).performClick();
        DrinkWaterWarnActivity warn = openNextThenSettle(home, DrinkWaterWarnActivity.class);
        RecyclerView list = warn.findViewById(R.id.statistics_list);
        // Four seeded reminders: 08:00, 12:00, 16:00 and 20:00, as later steps show.
        assertEquals(4, rows(list));

        // Add 13:30: it is listed third, opened, and gets its 14 events.
        warn.findViewById(R.id.add_button).performClick();
        // The picked time is added in time order, 08:00, 12:00, 13:30, 16:00, 20:00, which puts it
        // at index 2.
        pickTime(13, 30);
        StandIns.settle();
        assertEquals(5, rows(list));
        View added = rowAfterLayout(list, 2);
        assertEquals("13:30", ((TextView) added.findViewById(R.id.tv_time)).getText().toString());
        // A newly added row opens with its delete button showing.
        assertEquals(View.VISIBLE, added.findViewById(R.id.tv_delete).getVisibility());
        // 56 + 14 new events = 70.
        events(70);

        // Sunday off: two Sundays fewer.
        rowAfterLayout(rowAfterLayout(list, 2).findViewById(R.id.rv_warn_week), 0).findViewById(R.id.tv_week_day).performClick();
        // Week-day row 0 is Sunday. Tomorrow through 14 days ahead holds exactly two Sundays, so
        // 70 − 2 = 68.
        events(68);
        // The week text lists each enabled day followed by a space.
        assertEquals("周一 周二 周三 周四 周五 周六 ",
                ((TextView) rowAfterLayout(list, 2).findViewById(R.id.tv_week)).getText().toString());

        // With 18:30 added too, switching 13:30 off touches no other of the six reminders.
        warn.findViewById(R.id.add_button).performClick();
        // 18:30 sorts to index 4 and adds 14 events: 68 + 14 = 82.
        pickTime(18, 30);
        events(82);
        ((CompoundButton) rowAfterLayout(list, 2).findViewById(R.id.switch_open)).setChecked(false);
        // Switching 13:30 off removes only its 12 remaining events: 82 − 12 = 70.
        events(70);
        // The store returns reminders in the same order as the list, so only the third is off.
        assertEquals("[true, true, false, true, true, true]",
                DrinkWaterData.findAllWarnBean().stream().map(DrinkWaterWarnBean::isOpen).collect(Collectors.toList()).toString());

        // Delete both, then switch off 12:00, 16:00 and 20:00: 08:00 is the next reminder.
        rowAfterLayout(list, 4).findViewById(R.id.tv_delete).performClick();
        // Index 4 is 18:30, whose delete button is still showing. Row 2 (13:30) must be opened by
        // tapping before its delete button can be clicked.
        rowAfterLayout(list, 2).findViewById(R.id.ll_warn_item).performClick();
        rowAfterLayout(list, 2).findViewById(R.id.tv_delete).performClick();
        StandIns.settle();
        assertEquals(4, rows(list));
        // Only 18:30 still had events (14), so 70 − 14 = 56.
        events(56);
        for (int i = 1; i <= 3; i++) {
            ((CompoundButton) rowAfterLayout(list, i).findViewById(R.id.switch_open)).setChecked(false);
            // Rows 1 to 3 are 12:00, 16:00 and 20:00; each switched off removes 14, giving 42, 28
            // and 14.
            events(56 - 14 * i);
        }
        // With only 08:00 still on, the home card shows it as the next reminder, with 上午 after it.
        assertEquals("08:00上午", text(home, R.id.tvWarnTime));
        ((CompoundButton) rowAfterLayout(list, 0).findViewById(R.id.switch_open)).setChecked(false);
        // With every reminder off, the calendar is empty, the title changes and the time view is
        // hidden.
        events(0);
        assertEquals("暂无提醒请前往设置", text(home, R.id.tvWarnTitle));
        assertEquals(View.GONE, home.findViewById(R.id.tvWarnTime).getVisibility());
        // Each edit's background thread ends once its write is done.
        BooleanSupplier threadsEnded = () -> Thread.getAllStackTraces().keySet().stream().noneMatch(th -> th.getName().equals("MyHandlerThread"));
        // No thread named MyHandlerThread may remain after the last edit.
        await(threadsEnded);
        assertTrue(threadsEnded.getAsBoolean());
    }

    @Test
    public void statisticsCountOneTapDrinksInWeekMonthAndYear() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.llAddDefaultCup).performClick();
        // The 330 ml preset with the default-cup box checked makes 330 the one-tap amount.
        ShadowDialog.getLatestDialog().findViewById(R.id.amount_option_330).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.default_cup_check)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // The second drink is a one-tap at 330, so the day has 660 ml over two records.
        home.findViewById(R.id.llAddDefaultCup).performClick();
        home.findViewById(R.id.ivStatistics).performClick();
        DrinkWaterStatisticsActivity stats = openNextThenSettle(home, DrinkWaterStatisticsActivity.class);

        assertEquals("660", text(stats, R.id.total_water));
        assertEquals("1", text(stats, R.id.day_count));
        assertEquals("660", text(stats, R.id.period_total));
        assertEquals("2", text(stats, R.id.clock_count));
        // A single day gives one statistics row, and the list layout stays hidden.
        assertEquals(1, statRows(stats).size());
        assertEquals(View.GONE, stats.findViewById(R.id.list_layout).getVisibility());
        assertTrue(stats.findViewById(R.id.period_total).isShown());
        // day_button switches to the month view; the figures are unchanged because both drinks are
        // in this month.
        stats.findViewById(R.id.day_button).performClick();
        assertEquals("660", text(stats, R.id.period_total));
        assertEquals("2", text(stats, R.id.clock_count));
        stats.findViewById(R.id.year_button).performClick();
        assertEquals("660", text(stats, R.id.period_total));
        // In the year view, each row is a month, titled with its number and 月.
        assertEquals(LocalDate.now().getMonthValue() + "月", statRows(stats).get(0).getTitle());
        assertEquals(2, statRows(stats).get(0).getClockNum());
        stats.findViewById(R.id.prev_button).performClick();
        // The previous year has no records: the list layout is shown and every figure is 0.
        assertEquals(View.VISIBLE, stats.findViewById(R.id.list_layout).getVisibility());
        assertEquals((LocalDate.now().getYear() - 1) + "年", text(stats, R.id.date_text));
        assertEquals("0 0 0 0 0 0", periodFigures(stats));
    }

    @Test
    public void settingsPagesOpenFromTheWaterMenuAndThePrivacyDialog() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.ivMenu).performClick();
        DrinkWaterMenuActivity menu = openNextThenSettle(home, DrinkWaterMenuActivity.class);
        menu.findViewById(R.id.row_setting).performClick();
        SettingActivity setting = openNextThenSettle(menu, SettingActivity.class);

        setting.findViewById(R.id.ll_agrement).performClick();
        ArticleBrowserActivity page = openNextThenSettle(setting, ArticleBrowserActivity.class);
        assertEquals("用户协议", text(page, R.id.tv_browser_title));
        WebView web = ((com.elvitro.wdmanager.widget.ProgressWebView) page.findViewById(2131296733)).getWebView();
        assertEquals(PrivacyDialog.USER_AGREEMENT_URL, shadowOf(web).getLastLoadedUrl());
        // The article page loads the agreement URL with a text zoom of 250.
        assertEquals(250, web.getSettings().getTextZoom());
        setting.findViewById(R.id.ll_privacy).performClick();
        // The privacy row only starts an activity, which carries the policy URL as its "url"
        // extra.
        assertEquals(PrivacyDialog.PRIVACY_POLICY_URL, shadowOf(setting).getNextStartedActivity().getStringExtra("url"));

        setting.findViewById(R.id.ll_aboutme).performClick();
        AboutMeActivity about = openNextThenSettle(setting, AboutMeActivity.class);
        assertEquals("当前版本：1.0", text(about, R.id.tv_version_name));

        setting.findViewById(R.id.ll_liunxii).performClick();
        // The contact dialog's right button copies the address and shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        PrivacyDialog privacy = new PrivacyDialog(home);
        privacy.show();
        Spanned links = (Spanned) ((TextView) privacy.findViewById(R.id.tv_privacy)).getText();
        // The dialog's text carries two clickable spans: the first opens the privacy policy and
        // the second opens the user agreement.
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(null);
        assertEquals("隐私政策", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
        spans[1].onClick(null);
        assertEquals(PrivacyDialog.USER_AGREEMENT_URL, shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void statisticsGroupByWeekMonthAndYearAndADayMeetsTheGoalOfItsLastRecord() throws Exception {
        // y is two years back, so its records lie outside the current week, month and year.
        LocalDate today = LocalDate.now();
        int y = today.getYear() - 2;
        record(today.toString(), 600, 1000);
        // A day meets its goal when its total reaches the goal of its last record: 600 + 400 =
        // 1000 of 1000.
        record(today.toString(), 400, 1000);          // 1000 of 1000: met
        record(today.minusDays(1).toString(), 900, 1000);
        record(today.minusDays(1).toString(), 100, 2000); // last goal 2000: not met
        record(today.minusDays(6).toString(), 500, 500);
        record(today.minusDays(7).toString(), 700, 1000);
        // Year y: 02-10 totals 500 against 300 (met), 02-11 has 100 against 300 (not met), and
        // 11-05 has 1000 against 1000 (met).
        record(y + "-02-10", 300, 300);
        record(y + "-02-10", 200, 300);
        record(y + "-02-11", 100, 300);
        record(y + "-11-05", 1000, 1000);
        MainActivity home = home();
        home.findViewById(R.id.ivStatistics).performClick();
        DrinkWaterStatisticsActivity stats = openNextThenSettle(home, DrinkWaterStatisticsActivity.class);
        // All records add up to 4800 over 7 days. The goal was met on today, today − 6, y-02-10
        // and y-11-05, which makes 4.
        assertEquals("4800", text(stats, R.id.total_water));
        assertEquals("7", text(stats, R.id.day_count));
        assertEquals("4", text(stats, R.id.goal_day_count));
        // 4800 / 7 = 685.7, which is rounded to 686.
        assertEquals("686", text(stats, R.id.average_water));

        // Week: today and the six days before.
        assertEquals("2500 833 900 2 3 5", periodFigures(stats));
        // The three day rows are in ascending date order, so today is at index 2.
        View todayRow = rowAfterLayout(stats.findViewById(R.id.statistics_list), 2);
        assertEquals("已达标", ((TextView) todayRow.findViewById(R.id.tvState)).getText().toString());
        // The previous week ends the day before this one starts: today-13 .. today-7.
        stats.findViewById(R.id.prev_button).performClick();
        // Only today − 7 falls in the previous week: one 700 ml record that misses its 1000 goal.
        assertEquals("700 700 700 0 1 1", periodFigures(stats));

        // Month: February of year y, by its stored year-month.
        stats.findViewById(R.id.day_button).performClick();
        // One click per month, from the current month back to February of y: 24 months plus (month
        // − 2). In May, for example, that is 27 clicks.
        for (int i = 0; i < 24 + today.getMonthValue() - 2; i++) {
            stats.findViewById(R.id.prev_button).performClick();
        }
        assertEquals(y + "年02月", text(stats, R.id.date_text));
        // February of y: 500 + 100 = 600 over 2 days, an average of 300, a largest record of 300,
        // 1 day met and 3 records.
        assertEquals("600 300 300 1 2 3", periodFigures(stats));
        // The month view lists one row per day with records.
        assertEquals(2, statRows(stats).size());

        // Year: one row per month that has records.
        stats.findViewById(R.id.year_button).performClick();
        stats.findViewById(R.id.prev_button).performClick();
        stats.findViewById(R.id.prev_button).performClick();
        // Two clicks back from the current year reach y: 600 + 1000 = 1600 over 3 days, and 1600 /
        // 3 gives 533.
        assertEquals("1600 533 1000 2 3 4", periodFigures(stats));
        List<DrinkWaterStatisticsBean> months = statRows(stats);
        assertEquals(2, months.size());
        // Title, days, total, days met, records, then the per-day average: 600 / 2 = 300.
        assertEquals("2月 2 600 1 3 300", month(months.get(0)));
        assertEquals("11月 1 1000 1 1 1000", month(months.get(1)));
    }

    private static String periodFigures(Activity s) {
        // The order is total, average, maximum, days met, days with records and number of records.
        return text(s, R.id.period_total) + " " + text(s, R.id.period_average) + " " + text(s, R.id.period_max) + " "
                + text(s, R.id.goal_days) + " " + text(s, R.id.record_days) + " " + text(s, R.id.clock_count);
    }

    private static String month(DrinkWaterStatisticsBean b) {
        // The order is title, days with records, total, days met, records and the average per day.
        return b.getTitle() + " " + b.getSumDay() + " " + b.getWaterYield() + " " + b.getAimDay() + " "
                + b.getClockNum() + " " + b.getDayWaterYield();
    }

    @Test
    public void aReminderTimeAlreadyTakenIsRefusedWhenAddingOrEditing() throws Exception {
        MainActivity home = home();
        // Waits for the seeded reminders' 56 events, so the edit below can be checked against
        // them.
        events(56);
        home.findViewById(R.id.llWarn).performClick();
        DrinkWaterWarnActivity warn = openNextThenSettle(home, DrinkWaterWarnActivity.class);
        RecyclerView list = warn.findViewById(R.id.statistics_list);

        warn.findViewById(R.id.add_button).performClick();
        pickTime(8, 0);
        // 08:00 is already taken, so a toast refuses it and no row is added.
        assertEquals("当前时间段已存在提醒设置", ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows(list));

        rowAfterLayout(list, 0).findViewById(R.id.tv_time).performClick();
        // Editing 08:00 to the taken 16:00 gives the second toast and leaves the stored time as
        // 08:00.
        pickTime(16, 0);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("08:00", DrinkWaterData.findAllWarnBean().get(0).getTime());

        // A free time is taken, and the reminder's events move to it.
        rowAfterLayout(list, 0).findViewById(R.id.tv_time).performClick();
        pickTime(9, 15);
        // Waits until the 14 events at 09:15 exist; none at eight o'clock may remain.
        await(() -> events().stream().filter(e -> e.getHour() == 9 && e.getMinute() == 15).count() == 14);
        assertEquals("09:15", DrinkWaterData.findAllWarnBean().get(0).getTime());
        assertEquals(0, events(56).stream().filter(e -> e.getHour() == 8).count());
    }

    @Test
    public void calendarDaysAreTomorrowToTwoWeeksAheadOnTheEnabledWeekdays() {
        DrinkWaterWarnBean bean = new DrinkWaterWarnBean();
        bean.setOpen(true);
        bean.setTime("07:05");
        // Index 0 is Sunday, so the ones enable Monday and Saturday. The window from tomorrow to
        // 14 days ahead holds exactly two of each, which gives 4 events.
        bean.setWeekOpen("0, 1, 0, 0, 0, 0, 1");
        bean.save();
        // Called on the test thread; the events are read back without waiting, so this call has
        // written them by the time it returns.
        DrinkWaterData.updateDrinkWaterWarn(app, bean);

        List<LocalDateTime> starts = events();
        assertEquals(4, starts.size());
        LocalDate today = LocalDate.now();
        for (LocalDateTime start : starts) {
            long days = ChronoUnit.DAYS.between(today, start.toLocalDate());
            assertTrue(days >= 1 && days <= 14);
            assertTrue(start.getDayOfWeek() == DayOfWeek.MONDAY || start.getDayOfWeek() == DayOfWeek.SATURDAY);
            assertEquals("07:05", start.toLocalTime().toString());
        }
        // Each created event's id is stored on the reminder.
        assertEquals(4, DrinkWaterData.findAllWarnBean().get(0).getEventIdList().size());

        // Switched off: its events go and no new ones are made.
        bean.setOpen(false);
        // Switching off deletes the reminder's events and clears its stored ids to an empty
        // string.
        DrinkWaterData.updateDrinkWaterWarn(app, bean);
        assertEquals(0, events().size());
        assertEquals("", DrinkWaterData.findAllWarnBean().get(0).getEventIds());
    }

    @Test
    public void aNewRemindersEventIdsAndARepeatsLocalDayStartAndEnd() {
        DrinkWaterWarnBean bean = new DrinkWaterWarnBean();
        bean.addEventId("7");
        bean.addEventId("9");
        // The ids are kept in the order they were added.
        assertEquals("[7, 9]", bean.getEventIdList().toString());

        // 02:00 at GMT+8 is in the local day that began two hours earlier.
        Calendar night = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // clear() zeroes every field, including the milliseconds, before the fields are set.
        night.clear();
        night.set(2024, Calendar.MARCH, 10, 2, 0, 0);
        // The day start is local midnight in the calendar's zone: the instant's seconds minus 2 ×
        // 3600.
        assertEquals(night.getTimeInMillis() / 1000 - 2 * 3600, EventTimes.toDayStartSeconds(night));
        // The rule repeats daily until a UTC time written in the basic yyyyMMdd'T'HHmmss'Z' form,
        // with a trailing semicolon.
        assertTrue(EventTimes.recurrenceRule(1, night.getTimeInMillis() / 1000).matches("FREQ=DAILY;UNTIL=\\d{8}T\\d{6}Z;"));
    }

    @Test
    public void anAutoStartedWaveStopsWhenDetachedAndStartsAgainWhenAttached() throws Exception {
        MainActivity home = home();
        // The rwv_autoStart attribute is set to true; the wave's animator is read from its private
        // field.
        WaveViewBySinCos wave = new WaveViewBySinCos(home, Robolectric.buildAttributeSet().addAttribute(R.attr.rwv_autoStart, "true").build());
        ValueAnimator animator = ReflectionHelpers.getField(wave, "animator");
        ViewGroup root = home.findViewById(android.R.id.content);
        root.addView(wave);
        // Attaching starts the animation, detaching stops it, and attaching again restarts the
        // same animator.
        assertTrue(animator.isStarted());
        root.removeView(wave);
        assertFalse(animator.isStarted());
        root.addView(wave);
        assertTrue(animator.isStarted());
    }
}
