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
        super(2131492973);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkWaterRecord item) {
        FrameLayout flIcon = helper.getView(2131296489);
        ImageView iv = helper.getView(2131296557);
        TextView tv = helper.getView(2131297078);

        tv.setText(item.getTitle());
        // The drawable id is boxed as an Integer so that Glide loads it as a resource, and
        // getImagePos must be a valid index into the array.
        Glide.with(mContext).load(Integer.valueOf(DrinkWaterData.drink_waterImgArray[item.getImagePos()])).into(iv);

        if (helper.getLayoutPosition() == selectedPosition) {
            tv.setBackgroundResource(2131231068);
            tv.setTextColor(mContext.getResources().getColor(2131099689));
            flIcon.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setBackgroundResource(2131231069);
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
