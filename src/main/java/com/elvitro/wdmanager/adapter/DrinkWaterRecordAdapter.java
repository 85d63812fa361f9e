/*
 * Binds one DrinkWaterRecord per row, showing its drink image, time, title and amount in
 * millilitres.
 */
package com.elvitro.wdmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterRecord;

public class DrinkWaterRecordAdapter extends BaseQuickAdapter<DrinkWaterRecord, BaseViewHolder> {

    public DrinkWaterRecordAdapter() {
        super(2131492970);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkWaterRecord item) {
        ImageView iv = helper.getView(2131296557);
        TextView tv_time = helper.getView(2131296996);
        TextView tv_type = helper.getView(2131297078);
        TextView tv_num = helper.getView(2131297077);
        // getImagePos is an index into drink_waterImgArray and must be within its bounds, or
        // binding throws.
        iv.setImageResource(DrinkWaterData.drink_waterImgArray[item.getImagePos()]);
        // The suffix from getAMAtPM is appended directly to the time, with no separator.
        tv_time.setText(item.getTime() + DrinkWaterData.getAMAtPM(item.getTime()));
        tv_type.setText(item.getTitle());
        tv_num.setText(item.getWaterYield() + "ml");
    }
}
