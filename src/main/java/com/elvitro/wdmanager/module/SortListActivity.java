/*
 * Lists entries either for one category, passed as a SortBean under "data", or for one date,
 * passed under "date" and used when no category is given. refreshList picks the source by whether
 * sort is null, hands the list to the adapter, toggles the empty and confirm layouts and sets the
 * title. It runs once from initView and again whenever onSortChanged is called. Buttons open
 * AddSortActivity or AddSortManagerActivity with the current category and date, and tapping an
 * item opens DayDetActivity for that entry.
 */
package com.elvitro.wdmanager.module;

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
import com.elvitro.wdmanager.adapter.SortListAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;

import java.util.ArrayList;
import java.util.List;

public class SortListActivity extends BaseActivity{

    SortListAdapter adapter;
    /**
     * Replaced on every refreshList call; the item click listener indexes into it, so it has to
     * stay the same list that was last given to the adapter.
     */
    List<SortBean> sorts;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    /**
     * null means date mode and non-null means category mode; onSortChanged may replace it.
     */
    SortBean sort;
    String date;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_img_an)
    TextView tvImgAn;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @Override
    protected void onSortChanged(SortBean sortBean) {
        super.onSortChanged(sortBean);

        // A bean with a name replaces the shown category; in both branches the list is reloaded,
        // so a nameless or null bean only refreshes the current view.
        if(sortBean!=null&&sortBean.getName()!=null){
            sort = sortBean;

            refreshList();
        }else{
            refreshList();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Either extra may be missing; without "data", refreshList loads by date instead.
        sort = (SortBean) getIntent().getSerializableExtra("data");
        date = getIntent().getStringExtra("date");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SortListActivity.this, AddSortManagerActivity.class);
                intent.putExtra("data",sort);
                startActivity(intent);
            }
        });

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SortListActivity.this, AddSortActivity.class);
                intent.putExtra("date",date);
                intent.putExtra("data",sort);
                startActivity(intent);
            }
        });

        llConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SortListActivity.this, AddSortActivity.class);
                intent.putExtra("date",date);
                //非全部
                if(sort!=null&&!"全部".equals(sort.getName())){

                    intent.putExtra("data",sort);
                }
                startActivity(intent);
            }
        });

        adapter = new SortListAdapter();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        sorts = new ArrayList<>();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(SortListActivity.this, DayDetActivity.class);
                // position indexes sorts, which refreshList keeps identical to the list passed to
                // the adapter.
                intent.putExtra("data",sorts.get(position));
                startActivity(intent);
            }


        });
        refreshList();



    }

    public void refreshList(){
        if (sort!=null) {
            tvTitleName.setText("倒数日·" + sort.getName());
            // The 全部 and 默认 categories get no edit button.
            if("全部".equals(sort.getName())||"默认".equals(sort.getName())){
                ivEdit.setVisibility(View.GONE);
            }else{
                ivEdit.setVisibility(View.VISIBLE);
            }


            tvTitleName.setText("倒数日·" + sort.getName());
            sorts = ZodiacData.getSortsForTag(sort.getName());


            // A non-empty list hides the empty placeholder and shows the confirm bar; an empty or
            // null list, as judged by FormatUtils.isListEmpty, does the reverse.
            if (!FormatUtils.isListEmpty(sorts)) {
                llEmpty.setVisibility(View.GONE);
                llConfirm.setVisibility(View.VISIBLE);
            }else{
                llEmpty.setVisibility(View.VISIBLE);
                llConfirm.setVisibility(View.GONE);
            }

            adapter.setNewData(sorts);
        } else {
            // Date mode: entries come from ZodiacData.findSortsByMaleDate(date), and the title
            // shows the date string itself.
            sorts = ZodiacData.findSortsByMaleDate(date);
            if (!FormatUtils.isListEmpty(sorts)) {
                llEmpty.setVisibility(View.GONE);
                llConfirm.setVisibility(View.VISIBLE);
            }else{
                llEmpty.setVisibility(View.VISIBLE);
                llConfirm.setVisibility(View.GONE);
            }
            adapter.setNewData(sorts);
            tvTitleName.setText("倒数日·" + date);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_list;
    }

}
