/*
 * Shows habit templates in seven category tabs, each backed by a XiGuanItemFragment built from the
 * matching list in DataBean.getXiGuanBeans() and the optional "timeId" extra. The "add" row opens
 * AddXiGuanActivity with no extras, so that screen starts from its defaults. The tabs get custom
 * TextViews that switch between 18 and 16 dip as they are selected and unselected. When
 * onXiGuanChanged is called, this screen finishes.
 */
package com.elvitro.wdmanager.module;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvitro.wdmanager.R;
import com.google.android.material.tabs.TabLayout;
import com.elvitro.wdmanager.adapter.ViewPageFragmentAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.module.fragment.XiGuanItemFragment;
import com.elvitro.wdmanager.utils.StatusBarUtils;

import java.util.ArrayList;

public class AddXiGuanItemActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @Override
    protected void setListeners() {
        super.setListeners();
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are sent, so the habit screen uses the first time slot, the default
                // color and icon [0][0].
                Intent intent = new Intent(AddXiGuanItemActivity.this, AddXiGuanActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onXiGuanChanged(XiGuanBean xiGuanBean) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        resumed = false;
        StatusBarUtils.setStatusBarColor(this, R.color.white, true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("自律");
        mTitles.add("运动");
        mTitles.add("学习");
        mTitles.add("兴趣");
        mTitles.add("感情");
        mTitles.add("理财");
        mTitles.add("心情");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // May be null; it is handed to every fragment as it is.
        String timeId = getIntent().getStringExtra("timeId");
        ArrayList<ArrayList<XiGuanBean>> xiGuanBeans = DataBean.getXiGuanBeans();
        for (int i = 0; i < mTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles.get(i)));
            // getXiGuanBeans must hold at least seven lists in the same order as the titles, or
            // get(i) throws.
            fragments.add(XiGuanItemFragment.newInstance(xiGuanBeans.get(i), timeId));
        }
        // fragment的适配器
        ViewPageFragmentAdapter pagerAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom views
        // below are set after it.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(3);//tab字体

        // Reusing the tab's own color state list keeps the selected and unselected colors on the
        // custom TextViews.
        ColorStateList colorStateList = tabLayout.getTabTextColors();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null == tab) {
                continue;
            }
            // Tabs that already have a TextView are skipped, so their custom views are not
            // replaced.
            if (tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
                continue;
            }
            TextView textView = new TextView(tabLayout.getContext());
            textView.setTextColor(colorStateList);
            textView.setText(mTitles.get(i));
            boolean selected = tab.isSelected();
            // The initially selected tab starts at 18 dip; the listener then keeps sizes in step
            // as the selection moves.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selected ? 18 : 16);
            tab.setCustomView(textView);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_xiguan_items;
    }
}
