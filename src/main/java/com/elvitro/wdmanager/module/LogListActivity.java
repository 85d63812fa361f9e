/*
 * Lists the notes of one item passed in the intent extra "xiGuanBean" and leads to adding, editing
 * and deleting them. initView draws the header from that item, loads its notes with
 * DataBean.getLog and sets the click handlers. Adding and editing happen in InputLogActivity,
 * which receives the item and, for an edit, the chosen LogBean. refreshLogBean reloads the whole
 * list whenever a LogBean event arrives, and a delete posts such an event itself.
 */
package com.elvitro.wdmanager.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.LogListAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.LogBean;
import com.elvitro.wdmanager.bean.XiGuanBean;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class LogListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.fl_add)
    FrameLayout flAdd;
    @BindView(R.id.iv_colorBag)
    ImageView ivColorBag;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.fl_img)
    FrameLayout flImg;
    LogListAdapter adapter;
    XiGuanBean xiGuanBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_list;
    }


    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The extra is required: if it is null, the lines below throw.
        xiGuanBean = (XiGuanBean) getIntent().getSerializableExtra("xiGuanBean");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // bagColor must be a string that Color.parseColor accepts, such as "#FF5722"; anything
        // else throws IllegalArgumentException.
        ivColorBag.setColorFilter(Color.parseColor(xiGuanBean.getBagColor()));
        // The two stored indices pick a drawable from DataBean.imgArray, the row first and then
        // the column, and both must be in range.
        ivImg.setImageResource(DataBean.imgArray[xiGuanBean.getImgArrayPos()][xiGuanBean.getImgPos()]);
        tvTitleName.setText(xiGuanBean.getName());
        adapter = new LogListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        flAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogListActivity.this, InputLogActivity.class);
                intent.putExtra("xiGuanBean", xiGuanBean);
                startActivity(intent);
            }
        });
        adapter.setNewData(DataBean.getLog(xiGuanBean.getId()));
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter adapter hides the field, so the field is reached through
                // LogListActivity.this, and the id of the pressed row is read from its data.
                confirmDeleteLog(((LogBean) LogListActivity.this.adapter.getData().get(position)).getId());
                // Returning true consumes the long press, so no click follows it on release.
                return true;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LogListActivity.this, InputLogActivity.class);
                intent.putExtra("xiGuanBean", xiGuanBean);
                // The cast selects the Serializable overload of putExtra, so the item must be
                // Serializable or the cast throws.
                intent.putExtra("logBean", (Serializable) LogListActivity.this.adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogBean(LogBean logBean) {
        // The event's content is ignored; the list is reloaded from the database for the current
        // item.
        adapter.setNewData(DataBean.getLog(xiGuanBean.getId()));
    }

    public void confirmDeleteLog(long logId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u7b14\u8bb0\u5417\uff1f\u6b64\u64cd\u4f5c\u4e0d\u53ef\u6062\u590d\u3002");
        builder.setCancelable(false);
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the row by id, then posts an empty LogBean as a change signal so that
                // subscribers such as refreshLogBean reload, and closes this screen.
                LitePal.delete(LogBean.class, logId);
                dialog.dismiss();
                EventBus.getDefault().post(new LogBean());
                finish();
            }
        });
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
