/*
 * Drives a month calendar page whose state is the picked day, kept as a zero-padded year-month-day
 * string in selectedDate, and the shown month in year and month. initViews selects today on first
 * build. Each onCalendarSelect rewrites that state and the date labels, fetches yi/ji through
 * loadLunarInfo, then calls loadData to count the day's stored events and mark each day of the
 * month that has any. The horoscope card is fed by requestXingzuo, which caches the web response
 * in the saved zodiac record and posts an EventBus event that refreshXingzuo turns into a redraw.
 */
package com.elvitro.wdmanager.module.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.haibin.calendarview.CalendarView;
import com.elvitro.adtool.AdLog;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.adtool.http.HttpRequestHelper;
import com.elvitro.adtool.http.RequestConfig;
import com.elvitro.adtool.http.ResultCallback;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.HoroscopeAdapter;
import com.elvitro.wdmanager.base.BaseFragment;
import com.elvitro.wdmanager.bean.CalendarBean;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.bean.XingZuoBean;
import com.elvitro.wdmanager.bean.XingzuoDataBean;
import com.elvitro.wdmanager.bean.XingzuoInfoBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.module.AddSortActivity;
import com.elvitro.wdmanager.module.HistoryActivity;
import com.elvitro.wdmanager.module.SortListActivity;
import com.elvitro.wdmanager.module.XingzuoActivity;
import com.elvitro.wdmanager.utils.CalendarConverter;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.KeyboardUtils;
import com.elvitro.wdmanager.utils.Logger;
import com.elvitro.wdmanager.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Is registered as the select and year-change listener in initViews. The month-change callback
 * only logs, and the click handler serves the history, event list and add-event rows.
 */
