/*
 * Shows one habit's detail page: its colour, icon and name, a month calendar marking each stored
 * check-in date, and buttons to delete, close, edit or open the log. initView takes the habit from
 * a serialized intent extra, renders the header, sets listeners, picks the first date label and
 * calls loadSchemeDates. onXiGuanChanged later reloads the same habit from LitePal by id and
 * repeats that rendering. Tapping a calendar day rebuilds selectedDate in padded year-month-day
 * form and, for today or earlier, opens ClockInDialog. Delete and close write to LitePal, post a
 * change event on EventBus and finish the page.
 */
package com.elvitro.wdmanager.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.CalendarView;

import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.Logger;
import com.elvitro.wdmanager.utils.ToastUtils;
import com.elvitro.wdmanager.widget.ClockInDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * <pre>
 * desc   : 习惯详情页面
 * </pre>
 */
public class XiGuanDetActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {
    /**
     * Year and month of the last selected calendar day; onCalendarSelect compares against them to
     * notice a move to another month.
     */
    private int year;
    private int month;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ivImg)
    ImageView ivImg;

    @BindView(R.id.llLog)
    LinearLayout llLog;
    @BindView(R.id.ivColorBag)
    ImageView ivColorBag;
    @BindView(R.id.flImg)
    FrameLayout flImg;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tvDelet)
    TextView tvDelet;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * The habit shown here; replaced by the stored copy in onXiGuanChanged and handed to the edit,
     * log and check-in screens.
     */
    XiGuanBean bean;
    /**
     * Padded date of the last chosen day, starting as the newest check-in or today.
     */
    private String selectedDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiguan_det;
    }

    /**
     * Refreshes the header and the check-in marks when the habit changes while this page is open,
     * keeping the same rendering as initView. Posts are often an empty bean sent only as a change
     * signal (close and delete below, ClockInDialog, TodayFragment), so this habit is read back
     * from storage by its id; once deleted there is nothing left to show.
     */
    @Override
    protected void onXiGuanChanged(XiGuanBean xiGuanBean) {
        // Relies on bean already set by initView; a deleted row gives an empty list, so the header
        // keeps its last values.
        List<XiGuanBean> stored = LitePal.where("id = ?", bean.getId() + "").find(XiGuanBean.class);
        if (FormatUtils.isListEmpty(stored)) {
            return;
        }
        this.bean = stored.get(0);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored colour must be in a form it accepts.
        ivColorBag.setColorFilter( Color.parseColor(bean.getBagColor()));
        // The icon is looked up by group, then by position in that group; either index out of
        // range throws.
        ivImg.setImageResource(DataBean.imgArray[bean.getImgArrayPos()][bean.getImgPos()]);
        tvTitleName.setText(bean.getName());
        loadSchemeDates();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Requires the xiGuanBean extra; when it is absent bean is null and the next line throws a
        // NullPointerException.
        bean = (XiGuanBean) getIntent().getSerializableExtra("xiGuanBean");

        ivColorBag.setColorFilter( Color.parseColor(bean.getBagColor()));
        ivImg.setImageResource(DataBean.imgArray[bean.getImgArrayPos()][bean.getImgPos()]);
        tvTitleName.setText(bean.getName());

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(true);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(false);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiGuanDetActivity.this, AddXiGuanActivity.class);
                intent.putExtra("xiGuanBean", bean);
                startActivity(intent);
            }
        });

        llLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiGuanDetActivity.this, LogListActivity.class);
                intent.putExtra("xiGuanBean", bean);
                startActivity(intent);
            }
        });

        final String[] dateArr;
        // split drops trailing empty strings, so a value made only of commas gives a zero-length
        // array, which is treated like no value below.
        if (!TextUtils.isEmpty(bean.getClockingDate())) {
            dateArr = bean.getClockingDate().split(",");
        } else {
            dateArr = null;
        }
        // With no check-in the label shows today; otherwise it shows the last entry, so three
        // stored dates pick index 2.
        if (dateArr == null || dateArr.length == 0) {
            selectedDate = DateUtils.formatCurrentDate(DateUtils.DATE_PATTERN);
        } else {
            selectedDate = dateArr[dateArr.length - 1];
        }
        // The chosen date needs at least three dash-separated parts, or indexing throws
        // ArrayIndexOutOfBoundsException.
        String[] split = selectedDate.split("-");
        tvDate.setText(split[0] + "年" + split[1] + "月" + split[2] + "日 " + DateUtils.getDayText(selectedDate));
        loadSchemeDates();

    }

    /**
     * Rebuilds every calendar mark from the comma-separated clockingDate string and passes the
     * whole map to the calendar, an empty map when nothing is stored.
     */
    private void loadSchemeDates() {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        if (!TextUtils.isEmpty(bean.getClockingDate())) {
            Log.e("addSchemeDate", "" + bean.getClockingDate());
            String[] dateArr = bean.getClockingDate().split(",");
            if (dateArr != null && dateArr.length > 0) {
                for (int i = 0; i < dateArr.length; i++) {
                    // Skips blanks left by leading or doubled commas: ",a,,b" splits into four
                    // parts and yields two marks.
                    if (TextUtils.isEmpty(dateArr[i])) {
                        continue;
                    }
                    String[] split = dateArr[i].split("-");
                    // Each part goes through Integer.valueOf, so a non-numeric part throws
                    // NumberFormatException; the map key is the scheme's toString.
                    map.put(createScheme(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), 0xFFFF5722, "签").toString(),
                            createScheme(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), 0xFFFF5722, "签"));
                }
            }
        }
        calendarView.setSchemeDate(map);
    }

    /**
     * Builds one day mark: date fields, the main colour and text, then an empty Scheme and two
     * labelled schemes in a second colour added to its scheme list.
     */
    private com.haibin.calendarview.Calendar createScheme(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        calendar.addScheme(0xFF2196F3, "假");
        calendar.addScheme(0xFF2196F3, "节");
        return calendar;
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

        Calendar cl = Calendar.getInstance();
        cl.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());

        // Follows the selection into a new month or year by updating the fields.
        if(month != calendar.getMonth() || year != calendar.getYear()){
            year = calendar.getYear();
            month = calendar.getMonth();
            Logger.logError("onMonthChange", "onCalendarSelect 更新了"+year+"---"+month);

        }
        String day ;
        // Pads day and month to two digits so selectedDate matches the stored form: month 3 and
        // day 7 become "03" and "07".
        day = (calendar.getDay() < 10) ? "0" + calendar.getDay() : "" + calendar.getDay();
        // This local shadows the month field for the rest of the method.
        String month;
        month = (calendar.getMonth() < 10) ? "0" + calendar.getMonth() : calendar.getMonth() + "";
        selectedDate = calendar.getYear() + "-" + month + "-" + day;

        // The label and getDayText get the unpadded numbers, so month 3 and day 7 appear as "3"
        // and "7".
        tvDate.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日 " +
                DateUtils.getDayText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()));


        // Only a click can open a check-in: a date after today, compared as timestamps, gets a
        // toast, while today and earlier open ClockInDialog for selectedDate.
        if (isClick) {
            if (DateUtils.toTimestamp(selectedDate, DateUtils.DATE_PATTERN) > DateUtils.toTimestamp(DataBean.getCurrentDate(), DateUtils.DATE_PATTERN)) {
                ToastUtils.showShort("不能补签大于今天的日期");
            } else {
                //打卡
                new ClockInDialog(this, bean, selectedDate,true).show();
            }
        }

    }

    /**
     * Registered in initView but empty, so a year change has no effect here.
     */
    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onMonthChange(int year, int month) {

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }


    /**
     * Confirms deleting (isDelet true) or closing the habit; setCancelable(false) means only the
     * two buttons dismiss the dialog.
     */
    public void showConfirmDialog(final boolean isDelet) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(isDelet ? "确定要删除当前习惯吗？此操作不可恢复。" : "确定要结束当前习惯吗？此操作不可恢复。");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isDelet) {
                    // Delete removes the row by id; close instead sets the close flag to YES and
                    // updates the row matched by id.
                    LitePal.delete(XiGuanBean.class, bean.getId());
                } else {
                    bean.setClose(XiGuanBean.YES);
                    bean.saveOrUpdate("id = ?",bean.getId() + "");
                }

                dialog.dismiss();
                // The post comes after the write, so a receiver that reads storage sees the new
                // state.
                EventBus.getDefault().post(new XiGuanBean());
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
