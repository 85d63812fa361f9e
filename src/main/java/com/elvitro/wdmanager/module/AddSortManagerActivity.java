/*
 * Adds a category or edits one passed as a SortBean under "data". A category is an untagged
 * SortBean (empty tagName) with a name and an icon; the icon is stored as an index into
 * ZodiacData.sortIconIds (versionCode 1), the same way the preset categories are seeded. Names
 * must be unique among categories. Renaming moves the category's entries to the new name. After
 * saving, an edited category is posted on EventBus so that SortListActivity switches to it; a new
 * one posts an empty SortBean as a refresh signal.
 */
package com.elvitro.wdmanager.module;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.SortImgAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.KeyboardUtils;
import com.elvitro.wdmanager.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddSortManagerActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitleName;
    EditText etName;
    RecyclerView rvList;
    TextView tvConfirm;

    SortImgAdapter imgAdapter;
    /**
     * The category being edited, or null when a new one is added.
     */
    SortBean sortBean;

    @Override
    protected void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        etName = findViewById(R.id.et_name);
        rvList = findViewById(R.id.rv_list);
        tvConfirm = findViewById(R.id.tv_confirm);

        sortBean = (SortBean) getIntent().getSerializableExtra("data");

        // One grid cell per icon. SortImgAdapter shows getSortIcon() as a resource id, so the
        // cells carry the ids themselves, while the saved category keeps the cell position.
        List<SortBean> icons = new ArrayList<>();
        for (int iconId : ZodiacData.sortIconIds) {
            SortBean icon = new SortBean();
            icon.setSortIcon(iconId);
            icons.add(icon);
        }
        imgAdapter = new SortImgAdapter();
        rvList.setLayoutManager(new GridLayoutManager(this, 5));
        rvList.setAdapter(imgAdapter);
        imgAdapter.setNewData(icons);

        if (sortBean != null) {
            tvTitleName.setText("编辑分类");
            etName.setText(sortBean.getName());
            etName.setSelection(etName.getText().length());
            if (sortBean.getVersionCode() == 1) {
                imgAdapter.setSelectedPosition(sortBean.getSortIcon());
            }
        } else {
            tvTitleName.setText("新建分类");
        }

        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                imgAdapter.setSelectedPosition(position);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSort();
            }
        });
    }

    private void saveSort() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("分类名称不能为空");
            return;
        }
        // Another category with this name blocks the save; the edited category itself does not.
        for (SortBean same : ZodiacData.findSortsByTagAndName(name)) {
            if (sortBean == null || same.getId() != sortBean.getId()) {
                ToastUtils.showShort("分类名称已存在");
                return;
            }
        }
        KeyboardUtils.hideKeyboard(this, etName);
        int sortIcon = imgAdapter.getSelectedPosition();

        if (sortBean == null) {
            // Saved like the seeded user categories (生活, 工作, ...).
            SortBean newSort = new SortBean();
            newSort.setName(name);
            newSort.setTagName("");
            newSort.setDelete(true);
            newSort.setSortBagImg(0);
            newSort.setVersionCode(1);
            newSort.setSortIcon(sortIcon);
            newSort.save();
            // Nameless, so an open SortListActivity keeps the category it shows.
            EventBus.getDefault().post(new SortBean());
        } else {
            // Entries are tagged with the category name, so a rename moves them to the new name.
            if (!name.equals(sortBean.getName())) {
                for (SortBean entry : ZodiacData.getSortsForTag(sortBean.getName())) {
                    entry.setTagName(name);
                    entry.saveOrUpdate("id = ?", entry.getId() + "");
                }
            }
            sortBean.setName(name);
            sortBean.setVersionCode(1);
            sortBean.setSortIcon(sortIcon);
            sortBean.saveOrUpdate("id = ?", sortBean.getId() + "");
            EventBus.getDefault().post(sortBean);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sort_manager;
    }
}
