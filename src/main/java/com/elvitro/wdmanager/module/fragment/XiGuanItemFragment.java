/*
 * Shows a fixed list of XiGuanBean items, handed in through the arguments, as a three-column grid.
 * newInstance puts the list and a time id into the bundle, and initViews reads both back and
 * displays the list without any query. Tapping an item opens AddXiGuanActivity with that item's
 * image positions, background colour and name, plus the time id, as extras.
 */
package com.elvitro.wdmanager.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.XiGuanItemAdapter;
import com.elvitro.wdmanager.base.BaseFragment;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.module.AddXiGuanActivity;

import java.util.ArrayList;

public class XiGuanItemFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    XiGuanItemAdapter adapter;

    /**
     * Comes only from the arguments; this fragment never queries DataBean, so the grid shows the
     * list given to newInstance.
     */
    private ArrayList<XiGuanBean> beans;

    String timeId;

    public static XiGuanItemFragment newInstance(ArrayList<XiGuanBean> beans, String timeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", beans);
        bundle.putString("timeId", timeId);
        XiGuanItemFragment fragment = new XiGuanItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xi_guan_item;
    }

    @Override
    protected void initViews(View inflate) {

        ButterKnife.bind(this, inflate);

        // Unchecked cast: the "data" key holds the ArrayList that newInstance stored.
        beans = (ArrayList<XiGuanBean>) getArguments().getSerializable("data");

        timeId = getArguments().getString("timeId");

        adapter = new XiGuanItemAdapter();
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvList.setAdapter(adapter);

        adapter.setNewData(beans);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds beans in their original order, so the tapped position picks
                // the matching bean.
                XiGuanBean bean = XiGuanItemFragment.this.adapter.getData().get(position);

                Intent intent = new Intent(getActivity(), AddXiGuanActivity.class);
                intent.putExtra("imgPos", bean.getImgPos());
                intent.putExtra("imgArrayPos", bean.getImgArrayPos());
                intent.putExtra("color", bean.getBagColor());
                intent.putExtra("name", bean.getName());
                intent.putExtra("timeId", timeId);
                startActivity(intent);
            }
        });
    }

}