public class CalendarFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener
        , CalendarView.OnMonthChangeListener, View.OnClickListener {


    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.fl_current)
    FrameLayout flCurrent;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.rl_event)
    RelativeLayout rlEvent;
    @BindView(R.id.tv_yi)
    TextView tvYi;
    @BindView(R.id.tv_ji)
    TextView tvJi;

    @BindView(R.id.tv_event)
    TextView tvEvent;
    @BindView(R.id.tv_event_num)
    TextView tvEventNum;
    @BindView(R.id.ll_add_event)
    LinearLayout llAddEvent;
    @BindView(R.id.tv_farmers)
    TextView tvFarmers;
    @BindView(R.id.tv_farmers_date)
    TextView tvFarmersDate;

    private boolean firstShow;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.tv_past_day)
    TextView tvPastDay;
    @BindView(R.id.xingzuo)
    LinearLayout xingzuo;
    @BindView(R.id.tv_xingzuo_date)
    TextView tvXingzuoDate;
    @BindView(R.id.tv_xingzuo_num)
    TextView tvXingzuoNum;
    @BindView(R.id.tv_xingzuo_color)
    TextView tvXingzuoColor;
    @BindView(R.id.tv_xingzuo_name)
    TextView tvXingzuoName;
    @BindView(R.id.tv_xingzuo_direction)
    TextView tvXingzuoDirection;
    @BindView(R.id.rb_xingzuo_exponent)
    RatingBar rbXingzuoExponent;
    @BindView(R.id.iv_switch_xingzuo)
    ImageView ivSwitchXingzuo;

    @BindView(R.id.cd_xingzuo)
    CardView cdXingzuo;
    @BindView(R.id.ll_calendar_title)
    LinearLayout llCalendarTitle;
    @BindView(R.id.iv_xingzuo_icon)
    AppCompatImageView ivXingzuoIcon;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.ll_xingzuo_color)
    LinearLayout llXingzuoColor;
    @BindView(R.id.iv_goxingzuo)
    ImageView ivGoxingzuo;
    /**
     * Picked day as year-month-day with two-digit month and day. It is null until the first
     * initViews, then kept for the life of this instance, so a later view rebuild scrolls back to
     * it.
     */
    private String selectedDate;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initViews(View view) {
        // Binding has to run before any bound view field below is touched.
        ButterKnife.bind(this, view);

        // When the saved zodiac record has the feature off, the card is hidden. Otherwise a cached
        // or fresh reading is shown, without forcing a request and without opening the horoscope
        // screen.
        xingZuoBean = ZodiacData.getDefaultZodiac();
        if (!xingZuoBean.isOpenXingzuo()) {
            cdXingzuo.setVisibility(View.GONE);
        } else {
            requestXingzuo(false,false,null);
        }

        rlHistory.setOnClickListener(this);
        rlEvent.setOnClickListener(this);
        llAddEvent.setOnClickListener(this);
        flCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        xingzuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), XingzuoActivity.class));
            }
        });
        ivSwitchXingzuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHoroscopeDialog();
            }
        });
        // Only the first build of this instance takes this branch and starts on today.
        if (selectedDate == null) {
            // fillSchemeDates reads year and month, so they are seeded with today's month before
            // any selection callback.
            year = mCalendarView.getCurYear();
            month = mCalendarView.getCurMonth();
            Calendar c = Calendar.getInstance();
            CalendarConverter converter = new CalendarConverter(c);
            String dateStr = converter.toString();
            tvFarmersDate.setText("" + dateStr);

            // Month and day are zero-padded so the string matches the event lookup keys. For
            // example, month 3 and day 7 end in "-03-07".
            selectedDate = mCalendarView.getCurYear() + "-" + (mCalendarView.getCurMonth() < 10 ? "0" + mCalendarView.getCurMonth() : mCalendarView.getCurMonth() + "") + "-" + (mCalendarView.getCurDay() < 10 ? "0" + (mCalendarView.getCurDay()) : (mCalendarView.getCurDay() + ""));
            // The header uses the unpadded form, where month 3 and day 7 give "-3-7", followed by
            // the lunar text for the same day.
            tvCurrentDate.setText(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay() + " " + DateUtils.getLunarDate(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay()));
            mTextMonthDay.setText("倒数日历·" + mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
            loadLunarInfo(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN));
        }else{
            // A kept selection is split back into numbers to restore the calendar position.
            String[] split = selectedDate.split("-");
            mCalendarView.scrollToCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));

        }


        llCalendarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });




    }

    /**
     * Sets the event count for selectedDate, showing "0个" when the lookup list is empty, then
     * re-marks the month. It reads selectedDate, year and month, so callers must update those
     * first.
     */
    @Override
    public void loadData() {
        super.loadData();
        List<SortBean> daySorts = ZodiacData.findSortsByMaleDate(selectedDate);
        Log.e("mCalendarView", "" + selectedDate);
        if (!FormatUtils.isListEmpty(daySorts)) {
            tvEventNum.setText(daySorts.size() + "个");
        } else {
            tvEventNum.setText("0个");
        }
        fillSchemeDates();

    }
    /**
     * 标记当月有事件的日期
     */
    private void fillSchemeDates() {
        // Marks are keyed by the scheme's own toString.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        // The loop bound is the day part of the month's last date. A 30-day month runs i from 0 to
        // 29 and queries days "01" to "30", padded like selectedDate so the keys match.
        String lastDayOfMonth = DateUtils.getLastDayOfMonth(year, month);
        String[] split = lastDayOfMonth.split("-");
        for (int i = 0; i < Integer.valueOf(split[2]); i++) {
            List<SortBean> daySorts = ZodiacData.findSortsByMaleDate(split[0] + "-" + split[1] + "-" + (i + 1 < 10 ? "0" : "") + (i + 1)+"");
            if (!FormatUtils.isListEmpty(daySorts)) {
                // Only the first event of a day decides its mark: a memorial day gets the "纪"
                // scheme, anything else gets "倒".
                boolean memorialDay = daySorts.get(0).isMemorialDay();
                if (memorialDay) {
                    // createScheme runs twice per marked day, once to build the key and once for
                    // the stored value.
                    map.put(createScheme(year, month, i + 1, 0xFFFF5722, "纪").toString(), createScheme(year, month, i + 1, 0xFFFF5722, "纪"));
                } else {
                    map.put(createScheme(year, month, i + 1, 0xFF3083CF, "倒").toString(), createScheme(year, month, i + 1, 0xFF3083CF, "倒"));
                }
            }
        }
        Logger.logError("onMonthChange", "getSchemeCalendar 更新了" + year + "---" + month + "--" + lastDayOfMonth + "----------" + map.size());
        // Hands the whole month's map to the calendar in one call.
        mCalendarView.setSchemeDate(map);

    }

    /**
     * 日期选择器
     */
    TimePickerView datePicker;

    /**
     * 星座数据
     */
    XingZuoBean xingZuoBean;

    /**
     * Opens the year-month-day picker positioned on selectedDate. Confirming a date scrolls the
     * calendar there.
     */
    private void showDatePicker() {
        // 选中日期
        Calendar selectedDate = Calendar.getInstance();
        String[] split = this.selectedDate.split("-");
        // java.util.Calendar months start at 0, so a stored month of 3 is set as 2. The time part
        // is fixed and unused by the picker's columns.
        selectedDate.set(Integer.valueOf(split[0]), Integer.valueOf(split[1])-1, Integer.valueOf(split[2]), 0, 30, 0);

        // The picker is built once and reused for later calls.
        if (datePicker == null) {
            datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Splitting on "-" relies on DATE_PATTERN putting year, month and day in that
                    // order with dashes.
                    String pickDate = DateUtils.formatDate(date, DateUtils.DATE_PATTERN);
                    int year = Integer.valueOf(pickDate.split("-")[0]);
                    int month = Integer.valueOf(pickDate.split("-")[1]);
                    int day = Integer.valueOf(pickDate.split("-")[2]);
                    mCalendarView.scrollToCalendar(year, month, day);

                }

            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(6)
                    .setDate(selectedDate)
                    .setCancelColor(getResources().getColor(R.color.blue_dark))
                    .setSubmitColor(getResources().getColor(R.color.blue_dark))
                    .setLineSpacingMultiplier(2.0f)
                    .isDialog(true)
                    .build();
            datePicker.show();
        }
        // Re-seeding on every call makes a reused picker open on the current selection, not the
        // last pick.
        datePicker.setDate(selectedDate);
        datePicker.show();
    }

    /**
     * 加载农历信息
     */
    private void loadLunarInfo(String date) {
        Logger.logError("onMonthChange", "请求日期适宜" + date);
        // The sign of days decides the wording. A negative value means the date is past, zero means
        // today, and a positive value means it is still ahead.
        int days = DateUtils.daysBetween(ZodiacData.getDefaultBagName(), date);
        if (days < 0) {
            tvPastDay.setText(("（已经" + Math.abs(days) + "天）"));
        } else if (days == 0) {
            tvPastDay.setText(("（今天）"));
        } else {
            tvPastDay.setText(("（还有" + Math.abs(days) + "天）"));
        }
        // The web service receives the date as its only parameter. The callers in this class pass
        // either the padded current date or the unpadded selection.
        Map map = new HashMap();
        map.put("date", date);
        HttpRequestHelper.requestWithAuth(getContext(), new RequestConfig.Builder()
                .withParams(map).withUrl("http://apia.yikeapi.com/wannianli/").build(), new ResultCallback() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(Object response) {
                // The response is treated as a JSON string. Errors and bodies that are not JSON,
                // such as an error page, are ignored, so the yi and ji texts keep their previous
                // values.
                String contentData = (String) response;


                try {
                    CalendarBean bean = new Gson().fromJson(contentData, CalendarBean.class);
                    if (bean != null) {
                        tvYi.setText("" + bean.getYi());
                        tvJi.setText("" + bean.getJi());

                    }
                } catch (JsonSyntaxException e) {
                }
            }
        });
    }


    @Override
    public void onMonthChange(int year, int month) {
        Logger.logError("onMonthChange", "onMonthChange");
    }

    /**
     * 年份改变
     */
    @Override
    public void onYearChange(int newYear) {
        // Only year changes, so month keeps its old value. The title shows just the year until the
        // next selection rewrites it.
        year = newYear;
        mTextMonthDay.setText(String.valueOf(newYear));
        Logger.logError("onMonthChange", "onYearChange");
    }

    /**
     * 选择事件回调
     *
     * @param calendar      日历对象
     * @param isClick       是否点击选择
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        if (firstShow) {
            flCurrent.setVisibility(View.VISIBLE);
            firstShow = false;
        }
        // The library's month is 1-based and java.util.Calendar's is 0-based, hence the minus one
        // before the lunar conversion for the lunar label.
        Calendar c = Calendar.getInstance();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        CalendarConverter converter = new CalendarConverter(c);
        String dateStr = converter.toString();
        tvFarmersDate.setText("" + dateStr);
        // The assignment always leaves year and month equal to the selection; the check only
        // limits the log to real month changes.
        if (month != calendar.getMonth() || year != calendar.getYear()) {
            year = calendar.getYear();
            month = calendar.getMonth();
            Logger.logError("onMonthChange", "onCalendarSelect 更新了" + year + "---" + month);
        }

        String date_m;
        String date_d;
        // The padding matches initViews, so a day picked in the grid and today's start value share
        // one format.
        if (calendar.getMonth() < 10) {
            date_m = "0" + calendar.getMonth();
        } else {
            date_m = calendar.getMonth() + "";
        }

        if (calendar.getDay() < 10) {
            date_d = "0" + calendar.getDay();
        } else {
            date_d = calendar.getDay() + "";
        }
        selectedDate = calendar.getYear() + "-" + date_m + "-" + date_d;
        tvCurrentDate.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + com.elvitro.wdmanager.utils.DateUtils.getLunarDate(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()));
        mTextMonthDay.setText("倒数日历·" + calendar.getYear() + "年" + calendar.getMonth() + "月");

        // The yi/ji request gets the unpadded form, for example "-3-7".
        loadLunarInfo(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        // loadData runs last because it reads the selectedDate, year and month just updated above.
        loadData();
        Logger.logError("onMonthChange", "onCalendarSelect" + selectedDate);

    }

    /**
     * 超出日历最大范围
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
        Logger.logError("onMonthChange", "onCalendarOutOfRange");
    }

    private int year;
    private int month;

    /**
     * Builds one day's mark with its main colour and letter. It also adds an empty scheme plus two
     * fixed entries, "假" and "节", in the same colour.
     */
    private com.haibin.calendarview.Calendar createScheme(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar scheme = new com.haibin.calendarview.Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);
        scheme.setSchemeColor(color);
        scheme.setScheme(text);
        scheme.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        scheme.addScheme(0xFF2196F3, "假");
        scheme.addScheme(0xFF2196F3, "节");
        return scheme;
    }

    @Override
    public void onClick(View v) {
        // Each row opens its screen with selectedDate under the "date" extra. Clicks from any
        // other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.rl_history:
                Intent intent = new Intent(getActivity(), HistoryActivity.class);
                intent.putExtra("date", selectedDate);
                startActivity(intent);
                break;
            case R.id.rl_event:
                Intent intent1 = new Intent(getActivity(), SortListActivity.class);
                intent1.putExtra("date", selectedDate);
                startActivity(intent1);
                break;
            case R.id.ll_add_event:
                Intent intent2 = new Intent(getActivity(), AddSortActivity.class);
                intent2.putExtra("date", selectedDate);
                startActivity(intent2);
                break;

        }
    }

    /**
     * 星座请求完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshXingzuo(XingZuoBean event) {
        // The event's own payload is ignored. The record is read back from ZodiacData, where
        // requestXingzuo saved it before posting.
        xingZuoBean = ZodiacData.getDefaultZodiac();
        showXingzuoContent(xingZuoBean.getContentData());
    }

    /**
     * jump opens the horoscope screen after a successful fetch, and currentRequest forces a fetch
     * even when today's reading is cached. starCode picks the sign; when it is null, the saved
     * record's param is used.
     */
    public void requestXingzuo(boolean jump,boolean currentRequest,String starCode) {
        jumpToXingzuo=jump;

        xingZuoBean = ZodiacData.getDefaultZodiac();
        // A reading saved on another day is cleared and persisted. This runs before the on/off
        // check, so it happens even when the feature is off.
        if (!DateUtils.getCurrentDate(DateUtils.DATE_PATTERN).equals(xingZuoBean.getDate())) {
//            不是当天的数据
            xingZuoBean.setContentData("");
            xingZuoBean.saveOrUpdate("id = ?", xingZuoBean.getId() + "");
        }
        if (!xingZuoBean.isOpenXingzuo()) {
            return;
        }
        if (!TextUtils.isEmpty(xingZuoBean.getContentData())&&!currentRequest) {
//            已有内容且不强制请求时直接显示
            showXingzuoContent(xingZuoBean.getContentData());
            return;
        }

        // A null code falls back to the sign stored in the record.
        if (starCode == null) {
            starCode=xingZuoBean.getParam();
        }
        // All four extra periods are requested, and the sign code goes in "star".
        Map map = new HashMap<String, String>();
        map.put("needMonth", "1");
        map.put("needTomorrow", "1");
        map.put("needWeek", "1");
        map.put("needYear", "1");
        map.put("star", starCode);
        Log.e("HttpAsyncTaskRequest", new Gson().toJson(map));
        HttpRequestHelper.requestWithAuth(getActivity(), new RequestConfig.Builder()
                .withUrl(xingZuoBean.getApiUrl())
                .withAuthCode(xingZuoBean.getAppCode())
                .withParams(map)
                .build(), new ResultCallback() {
            @Override
            public void onError(String error) {
                // Errors only raise a toast, and the record and card stay unchanged.
                ToastUtils.showShort(error);
            }

            @Override
            public void onSuccess(Object response) {
                AdLog.logWithTag("HttpAsyncTaskRequest result", response.toString());

                if (response.toString() != null) {

                    // The record is re-read so the update starts from its stored state, then
                    // stamped with today's date and the raw response.
                    xingZuoBean = ZodiacData.getDefaultZodiac();
                    xingZuoBean.setDate(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN));

                    xingZuoBean.setContentData(response.toString());
                    // A sign picked in the dialog replaces name, param, description, icon index
                    // and date range, all taken from the same index of ZodiacData's arrays.
                    if (selectedXingzuoIndex != -1) {
                        xingZuoBean.setName(ZodiacData.zodiacNames[selectedXingzuoIndex]);
                        xingZuoBean.setParam(ZodiacData.zodiacParams[selectedXingzuoIndex]);
                        xingZuoBean.setCharacter(ZodiacData.zodiacDescriptions[selectedXingzuoIndex]);
                        xingZuoBean.setIcon(selectedXingzuoIndex);
                        xingZuoBean.setXingZuodate(ZodiacData.zodiacDates[selectedXingzuoIndex]);
                    }
                    xingZuoBean.saveOrUpdate("id = ?", xingZuoBean.getId() + "");
                    // Posting an empty bean only signals subscribers, and refreshXingzuo then
                    // redraws from the saved record.
                    EventBus.getDefault().post(new XingZuoBean());
                    // The flag is reset before opening the screen, so one request leads to at most
                    // one jump.
                    if(jumpToXingzuo){
                        jumpToXingzuo=false;
                        startActivity(new Intent(getActivity(), XingzuoActivity.class));
                    }
                }
            }
        });
    }



    Dialog horoscopeDialog;

    /**
     * 星座切换dialog
     */
    public void showHoroscopeDialog() {

        // The dialog and its list are created on the first call only. Later calls just show the
        // same instance.
        if (horoscopeDialog == null) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_horoscope, null);

            horoscopeDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
            // 将布局设置给Dialog
            horoscopeDialog.setContentView(inflate);
            horoscopeDialog.setCancelable(true);//用户可以点击后退键关闭Dialog
            horoscopeDialog.setCanceledOnTouchOutside(true);//用户可以点击外边关闭Dialog

            Window dialogWindow = horoscopeDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is 90% of the screen width, so a 1080-pixel screen gives 972, cast down to
            // an int.
            lp.width = (int) (KeyboardUtils.getScreenWidth(getActivity()) * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            RecyclerView recyclerView = inflate.findViewById(R.id.recyclerview);
            HoroscopeAdapter horoscopeAdapter = new HoroscopeAdapter();
            horoscopeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Dismissing first, then recording the index, lets the success callback apply
                    // that sign's details when it saves.
                    horoscopeDialog.dismiss();
                    selectedXingzuoIndex=position;
                    // The tapped position indexes ZodiacData's parallel arrays, so getAllZodiacs
                    // must list the signs in the same order.
                    requestXingzuo(false,true,ZodiacData.zodiacParams[position]);
                }

            });

            // Signs are laid out two per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(horoscopeAdapter);
            horoscopeAdapter.setNewData(ZodiacData.getAllZodiacs());
        }
        horoscopeDialog.show();
    }

    private int lastYear = -1;
    private int lastMonth = -1;
    /**
     * -1 means no sign has been picked in the dialog during this instance, so saves keep the
     * record's own sign fields.
     */
    int selectedXingzuoIndex=-1;
    /**
     * Stored as a field because the async success callback reads it when the response arrives.
     */
    boolean jumpToXingzuo;
    private void showXingzuoContent(String contentData) {
        // Nothing is drawn without a record or content; the card keeps its current visibility.
        if (xingZuoBean == null) {
            return;
        }
        if (contentData == null) {
            return;
        }
        try {
            XingzuoDataBean dataBean = new Gson().fromJson(contentData, XingzuoDataBean.class);

            AdLog.logWithTag("HttpAsyncTaskRequest start", dataBean.getShowapi_res_body().getStar());

            // A non-zero result code returns early and leaves the card as it was.
            if (dataBean.getShowapi_res_code() != 0) {
                return;
            }
            cdXingzuo.setVisibility(View.VISIBLE);

            // The icon comes from the index saved in the record, not from the response.
            ivXingzuoIcon.setImageResource(ZodiacData.zodiacIconIds[xingZuoBean.getIcon()]);
            tvXingzuo.setText(xingZuoBean.getName());
            tvXingzuoDate.setText(xingZuoBean.getXingZuodate());
            XingzuoInfoBean today = dataBean.getShowapi_res_body().getDay();

            // Only the day section of the response is shown; month, week, year and tomorrow are
            // fetched but not displayed.
            tvXingzuoNum.setText(today.getLucky_num());
            tvXingzuoColor.setText(today.getLucky_color());
            tvXingzuoName.setText(today.getGrxz());
            tvXingzuoDirection.setText(today.getLucky_direction());
            // The star summary must be an integer string, so "4" gives four stars.
            rbXingzuoExponent.setRating(Integer.valueOf(today.getSummary_star()));

        } catch (Exception e) {
            // Any failure while parsing or filling hides the card. This covers bad JSON, a missing
            // body, a non-numeric star value or an icon index outside the array.
            cdXingzuo.setVisibility(View.GONE);
        }

    }
}
