/*
 * Robolectric tests that drive MainActivity's calendar tab and the screens it opens, then compare
 * what the views show with values computed on their own: WebContent gives the expected almanac,
 * history and horoscope answers, and CalendarConverter gives the lunar dates. Each test starts
 * from StandIns.start() in setUp. Most tests build MainActivity through calendarTab(), which also
 * sets the main field that later getNextStartedActivity checks read. waitFor pumps the main looper
 * because HTTP replies arrive on other threads. Two tests stop WebServices to get failing or
 * malformed answers, and each restarts it in a finally block so later tests still get answers.
 */
package com.elvitro.wdmanager;

import static com.elvitro.wdmanager.Screens.assertStarts;
import static com.elvitro.wdmanager.Screens.idle;
import static com.elvitro.wdmanager.Screens.idleThenClickRowOfLatestDialog;
import static com.elvitro.wdmanager.Screens.launch;
import static com.elvitro.wdmanager.Screens.rowAfterIdle;
import static com.elvitro.wdmanager.Screens.setColumnsThenClickEveryConfirm;
import static com.elvitro.wdmanager.Screens.text;
import static com.elvitro.wdmanager.Screens.views;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.wdmanager.adapter.XingZuoAdapter;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.bean.XingZuoBean;
import com.elvitro.wdmanager.bean.XingZuoListBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.module.AddSortActivity;
import com.elvitro.wdmanager.module.HistoryActivity;
import com.elvitro.wdmanager.module.MainActivity;
import com.elvitro.wdmanager.module.SortListActivity;
import com.elvitro.wdmanager.module.XingzuoActivity;
import com.elvitro.wdmanager.module.fragment.CalendarFragment;
import com.elvitro.wdmanager.utils.CalendarConverter;
import com.elvitro.wdmanager.utils.DateUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.WebContent;
import standin.WebServices;

