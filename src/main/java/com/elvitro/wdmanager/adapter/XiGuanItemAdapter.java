/*
 * Binds each XiGuanBean to a compact item_xiguan_item row that shows only the name and the logo.
 */
package com.elvitro.wdmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.XiGuanBean;

public class XiGuanItemAdapter extends BaseQuickAdapter<XiGuanBean, BaseViewHolder> {

    public XiGuanItemAdapter() {
        super(R.layout.item_xiguan_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, XiGuanBean bean) {
        ImageView iv_logo = holder.getView(R.id.iv_icon);
        TextView tv_title = holder.getView(R.id.tv_title);

        tv_title.setText(bean.getName());

        // The logo lookup uses the same two indexes as the data adapter; an index outside
        // DataBean.imgArray throws ArrayIndexOutOfBoundsException.
        iv_logo.setImageResource(DataBean.imgArray[bean.getImgArrayPos()][bean.getImgPos()]);
    }
}
