/*
 * Shows the day-count entries of the chosen category, with one pinned entry drawn in a separate
 * header. initViews binds the views and wires the click handlers, and must run before loadData or
 * refreshData, since those use sortList and the adapters it creates. refreshData is the single
 * redraw path: it reloads entries for topSortName from ZodiacData, splits out the pinned one,
 * fills the header texts, toggles the empty view and installs either the list or the two-column
 * grid adapter. The category dialog, the view-mode toggle and loadData all call it, and clicks
 * open detail or add screens with a SortBean under the extra "data".
 */
package com.elvitro.wdmanager.module.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.SortGridAdapter;
import com.elvitro.wdmanager.adapter.SortListAdapter;
import com.elvitro.wdmanager.base.BaseFragment;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.module.AddSortActivity;
import com.elvitro.wdmanager.module.DayDetActivity;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.PrefsUtils;
import com.elvitro.wdmanager.widget.SortDialog;

import java.util.ArrayList;
import java.util.List;

public class DayFragment extends BaseFragment {

    @BindView(R.id.iv_sort_add)
    ImageView ivSortAdd;
    @BindView(R.id.tv_sort_name)
    TextView tvSortName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_img_an)
    TextView tvImgAn;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Not bound by annotation; initViews looks it up with findViewById, so it stays null until
     * then.
     */
    ImageView ivMenu;
    @BindView(R.id.iv_sort_grid)
    ImageView ivSortGrid;
    @BindView(R.id.tv_top_sort)
    TextView tvTopSort;
    @BindView(R.id.ll_top_sort)
    LinearLayout llTopSort;

    /**
     * 0 selects the single-column list and 1 the two-column grid; starting at 1 means the grid
     * shows first.
     */
    private int sortViewMode = 1;//排序视图模式

    SortListAdapter listAdapter;//列表适配器
    SortGridAdapter gridAdapter;//宫格适配器
    List<SortBean> sortList;
    SortDialog sortDialog;
    /**
     * Set to null whenever the chosen name is "首页" or "全部", so the add screen then receives a null
     * "data" extra.
     */
    SortBean selectedSort;//当前选中的排序

    /**
     * Tag handed to ZodiacData in refreshData and to the dialog's updateSorts before each show.
     */
    String topSortName = "首页";//当前分类名称
    /**
     * Entry with getTop() == 1 found by the latest refreshData, or null when there is none; the
     * header texts and its click handler read it.
     */
    SortBean topSort = null;//置顶排序

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day;
    }


    @Override
    protected void initViews(View view) {

        ButterKnife.bind(this, view);
        ivMenu = view.findViewById(R.id.iv_menu);

        llTopSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //分类切换
                // The dialog and its listener are built once on the first click and reused; only
                // updateSorts runs on every open.
                if (sortDialog == null) {
                    sortDialog = new SortDialog(getActivity());
                    sortDialog.setListener(new SortDialog.SortListener() {
                        @Override
                        public void onSortSelected(SortBean sort) { //选中分类
                            topSortName = sort.getName();
                            tvTopSort.setText(topSortName);
                            Log.e("onConfirmClick", "" + topSortName);
                            if ("首页".equals(topSortName) || "全部".equals(topSortName)) {
                                selectedSort = null;
                            } else {
                                selectedSort = sort;
                            }
                            refreshData();
                        }
                    });
                }
                sortDialog.updateSorts(topSortName);
                sortDialog.show();
            }
        });

        ivSortAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //添加排序
                Intent intent = new Intent(getActivity(), AddSortActivity.class);
                intent.putExtra("data",selectedSort);
                startActivity(intent);
            }
        });

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //添加排序
                Intent intent = new Intent(getActivity(), AddSortActivity.class);
                intent.putExtra("data",selectedSort);
                startActivity(intent);
            }
        });

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //菜单
                startActivity(new Intent(getActivity(), DayMenuActivity.class));
            }
        });

        ivSortGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //排序视图切换
                // Flips between 0 and 1 and saves the value under "ONE_LIST_SORT" before
                // redrawing, so the list or grid choice is kept in preferences.
                if (sortViewMode == 0) {
                    sortViewMode = 1;
                } else {
                    sortViewMode = 0;
                }
                PrefsUtils.putInt(getActivity(), "ONE_LIST_SORT", sortViewMode);
                refreshData();
            }
        });

        listAdapter = new SortListAdapter();
        gridAdapter = new SortGridAdapter();

        sortList = new ArrayList<>();

        // 列表适配器点击事件
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DayDetActivity.class);
                // position is used as an index into sortList, the list last given to the adapter
                // in refreshData; the grid handler below does the same.
                intent.putExtra("data",sortList.get(position));
                startActivity(intent);
            }
        });

        // 宫格适配器点击事件
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DayDetActivity.class);
                intent.putExtra("data",sortList.get(position));
                startActivity(intent);
            }
        });


        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //点击置顶排序
                // Clicks on the header do nothing while no pinned entry exists, even though the
                // header is hidden then.
                if (topSort == null){
                    return;
                }
                Intent intent = new Intent(getActivity(), DayDetActivity.class);
                intent.putExtra("data",topSort);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        // Runs the full redraw after the base class work, so each load call rebuilds the list from
        // ZodiacData.
        super.loadData();
        refreshData();
        Log.e("initData","主页刷新了");
    }

    public void refreshData(){

        List<SortBean> sorts = ZodiacData.getSortsForTag(topSortName);
        // Reset before the loop so a pinned entry from an earlier category cannot linger; if
        // several entries have top == 1, the last one in the returned order wins and the others
        // appear in neither the header nor the list.
        topSort = null;

        // The list is emptied in place rather than replaced, since the click handlers read from
        // this field.
        sortList.clear();

        // A null or empty result leaves sortList empty and topSort null, which later shows the
        // empty view.
        if (!FormatUtils.isListEmpty(sorts)) {
            for (SortBean sortBean : sorts) {
                if (sortBean.getTop() == 1) { //置顶
                    topSort = sortBean;
                } else {
                    sortList.add(sortBean);
                }
            }
        }

        if (topSort != null) { //置顶排序显示
            llTop.setVisibility(View.VISIBLE);

            if (topSort.getAddDay() == 1) {
                // With addDay == 1 the start day counts too: a difference of -5 shows "6".
                tvMale.setText((Math.abs(topSort.getDifference())+1) + "");
            }else {
                tvMale.setText(Math.abs(topSort.getDifference()) + "");
            }

            tvSortName.setText(topSort.getName());
            // Entries with an end date show the span between getMaleDate and getEndMaleDate,
            // overriding the count set just above; dates three days apart show 3, or 4 when addDay
            // is 1.
            if (topSort.isOpenEndDate()) {
                // getMale() == 1 picks the getMaleDate pair with weekdays; any other value shows
                // the getFarmersDate pair without them.
                if (topSort.getMale() == 1) {
                    tvDate.setText("起始日: " + topSort.getMaleDate() + " " + DateUtils.getWeekOfDate(topSort.getMaleDate()) + "\n结束日: " + topSort.getEndMaleDate() + " " + DateUtils.getWeekOfDate(topSort.getEndMaleDate()));
                } else {
                    tvDate.setText(topSort.getFarmersDate() + " ~" + topSort.getEndFarmersDate() + " ");
                }
                int day = DateUtils.getDaysBetween(topSort.getMaleDate(), topSort.getEndMaleDate());
                if (topSort.getAddDay() == 1) {
                    tvMale.setText((Math.abs(day)+1) + "");
                }else {
                    tvMale.setText(Math.abs(day) + "");
                }
                tvState.setText("共");
            } else if (topSort.isMemorialDay()) {
                if (topSort.getAddDay() == 1) {
                    tvState.setText("第");
                }else {
                    tvState.setText("已经");
                }

                //纪念日的显示方式
                if (topSort.getMale() == 1) {
                    tvDate.setText("起始日:" + topSort.getMaleDate() + " " + DateUtils.getWeekOfDate(topSort.getMaleDate()));
                } else {
                    tvDate.setText("起始日:" + topSort.getFarmersDate());
                }
            } else {
                // Otherwise the entry counts toward a target day, and a difference of 0 means the
                // target is today.
                if (topSort.getDifference()==0){
                    tvState.setText("就是今天");
                }else {
                    tvState.setText("还有");
                }


                if (topSort.getMale() == 1) {
                    tvDate.setText("目标日:" + topSort.getMaleDate() + " " + DateUtils.getWeekOfDate(topSort.getMaleDate()));
                } else {
                    tvDate.setText("目标日:" + topSort.getFarmersDate());
                }
            }

        }else { //没有置顶排序
            llTop.setVisibility(View.GONE);
        }


        // The empty view needs both an empty list and no pinned entry, so a category holding only
        // a pinned entry shows the header without it.
        if (FormatUtils.isListEmpty(sortList) && topSort == null) { //排序列表为空
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }

        //排序视图模式判断
        if (sortViewMode == 0) { //列表模式
             // A new layout manager and adapter are set on every refresh, so toggling modes just
             // swaps both before loading the data.
             rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
             rvList.setAdapter(listAdapter);
            listAdapter.setNewData(sortList);

        } else { //宫格模式
            rvList.setLayoutManager(new GridLayoutManager(getActivity(),2));
            rvList.setAdapter(gridAdapter);
            gridAdapter.setNewData(sortList);
        }
    }

}
