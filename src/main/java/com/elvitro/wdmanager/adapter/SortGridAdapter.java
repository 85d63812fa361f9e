/*
 * Renders each SortBean as an item_sort_list_grid card: title, a day number, a short word beside
 * it and a start or target date line. The case is chosen in order: an end date gives a span
 * between two dates, otherwise a memorial day counts up from its start, otherwise the entry counts
 * down to its target. The title background is red for spans and memorial days and blue for
 * countdowns.
 */
package com.elvitro.wdmanager.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.utils.DateUtils;

/**
 * <pre>
 *     @desc   : 时间分类Adapter
 * </pre>
 */
public class SortGridAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    public SortGridAdapter() {
        super(R.layout.item_sort_list_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortBean t) {
        final TextView nameView = holder.getView(R.id.tv_sort_name);
        final TextView timeView = holder.getView(R.id.tv_sort_time);
        final TextView nameTwoView = holder.getView(R.id.tv_sort_name_two);
        final TextView numView = holder.getView(R.id.tv_sort_num);


        nameView.setText(t.getName());
        numView.setBackgroundResource(0);
        // Default number is the distance from getDifference, plus one when addDay is 1 so the
        // first day counts: a difference of -3 shows 4 or 3. The end-date branch below replaces
        // it.
        if (t.getAddDay() == 1) {
            numView.setText((Math.abs(t.getDifference()) + 1) + "");
        } else {
            numView.setText(Math.abs(t.getDifference()) + "");
        }

        if (t.isOpenEndDate()) {//开启终止日期
            nameView.setBackgroundResource(R.color.bg_sort_red);
            // getMale 1 shows the solar date with DateUtils.getDateSuffix appended; other values
            // show the stored getFarmersDate string as is.
            if (t.getMale() == 1) {
                timeView.setText("起始日:" + t.getMaleDate() + " " + DateUtils.getDateSuffix(t.getMaleDate()));
            } else {
                timeView.setText("起始日:" + t.getFarmersDate());
            }

            // The span always uses the two solar dates, even when the start line shows the farmers
            // date; 30 days apart shows 31 with addDay 1.
            int days = DateUtils.getDaysBetween(t.getMaleDate(), t.getEndMaleDate());
            if (t.getAddDay() == 1) {
                numView.setText((Math.abs(days) + 1) + "");
            } else {
                numView.setText(Math.abs(days) + "");
            }
            nameTwoView.setText("共");
        } else {
            // Memorial days keep the default number, labelled 第 for an inclusive count and 已经
            // otherwise.
            if (t.isMemorialDay()) {
                nameView.setBackgroundResource(R.color.bg_sort_red);
                if (t.getAddDay() == 1) {
                    nameTwoView.setText("第");
                } else {
                    nameTwoView.setText("已经");
                }

                if (t.getMale() == 1) {
                    timeView.setText("起始日:" + t.getMaleDate() + " " + DateUtils.getDateSuffix(t.getMaleDate()));
                } else {
                    timeView.setText("起始日:" + t.getFarmersDate());
                }
            } else {
                nameView.setBackgroundResource(R.color.bg_sort_blue);
                // Difference 0 means the target is today: with addDay 1 the number becomes 1 and
                // reads as 第, otherwise 就是今天 stands beside 0.
                if (t.getDifference() == 0) {
                    if (t.getAddDay() == 1) {
                        // Cleared at the top of each bind, so a recycled cell does not keep it.
                        numView.setBackgroundResource(R.color.bg_sort_red);
                        nameTwoView.setText("第");
                    } else {
                        nameTwoView.setText("就是今天");
                    }
                } else {
                    nameTwoView.setText("还有");
                }

                if (t.getMale() == 1) {
                    timeView.setText("目标日:" + t.getMaleDate() + " " + DateUtils.getDateSuffix(t.getMaleDate()));
                } else {
                    timeView.setText("目标日:" + t.getFarmersDate());
                }
            }
        }


    }
}