/**
 * The calendar tab (MainActivity's page 1, CalendarFragment) and the screens it opens: the month
 * view with lunar dates, event marks and the relative label, the almanac (yi/ji), today in
 * history and the horoscope; the web services are answered by the stand-in in stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {
    /**
     * Indexed by each horoscope page's "pos" argument, so page 0 is the day period and page 4 the
     * year; the assertions only compare the right texts while this order matches the pages
     * XingzuoActivity builds.
     */
    private static final String[] PERIODS = {"day", "tomorrow", "week", "month", "year"};
    /**
     * Set only by calendarTab(); tests read it after opening the tab to catch the activities the
     * tab starts.
     */
    private MainActivity main;

    /**
     * Runs before every test, so each one starts from a fresh StandIns.start().
     */
    @Before
    public void setUp() {
        StandIns.start();
    }

    @Test
    public void configReadAtLaunchBringsTheHoroscopeToTheTabItsFivePagesAndTheSignChoice() throws Exception {
        // Goes through the real launch path so the app reads its launch config; the btn_save click
        // then answers the privacy dialog with agree, as AppStart does.
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // The horoscope views are checked next, so this waits until the launch config has switched
        // the horoscope on in the stored default sign.
        waitFor(() -> ZodiacData.getDefaultZodiac().isOpenXingzuo());
        View tab = calendarTab();
        // An empty lucky number means the horoscope answer has not been bound to the tab yet.
        waitFor(() -> text(tab, R.id.tv_xingzuo_num).length() > 0);
        // Expected values are built from WebContent for the default sign and today's date, the
        // same source the web services answer from.
        JsonObject day = horoscope("shuangyu", "day");
        assertEquals("双鱼座", text(tab, R.id.tv_xingzuo));
        assertEquals(day.get("lucky_num").getAsString(), text(tab, R.id.tv_xingzuo_num));
        assertEquals(day.get("grxz").getAsString(), text(tab, R.id.tv_xingzuo_name));
        assertEquals(day.get("summary_star").getAsInt(), (int) ((RatingBar) tab.findViewById(R.id.rb_xingzuo_exponent)).getRating());

        // Opens the sign dialog and picks row 0; the tab is polled for the new sign name because
        // the new horoscope is fetched asynchronously.
        tab.findViewById(R.id.iv_switch_xingzuo).performClick();
        idleThenClickRowOfLatestDialog(R.id.recyclerview, 0);
        waitFor(() -> text(tab, R.id.tv_xingzuo).equals("水瓶座"));
        assertEquals(horoscope("shuiping", "day").get("lucky_color").getAsString(), text(tab, R.id.tv_xingzuo_color));

        // Tapping the horoscope block starts XingzuoActivity; building it from the captured intent
        // gives the pages the extras the tab sent.
        tab.findViewById(R.id.xingzuo).performClick();
        XingzuoActivity pages = Robolectric.buildActivity(XingzuoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        List<Fragment> fragments = pages.getSupportFragmentManager().getFragments();
        assertEquals(5, fragments.size());
        for (Fragment page : fragments) {
            int pos = page.getArguments().getInt("pos");
            assertEquals(horoscope("shuiping", PERIODS[pos]).get("general_txt").getAsString(), overview(page));
            // Only a day has lucky items; the other periods hide the block.
            assertEquals(pos < 2, page.getView().findViewById(R.id.ll_xingyun).getVisibility() == View.VISIBLE);
        }
        // A sign changed from the first page (row 2 of its dialog list) must reach the tab as well
        // as all five pages, which the loop below checks for every period.
        fragments.get(0).getView().findViewById(R.id.xingzuo).performClick();
        idleThenClickRowOfLatestDialog(R.id.rv_horoscope, 2);
        waitFor(() -> text(tab, R.id.tv_xingzuo).equals("白羊座"));
        for (Fragment page : fragments) {
            assertEquals("白羊座", text(page.getView(), R.id.tv_xingzuo));
            assertEquals(horoscope("baiyang", PERIODS[page.getArguments().getInt("pos")]).get("general_txt").getAsString(), overview(page));
        }
        // A row bound again to an entry without content shows none.
        RecyclerView list = fragments.get(0).getView().findViewById(R.id.rv_list);
        // A bean with a title and no content replaces the adapter's data in a mutable list, so
        // after layout row 0 must show empty content rather than text left over from the earlier
        // bind.
        XingZuoListBean bare = new XingZuoListBean();
        bare.setTitle("今日概述");
        ((XingZuoAdapter) list.getAdapter()).setNewData(new ArrayList<>(List.of(bare)));
        assertEquals("", text(rowAfterIdle(list, 0), R.id.tv_content));
    }

    @Test
    public void aSelectedDayShowsItsDateLunarDateAndYiJi() throws Exception {
        // The tab opens on today, so yi/ji must first match today's almanac before another day is
        // selected.
        View tab = calendarTab();
        LocalDate today = LocalDate.now();
        waitFor(() -> text(tab, R.id.tv_yi).equals(almanac(today, "yi")));
        assertEquals(almanac(today, "ji"), text(tab, R.id.tv_ji));
        assertEquals(heading(today), text(tab, R.id.tv_current_date));

        // neighbour keeps the second day inside the month on screen, so its cell exists in the
        // grid.
        LocalDate other = neighbour(today);
        dayCell(tab, other.getDayOfMonth()).performClick();
        waitFor(() -> text(tab, R.id.tv_yi).equals(almanac(other, "yi")));
        assertEquals(almanac(other, "ji"), text(tab, R.id.tv_ji));
        assertEquals(heading(other), text(tab, R.id.tv_current_date));
        // The lunar line is checked on its own as well as inside the heading.
        assertEquals(lunar(other), text(tab, R.id.tv_farmers_date));
    }

    @Test
    public void historyListsTheEventsOfTheSelectedDayAndOfTheDayPickedThere() throws Exception {
        View tab = calendarTab();
        // Selecting day 1 before opening history makes the date extra predictable: the ISO form of
        // the month's first day.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        dayCell(tab, 1).performClick();
        tab.findViewById(R.id.rl_history).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(first.toString(), intent.getStringExtra("date"));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.rv);
        // History counts, years, names and descriptions are looked up by month and day in
        // WebContent, the same way for both dates this test loads.
        int month = first.getMonthValue();
        waitFor(() -> list.getAdapter() != null);
        assertEquals(WebContent.historyCount(month, 1), list.getAdapter().getItemCount());
        View row = rowAfterIdle(list, 1);
        assertEquals(WebContent.historyYear(month, 1, 1) + "年", text(row, R.id.time));
        assertEquals(WebContent.historyName(month, 1, 1), text(row, R.id.tv_history_title));
        // Tapping a card opens a dialog whose message is that event's description.
        row.findViewById(R.id.card_view).performClick();
        assertEquals(WebContent.historyDesc(month, 1, 1), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));

        // A new date installs a new adapter instead of refilling the old one, so a different
        // adapter instance shows that the second answer has arrived.
        RecyclerView.Adapter<?> before = list.getAdapter();
        history.findViewById(R.id.ivDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 1 here is the second month, which the
        // label and historyCount(2, 29) expect.
        picker.updateDate(2024, 1, 29);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter() != before);
        assertEquals("当前日期：2月29日", text(history, R.id.tvDate));
        assertEquals(WebContent.historyCount(2, 29), list.getAdapter().getItemCount());
        assertEquals(WebContent.historyName(2, 29, 0), text(rowAfterIdle(list, 0), R.id.tv_history_title));
    }

    @Test
    public void lunarTextOfKnownDates() {
        assertEquals("甲辰年正月初一", DateUtils.getLunarDate("2024-2-10"));
        // The eve of Spring Festival 2025 ends a 29-day twelfth month; padded input reads the same.
        assertEquals("甲辰年腊月廿九", DateUtils.getLunarDate("2025-01-28"));
        assertEquals("乙巳年正月初一", DateUtils.getLunarDate("2025-1-29"));
        assertEquals("甲辰年五月初五", DateUtils.getLunarDate("2024-6-10"));
        assertEquals("甲辰年八月十五", DateUtils.getLunarDate("2024-9-17"));
        // Leap months get their own prefix; the next line checks that the regular month after a
        // leap month keeps its plain name.
        assertEquals("癸卯年闰二月初一", DateUtils.getLunarDate("2023-3-22"));
        assertEquals("癸卯年三月初一", DateUtils.getLunarDate("2023-4-20"));
        // The remaining cases cover years well before and after the others, a twelfth month ending
        // on its 30th day, and a second leap month.
        assertEquals("庚子年正月初一", DateUtils.getLunarDate("1900-1-31"));
        assertEquals("甲子年正月初一", DateUtils.getLunarDate("1984-2-2"));
        assertEquals("丁未年正月初一", DateUtils.getLunarDate("2027-2-6"));
        assertEquals("丁未年正月十五", DateUtils.getLunarDate("2027-2-20"));
        assertEquals("己酉年腊月三十", DateUtils.getLunarDate("2030-2-2"));
        assertEquals("丁卯年闰六月初一", DateUtils.getLunarDate("1987-7-26"));
    }

    @Test
    public void pickedDaysShowTheirMarksEventCountAndRelativeLabel() throws Exception {
        // past is the 1st of the month two months back and future the 15th two months ahead, so
        // neither can be today, and today's event count is 0 at the end.
        LocalDate today = LocalDate.now();
        LocalDate past = today.minusMonths(2).withDayOfMonth(1);
        LocalDate future = today.plusMonths(2).withDayOfMonth(15);
        // Two days on past and one on future give the expected counts 2 and 1.
        saveDay("毕业", past);
        saveDay("入职", past);
        saveDay("旅行", future);
        View tab = calendarTab();
        assertEquals("（今天）", text(tab, R.id.tv_past_day));

        pickDate(tab, past);
        // The label counts whole days between the two dates; for example, a past date 61 days back
        // reads 已经61天.
        assertEquals("（已经" + ChronoUnit.DAYS.between(past, today) + "天）", text(tab, R.id.tv_past_day));
        assertEquals(heading(past), text(tab, R.id.tv_current_date));
        assertEquals("倒数日历·" + past.getYear() + "年" + past.getMonthValue() + "月", text(tab, R.id.tv_month_day));
        assertEquals("1\n纪", dayCell(tab, 1).getText().toString());
        assertEquals("2", dayCell(tab, 2).getText().toString());
        assertEquals("2个", text(tab, R.id.tv_event_num));
        tab.findViewById(R.id.rl_event).performClick();
        Intent events = assertStarts(main, SortListActivity.class);
        assertEquals(past.toString(), events.getStringExtra("date"));

        pickDate(tab, future);
        assertEquals("（还有" + ChronoUnit.DAYS.between(today, future) + "天）", text(tab, R.id.tv_past_day));
        assertEquals("15\n倒", dayCell(tab, 15).getText().toString());
        assertEquals("1个", text(tab, R.id.tv_event_num));
        tab.findViewById(R.id.ll_add_event).performClick();
        Intent add = assertStarts(main, AddSortActivity.class);
        assertEquals(future.toString(), add.getStringExtra("date"));

        // fl_current jumps back to today, which resets the label, the heading and the count.
        tab.findViewById(R.id.fl_current).performClick();
        assertEquals("（今天）", text(tab, R.id.tv_past_day));
        assertEquals(heading(today), text(tab, R.id.tv_current_date));
        assertEquals("0个", text(tab, R.id.tv_event_num));
    }

    @Test
    public void aRedesignedPageGivesOneEmptyHistoryCardAndNoYiJi() throws Exception {
        // WebServices is stopped before the replacement server starts; the finally block stops
        // that server and starts WebServices again for the tests that follow.
        WebServices.stop();
        HttpServer redesigned = HttpServer.create(new InetSocketAddress(80), 0);
        // Every path gets the same HTML page, whose list div holds only plain text and no event
        // entries.
        redesigned.createContext("/", exchange -> {
            byte[] body = "<html><body><div class=\"list\">改版后的页面</div></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        redesigned.start();
        try {
            HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                    new Intent().putExtra("date", "2024-3-7")).setup().get();
            RecyclerView list = history.findViewById(R.id.rv);
            waitFor(() -> list.getAdapter() != null);
            assertEquals("当前日期：3月7日", text(history, R.id.tvDate));
            // Even without events the list holds one row, and its year and title views stay empty
            // instead of showing the page text.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("", text(rowAfterIdle(list, 0), R.id.time));
            assertEquals("", text(rowAfterIdle(list, 0), R.id.tv_history_title));
            // The almanac answers with the same page, which is not JSON.
            View tab = calendarTab();
            // settle is used rather than waitFor because the expected empty yi already holds
            // before any answer arrives.
            StandIns.settle();
            assertEquals("", text(tab, R.id.tv_yi));
        } finally {
            redesigned.stop(0);
            WebServices.start();
        }
    }

    @Test
    public void withTheServicesDownYiJiStayAndTheHoroscopeSaysTheNetworkFailed() throws Exception {
        // The horoscope is switched on directly in the stored default sign, with the app code the
        // services accept, instead of through the launch path; the row is updated by its own id.
        XingZuoBean sign = ZodiacData.getDefaultZodiac();
        sign.setDaysXingZuoOpen(1);
        sign.setApiUrl("https://www.app-config.example/horoscope");
        sign.setAppCode(WebContent.APP_CODE);
        sign.saveOrUpdate("id = ?", sign.getId() + "");
        View tab = calendarTab();
        LocalDate today = LocalDate.now();
        // Both answers must arrive while the services are up, so the later checks start from a
        // fully loaded tab.
        waitFor(() -> text(tab, R.id.tv_yi).equals(almanac(today, "yi")) && text(tab, R.id.tv_xingzuo_num).length() > 0);

        // From here every request fails; the finally block brings the services back.
        WebServices.stop();
        try {
            LocalDate other = neighbour(today);
            // Both a day change and a sign change are tried while offline.
            dayCell(tab, other.getDayOfMonth()).performClick();
            tab.findViewById(R.id.iv_switch_xingzuo).performClick();
            idleThenClickRowOfLatestDialog(R.id.recyclerview, 0);
            // The toast shows that the fetch failed; settle then lets any remaining callbacks run
            // before the checks.
            waitFor(() -> "网络异常，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
            StandIns.settle();
            // The heading follows the selected day straight away, but yi/ji keep today's values
            // and the sign stays the previous one, in the stored param too, because a failed
            // answer applies nothing.
            assertEquals(heading(other), text(tab, R.id.tv_current_date));
            assertEquals(almanac(today, "yi"), text(tab, R.id.tv_yi));
            assertEquals(almanac(today, "ji"), text(tab, R.id.tv_ji));
            assertEquals("双鱼座", text(tab, R.id.tv_xingzuo));
            assertEquals("shuangyu", ZodiacData.getDefaultZodiac().getParam());
        } finally {
            WebServices.start();
        }
    }

    /** Opens MainActivity's calendar tab and returns the calendar page's view. */
    private View calendarTab() {
        // Each call builds a fresh MainActivity and switches to the calendar page with its tab;
        // the page is then found by type among the activity's fragments.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lay_cal).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalendarFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no calendar page");
    }

    /** Runs the main looper until the condition holds (HTTP answers come from OkHttp's threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 20 ms sleep followed by a looper run, about 10 seconds of
        // sleeping in all; the final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The month grid's cell of a day of the month shown. */
    private static TextView dayCell(View tab, int day) {
        for (TextView cell : views(tab.findViewById(R.id.calendarView), TextView.class)) {
            // A cell shows the day number, optionally followed by a newline and a mark, so only
            // the part before the first newline is compared: "15\n倒" matches day 15. The first
            // matching cell is returned.
            if (cell.getText().toString().split("\n")[0].equals(String.valueOf(day))) {
                return cell;
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    /** Picks a date with the title's year/month/day picker. */
    private static void pickDate(View tab, LocalDate date) {
        tab.findViewById(R.id.ll_calendar_title).performClick();
        // The title picker has year, month and day columns, filled here with the date's unpadded
        // values.
        setColumnsThenClickEveryConfirm(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    /** The first entry of a horoscope page's list: the period's overview. */
    @SuppressWarnings("unchecked")
    private static String overview(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        return ((BaseQuickAdapter<XingZuoListBean, ?>) list.getAdapter()).getData().get(0).getContent();
    }

    private static void saveDay(String name, LocalDate date) {
        SortBean day = new SortBean();
        day.setName(name);
        day.setTagName("默认");
        // The date is stored in ISO form, the same form the tab sends as the date extra checked
        // later.
        day.setMaleDate(date.toString());
        day.save();
    }

    /** A day next to the given one in the same month. */
    private static LocalDate neighbour(LocalDate day) {
        // Day 1 gives day 2, and any other day gives the one before, so day 15 gives day 14; the
        // result never leaves the month.
        return day.getDayOfMonth() == 1 ? day.plusDays(1) : day.minusDays(1);
    }

    private static String lunar(LocalDate date) {
        return CalendarConverter.solarToLunar(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    /** The selected day's heading: the unpadded date, a space, its lunar date. */
    private static String heading(LocalDate date) {
        // Month and day are not zero-padded, so the seventh day of the third month gives "-3-7",
        // unlike LocalDate.toString.
        return date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth() + " " + lunar(date);
    }

    private static String almanac(LocalDate date, String field) {
        // Parses the almanac JSON that WebContent builds for the ISO date and reads one string
        // field, yi or ji.
        return JsonParser.parseString(WebContent.almanac(date.toString())).getAsJsonObject().get(field).getAsString();
    }

    private static JsonObject horoscope(String star, String period) {
        // Requests the tomorrow, week, month and year periods as well as the day, then picks the
        // requested period's object out of showapi_res_body.
        Map<String, String> query = Map.of("star", star, "needTomorrow", "1", "needWeek", "1", "needMonth", "1", "needYear", "1");
        return JsonParser.parseString(WebContent.horoscope(query, LocalDate.now())).getAsJsonObject()
                .getAsJsonObject("showapi_res_body").getAsJsonObject(period);
    }
}
