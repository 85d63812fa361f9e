/*
 * Fills each item_log row with a LogBean's date and log text; the adapter keeps no state of its
 * own, so each bind depends only on the bean passed in.
 */
package com.elvitro.wdmanager.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.LogBean;

/**
 * <pre>
 *     desc  : 日志列表Adapter
 * </pre>
 */
public class LogListAdapter extends BaseQuickAdapter<LogBean, BaseViewHolder> {


    public LogListAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogBean item) {
        final TextView dateText = holder.getView(R.id.tv_sort_time);
        // Both texts are set on every bind, so a recycled row never keeps the previous bean's
        // text.
        final TextView logsText = holder.getView(R.id.tv_pie);
        dateText.setText(item.getDate());
        logsText.setText(item.getLogs());
    }
}
