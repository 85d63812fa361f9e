/*
 * Shows groups of TypeBagBean icons: each item_title_type row has a title and a nested six-column
 * grid run by its own TypeAdapter. One selection across all groups is kept as a group position
 * (outer row), a child position (cell in that grid) and a tint color. Each bind passes these to
 * the nested adapter, which highlights the cell whose imgPos equals the child position and whose
 * imgArrayPos equals the group position. A tap in any grid stores the new pair, rebinds every
 * group and then calls OnCallListener.
 */
package com.elvitro.wdmanager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.TypeBagBean;

/**
 * <pre>
 *     desc   : 标题分组Adapter
 * </pre>
 */
public class TitleTypeAdapter extends BaseQuickAdapter<TypeBagBean, BaseViewHolder> {
    /**
     * 选中位置
     */
    private int groupPosition, childPosition;

    public TitleTypeAdapter() {
        super(R.layout.item_title_type);
    }

    /**
     * 选中的颜色
     */
    private String selectedColor;

    @Override
    protected void convert(BaseViewHolder holder, final TypeBagBean t) {
        final TextView textView = holder.getView(R.id.tv_title);
        final RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        textView.setText(t.getName());

        /** 获取recyclerView标记 **/
        TypeAdapter typeAdapter = (TypeAdapter) recyclerView.getTag();

        // A new GridLayoutManager is attached on every bind, while the nested adapter is cached in
        // the RecyclerView's tag so a recycled row reuses it.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        if (typeAdapter == null) {
            //进来初始化
            typeAdapter = new TypeAdapter();
            recyclerView.setAdapter(typeAdapter);
            recyclerView.setTag(typeAdapter);
        }
        // Selection goes in before the data so the new items bind in icon mode; setImageSelection
        // also switches the nested adapter to mode 1.
        typeAdapter.setImageSelection(childPosition, groupPosition, selectedColor);
        typeAdapter.setNewData(t.getTypeBagBeans());

        /** 点击回调选中 **/
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The group is read from the holder at tap time, so it reflects the row's current
                // place.
                groupPosition = holder.getLayoutPosition();
                childPosition = position;
                // Rebinding every group clears the highlight in whichever group held it before.
                notifyDataSetChanged();
                if (onCallListener != null) {
                    onCallListener.onCall();
                }
            }
        });
    }

    /**
     * 获取组位置
     */
    public int getGroupPosition() {
        return groupPosition;
    }

    /**
     * 获取子位置
     */
    public int getChildPosition() {
        return childPosition;
    }

    /**
     * 设置选择
     */
    public void setSelection(final int childPosition, final int groupPosition, final String selectedColor) {
        // Sets the selection without calling OnCallListener, which only fires on taps; note the
        // child-then-group parameter order.
        this.childPosition = childPosition;
        this.groupPosition = groupPosition;
        this.selectedColor = selectedColor;
        notifyDataSetChanged();
    }

    /**
     * 选中回调
     */
    OnCallListener onCallListener;

    public interface OnCallListener {
        void onCall();
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        // Only one listener is kept; a later call replaces it.
        this.onCallListener = onCallListener;
    }

}
