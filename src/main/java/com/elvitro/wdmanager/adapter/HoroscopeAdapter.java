/*
 * Binds each XingZuoBean to an item_horoscpe row, showing its name and date text and loading its
 * icon with Glide. The bean's icon value is an index into ZodiacData.zodiacIconIds rather than a
 * resource id, so it must stay within that array's bounds.
 */
package com.elvitro.wdmanager.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.XingZuoBean;
import com.elvitro.wdmanager.manager.ZodiacData;

public class HoroscopeAdapter extends BaseQuickAdapter<XingZuoBean, BaseViewHolder> {

    public HoroscopeAdapter() {
        super(R.layout.item_horoscpe);
    }

    @Override
    protected void convert(BaseViewHolder holder, XingZuoBean t) {
        final AppCompatTextView tvName = holder.getView(R.id.tv_name);
        AppCompatImageView img = holder.getView(R.id.img);
        final AppCompatTextView tv_time = holder.getView(R.id.tv_time);

        tvName.setText(t.getName());

        tv_time.setText(t.getXingZuodate());

        // A thumbnail at 0.1 of full size shows first while the full icon loads, and IMMEDIATE
        // asks Glide to serve these requests ahead of lower-priority ones.
        Glide.with(mContext).load(ZodiacData.zodiacIconIds[t.getIcon()])
                .thumbnail(0.1f).fitCenter()
                .priority(Priority.IMMEDIATE)
                .into(img);
    }
}
