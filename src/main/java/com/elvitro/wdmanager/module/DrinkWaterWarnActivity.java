/*
 * Lists drinking reminders and adds new ones at a chosen time. onCreate sets up the list,
 * registers with the default EventBus and loads all reminders. The add button opens a 24-hour time
 * picker preset to the current time, saves a reminder only if none exists for that time, reloads
 * with that time selected and syncs it to the calendar like a row edit. A DrinkWaterWarnBean
 * event posted on the bus reloads the list on the main thread.
 */
package com.elvitro.wdmanager.module;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.wdmanager.R;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.adapter.DrinkWaterWarnAdapter;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterWarnBean;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrinkWaterWarnActivity extends AppCompatActivity {

    ImageView backButton;
    RecyclerView warnList;
    CardView addButton;

    DrinkWaterWarnAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drink_water_warn_activity);
        EventBus.getDefault().register(this);
        backButton = findViewById(R.id.back_button);
        warnList = findViewById(R.id.statistics_list);
        addButton = findViewById(R.id.add_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new DrinkWaterWarnAdapter();
        warnList.setLayoutManager(new LinearLayoutManager(this));
        warnList.setAdapter(adapter);
        adapter.setRecyclerView(warnList);
        loadWarns(null);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time in TIME_FORMAT is split on ':', and its first two parts are
                // parsed as hour and minute to preset the picker.
                String thisTime = DateUtils.getCurrentTime(DateUtils.TIME_FORMAT);
                String[] split = thisTime.split(":");
                int hour = Integer.valueOf(split[0]);
                int minute = Integer.valueOf(split[1]);
                TimePickerDialog timePickerDialog = new TimePickerDialog(DrinkWaterWarnActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Hour and minute are zero-padded, so 9 and 5 become "09:05"; this string is
                    // both the duplicate-lookup key and the value used to select the new row.
                    String h = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                    String m = minute < 10 ? "0" + minute : minute + "";
                    String time = h + ":" + m;

                    List<DrinkWaterWarnBean> local = DrinkWaterData.findDrinkWaterWarnBean(time);
                    // An existing reminder at the same time blocks the add and only shows a toast.
                    if (local.size()>0){
                        ToastUtils.showShort("当前时间段已存在提醒设置");
                    }else {
                        DrinkWaterWarnBean bean = new DrinkWaterWarnBean();
                        bean.setOpen(true);
                        bean.setTime(time);
                        // The timestamp is derived from the time string with the same TIME_FORMAT
                        // that was used to read the clock.
                        bean.setTimestamp(DateUtils.toTimestamp(time, DateUtils.TIME_FORMAT));
                        DrinkWaterData.saveDrinkWaterWarnBean(bean);
                        loadWarns(time);
                        // Creates the calendar events and tells the home screen, as a row edit does.
                        adapter.updateWarn(bean, false);
                    }
                }
            }, hour, minute, true);
                timePickerDialog.show();
            }
        });
    }

    /**
     * Reloads every stored reminder; when time is given, the first reminder with exactly that time
     * string becomes the selected position before the list is passed to setNewData.
     */
    private void loadWarns(String time){
        List<DrinkWaterWarnBean> beans = DrinkWaterData.findAllWarnBean();
        if (time != null && !FormatUtils.isListEmpty(beans)){
            //选中新添加的提醒
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getTime().equals(time)){
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        }
        adapter.setNewData(beans);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any DrinkWaterWarnBean event triggers a full reload; the bean it carries is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkWaterWarnBean(DrinkWaterWarnBean bean) {
        loadWarns(null);
    }
}
