/*
 * Lists drink-water reminders, and each row shows its time, AM/PM text, on switch and weekday
 * text. At most one row is expanded at a time. The expanded row, tracked by selectedPosition,
 * swaps the weekday text for a seven-column DrinkWaterWeekAdapter grid and a delete button. Every
 * edit, whether from the switch, the time picker or a weekday toggle, goes through updateWarn to
 * persistWarn, which posts a DrinkWaterWarnBean once the change is stored. setRecyclerView must
 * be called before any expand, collapse or delete, because setSelectedPosition reads that field.
 */
package com.elvitro.wdmanager.adapter;

import android.app.TimePickerDialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.wdmanager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterWarnBean;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DrinkWaterWarnAdapter extends BaseQuickAdapter<DrinkWaterWarnBean, BaseViewHolder> {

    /**
     * -1 means no row is expanded; any other value is a layout position.
     */
    private int selectedPosition = -1;
    private HandlerThread handlerThread;
    RecyclerView recyclerView;

    public DrinkWaterWarnAdapter() {
        super(R.layout.item_drink_water_warn);
    }

    /**
     * 选择时间控制器
     */
    private void showTimePicker(DrinkWaterWarnBean item, int position) {
        // The stored time must be "hour:minute" with numeric parts, or parsing throws before the
        // dialog opens.
        String[] time = item.getTime().split(":");
        int h = Integer.valueOf(time[0]);
        int m = Integer.valueOf(time[1]);

        TimePickerDialog dialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String hourStr = "";
                String minuteStr = "";
                // Pads both parts to two digits, so picking 7 and 5 yields "07:05".
                if (hourOfDay < 10) {
                    hourStr = "0" + hourOfDay;
                } else {
                    hourStr = hourOfDay + "";
                }
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = minute + "";
                }
                String time = hourStr + ":" + minuteStr;

                // Any match for the new time stops the change with a toast, and the item is left
                // untouched and nothing is persisted.
                if (DrinkWaterData.findDrinkWaterWarnBean(time).size() > 0) {
                    ToastUtils.showShort("当前时间段已存在提醒设置");
                    return;
                }

                item.setTime(time);
                item.setTimestamp(DateUtils.toTimestamp(time, DateUtils.TIME_FORMAT));
                updateWarn(item, false);
                // position was taken when the time text was clicked, so it refers to the row as it
                // was at that moment.
                notifyItemChanged(position);
            }
        }, h, m, true);
        dialog.show();

    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkWaterWarnBean item) {
        LinearLayout layout = helper.getView(R.id.ll_warn_item);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_pm = helper.getView(R.id.tv_pm);
        Switch switchOpen = helper.getView(R.id.switch_open);
        RecyclerView weekRecyclerView = helper.getView(R.id.rv_warn_week);
        TextView tv_week = helper.getView(R.id.tv_week);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        ImageView ivOpen = helper.getView(R.id.iv_open);

        tv_time.setText(item.getTime());
        tv_pm.setText(DrinkWaterData.getAMAtPM(item.getTime()));
        switchOpen.setOnCheckedChangeListener(null);
        switchOpen.setChecked(item.isOpen());

        // Each bind attaches a new listener that holds this bind's item, so a toggle writes the
        // open state to the bean currently shown in the row.
        switchOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                item.setOpen(isChecked);
                updateWarn(item, false);
            }
        });

        tv_week.setText(item.getWeekText());
        if (helper.getLayoutPosition() == selectedPosition) {
            layout.setBackgroundResource(R.color.warn_row_selected);
            weekRecyclerView.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_week.setVisibility(View.GONE);
            ivOpen.setRotation(180);

            // Reuses the week adapter stored in the view's tag if there is one, otherwise makes a
            // new one. Either way it is reattached with a fresh seven-column grid and given the
            // item's week list.
            DrinkWaterWeekAdapter adapter = (DrinkWaterWeekAdapter) weekRecyclerView.getTag();
            if (adapter == null) {
                adapter = new DrinkWaterWeekAdapter();
            }
            weekRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
            weekRecyclerView.setAdapter(adapter);
            adapter.setNewData(item.getWeekList());

            DrinkWaterWeekAdapter finalAdapter = adapter;
            adapter.setOnWeekChangeListener(new DrinkWaterWeekAdapter.OnWeekChangeListener() {
                @Override
                public void onChanged() {
                    // Copies the grid's data back into the item; the cast requires getData to
                    // return an ArrayList.
                    item.setWeekList((ArrayList<Integer>) finalAdapter.getData());
                    updateWarn(item, false);
                }
            });
        } else {
            layout.setBackgroundResource(R.color.white);
            weekRecyclerView.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_week.setVisibility(View.VISIBLE);
            ivOpen.setRotation(0);
        }

        /**
         * 折叠、展开
         */
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the expanded row collapses it. Tapping another row expands that row and
                // collapses the previous one, because only one position is stored.
                if (selectedPosition == helper.getLayoutPosition()) {
                    setSelectedPosition(-1);
                } else {
                    setSelectedPosition(helper.getLayoutPosition());
                }
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateWarn(item, true);
            }
        });

        /**
         * 修改时间
         */
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(item, helper.getLayoutPosition());
            }
        });
        tv_pm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(item, helper.getLayoutPosition());
            }
        });

    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // RecyclerView throws if it is notified while computing a layout, so in that case the
        // refresh is posted to run after the layout pass.
        if (!recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        } else {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    public void updateWarn(DrinkWaterWarnBean item, boolean isDelete) {
        persistWarn(item, isDelete);
    }

    public void persistWarn(DrinkWaterWarnBean item, boolean isDelete) {
        if (isDelete) {
            // A delete runs on the calling thread. It removes the item's events through
            // deleteAdapterDrinkWater, deletes the bean, drops it from the list, and then
            // collapses the list, which refreshes every row.
            DrinkWaterData.deleteAdapterDrinkWater(mContext, item.getEventIdList());
            item.delete();
            getData().remove(item);
            setSelectedPosition(-1);
            // An empty bean is the signal for the home screen's next reminder and this list.
            EventBus.getDefault().post(new DrinkWaterWarnBean());
        } else {
            // Each update starts a new HandlerThread and posts one task to its looper, so
            // updateDrinkWaterWarn runs off the calling thread; the thread ends after that task.
            handlerThread = new HandlerThread("MyHandlerThread");
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Writes this call's own item, even if another persistWarn call has come in
                    // the meantime.
                    if (item != null) {
                        DrinkWaterData.updateDrinkWaterWarn(mContext, item);
                        Log.e("onCheckedChanged", "更新了数据");
                        EventBus.getDefault().post(new DrinkWaterWarnBean());
                    }
                }
            });
            handlerThread.quitSafely();

        }
    }
}
