/*
 * Renders the first entry from SortManager.getSortList(1) into the vertical widget layout,
 * new_app_widget_two. onUpdate runs refreshWidget per widget id, and refreshWidget hands the first
 * item (or null) to bindWidgetViews before pushing the views. Binding follows the same three modes
 * as the horizontal widget: open end date, memorial day, or otherwise. It differs in the
 * background view (day_title_top) and the vertical images, in a count with no suffix outside
 * open-end mode, and in date prefixes "起始日:" or "目标日:". Taps open SplashActivity, and an absent
 * item shows only the tappable empty layout.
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
public class TwoAppWidget extends AppWidgetProvider {

    /**
     * A fresh RemoteViews is built on each call. When ListUtils reports the list empty, the item
     * stays null and the empty state is shown.
     */
    static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_two);
        List<SortBean> list = SortManager.getSortList(1);
        SortBean SortBean = null;
        if (!ListUtils.isEmpty(list)) {
            SortBean = list.get(0);
        }
        bindWidgetViews(context, views, SortBean);
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Returns early if views is null. Otherwise it draws either the empty state or one of three
     * exclusive modes for the item.
     */
    public static void bindWidgetViews(Context context, RemoteViews views, SortBean SortBean) {
        if (views == null) {
            return;
        }
        Intent cfgIntent = new Intent(context, SplashActivity.class);
        // This single PendingIntent, with request code 0, targets SplashActivity and is attached
        // to both layout_empty and closeView.
        PendingIntent pendingCfgIntent = PendingIntent.getActivity(context, 0, cfgIntent, 0);
        if (SortBean == null) {
            views.setViewVisibility(R.id.layout_empty, View.VISIBLE);
            views.setOnClickPendingIntent(R.id.layout_empty, pendingCfgIntent);
        } else {
            views.setTextViewText(R.id.day_title, SortBean.getName());
            // Here the count is a bare number. The integer sum comes first, so a difference of 3
            // with addDay 1 gives "4", and "天" is appended only in the open-end branch.
            if (SortBean.getAddDay() == 1) {
                views.setTextViewText(R.id.day_number, Math.abs(SortBean.getDifference()) + 1 + "");
            } else {
                views.setTextViewText(R.id.day_number, Math.abs(SortBean.getDifference()) + "");
            }

            // Open-end mode replaces the count with the absolute start-to-end span and labels it
            // "共".
            if (SortBean.isOpenEndDate()) {
                views.setInt(R.id.day_title_top, "setBackgroundResource", R.mipmap.widget_vertical_s);
                // getMale() == 1 shows maleDate with its weekday. Other values show farmersDate,
                // and both are prefixed "起始日:".
                if (SortBean.getMale() == 1)
                    views.setTextViewText(R.id.day_date, "起始日:" + SortBean.getMaleDate() + " " + DateUtils.getWeekDay(SortBean.getMaleDate()));
                else
                    views.setTextViewText(R.id.day_date, "起始日:" + SortBean.getFarmersDate());
                // For example, daysBetween returning -6 shows "6天", or "7天" when addDay is 1.
                int span = DateUtils.daysBetween(SortBean.getMaleDate(), SortBean.getEndMaleDate());
                if (SortBean.getAddDay() == 1) {
                    views.setTextViewText(R.id.day_number, Math.abs(span) + 1 + "天");
                } else {
                    views.setTextViewText(R.id.day_number, Math.abs(span) + "天");
                }

                views.setTextViewText(R.id.day_detail_text, "共");
            } else if (SortBean.isMemorialDay()) {
                // Memorial mode keeps the bare difference count from above and sets only the label
                // ("第" or "已经") and the start-date text.
                views.setInt(R.id.day_title_top, "setBackgroundResource", R.mipmap.widget_vertical_s);
                if (SortBean.getAddDay() == 1) {
                    views.setTextViewText(R.id.day_detail_text, "第");
                } else {
                    views.setTextViewText(R.id.day_detail_text, "已经");
                }
                if (SortBean.getMale() == 1)
                    views.setTextViewText(R.id.day_date, "起始日:" + SortBean.getMaleDate() + " " + DateUtils.getWeekDay(SortBean.getMaleDate()));
                else
                    views.setTextViewText(R.id.day_date, "起始日:" + SortBean.getFarmersDate());
            } else {
                // Default mode starts with the plain vertical background. A zero difference with
                // addDay 1 switches it to the _s variant.
                views.setInt(R.id.day_title_top, "setBackgroundResource", R.mipmap.widget_vertical);
                // When the difference is 0, the label ends as "第" with addDay 1 and "就是今天"
                // otherwise. A non-zero difference shows "还有".
                if (SortBean.getDifference() == 0) {
                    views.setTextViewText(R.id.day_detail_text, "就是今天");
                    if (SortBean.getAddDay() == 1) {
                        views.setInt(R.id.day_title_top, "setBackgroundResource", R.mipmap.widget_vertical_s);
                        views.setTextViewText(R.id.day_detail_text, "第");
                    } else {
                        views.setTextViewText(R.id.day_detail_text, "就是今天");
                    }

                } else {
                    views.setTextViewText(R.id.day_detail_text, "还有");
                }
                // Default mode prefixes the date with "目标日:" instead of "起始日:".
                if (SortBean.getMale() == 1)
                    views.setTextViewText(R.id.day_date, "目标日:" + SortBean.getMaleDate() + " " + DateUtils.getWeekDay(SortBean.getMaleDate()));
                else
                    views.setTextViewText(R.id.day_date, "目标日:" + SortBean.getFarmersDate());
            }


            // layout_empty is hidden explicitly, so the bound content shows regardless of the
            // layout's default visibility.
            views.setOnClickPendingIntent(R.id.closeView, pendingCfgIntent);
            views.setViewVisibility(R.id.layout_empty, View.GONE);
        }

    }

    /**
     * Each id is refreshed independently, and every widget shows the same first item.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * No work is done when the first instance is placed.
     */
    @Override
    public void onEnabled(Context context) {
    }

    /**
     * No work is done when the last instance is removed.
     */
    @Override
    public void onDisabled(Context context) {
    }
}
