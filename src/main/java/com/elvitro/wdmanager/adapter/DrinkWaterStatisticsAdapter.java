/*
 * Binds statistics rows in one of two layouts, chosen once by the type passed to the constructor.
 * A type of 2 shows a summary row with title, total days, days on target, check-ins, daily average
 * and total amount. Any other type shows a single day with a progress circle measured against that
 * day's goal.
 */
package com.elvitro.wdmanager.adapter;

import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.wdmanager.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.bean.DrinkWaterStatisticsBean;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.widget.DrinkWaterCircleView;

public class DrinkWaterStatisticsAdapter extends BaseQuickAdapter<DrinkWaterStatisticsBean, BaseViewHolder> {

    int type; // 类型，1天，2月

    public DrinkWaterStatisticsAdapter(int type) {
        super(type == 2 ? R.layout.item_drink_water_stat_month : R.layout.item_drink_water_stat_day);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkWaterStatisticsBean item) {
        TextView tv_time = helper.getView(R.id.tvDate);
        TextView tv_num = helper.getView(R.id.tv_water);
        LinearLayout layout = helper.getView(R.id.layout);

        if (type == 2) {
            TextView tv_day = helper.getView(R.id.tv_day_average);
            TextView tv_clock_num = helper.getView(R.id.tv_clock_num);
            TextView tv_sum_day = helper.getView(R.id.tv_sum_day);
            TextView tv_aim_day = helper.getView(R.id.tv_aim_day);

            tv_time.setText(item.getTitle());
            tv_sum_day.setText("累计" + item.getSumDay() + "天");
            tv_aim_day.setText("达标" + item.getAimDay() + "天");
            tv_clock_num.setText("打卡" + item.getClockNum() + "次");
            tv_day.setText("日均" + item.getDayWaterYield() + "ml");
            tv_num.setText(item.getWaterYield() + "ml");
        } else {
            DrinkWaterCircleView circleView = helper.getView(R.id.circleView);
            TextView tv_target = helper.getView(R.id.tvState);
            TextView tv_week = helper.getView(R.id.tv_week);
            TextView tv_status = helper.getView(R.id.tv_goal_status);

            // getDate must split on '-' into at least three parts. The second and third parts are
            // shown joined by a dot, and the full string is passed to DateUtils.getWeekday.
            String[] dateParts = item.getDate().split("-");
            tv_time.setText(dateParts[1] + "." + dateParts[2]);
            tv_week.setText(DateUtils.getWeekday(item.getDate()));
            tv_status.setText("目标" + item.getGoalWaterYield() + "ml");
            double waterYield = item.getWaterYield();
            // Computed in double and then floored: 1500 of a 2000 goal gives 75 and 2500 gives
            // 125, so the circle can receive values above 100. A zero goal gives Infinity, which
            // casts to Integer.MAX_VALUE, or NaN when the amount is also zero, which casts to 0.
            double percent = waterYield / item.getGoalWaterYield() * 100;
            int progress = (int) Math.floor(percent);
            Log.e("progress: ", progress + "-----" + waterYield);
            circleView.setProgress(progress);
            tv_num.setText(item.getWaterYield() + "ml" + "/");

            // The goal counts as reached when the amount equals it, so exactly 2000 of 2000 shows
            // as reached.
            if (item.getWaterYield() >= item.getGoalWaterYield()) {
                tv_target.setText("已达标");
                tv_target.setTextColor(Color.parseColor("#4CAF50"));
            } else {
                tv_target.setTextColor(Color.parseColor("#F44336"));
                tv_target.setText("未达标");
            }
        }

    }
}
