/*
 * Binds each XiGuanBean to one row of the item_xiguan_data layout in a BaseQuickAdapter list. The
 * bean's colour string tints the background image, and its two image indexes pick the logo from
 * DataBean.imgArray. Name, day count and encouragement text fill the three text views.
 */
package com.elvitro.wdmanager.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.XiGuanBean;

public class XiGuanDataAdapter extends BaseQuickAdapter<XiGuanBean, BaseViewHolder> {

    public XiGuanDataAdapter() {
        super(R.layout.item_xiguan_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XiGuanBean bean) {
        // Color.parseColor below throws IllegalArgumentException when getBagColor is not a colour
        // string such as "#FF8800", so stored colours must keep that form.
        ImageView iv_bag = holder.getView(R.id.iv_bag);
        ImageView iv_logo = holder.getView(R.id.iv_logo);

        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_encourage = holder.getView(R.id.tv_content);
        TextView tv_sun_days = holder.getView(R.id.tv_sun_days);

        //背景色
        iv_bag.setColorFilter(Color.parseColor(bean.getBagColor()));
        //logo
        iv_logo.setImageResource(DataBean.imgArray[bean.getImgArrayPos()][bean.getImgPos()]);

        tv_title.setText(bean.getName());
        // The count is followed by 天, so a count of 12 shows as "12天".
        tv_sun_days.setText(bean.getSunNum() + "天");

        //激励语
        if (TextUtils.isEmpty(bean.getEncourage())) {
            // GONE rather than INVISIBLE lets the row shrink when there is no text. The else
            // branch sets VISIBLE again because a recycled row may have been hidden.
            tv_encourage.setVisibility(View.GONE);
        } else {
            tv_encourage.setText(bean.getEncourage());
            tv_encourage.setVisibility(View.VISIBLE);
        }
    }
}
