/*
 * Shows SortBean background images in item_sort_bag cells and marks one as selected by making its
 * layout_outside frame visible. Only the cell at selectedPosition shows the frame; it starts at 0,
 * so the first cell is preselected.
 */
package com.elvitro.wdmanager.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.SortBean;

public class SortBagAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public SortBagAdapter() {
        super(R.layout.item_sort_bag);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortBean t) {
        final FrameLayout layout = holder.getView(R.id.layout_outside);
        final ImageView imageView = holder.getView(R.id.image_sort_icon);

        // Whatever getSortBagImg returns is passed to Glide as the load model.
        Glide.with(mContext).load(t.getSortBagImg()).into(imageView);

        // Visibility is set in both branches so a recycled cell never keeps an old highlight.
        if (holder.getLayoutPosition() == selectedPosition) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前选中的位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置选中的位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all cells so the previous frame is hidden; a position outside the list leaves no
        // cell framed.
        notifyDataSetChanged();
    }


}
