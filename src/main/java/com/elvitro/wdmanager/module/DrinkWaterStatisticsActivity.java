/*
 * Shows drinking-water statistics: lifetime totals from every stored record, plus a switchable
 * week, month or year summary with a list per day or per month. loadData sets today as endDate, a
 * start date six days earlier, the current month and the current year, then calls loadTotals once
 * and refreshStatistics. The radio group and the prev/next buttons change statMode or the selected
 * period and call refreshStatistics again. Records are grouped by their date string into
 * dayRecords (lifetime) and periodRecords (rebuilt on each refresh), and each day's summed yield
 * is compared with a record's goal to count goal days.
 */
package com.elvitro.wdmanager.module;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.wdmanager.R;
import com.google.gson.Gson;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.adapter.DrinkWaterStatisticsAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterRecord;
import com.elvitro.wdmanager.bean.DrinkWaterStatisticsBean;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.litepal.LitePal;

public class DrinkWaterStatisticsActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton,prevButton,nextButton;

    TextView totalWater,averageWater,goalDayCount,dayCount,dateText,warnButton,
            periodTotal,periodAverage,periodMax,goalDays,recordDays,clockCount;

    LinearLayout summaryLayout,listLayout;

    RecyclerView statisticsList;

    RadioGroup typeGroup;
    /**
     * Lifetime map from date string to that day's records; filled only by loadTotals and never
     * cleared here, and loadTotals runs once from loadData.
     */
    private Map<String, ArrayList<DrinkWaterRecord>> dayRecords = new HashMap<>();
    /**
     * Per-period map from date to records, cleared at the start of each refresh; as a TreeMap its
     * keys iterate in ascending string order, which is the order of the week and month beans.
     */
    private Map<String, ArrayList<DrinkWaterRecord>> periodRecords = new TreeMap<>();

    private int statMode;//0:周 1:月 2:年
    private String selectedYear;//yyyy
    private String selectedMonth;//yyyy-MM
    private String endDate;//结束日期
    private String startDate;//开始日期
    @Override
    public int getLayoutId() {
        return R.layout.drink_water_statistics_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColorLegacy(this,true, R.color.white);
        backButton = findViewById(R.id.back_button);
        prevButton = findViewById(R.id.prev_button);
        nextButton = findViewById(R.id.next_button);
        totalWater = findViewById(R.id.total_water);
        averageWater = findViewById(R.id.average_water);
        goalDayCount = findViewById(R.id.goal_day_count);
        dayCount = findViewById(R.id.day_count);
        dateText = findViewById(R.id.date_text);
        warnButton = findViewById(R.id.warn_button);
        periodTotal = findViewById(R.id.period_total);
        periodAverage = findViewById(R.id.period_average);
        periodMax = findViewById(R.id.period_max);
        goalDays = findViewById(R.id.goal_days);
        recordDays = findViewById(R.id.record_days);
        clockCount = findViewById(R.id.clock_count);
        summaryLayout = findViewById(R.id.summary_layout);
        statisticsList = findViewById(R.id.statistics_list);
        typeGroup = findViewById(R.id.type_group);
        listLayout = findViewById(R.id.list_layout);
        statisticsList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Today's date is split on '-', with the year as the first part and the month as the
        // second, so selectedYear takes the first part and selectedMonth the first two joined.
        String thisTime = DateUtils.getCurrentTime(DateUtils.DATE_FORMAT);
        String[] split = thisTime.split("-");
        selectedYear = split[0];

        selectedMonth = split[0] + "-" + split[1];
        endDate = thisTime;
        // startDate is six days before today, so the first week window covers seven dates counting
        // both ends.
        startDate = DateUtils.offsetDate(thisTime, -6, "天");
        dateText.setText(startDate+" 至 "+endDate);
        // Lifetime figures are computed only here; later period changes only call
        // refreshStatistics.
        loadTotals();
        refreshStatistics();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        backButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        warnButton.setOnClickListener(this);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // day_button selects mode 1, the month view, labelled from selectedMonth; each
                // branch only relabels dateText, and the selected month, year and week window keep
                // their last shifted values.
                switch (checkedId){
                    case R.id.day_button:
                        statMode = 1;
                        dateText.setText(selectedMonth.split("-")[0]+"年"+selectedMonth.split("-")[1]+"月");
                        break;
                    case R.id.week_button:
                        statMode = 0;
                        dateText.setText(startDate+" 至 "+endDate);
                        break;
                    case R.id.year_button:
                        statMode = 2;
                        dateText.setText(selectedYear+"年");
                        break;
                }
                // Runs for any checked id; an id matched by no case leaves statMode unchanged.
                refreshStatistics();
            }
        });
    }
    /**
     * @param isNext
     * 按当前统计模式切换到下一个或上一个时间段
     */
    private void shiftDate(boolean isNext) {
        // Moving forward, the day after the old endDate becomes the new startDate and endDate moves
        // six days later; moving back mirrors this, so adjacent windows share no date.
        if (statMode == 0) {
            if (isNext){

                startDate = DateUtils.offsetDate(endDate, 1, "天");
                endDate = DateUtils.offsetDate(startDate, 6, "天");
            }else {
                endDate = DateUtils.offsetDate(startDate, -1, "天");
                startDate = DateUtils.offsetDate(endDate, -6, "天");
            }
            dateText.setText(startDate+" 至 "+endDate);
        }else if (statMode == 1) {
            // Month mode anchors on the first day of selectedMonth so the offset gets a full date,
            // then keeps only the first two dash-separated parts of the result as the new
            // selectedMonth.
            String d = selectedMonth + "-01";
            String s = "";
            if (isNext){
                s = DateUtils.offsetDate(d, 1, "月");
            }else {
                s = DateUtils.offsetDate(d, -1, "月");
            }
            selectedMonth = s.split("-")[0]+"-"+s.split("-")[1];
            dateText.setText(s.split("-")[0]+"年"+s.split("-")[1]+"月");
        }else {
            // Year mode likewise anchors on January 1 of selectedYear and keeps only the year part
            // of the shifted date.
            String s = selectedYear + "-01-01";
            if (isNext) {
                s = DateUtils.offsetDate(s, 1, "年");
            } else {
                s = DateUtils.offsetDate(s, -1, "年");
            }
            selectedYear = s.split("-")[0];
            dateText.setText(selectedYear+"年");
        }
        // Every shift rebuilds the period figures and list for the new range.
        refreshStatistics();
    }

    /**
     * Reads every DrinkWaterRecord through LitePal, groups the records by date into dayRecords
     * while summing the total yield, then counts the days whose summed yield reaches the goal;
     * with no records the views keep their texts.
     */
    private void loadTotals(){
        ArrayList<DrinkWaterRecord> allRecord = (ArrayList<DrinkWaterRecord>) LitePal.findAll(DrinkWaterRecord.class);
        if (!FormatUtils.isListEmpty(allRecord)){
            //总饮水量
            long water = 0;
            for (DrinkWaterRecord r : allRecord) {
                ArrayList<DrinkWaterRecord> records;
                // The first record for a date starts a new list; later ones append to the stored
                // list, and putting the same list back under an existing key changes nothing.
                if (dayRecords.get(r.getDate()) == null){
                    records = new ArrayList<>();
                }else {
                    records = dayRecords.get(r.getDate());
                }
                water += r.getWaterYield();
                records.add(r);
                dayRecords.put(r.getDate(), records);
            }
            //达标天数
            int goalWater = 0;
            Set<String> keys = dayRecords.keySet();
            for (String s : keys) {
                ArrayList<DrinkWaterRecord> records = dayRecords.get(s);
                // The goal used is the one on the last record in the day's list, e.g. records of
                // 800 and 1200 with a last goal of 2000 give 2000 <= 2000, so the day counts.
                DrinkWaterRecord record = null;
                long day = 0;
                for (DrinkWaterRecord r : records) {
                    record = r;
                    day = day + r.getWaterYield();
                }
                if (record.getGoalWaterYield() <= day){
                    goalWater +=1;
                }
            }

            goalDayCount.setText(goalWater+"");
            dayCount.setText(dayRecords.size()+"");
            totalWater.setText(water+"");
            // Rounded average per recorded day: 3000 over 4 days gives 750; dayRecords cannot be
            // empty here because allRecord was not.
            averageWater.setText(Math.round((float) water / (float) dayRecords.size())+"");
        }
    }

    /**
     * 刷新统计
     */
    private void refreshStatistics() {
        // periodRecords is cleared so that only records in the selected range are grouped.
        if (periodRecords != null && periodRecords.size()>0){
            periodRecords.clear();
        }
        // temp collects every record in the range; months and monthList are filled only in year
        // mode and stay aligned index for index.
        ArrayList<DrinkWaterRecord> temp = new ArrayList<>();
        ArrayList<DrinkWaterRecord> list = new ArrayList<>();
        ArrayList<ArrayList<DrinkWaterRecord>> months = new ArrayList<>();
        ArrayList<DrinkWaterStatisticsBean> statisticsBeans = new ArrayList<>();
        ArrayList<Integer> monthList = new ArrayList<>();
        if (statMode == 0){
            // Week mode calls findWeekRecord for endDate and then for each of the six earlier
            // dates, seven calls in all, adding any non-empty result to temp.
            ArrayList<DrinkWaterRecord> week = (ArrayList<DrinkWaterRecord>) DrinkWaterData.findWeekRecord(endDate);
            if (!FormatUtils.isListEmpty(week)){
                temp.addAll(week);
            }

            for (int i = 0; i < 6; i++) {
                String date = DateUtils.offsetDate(endDate, -1*(i+1), "天");
                Log.e("queryTypeData: week",date);
                ArrayList<DrinkWaterRecord> dateRecords = (ArrayList<DrinkWaterRecord>) DrinkWaterData.findWeekRecord(date);

                if (!FormatUtils.isListEmpty(dateRecords)){
                    temp.addAll(dateRecords);
                }
            }
        }else if (statMode == 1){
            // Month mode makes a single query for selectedMonth.
            ArrayList<DrinkWaterRecord> month = (ArrayList<DrinkWaterRecord>) DrinkWaterData.findYearAndMonthRecord(selectedMonth);
            if (!FormatUtils.isListEmpty(month)){
                temp.addAll(month);
            }
            Log.e("queryTypeData: month",selectedMonth);
        }else if (statMode == 2){
            for (int i = 0; i < 12; i++) {
                // The month number is zero-padded to two digits, so i = 2 builds selectedYear +
                // "-03" and i = 9 builds selectedYear + "-10".
                String yearAndMonth = (i+1)+"";
                if ((i+1) < 10){
                    yearAndMonth = "0"+(i+1);
                }
                yearAndMonth = selectedYear+"-"+yearAndMonth;
                Log.e("queryTypeData: year",yearAndMonth);
                ArrayList<DrinkWaterRecord> month = (ArrayList<DrinkWaterRecord>) DrinkWaterData.findYearAndMonthRecord(yearAndMonth);

                if (!FormatUtils.isListEmpty(month)){
                    //所有月份数据
                    temp.addAll(month);
                    months.add(month);
                    monthList.add(i+1);
                }else {
                    // Adding the elements of an empty list adds nothing, so months holds only the
                    // non-empty months and matches monthList entry for entry.
                    months.addAll(new ArrayList<>());
                }
            }
        }
        // When the range has no records, the period views are set back to 0.
        if (!FormatUtils.isListEmpty(temp)){
            //总饮水量
            long water = 0;
            for (DrinkWaterRecord r : temp) {
                ArrayList<DrinkWaterRecord> records;
                if (periodRecords.get(r.getDate()) == null){
                    records = new ArrayList<>();
                }else {
                    records = periodRecords.get(r.getDate());
                }
                water += r.getWaterYield();
                records.add(r);
                periodRecords.put(r.getDate(), records);
            }
            //达标天数 最大饮水量 打卡次数
            int goalDayCount = 0;
            int clockCount = 0;
            int maxWaterCount = 0;
            // For each date, the clock count adds that date's number of records, maxWaterCount
            // keeps the largest single record's yield, and the day's summed yield is compared with
            // the last record's goal.
            Set<String> keys = periodRecords.keySet();
            for (String s : keys) {
                ArrayList<DrinkWaterRecord> records = periodRecords.get(s);
                clockCount += records.size();
                DrinkWaterRecord record = null;
                long day = 0;
                for (DrinkWaterRecord r : records) {
                    record = r;
                    day = day + r.getWaterYield();

                    if (maxWaterCount < r.getWaterYield()){
                        maxWaterCount = r.getWaterYield();
                    }
                }

                // Week and month modes list one bean per date with that day's sum and goal; year
                // mode builds beans per month further down instead.
                if (statMode != 2){
                    DrinkWaterStatisticsBean bean = new DrinkWaterStatisticsBean();
                    bean.setDate(record.getDate());
                    bean.setWaterYield((int)day);
                    bean.setGoalWaterYield(record.getGoalWaterYield());
                    statisticsBeans.add(bean);
                }

                if (record.getGoalWaterYield() <= day){
                    goalDayCount +=1;
                }
            }
            goalDays.setText(goalDayCount+"");
            recordDays.setText(periodRecords.size()+"");
            this.clockCount.setText(clockCount+"");
            periodMax.setText(maxWaterCount+"");
            periodTotal.setText(water+"");
            // Rounded average over the recorded dates; periodRecords is not empty here because
            // temp was not.
            periodAverage.setText(Math.round((float) water / (float) periodRecords.size())+"");
        }else {
            goalDays.setText("0");
            recordDays.setText("0");
            this.clockCount.setText("0");
            periodMax.setText("0");
            periodTotal.setText("0");
            periodAverage.setText("0");
        }

        // Year mode regroups each non-empty month on its own into periodRecords, clearing the map
        // for each month, so after this loop the map holds only the last month's dates.
        if (statMode == 2 && !FormatUtils.isListEmpty(months)){
            int i = 0;
            for (ArrayList<DrinkWaterRecord> mon : months) {
                periodRecords.clear();
                // monthList.get(i) gives the calendar month of the i-th non-empty entry in months.
                int month = monthList.get(i);
                i+=1;
                if (!FormatUtils.isListEmpty(mon)){
                    long water = 0;
                    for (int j = 0; j < mon.size(); j++) {
                        DrinkWaterRecord r = mon.get(j);
                        ArrayList<DrinkWaterRecord> records;
                        if (periodRecords.get(r.getDate()) == null){
                            records = new ArrayList<>();
                        }else {
                            records = periodRecords.get(r.getDate());
                        }
                        water += r.getWaterYield();
                        records.add(r);
                        periodRecords.put(r.getDate(), records);
                    }
                }
                //达标天数 总饮水量 打卡次数
                int goalDayCount = 0;
                int clockCount = 0;
                int maxWaterCount = 0;
                Set<String> keys = periodRecords.keySet();
                for (String s : keys) {
                    ArrayList<DrinkWaterRecord> records = periodRecords.get(s);
                    clockCount += records.size();
                    DrinkWaterRecord record = null;
                    long day = 0;
                    for (DrinkWaterRecord r : records) {
                        record = r;
                        // Here maxWaterCount sums every record's yield, so it holds the month's
                        // total; it becomes the bean's water yield and is divided by the number of
                        // dates for the daily average.
                        maxWaterCount += r.getWaterYield();
                        day = day + r.getWaterYield();

                    }
                    if (record.getGoalWaterYield() <= day){
                        goalDayCount +=1;
                    }
                    Log.e("DrinkWaterStatisticsBean: ",records.size()+"------"+clockCount+"------"+goalDayCount+"------"+day);
                }
                DrinkWaterStatisticsBean bean = new DrinkWaterStatisticsBean();
                // The daily average is set only when the total is positive, which also means
                // periodRecords is non-empty for the division.
                if (maxWaterCount > 0){
                    bean.setDayWaterYield(Math.round((float) maxWaterCount / (float) periodRecords.size()));
                }
                bean.setSumDay(periodRecords.size());
                bean.setWaterYield(maxWaterCount);
                bean.setAimDay(goalDayCount);
                bean.setClockNum(clockCount);
                // Title is the month number followed by 月, e.g. 3 gives "3月".
                bean.setTitle(month+"月");
                statisticsBeans.add(bean);

                Log.e("DrinkWaterStatisticsBean: ",new Gson().toJson(bean));
            }
        }

        // listLayout is hidden when there are beans and shown when the list is empty.
        if (!FormatUtils.isListEmpty(statisticsBeans)){
            listLayout.setVisibility(View.GONE);
        }else {
            listLayout.setVisibility(View.VISIBLE);
        }
        // A new adapter built with the current statMode is attached on every refresh and given
        // statisticsBeans through setNewData.
        DrinkWaterStatisticsAdapter adapter = new DrinkWaterStatisticsAdapter(statMode);
        statisticsList.setAdapter(adapter);
        adapter.setNewData(statisticsBeans);

    }


    @Override
    public void onClick(View v) {
        // prev_button and next_button call shiftDate with false and true; warn_button opens
        // DrinkWaterWarnActivity.
        switch (v.getId()){
            case R.id.back_button:
                finish();
                break;
            case R.id.prev_button:
                shiftDate(false);
                break;
            case R.id.next_button:
                shiftDate(true);
                break;
            case R.id.warn_button:
                startActivity(new Intent(DrinkWaterStatisticsActivity.this,DrinkWaterWarnActivity.class));
                break;
        }
    }
}
