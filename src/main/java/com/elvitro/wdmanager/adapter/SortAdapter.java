/*
 * Lists SortBean categories in item_choose_sort rows in one of four display modes chosen through
 * setMode: count with a summary tag, delete buttons, single selection, or selection with a count.
 * Selection is tracked by name in selectedName, and delete taps are passed out as layout positions
 * through OnItemSelectedListener. Counts and the tag come from ZodiacData.getSortsForTag, queried
 * on every bind, and the tag describes only the first entry it returns. setSelectedName refreshes
 * the list itself, while setMode does not, so a mode change shows only after the caller refreshes
 * or sets data.
 */
package com.elvitro.wdmanager.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.DateUtils;

import java.util.List;

/**
 * <pre>
 *     @desc   : 时间分类Adapter
 * </pre>
 */
public class SortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    /**
     * Receives the layout position of a row whose delete icon was tapped in mode 1.
     */
    private OnItemSelectedListener listener;
    /**
     * Compared by equals against each bean's name, so every category with that name shows the
     * check mark; null checks none.
     */
    private String selectedName;//选中的Name
    /**
     * Expected to be 0 to 3; any other value takes the mode-0 branch in convert.
     */
    public int mode = 0;

    public SortAdapter() {
        super(R.layout.item_choose_sort);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SortBean t) {
        final ImageView sortIconView = holder.getView(R.id.image_sort_icon);
        final ImageView sortDeleteView = holder.getView(R.id.image_sort_delete);
        final TextView sortNameView = holder.getView(R.id.tv_sort_name);
        final TextView sortCountView = holder.getView(R.id.tv_sort_day);
        final TextView sortTagView = holder.getView(R.id.tv_sort_tag);
        final ImageView checkImg = holder.getView(R.id.image_sort_check);


        // Any versionCode other than 1 stores the drawable resource id itself, used without
        // lookup.
        if (t.getVersionCode() == 1) {
            //版本1保存的是图标数组下标
            sortIconView.setImageResource(ZodiacData.sortIconIds[t.getSortIcon()]);
        } else {
            sortIconView.setImageResource(t.getSortIcon());
        }

        sortNameView.setText(t.getName());
        //模式   0 显示数量和标签    1 显示删除     2 选择分类       3 选择分类并显示数量
        if (mode == 1) {
            sortCountView.setVisibility(View.GONE);
            // INVISIBLE keeps the icon's space so rows stay aligned, while the first row never
            // offers deletion.
            if (holder.getLayoutPosition() == 0) {
                sortDeleteView.setVisibility(View.INVISIBLE);
            } else {
                sortDeleteView.setVisibility(View.VISIBLE);
            }

            sortDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is read at click time, not captured at bind, so it stays
                        // correct after rows above are inserted or removed.
                        listener.onSelected(holder.getLayoutPosition());
                    }
                }
            });
        } else if (mode == 2 || mode == 3) {
            if (selectedName != null && selectedName.equals(t.getName())) {
                checkImg.setVisibility(View.VISIBLE);
            } else {
                checkImg.setVisibility(View.GONE);
            }
            sortDeleteView.setVisibility(View.GONE);
            if (mode == 3) {
                // Mode 3 shows how many entries are filed under this category's name.
                List<SortBean> list = ZodiacData.getSortsForTag(t.getName());
                sortCountView.setText(list.size() + "");
                sortCountView.setVisibility(View.VISIBLE);
            } else {
                sortCountView.setVisibility(View.GONE);
            }

            sortDeleteView.setVisibility(View.GONE);
        } else {
            // Mode 0 counts the category's entries and builds a colored tag from the first one; an
            // empty list leaves the tag empty.
            List<SortBean> sortList = ZodiacData.getSortsForTag(t.getName());
            sortCountView.setText(sortList.size() + "");

            String tag = "";
            if (!FormatUtils.isListEmpty(sortList)) {
                SortBean sortBean = sortList.get(0);
                if (sortBean.isOpenEndDate()) {//开启终止日期
                    // With an end date the tag gives the span between the two solar dates; 9 days
                    // apart reads 共10天 when addDay is 1 and 共9天 otherwise.
                    int days = DateUtils.getDaysBetween(sortBean.getMaleDate(),
                            sortBean.getEndMaleDate());
                    if (sortBean.getAddDay() == 1) {
                        tag = "<font color=#FF5722>" + sortBean.getName() + "</font>共" +
                                Math.abs((days + 1)) + "天";
                    } else {
                        tag = "<font color=#FF5722>" + sortBean.getName() + "</font>共" +
                                Math.abs(days) + "天";
                    }
                } else {
                    // Memorial days count from their start: a difference of 5 gives 第6天 when
                    // addDay is 1 and 已经5天 otherwise.
                    if (sortBean.isMemorialDay()) {
                        if (sortBean.getAddDay() == 1) {
                            tag = "<font color=#FF5722>" + sortBean.getName() + "</font>" + "第" +
                                    +(Math.abs(sortBean.getDifference()) + 1) + "天";
                        } else {
                            tag = "<font color=#FF5722>" + sortBean.getName() + "</font>" + "已经" +
                                    +Math.abs(sortBean.getDifference()) + "天";
                        }
                    } else {
                        // Remaining entries are countdowns: difference 0 reads 就是今天, any other
                        // value 还有N天 with N its absolute value.
                        if (sortBean.getDifference() == 0) {
                            tag = "<font color=#2196F3>" + sortBean.getName() + "</font>就是今天";
                        } else {
                            tag = "<font color=#2196F3>" + sortBean.getName() + "</font>" + "还有" +
                                    Math.abs(sortBean.getDifference()) + "天";
                        }
                    }
                }
            }

            // Html.fromHtml renders the font tag, which colors the entry name red for date spans
            // and memorial days and blue for countdowns; a category with no entries gets no tag.
            sortTagView.setText(Html.fromHtml(tag));

        }


    }

    /**
     * Only one listener is held; a later call replaces it and null turns delete callbacks off.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置选中的Name
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        // Rebinds every row so the check mark moves from the old name to the new one.
        notifyDataSetChanged();
    }

    /**
     * mode 0 显示数量和标签    1 显示删除     2 选择分类       3 选择分类并显示数量
     * @param mode
     */
    public void setMode(int mode) {
        // Does not refresh; rows already bound keep the old mode's look until the next rebind.
        this.mode = mode;
    }

    public interface OnItemSelectedListener {
        /**
         * Position is the row's layout position at the moment of the tap.
         */
        void onSelected(final int position);
    }
}
