/*
 * Lists SortBean entries in item_sort_list rows using the same day-count rules as the grid card,
 * plus an edit mode switched by setEditMode. In edit mode the category icon is replaced by a check
 * image and rows whose isMilestone is false are dimmed to half opacity; outside edit mode every
 * row is fully opaque. The day badge takes the red or blue tag drawable by case, and for entries
 * with an end date the count is replaced by the span between the two dates.
 */
package com.elvitro.wdmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.DateUtils;

/**
 * <pre>
 *     @desc   : 时间分类Adapter
 * </pre>
 */
public class SortListAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    /**
     * Applies to every row; only setEditMode changes it, and it refreshes the whole list.
     */
    private boolean editMode = false;

    public SortListAdapter() {
        super(R.layout.item_sort_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortBean t) {
        final ImageView sortIconView = holder.getView(R.id.image_sort_icon);
        final TextView sortNameView = holder.getView(R.id.tv_sort_name);
        final TextView sortTagView = holder.getView(R.id.tv_sort_time);
        final TextView tvName = holder.getView(R.id.tv_sort_name_two);
        final TextView tvDay = holder.getView(R.id.tv_sort_num);
        final ImageView checkImg = holder.getView(R.id.image_sort_edit);


        //是否为编辑状态
        if (editMode) {
            checkImg.setVisibility(View.VISIBLE);
            sortIconView.setVisibility(View.GONE);
            // isMilestone serves as the checked flag: checked rows show select_icon at full
            // opacity, others have their image cleared with resource 0 and drop to 0.5 alpha.
            if (t.isMilestone()) {
                checkImg.setImageResource(R.mipmap.select_icon);
                sortNameView.setAlpha(1.0f);
                sortTagView.setAlpha(1.0f);
                tvName.setAlpha(1.0f);
                tvDay.setAlpha(1.0f);
            } else {
                checkImg.setImageResource(0);
                sortNameView.setAlpha(0.5f);
                sortTagView.setAlpha(0.5f);
                tvName.setAlpha(0.5f);
                tvDay.setAlpha(0.5f);
            }
        } else {
            // Alpha is reset on all four texts because a recycled row may still be dimmed from
            // edit mode.
            checkImg.setVisibility(View.GONE);
            sortIconView.setVisibility(View.VISIBLE);
            sortNameView.setAlpha(1.0f);
            sortTagView.setAlpha(1.0f);
            tvName.setAlpha(1.0f);
            tvDay.setAlpha(1.0f);
        }

        if (t.getVersionCode() == 1) {
            //版本1保存的是图标数组下标
            sortIconView.setImageResource(ZodiacData.sortIconIds[t.getSortIcon()]);
        } else {
            // Other versions store the drawable resource id itself.
            sortIconView.setImageResource(t.getSortIcon());
        }

        sortNameView.setText(t.getName());
        // Default count: a difference of 7 shows 8天 with addDay 1, else 7天.
        if (t.getAddDay() == 1) {
            tvDay.setText((Math.abs(t.getDifference()) + 1) + "天");
        } else {
            tvDay.setText(Math.abs(t.getDifference()) + "天");
        }

        if (t.isOpenEndDate()) {//开启终止日期
            tvDay.setBackgroundResource(R.drawable.tag_red);
            if (t.getMale() == 1) {
                sortTagView.setText("起始日:" + t.getMaleDate() + " " + DateUtils.getDateSuffix(t.getMaleDate()));
            } else {
                sortTagView.setText("起始日:" + t.getFarmersDate());
            }

            // Span between the solar start and end dates replaces the default count: 30 days apart
            // shows 31天 with addDay 1, else 30天.
            int days = DateUtils.getDaysBetween(t.getMaleDate(), t.getEndMaleDate());
            if (t.getAddDay() == 1) {
                tvDay.setText((Math.abs(days) + 1) + "天");
            } else {
                tvDay.setText(Math.abs(days) + "天");
            }
            tvName.setText("共");
        } else {
            if (t.isMemorialDay()) {
                tvDay.setBackgroundResource(R.drawable.tag_red);
                if (t.getAddDay() == 1) {
                    tvName.setText("第");
                } else {
                    tvName.setText("已经");
                }

                if (t.getMale() == 1) {
                    sortTagView.setText("起始日:" + t.getMaleDate() + " " + DateUtils.getDateSuffix(t.getMaleDate()));
                } else {
                    sortTagView.setText("起始日:" + t.getFarmersDate());
                }
            } else {
                // Countdowns start blue; at difference 0 with addDay 1 the badge turns red and
                // reads 第 1天.
                tvDay.setBackgroundResource(R.drawable.tag_blue);
                if (t.getDifference() == 0) {
                    if (t.getAddDay() == 1) {
                        tvDay.setBackgroundResource(R.drawable.tag_red);
                        tvName.setText("第");
                    } else {
                        tvName.setText("就是今天");
                    }
                } else {
                    tvName.setText("还有");
                }

                if (t.getMale() == 1) {
                    // Countdowns label the date 目标日 instead of the 起始日 used by spans and memorial
                    // days.
                    sortTagView.setText("目标日:" + t.getMaleDate() + " " + DateUtils.getDateSuffix(t.getMaleDate()));
                } else {
                    sortTagView.setText("目标日:" + t.getFarmersDate());
                }
            }
        }


    }

    /**
     * 设置隐藏或者展示
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so the check images and opacity follow the new mode.
        notifyDataSetChanged();
    }
}
