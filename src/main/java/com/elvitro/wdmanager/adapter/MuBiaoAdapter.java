/*
 * Binds XiGuanBean habits to item_mubiao rows: the name, an icon taken from the two-level
 * DataBean.imgArray table, a progress line worded by the habit's frequency type, and a tint
 * showing whether the habit was checked in today.
 */
package com.elvitro.wdmanager.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.XiGuanBean;

public class MuBiaoAdapter extends BaseQuickAdapter<XiGuanBean, BaseViewHolder> {

    public MuBiaoAdapter() {
        super(R.layout.item_mubiao);
    }

    @Override
    protected void convert(BaseViewHolder holder, XiGuanBean item) {
        final ImageView iconImg = holder.getView(R.id.image_icon);
        final TextView tvTypeName = holder.getView(R.id.tv_title);
        final TextView tvPie = holder.getView(R.id.tv_pie);
        final ImageView dkImg = holder.getView(R.id.image_icon_tint);

        tvTypeName.setText(item.getName());

        // imgArrayPos selects the icon group and imgPos the icon inside it; either index out of
        // range makes the lookup throw ArrayIndexOutOfBoundsException.
        iconImg.setImageResource(DataBean.imgArray[item.getImgArrayPos()][item.getImgPos()]);

        //打卡频率  0  连续天数    1 每周次数   2每月次数
        if (item.getType() == XiGuanBean.DAY) {
            // Daily habits show a running total, e.g. getSunNum() of 12 gives 坚持了12天; weekly and
            // monthly habits show done/target, such as 本周打卡：2/3.
            tvPie.setText("坚持了" + item.getSunNum() + "天");
        } else if (item.getType() == XiGuanBean.WEEK) {
            tvPie.setText("本周打卡：" + item.getNum() + "/" + item.getWeekNum());
        } else if (item.getType() == XiGuanBean.MONTH) {
            tvPie.setText("本月打卡：" + item.getNum() + "/" + item.getMonthNum());
        }

        //当天有没有打卡
        if (item.isClocking()) {
            // getBagColor must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException; unchecked rows get #ffffff so a recycled view drops the
            // previous tint.
            dkImg.setColorFilter(Color.parseColor(item.getBagColor()));
        } else {
            dkImg.setColorFilter(Color.parseColor("#ffffff"));
        }
    }
}
