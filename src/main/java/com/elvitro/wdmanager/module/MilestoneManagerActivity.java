/*
 * Lets the user choose which sorts are milestones: it lists SortBeans from
 * ZodiacData.findMilestoneSorts(false), and each tap flips an item's milestone flag in memory. A
 * select-all row marks or unmarks every item, and its icon follows the allSelected field. Nothing
 * is written until save, which persists every bean and closes the screen; back closes without
 * writing. sortList is the shared state read by the adapter, the item handler, the save handler
 * and setAllSelected.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.SortListAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;

import java.util.ArrayList;
import java.util.List;

public class MilestoneManagerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sort_name)
    TextView tvSortName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.ll_selected)
    LinearLayout llSelected;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    SortListAdapter adapter;
    List<SortBean> sortList;
    /**
     * Mirrors the select-all icon; llSelected's handler inverts it to decide whether the next tap
     * marks or unmarks all items.
     */
    boolean allSelected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_milestone_manager;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        adapter = new SortListAdapter();
        sortList = new ArrayList<>();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Edit mode is set before any data is given to the adapter.
        adapter.setEditMode(true);

        sortList = ZodiacData.findMilestoneSorts(false);
        adapter.setNewData(sortList);

        if (FormatUtils.isListEmpty(sortList)) {
            llEmpty.setVisibility(View.VISIBLE);
            // false for isChangeState clears only the icon and the field; there are no items to
            // change.
            setAllSelected(false, false);
        } else {
            // Starts true and is cleared by any item that is not a milestone, so the icon shows
            // all-selected only when every item already is one.
            boolean isAllSelected = true;
            for (SortBean sortBean : sortList) {
                if (!sortBean.isMilestone()) {
                    isAllSelected = false;
                }
            }
            setAllSelected(isAllSelected, false);
            llEmpty.setVisibility(View.GONE);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the screen stays open and nothing is written.
                if (FormatUtils.isListEmpty(sortList)) {
                    return;
                }
                for (SortBean sortBean : sortList) {
                    // Each bean is written with the condition "id = ?" bound to its own id, so
                    // every item is written, changed or not.
                    sortBean.saveOrUpdate("id = ?", "" + sortBean.getId());
                }
                finish();
            }
        });

        llSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FormatUtils.isListEmpty(sortList)) {
                    return;
                }
                // Inverts the current state and passes true so the items change too, e.g. with 2
                // of 3 items marked, allSelected is false and one tap marks all 3.
                setAllSelected(!allSelected, true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SortBean sortBean = sortList.get(position);
                sortBean.setMilestone(!sortBean.isMilestone());
                // notifyDataSetChanged redraws the list so the flipped flag shows.
                MilestoneManagerActivity.this.adapter.notifyDataSetChanged();

                boolean isAllSelected = true;
                for (SortBean item : sortList) {
                    if (!item.isMilestone()) {
                        isAllSelected = false;
                    }
                }
                // false keeps the item flags as they are and only brings the icon in line, e.g.
                // unmarking one item out of an all-marked list clears the icon.
                setAllSelected(isAllSelected, false);
            }
        });

    }

    /**
     * isChangeState true also rewrites every item's flag to match allSelected; false updates only
     * the field and the icon. It is forced to false when the list is empty, so the loops never run
     * on an empty or null list.
     */
    public void setAllSelected(boolean allSelected, boolean isChangeState) {
        isChangeState = isChangeState && !FormatUtils.isListEmpty(sortList);

        this.allSelected = allSelected;
        if (allSelected) {
            if (isChangeState) {
                for (SortBean sortBean : sortList) {
                    sortBean.setMilestone(true);
                }
            }
            ivSelected.setImageResource(R.mipmap.ic_all_selected);
        } else {
            if (isChangeState) {
                for (SortBean sortBean : sortList) {
                    sortBean.setMilestone(false);
                }
            }
            // Resource id 0 clears the image, so the icon area is empty when not everything is
            // selected.
            ivSelected.setImageResource(0);

        }

        if (isChangeState) {
            // Sets the same list again so the list redraws every item with its new flag.
            adapter.setNewData(sortList);
        }
    }

}
