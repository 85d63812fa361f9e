/*
 * Shows a back button and a tab strip above a pager of five XingzuoFragment pages titled today,
 * tomorrow, this week, this month and this year. initView binds the views, builds one fragment per
 * title with its index and connects the adapter to the pager and the tabs. loadData only attaches
 * the back handler.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.module.fragment.XingzuoFragment;

import java.util.ArrayList;
import java.util.List;

public class XingzuoActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xingzuo;
    }


    /**
     * Uses ivBack, so ButterKnife.bind in initView must have run first, or ivBack is null.
     */
    @Override
    protected void loadData() {
        super.loadData();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("今天");
        titles.add("明天");
        titles.add("本周");
        titles.add("本月");
        titles.add("今年");
        // Page i gets newInstance(i), so index 0 pairs with the first title and 4 with the last;
        // adding a title adds a page.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(XingzuoFragment.newInstance(i));
        }

        // Pages come from the prebuilt list, so the adapter returns the same instance for a
        // position each time.
        FragmentPagerAdapter vpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            /**
             * 处理titleName
             */
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        // A limit of 5 with five pages keeps every page alive once created, so swiping does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(vpAdapter);
        // Tabs are built from the adapter's getPageTitle, one per page.
        mTabLayout.setupWithViewPager(mViewPager);
    }


}
