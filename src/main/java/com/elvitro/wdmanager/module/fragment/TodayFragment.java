/*
 * Shows today's habit grid under a saying and lets the user clock each habit in or out. initViews
 * binds the views, wires the three launch buttons, builds a three-column grid adapter and fills it
 * through onXiGuanChanged. onXiGuanChanged reloads from DataBean.getMuBiaoXiGuan and toggles the
 * empty placeholder. Tapping an unclocked item marks it clocked for the current date, saves it and
 * posts a blank XiGuanBean on EventBus. Tapping a clocked item goes through showCancelClockDialog,
 * which undoes the clock-in only after the user confirms. initViews must run before
 * onXiGuanChanged, because it sets up the adapter and views that method uses.
 */
package com.elvitro.wdmanager.module.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.MuBiaoAdapter;
import com.elvitro.wdmanager.base.BaseFragment;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.module.AddXiGuanItemActivity;
import com.elvitro.wdmanager.widget.ClockInDialog;

import org.greenrobot.eventbus.EventBus;

public class TodayFragment extends BaseFragment {


    @BindView(R.id.tv_img_an)
    TextView tvImgAn;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Carries no binding annotation, so ButterKnife.bind leaves it null and initViews looks it up
     * by id itself.
     */
    ImageView ivSortList;
    @BindView(R.id.iv_sort_add)
    ImageView ivSortAdd;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    MuBiaoAdapter muBiaoAdapter;

    @Override
    protected void initViews(View inflate) {
        // Fills every annotated field from the inflated layout; each listener below depends on
        // these being set first.
        ButterKnife.bind(this, inflate);

        ivSortList = inflate.findViewById(R.id.iv_sort_list);

        ivSortList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), XiGuanActivity.class));
            }
        });

        ivSortAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddXiGuanItemActivity.class));
            }
        });

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddXiGuanItemActivity.class));
            }
        });

        muBiaoAdapter = new MuBiaoAdapter();
        // Three columns, so the habits wrap into rows of three.
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvList.setAdapter(muBiaoAdapter);

        String[] array = DataBean.getFamousSaying();
        // A saying is shown only when the result has exactly two parts: for {"A","B"} the title
        // becomes A and the content "——B". Any other result leaves the layout's own text in place.
        if (array != null && array.length == 2) {
            tvTitle.setText(array[0]);
            tvContent.setText("——" + array[1]);
        }

        muBiaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current list, which onXiGuanChanged replaces
                // as a whole.
                XiGuanBean bean = muBiaoAdapter.getData().get(position);
                if (bean.isClocking()) {
                    showCancelClockDialog(bean);
                } else {
                    bean.clocking(true, DataBean.getCurrentDate());
                    // Stores the change in the row whose id matches this bean's id.
                    bean.saveOrUpdate("id = ?", "" + bean.getId());
                    // The posted bean is newly built and carries nothing set here, so listeners
                    // can only read it as a sign that habit data changed.
                    EventBus.getDefault().post(new XiGuanBean());
                    // The log dialog opens after the clock-in is already saved, so closing it
                    // without input still leaves the habit clocked.
                    if (bean.isShowInputLogs()) {
                        new ClockInDialog(getActivity(), bean, DataBean.getCurrentDate()).show();
                    }
                }
            }
        });
        // Fills the grid once at startup; the same method is the BaseFragment override used for
        // later reloads.
        onXiGuanChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_today;
    }

    @Override
    protected void onXiGuanChanged() {
        // Swaps in a fresh query result, so beans taken from the old list are stale after this
        // call.
        muBiaoAdapter.setNewData(DataBean.getMuBiaoXiGuan());
        if (FormatUtils.isListEmpty(muBiaoAdapter.getData())) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Used for a habit that is already clocked. The dialog is not cancelable, so back or an
     * outside tap won't close it, and the user must pick a button.
     */
    public void showCancelClockDialog(XiGuanBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定要取消打卡吗？");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The clock-in path in reverse: unclock for today, save by id, then post the same
                // change notice.
                bean.clocking(false, DataBean.getCurrentDate());
                bean.saveOrUpdate("id = ?", "" + bean.getId());
                dialog.dismiss();
                EventBus.getDefault().post(new XiGuanBean());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling changes nothing; the habit stays clocked.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
