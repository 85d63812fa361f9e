package com.elvitro.wdmanager.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.SortBean;

/**
 * Single-choice icon grid. getSortIcon() is used directly as a drawable resource id here, with no
 * version-1 index lookup.
 */
public class SortImgAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public SortImgAdapter() {
        super(R.layout.item_sort_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortBean t) {
        final FrameLayout layout = holder.getView(R.id.layout_outside);
        final ImageView imageView = holder.getView(R.id.image_sort_icon);

        imageView.setImageResource(t.getSortIcon());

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
        // Rebinds every row to move the highlight; nothing checks that the position lies within
        // the list.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


}
