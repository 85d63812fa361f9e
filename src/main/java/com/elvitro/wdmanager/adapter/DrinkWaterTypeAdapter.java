/*
 * Shows the selectable drink types as image-and-title items and draws one position as selected.
 */
package com.elvitro.wdmanager.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvitro.wdmanager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterRecord;

public class DrinkWaterTypeAdapter extends BaseQuickAdapter<DrinkWaterRecord, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is drawn as selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public DrinkWaterTypeAdapter() {
        super(R.layout.item_drink_water_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkWaterRecord item) {
        FrameLayout flIcon = helper.getView(R.id.fl_icon);
        ImageView iv = helper.getView(R.id.iv_drink);
        TextView tv = helper.getView(R.id.tv_drink_name);

        tv.setText(item.getTitle());
        // The drawable id is boxed as an Integer so that Glide loads it as a resource, and
        // getImagePos must be a valid index into the array.
        Glide.with(mContext).load(Integer.valueOf(DrinkWaterData.drink_waterImgArray[item.getImagePos()])).into(iv);

        if (helper.getLayoutPosition() == selectedPosition) {
            tv.setBackgroundResource(R.drawable.bg_drink_type_sel);
            tv.setTextColor(mContext.getResources().getColor(R.color.text_dark));
            flIcon.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.bg_drink_type_normal);
            flIcon.setVisibility(View.GONE);
        }

    }


    /**
     * Redraws the whole list so that both the old and the new selected rows rebind. There is no
     * bounds check, so an out-of-range value leaves no row selected.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


}
