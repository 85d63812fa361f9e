/*
 * Shows the category list in one of two modes, chosen by the "name" extra. With a name, the
 * adapter runs in mode 2 with that name marked, and a tap sends the tapped SortBean to
 * AddSortActivity and closes this screen. Without one, it runs in mode 1 and a selection opens a
 * delete confirmation. loadData fills the sorts list that both the adapter and the selection
 * callback index into. Deleting removes the row through LitePal and posts a new SortBean on the
 * default EventBus.
 */
package com.elvitro.wdmanager.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.SortAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class SortManagerListActivity extends BaseActivity {

    SortAdapter adapter;
    /**
     * Must be non-null whenever loadData runs, since loadData clears it first; initView creates it
     * before its own loadData call.
     */
    List<SortBean>sorts;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_list)
     RecyclerView rvList;
    private String selectedName;

    @Override
    protected void loadData() {
        super.loadData();
        sorts.clear();
        // The first entry returned by loadUntaggedSorts is dropped before display, so adapter
        // positions are one behind the positions in the returned list.
        sorts = ZodiacData.loadUntaggedSorts();

        if(!FormatUtils.isListEmpty(sorts)){
            sorts.remove(0);
        }


        adapter.setNewData(sorts);

    }

    @Override
    protected void initView() {
        super.initView();

        ButterKnife.bind(this);
        selectedName = getIntent().getStringExtra("name");

        adapter = new SortAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // A non-null "name" extra selects picking mode; otherwise the list is for managing and
        // deleting categories.
        if(selectedName!=null){
            adapter.setSelectedName(selectedName);
            adapter.setMode(2);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    if(selectedName ==null){
                        return;
                    }
                    // The adapter parameter hides the field of the same name, so the field is
                    // reached through SortManagerListActivity.this, while the tapped bean is read
                    // through the parameter.
                    SortManagerListActivity.this.adapter.setSelectedName(((SortBean) adapter.getData().get(position)).getName());

                    Intent intent = new Intent(SortManagerListActivity.this, AddSortActivity.class);
                    intent.putExtra("data",(SortBean) adapter.getData().get(position));
                    startActivity(intent);
                    finish();

                }
            });
        }else{
            adapter.setMode(1);
            adapter.setOnItemSelectedListener(new SortAdapter.OnItemSelectedListener() {
                @Override
                public void onSelected(int position) {

                    // position indexes sorts, the same list loadData passed to the adapter.
                    confirmDelete(sorts.get(position));

                }

            });
        }


        rvList.setAdapter(adapter);
        // Created after the adapter is attached but before loadData below, which needs a non-null
        // list to clear.
        sorts = new ArrayList<>();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SortManagerListActivity.this, AddSortManagerActivity.class));

            }
        });
        loadData();
    }

    public void confirmDelete(SortBean sort) {
        // A category that still has entries cannot be deleted; in that case the dialog offers only
        // an OK button that takes no action.
        List<SortBean> sortsForTag = ZodiacData.getSortsForTag(sort.getName());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if(!FormatUtils.isListEmpty(sortsForTag)){
            builder.setMessage("分类中还有事件，无法删除。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

        }else{
            builder.setTitle("删除分类");
            builder.setMessage("确定要删除吗？此操作不可恢复。");
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletes by id only; the check above already found no entries tagged with
                    // this category's name.
                    LitePal.delete(SortBean.class, sort.getId());


                    // Posts a fresh SortBean rather than the deleted one, and this screen's own
                    // list is not reloaded here.
                    EventBus.getDefault().post(new SortBean());

                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // Not cancelable, so Back or a touch outside cannot close the dialog; one of its buttons
        // has to be pressed.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_manager_list;
    }
}
