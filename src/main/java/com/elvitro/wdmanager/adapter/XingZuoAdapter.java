/*
 * Fills item_xingzuo rows from XingZuoListBean entries, with one title text and one content text
 * per row.
 */
package com.elvitro.wdmanager.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.XingZuoListBean;

public class XingZuoAdapter extends BaseQuickAdapter<XingZuoListBean, BaseViewHolder> {

    /**
     * BaseQuickAdapter inflates this single layout id for every row, so all entries share one row
     * shape.
     */
    public XingZuoAdapter() {
        super(R.layout.item_xingzuo);
    }

    @Override
    protected void convert(BaseViewHolder holder, XingZuoListBean bean) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);

        tv_title.setText(bean.getTitle());
        // A null content empties the text, so a recycled row does not show another item's
        // content.
        if (bean.getContent() != null) {
            tv_content.setText(bean.getContent());
        } else {
            tv_content.setText("");
        }
    }
}
