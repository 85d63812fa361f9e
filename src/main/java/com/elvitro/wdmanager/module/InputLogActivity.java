/*
 * Creates or edits a log entry attached to a XiGuanBean passed in the intent. initView fills the
 * screen from an optional LogBean or an optional date string. It also tints the badge and shows
 * the item's image and name. Tapping tvDate opens a reusable year/month/day picker that writes its
 * choice back into tvDate. Confirming reads tvDate and the input into the LogBean, inserts or
 * updates it, posts an event and closes the screen.
 */
package com.elvitro.wdmanager.module;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.LogBean;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.KeyboardUtils;
import com.elvitro.wdmanager.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class InputLogActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.ivColorBag)
    ImageView ivColorBag;
    XiGuanBean xiGuan;
    LogBean log;
    String date;

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        xiGuan = (XiGuanBean) getIntent().getSerializableExtra("xiGuanBean");
        log = (LogBean) getIntent().getSerializableExtra("logBean");
        date = getIntent().getStringExtra("date");
        // An existing log keeps its stored date text. Otherwise tvDate gets the current date and
        // time, or the passed date plus the current time. That text must later split into "date
        // time" with three "-" parts and three ":" parts for showDatePicker.
        if (log != null) {
            etInput.setText(log.getLogs());
            tvDate.setText(log.getDate());
        } else {
            if (date == null) {
                tvDate.setText(DateUtils.formatCurrentTime(DateUtils.DATE_TIME_FORMAT));
            } else {
                tvDate.setText(date + " " + DateUtils.formatCurrentTime(DateUtils.DEFAULT_PATTERN));
            }
        }

        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
        ivColorBag.setColorFilter(Color.parseColor(xiGuan.getBagColor()));

        // imgArray is a two-level table indexed first by getImgArrayPos and then by getImgPos.
        ivImg.setImageResource(DataBean.imgArray[xiGuan.getImgArrayPos()][xiGuan.getImgPos()]);
        tvTitle.setText(xiGuan.getName());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLog();
            }
        });
        tvDate.setOnClickListener(v -> showDatePicker(tvDate.getText().toString()));
    }

    private void saveLog() {
        // Blank input stops here with a toast, before the log or keyboard is touched.
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showShort("请填写日志信息");
            return;
        }
        KeyboardUtils.hideSoftInput(InputLogActivity.this, etInput);
        // isUpdate records whether the log came from the intent. This must be decided before log
        // is replaced by a new LogBean.
        boolean isUpdate = true;
        if (log == null) {
            isUpdate = false;
            log = new LogBean();
        }
        // The timestamp is parsed from tvDate's text with DATE_TIME_FORMAT, so the stored date and
        // timestamp both follow what is on screen.
        log.setTimestamp(DateUtils.toTimestamp(tvDate.getText().toString(), DateUtils.DATE_TIME_FORMAT));
        log.setDate(tvDate.getText().toString());
        log.setLogs(etInput.getText().toString());
        log.setXiGUanId(xiGuan.getId());
        // A new log is inserted. An existing one is saved or updated against the row whose id
        // matches its own.
        if (!isUpdate) {
            log.save();
        } else {
            log.saveOrUpdate("id = ?", log.getId() + "");
        }
        Log.e("InputLogActivity", new Gson().toJson(log));
        // Subscribers receive a new empty LogBean, not the saved one, so it acts only as a change
        // signal.
        EventBus.getDefault().post(new LogBean());
        finish();
    }

    /**
     * Built on the first showDatePicker call and reused afterwards.
     */
    TimePickerView picker;

    private void showDatePicker(String defDate) {
        Calendar calendar = Calendar.getInstance();
        // Months are lowered by one for Calendar's zero-based months. For example, "Y-3-5 8:09:10"
        // sets month index 2, day 5, hour 8, minute 9 and second 10.
        String[] dateParts = defDate.split(" ")[0].split("-");
        String[] timeParts = defDate.split(" ")[1].split(":");
        calendar.set(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]) - 1,
                Integer.valueOf(dateParts[2]), Integer.valueOf(timeParts[0]), Integer.valueOf(timeParts[1]), Integer.valueOf(timeParts[2]));

        // Only the first call builds the picker. A selection is formatted back into tvDate with
        // DATE_TIME_FORMAT, and only the year, month and day columns are shown.
        if (picker == null) {
            picker = new com.bigkoo.pickerview.builder.TimePickerBuilder(InputLogActivity.this,
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            tvDate.setText(DateUtils.formatDate(date, DateUtils.DATE_TIME_FORMAT));
                        }
                    })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})//"年月日时分秒"的显示与否
                    .setItemVisibleCount(6)//显示的条目数
                    .setDate(calendar)// 默认选择的时间
                    .setCancelColor(getResources().getColor(R.color.line))//分割线的颜色
                    .setSubmitColor(getResources().getColor(R.color.line))
                    .setLineSpacingMultiplier(2)
                    .isDialog(true)
                    .build();
            picker.show();
        }
        // Each open resets the picker to the time currently in tvDate, so it always starts from
        // the displayed value.
        picker.setDate(calendar);
        picker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_log;
    }
}
