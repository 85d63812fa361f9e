/*
 * Binds one DrinkWaterRecord per row, showing its drink image, time, title and amount in
 * millilitres.
 */
package com.elvitro.wdmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterRecord;

public class DrinkWaterRecordAdapter extends BaseQuickAdapter<DrinkWaterRecord, BaseViewHolder> {

    public DrinkWaterRecordAdapter() {
        super(R.layout.item_drink_water_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkWaterRecord item) {
        ImageView iv = helper.getView(R.id.iv_drink);
        TextView tv_time = helper.getView(R.id.tvDate);
        TextView tv_type = helper.getView(R.id.tv_drink_name);
        TextView tv_num = helper.getView(R.id.tv_water);
        // getImagePos is an index into drink_waterImgArray and must be within its bounds, or
        // binding throws.
        iv.setImageResource(DrinkWaterData.drink_waterImgArray[item.getImagePos()]);
        // The suffix from getAMAtPM is appended directly to the time, with no separator.
        tv_time.setText(item.getTime() + DrinkWaterData.getAMAtPM(item.getTime()));
        tv_type.setText(item.getTitle());
        tv_num.setText(item.getWaterYield() + "ml");
    }
}
