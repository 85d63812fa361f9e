/*
 * Robolectric tests of the days home list: DayFragment is hosted through Screens.host after
 * categories and days are saved straight to the database with the helpers below. The tests check
 * which days the list shows and in what order, the pinned top card, the switch between grid and
 * list adapters, the category picker, and the activities that taps start, including those started
 * from DayMenuActivity. Days are dated relative to DataBean.getCurrentDate(), so the expected
 * order does not depend on the day the test runs.
 */
package com.elvitro.wdmanager;

import static com.elvitro.wdmanager.Screens.assertStarts;
import static com.elvitro.wdmanager.Screens.host;
import static com.elvitro.wdmanager.Screens.names;
import static com.elvitro.wdmanager.Screens.openNextThenIdle;
import static com.elvitro.wdmanager.Screens.rowAfterLayout;
import static com.elvitro.wdmanager.Screens.tap;
import static com.elvitro.wdmanager.Screens.text;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.wdmanager.adapter.SortGridAdapter;
import com.elvitro.wdmanager.adapter.SortListAdapter;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.module.AddSortActivity;
import com.elvitro.wdmanager.module.DayCalculatorActivity;
import com.elvitro.wdmanager.module.DayDetActivity;
import com.elvitro.wdmanager.module.LockActivity;
import com.elvitro.wdmanager.module.MilestoneActivity;
import com.elvitro.wdmanager.module.fragment.DayFragment;
import com.elvitro.wdmanager.module.fragment.DayMenuActivity;
import com.elvitro.wdmanager.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The days home list: DayFragment in a host activity, its category switch and its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DaysHomeTest {

    /**
     * A category is a SortBean with an empty tag name; days point to it through their tagName.
     */
    static void category(String name) {
        SortBean bean = new SortBean();
        bean.setName(name);
        bean.setTagName("");
        bean.setVersionCode(1);
        bean.save();
    }

    /** A solar day offset days from today, filed under tag. */
    static SortBean day(String name, String tag, int offset, int showHome, int top, int addDay) {
        SortBean bean = new SortBean();
        bean.setName(name);
        bean.setTagName(tag);
        // The offset is counted in days from the current date, so -3 is three days ago; showHome,
        // top and addDay are saved exactly as given.
        bean.setMaleDate(DateUtils.addDate(DataBean.getCurrentDate(), offset, "天"));
        bean.setShowHome(showHome);
        bean.setTop(top);
        bean.setAddDay(addDay);
        bean.setVersionCode(1);
        bean.save();
        return bean;
    }

    /** Opens the category switch and picks row position (row 0 is 首页). */
    static void switchCategory(View home, int position) {
        tap(home.findViewById(R.id.ll_top_sort));
        tap(rowAfterLayout(ShadowDialog.getLatestDialog().findViewById(R.id.rv_types), position));
    }

    @Test
    public void homeListPinsADaySwitchesViewAndCategoryAndOpensTheMenu() {
        category("工作");
        category("生活");
        // 生日 is pinned (top 1) and 体检 is kept off the home page (showHome 0), so 首页 lists only 发布会
        // and 入职.
        day("发布会", "工作", 10, 1, 0, 0);
        day("入职", "工作", -3, 1, 0, 0);
        day("体检", "工作", 2, 0, 0, 0);
        day("生日", "生活", 5, 1, 1, 0);
        DayFragment fragment = host(new DayFragment());
        View home = fragment.getView();
        RecyclerView list = home.findViewById(R.id.rv_list);

        // 首页: days marked for the home page, the pinned one in the top card, past days last.
        assertEquals("首页", text(home, R.id.tv_top_sort));
        assertEquals("生日", text(home, R.id.tv_sort_name));
        assertEquals("5", text(home, R.id.tv_male));
        assertEquals("还有", text(home, R.id.tv_state));
        // The pinned day is not repeated in the list, and the future day comes before the past
        // one.
        assertEquals(List.of("发布会", "入职"), names(list));
        assertTrue(list.getAdapter() instanceof SortGridAdapter);
        // The toggle replaces the grid adapter with a list adapter.
        tap(home.findViewById(R.id.iv_sort_grid));
        assertTrue(list.getAdapter() instanceof SortListAdapter);

        // Row 1 is 工作, the first category saved. Inside a category the top card is hidden and days
        // kept off the home page are listed too, nearest future first and past last: offsets 2,
        // 10, then -3.
        switchCategory(home, 1);
        assertEquals("工作", text(home, R.id.tv_top_sort));
        assertEquals(View.GONE, home.findViewById(R.id.ll_top).getVisibility());
        assertEquals(List.of("体检", "发布会", "入职"), names(list));
        tap(home.findViewById(R.id.iv_sort_add));
        Intent add = assertStarts(fragment.getActivity(), AddSortActivity.class);
        // The add button passes the current category's bean, not a day.
        assertEquals("工作", ((SortBean) add.getSerializableExtra("data")).getName());
        tap(rowAfterLayout(list, 0));
        Intent open = assertStarts(fragment.getActivity(), DayDetActivity.class);
        assertEquals("体检", ((SortBean) open.getSerializableExtra("data")).getName());

        tap(home.findViewById(R.id.iv_menu));
        DayMenuActivity menu = openNextThenIdle(fragment.getActivity(), DayMenuActivity.class);
        tap(menu.findViewById(R.id.ll_milestone));
        assertStarts(menu, MilestoneActivity.class);
        tap(menu.findViewById(R.id.ll_calculator));
        assertStarts(menu, DayCalculatorActivity.class);
        tap(menu.findViewById(R.id.ll_lock));
        assertStarts(menu, LockActivity.class);
    }

    @Test
    public void allListsEveryFiledDayByDistanceCountingTheExtraDay() {
        // 全部 is saved first, so it takes row 1 of the switch.
        category("全部");
        category("工作");
        day("加一天", "工作", 3, 1, 0, 1);
        day("三天后", "工作", 3, 1, 0, 0);
        day("不上首页", "工作", 5, 0, 0, 0);
        day("昨天", "工作", -1, 1, 0, 0);
        View home = host(new DayFragment()).getView();
        switchCategory(home, 1);
        assertEquals("全部", text(home, R.id.tv_top_sort));
        // Every day under the tag is listed whatever its showHome. The two offset-3 days differ
        // only in addDay, and the one with addDay 1 sorts after the other as if it were one day
        // further off. Offset 5 follows, and the past day comes last.
        assertEquals(List.of("三天后", "加一天", "不上首页", "昨天"), names(home.findViewById(R.id.rv_list)));
    }
}
