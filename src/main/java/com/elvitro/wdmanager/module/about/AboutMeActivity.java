/*
 * Shows the about screen from the activity_about layout and fills the version label with a fixed
 * Chinese prefix plus the app's version name. Tapping the back icon closes the screen, and the
 * listener and data hooks do nothing.
 */
package com.elvitro.wdmanager.module.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.utils.AppUtils;

/**
 * 关于我们
 */
public class AboutMeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TextView tvVersionName = findViewById(R.id.tv_version_name);
        tvVersionName.setText("当前版本：" + AppUtils.getVersionName(this));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }
}
