/*
 * Shows how far the current year has run, as a date line, days gone, days left and a progress
 * percentage, above a list of sorts loaded from ZodiacData. The year figures are computed once in
 * initView, while the list is reloaded on every onResume. Tapping an item opens DayDetActivity
 * with that SortBean, not in edit mode. The edit icon opens MilestoneManagerActivity, and changes
 * made there appear on return because onResume reloads the list.
 */
package com.elvitro.wdmanager.module;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.SortListAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MilestoneActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb_percentage)
    ProgressBar pbPercentage;
    @BindView(R.id.tv_now_day)
    TextView tvNowDay;
    @BindView(R.id.tv_surplus_day)
    TextView tvSurplusDay;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    SortListAdapter adapter;
    /**
     * Replaced on each onResume; the item click handler reads positions from it, so it must stay
     * in step with the adapter's data.
     */
    List<SortBean> sortList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_milestone;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        adapter = new SortListAdapter();
        sortList = new ArrayList<>();

        String nowDate = DateUtils.getCurrentDate(DateUtils.DATE_PATTERN);

        // The code treats the date as year-month-day joined by "-": dateStr[0] is used as the year
        // below, and Integer.valueOf drops leading zeros from month and day, e.g. "03" and "05"
        // become 3 and 5.
        String[] dateStr = nowDate.split("-");
        tvDate.setText(dateStr[0] + "年" + Integer.valueOf(dateStr[1]) + "月" + Integer.valueOf(dateStr[2]) + "日");
        // 当年最后一天在一年中的序号即全年天数
        int sumDay = DateUtils.getDayOfYear(DateUtils.parseDate(DateUtils.getLastDayOfMonth(Integer.valueOf(dateStr[0]), 12), DateUtils.DATE_PATTERN));
        int nowDay = DateUtils.getDayOfYear(DateUtils.parseDate(nowDate, DateUtils.DATE_PATTERN));
        // Today is counted as passed, so on the last day of the year this shows 0 days left.
        tvSurplusDay.setText("还有" + (sumDay - nowDay) + "天");
        tvNowDay.setText("过去" + nowDay + "天");
        // The cast to double is needed: integer division would give 0 on every day but the last.
        // For example, day 73 of 365 gives 73 / 365.0 * 100 = 20.0.
        double d = nowDay / (double) sumDay * 100;
        // The cast truncates, so 20.9 shows as 20 on the bar while the text below comes from the
        // unrounded d.
        pbPercentage.setProgress((int) d);
        // Html.fromHtml renders the percent sign in a smaller font than the number.
        tvProgress.setText(Html.fromHtml(FormatUtils.formatDecimal(d) + "<font><small>%</small></font>"));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MilestoneActivity.this, MilestoneManagerActivity.class);
                startActivity(intent);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MilestoneActivity.this, DayDetActivity.class);
                // The whole SortBean goes into the Intent, which needs SortBean to be Serializable
                // or Parcelable.
                intent.putExtra("data", sortList.get(position));
                intent.putExtra("isEdit", false);

                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up milestone changes saved in MilestoneManagerActivity when the
        // user comes back.
        sortList = ZodiacData.findMilestoneSorts(true);
        adapter.setNewData(sortList);
    }
}
