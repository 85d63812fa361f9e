/*
 * Renders the first entry from SortManager.getSortList(1) into the horizontal home-screen widget
 * layout. onUpdate calls refreshWidget for each widget id. refreshWidget builds fresh RemoteViews,
 * takes the first list item (or null), passes it to bindWidgetViews, then pushes the views to
 * AppWidgetManager. bindWidgetViews picks one of three display modes from the item's flags: open
 * end date, memorial day, or otherwise. It fills the title, count, label and date texts and makes
 * taps open SplashActivity. With no item, only the empty layout is shown and made tappable.
 */
package com.elvitro.wdmanager;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.elvitro.adtool.utils.ListUtils;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.SortManager;
import com.elvitro.wdmanager.module.splash.SplashActivity;
import com.elvitro.wdmanager.utils.DateUtils;

import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {

    /**
     * A new RemoteViews is built on every call, so the display holds only what bindWidgetViews
     * sets this time. When ListUtils reports the list empty, the item stays null and the empty
     * state is chosen.
     */
    static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        List<SortBean> list = SortManager.getSortList(1);
        SortBean SortBean = null;
        if (!ListUtils.isEmpty(list)) {
            SortBean = list.get(0);
        }
        bindWidgetViews(context, views, SortBean);
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Returns without doing anything when views is null. A null item selects the empty state, and
     * any other item is drawn in one of three mutually exclusive branches.
     */
    public static void bindWidgetViews(Context context, RemoteViews views, SortBean SortBean) {
        if (views == null) {
            return;
        }
        Intent cfgIntent = new Intent(context, SplashActivity.class);
        // One PendingIntent, with request code 0 and aimed at SplashActivity, serves as the tap
        // target for both the empty layout and closeView.
        PendingIntent pendingCfgIntent = PendingIntent.getActivity(context, 0, cfgIntent, 0);
        if (SortBean == null) {
            views.setViewVisibility(R.id.layout_empty, View.VISIBLE);
            views.setOnClickPendingIntent(R.id.layout_empty, pendingCfgIntent);
        } else {

            views.setTextViewText(R.id.day_title, SortBean.getName());
            // With getAddDay() == 1 the count is one higher. The expression adds left to right as
            // integers before the string is appended, so a difference of -5 yields "6天" rather
            // than "51天".
            if (SortBean.getAddDay() == 1) {
                views.setTextViewText(R.id.day_number, Math.abs(SortBean.getDifference()) + 1 + "天");
            } else {
                views.setTextViewText(R.id.day_number, Math.abs(SortBean.getDifference()) + "天");
            }

            // In open-end-date mode, day_number is overwritten below with the span between the
            // start and end dates, replacing the difference-based count set just above.
            if (SortBean.isOpenEndDate()) {
                views.setInt(R.id.day_title, "setBackgroundResource", R.mipmap.widget_horizontal_s);
                // getMale() == 1 shows maleDate followed by its weekday. Any other value shows the
                // farmersDate string with no weekday.
                if (SortBean.getMale() == 1)
                    views.setTextViewText(R.id.day_date, SortBean.getMaleDate() + " " + DateUtils.getWeekDay(SortBean.getMaleDate()));
                else
                    views.setTextViewText(R.id.day_date, SortBean.getFarmersDate());
                // The absolute value makes the order of the two dates irrelevant. For example, a
                // span of -9 with addDay 1 shows "10天".
                int  span = DateUtils.daysBetween(SortBean.getMaleDate(), SortBean.getEndMaleDate());
                if (SortBean.getAddDay() == 1) {
                    views.setTextViewText(R.id.day_number, Math.abs(span) + 1 + "天");
                } else {
                    views.setTextViewText(R.id.day_number, Math.abs(span) + "天");
                }
                views.setTextViewText(R.id.day_detail_text, "共");

            } else if (SortBean.isMemorialDay()) {
                // Memorial mode keeps the difference-based count set above and only chooses the
                // label: "第" with addDay 1, else "已经".
                views.setInt(R.id.day_title, "setBackgroundResource", R.mipmap.widget_horizontal_s);
                if (SortBean.getAddDay() == 1) {
                    views.setTextViewText(R.id.day_detail_text, "第");
                } else {
                    views.setTextViewText(R.id.day_detail_text, "已经");
                }
                if (SortBean.getMale() == 1)
                    views.setTextViewText(R.id.day_date, SortBean.getMaleDate() + " " + DateUtils.getWeekDay(SortBean.getMaleDate()));
                else
                    views.setTextViewText(R.id.day_date, SortBean.getFarmersDate());
            } else {
                // The plain background is set first. The zero-difference, addDay 1 case below
                // replaces it with the _s variant.
                views.setInt(R.id.day_title, "setBackgroundResource", R.mipmap.widget_horizontal);
                // For a difference of 0: with addDay the count reads "1天" under the "第" label,
                // otherwise the label is "就是今天". Any non-zero difference gets "还有".
                if (SortBean.getDifference() == 0) {
                    if (SortBean.getAddDay() == 1) {
                        views.setInt(R.id.day_title, "setBackgroundResource", R.mipmap.widget_horizontal_s);
                        views.setTextViewText(R.id.day_detail_text, "第");
                    } else {

                        views.setTextViewText(R.id.day_detail_text, "就是今天");
                    }
                } else {
                    views.setTextViewText(R.id.day_detail_text, "还有");
                }

                if (SortBean.getMale() == 1)
                    views.setTextViewText(R.id.day_date, SortBean.getMaleDate() + " " + DateUtils.getWeekDay(SortBean.getMaleDate()));
                else
                    views.setTextViewText(R.id.day_date, SortBean.getFarmersDate());
            }


            // Setting layout_empty to GONE explicitly hides the empty overlay, whatever the
            // layout's default, so the bound content is visible.
            views.setOnClickPendingIntent(R.id.closeView, pendingCfgIntent);
            views.setViewVisibility(R.id.layout_empty, View.GONE);
        }

    }

    /**
     * Every widget id receives the same first list item, because refreshWidget fetches the list on
     * each call.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * No setup is done when the first widget instance is added.
     */
    @Override
    public void onEnabled(Context context) {
    }

    /**
     * No cleanup is done when the last widget instance is removed.
     */
    @Override
    public void onDisabled(Context context) {
    }
}
