/*
 * Lists the habits of one time in a vertical list, with the time's id passed in as a string
 * argument. newInstance stores the id, and initViews reads it back, wires the add button and item
 * taps, and fills the list through onXiGuanChanged. onXiGuanChanged queries
 * DataBean.getXiGuanBeans for that id and shows the empty placeholder when nothing comes back. A
 * tap opens XiGuanDetActivity with the tapped bean passed as a Serializable extra.
 */
package com.elvitro.wdmanager.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.XiGuanDataAdapter;
import com.elvitro.wdmanager.base.BaseFragment;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.module.AddXiGuanItemActivity;
import com.elvitro.wdmanager.module.XiGuanDetActivity;

import java.io.Serializable;

public class XiGuanDataFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    XiGuanDataAdapter adapter;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    String timeId;

    /**
     * initViews reads timeId from these arguments, so a fragment built without this factory has no
     * arguments and fails there.
     */
    public static XiGuanDataFragment newInstance(String timeId) {
        Bundle bundle = new Bundle();
        bundle.putString("timeId", timeId);
        XiGuanDataFragment fragment = new XiGuanDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xi_guan_data;
    }

    @Override
    protected void initViews(View inflate) {

        ButterKnife.bind(this, inflate);

        // Must be set before onXiGuanChanged below, which passes it to the query.
        timeId = getArguments().getString("timeId");

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddXiGuanItemActivity.class);
                // Hands this page's time id to the add screen under the same "timeId" key that
                // XiGuanActivity uses.
                intent.putExtra("timeId", timeId);
                startActivity(intent);
            }
        });

        adapter = new XiGuanDataAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        onXiGuanChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), XiGuanDetActivity.class);
                // The cast requires each list item to be Serializable; otherwise it throws
                // ClassCastException at the tap.
                intent.putExtra("xiGuanBean", (Serializable) XiGuanDataFragment.this.adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onXiGuanChanged() {
        // Reloads the whole list for timeId and then sets the placeholder from the new data, so
        // the two always match.
        adapter.setNewData(DataBean.getXiGuanBeans(timeId, false));
        if (FormatUtils.isListEmpty(adapter.getData())) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }
}
