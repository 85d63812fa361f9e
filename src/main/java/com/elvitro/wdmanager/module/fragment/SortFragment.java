/*
 * Builds the category overview screen. It lists the categories and shows counts of categories, of
 * all events, and of memorial versus countdown events. Buttons open the related tools and
 * management screens. ButterKnife fills the view fields in initViews, which also creates the
 * adapter and list. loadData later replaces the list with fresh data from ZodiacData and rebinds
 * the adapter, so loadData depends on initViews having run first.
 */
package com.elvitro.wdmanager.module.fragment;

import android.content.Intent;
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
import com.elvitro.wdmanager.adapter.SortAdapter;
import com.elvitro.wdmanager.base.BaseFragment;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.module.AddSortManagerActivity;
import com.elvitro.wdmanager.module.DayCalculatorActivity;
import com.elvitro.wdmanager.module.LockActivity;
import com.elvitro.wdmanager.module.MilestoneActivity;
import com.elvitro.wdmanager.module.SortListActivity;
import com.elvitro.wdmanager.module.SortManagerListActivity;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends BaseFragment {

    @BindView(R.id.ivSortAdd)
    ImageView ivSortAdd;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llDayCalculator)
    LinearLayout llDayCalculator;
    @BindView(R.id.ivSortSetting)
    ImageView ivSortSetting;
    @BindView(R.id.tvSortNum)
    TextView tvSortNum;
    @BindView(R.id.tvEventNum)
    TextView tvEventNum;
    @BindView(R.id.tvMarkDayNum)
    TextView tvMarkDayNum;
    @BindView(R.id.tvDownDayNum)
    TextView tvDownDayNum;
    @BindView(R.id.llMilestone)
    LinearLayout llMilestone;
    @BindView(R.id.llTomato)
    LinearLayout llTomato;

    /**
     * Holds the same list object as sortList after each loadData, so positions clicked in the
     * adapter line up with sortList.get.
     */
    SortAdapter sortAdapter;

    List<SortBean> sortList;

    @Override
    public void loadData() {
        super.loadData();

        // sortList must already be non-null here, which initViews guarantees by creating an empty
        // ArrayList.
        sortList.clear();
        sortList = ZodiacData.loadUntaggedSorts();

        // Shows one less than the number of loaded categories; five categories display as "4个".
        tvSortNum.setText((sortList.size()-1) + "个");

        // Events under the "全部" tag are used for the total and for the split below.
        List<SortBean> sortBeans = ZodiacData.getSortsForTag("全部");

        tvEventNum.setText(sortBeans.size() + "个");

        // Each event counts as either memorial or countdown. With 3 memorial events out of 7, mark
        // is 3, down is 4, and they always add up to the event total.
        int down = 0, mark = 0;
        if(!FormatUtils.isListEmpty(sortBeans)){
            for (SortBean bean : sortBeans){
                if(bean.isMemorialDay()){
                    mark++;
                }else{
                    down++;
                }
            }
        }

        tvMarkDayNum.setText(mark + "个");
        tvDownDayNum.setText(down + "个");

        sortAdapter.setNewData(sortList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort;
    }

    @Override
    protected void initViews(View view) {
        // Must run before any bound field is used; every view below comes from this binding.
        ButterKnife.bind(this, view);

        sortAdapter = new SortAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(sortAdapter);

        sortList = new ArrayList<>();

        llTomato.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LockActivity.class));
            }
        });
        llDayCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DayCalculatorActivity.class));
            }
        });

        ivSortSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SortManagerListActivity.class));
            }
        });
        ivSortAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddSortManagerActivity.class));
            }
        });

        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), SortListActivity.class);
                // SortBean is passed through putExtra, so it must be Serializable or Parcelable
                // for the target activity to read it back.
                intent.putExtra("data", sortList.get(position));
                startActivity(intent);
            }
        });

        llMilestone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MilestoneActivity.class));
            }
        });

    }

}
