/*
 * Shows the seven weekday toggles for one reminder. Each Integer in the data is 1 for a selected
 * day and any other value for an unselected day, and each accepted change is reported to an
 * OnWeekChangeListener.
 */
package com.elvitro.wdmanager.adapter;

import android.view.View;
import android.widget.TextView;

import com.elvitro.wdmanager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.bean.DrinkWaterWarnBean;
import com.elvitro.wdmanager.utils.ToastUtils;

public class DrinkWaterWeekAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private String[] weekNames;
    OnWeekChangeListener listener;

    public DrinkWaterWeekAdapter() {
        super(R.layout.item_drink_water_week);
        // The names come from splitting a default bean's getWeek text on ", ". Each row takes the
        // name at its position, so the data must not have more entries than there are names.
        this.weekNames = new DrinkWaterWarnBean().getWeek().split(", ");
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        TextView tv = helper.getView(R.id.tv_week_day);
        // item is unboxed for these comparisons, so a null entry throws.
        tv.setSelected(item == 1);
        tv.setTextColor(item == 1 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.main_accent));
        tv.setText(weekNames[helper.getLayoutPosition()]);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedCount = 0;
                for (Integer integer : getData()) {
                    if (integer == 1) {
                        selectedCount += 1;
                    }
                }
                // Refuses to clear the last selected day, so a click never leaves zero days
                // selected.
                if (selectedCount == 1 && item == 1) {
                    ToastUtils.showShort("至少保留一个");
                    return;
                }

                if (item == 1) {
                    getData().set(helper.getLayoutPosition(), 0);
                } else {
                    getData().set(helper.getLayoutPosition(), 1);
                }
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onChanged();
                }
            }
        });

    }


    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.listener = listener;
    }

    public interface OnWeekChangeListener {
        void onChanged();
    }
}
