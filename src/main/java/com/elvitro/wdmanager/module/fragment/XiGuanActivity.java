/*
 * Hosts a tabbed pager with one page per TimeBean returned by DataBean.getTimeBeans(true), each
 * page being an XiGuanDataFragment for that time's id. timeBeans, the title list and the fragment
 * list are built in the same order, so a tab index, a page index and a timeBeans index all point
 * to the same time. Each tab gets a TextView custom view whose text is 18dip when selected and
 * 16dip otherwise. The add button opens AddXiGuanItemActivity with the id of the time on screen.
 */
package com.elvitro.wdmanager.module.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.ViewPageFragmentAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.TimeBean;
import com.elvitro.wdmanager.module.AddXiGuanItemActivity;

import java.util.ArrayList;

public class XiGuanActivity extends BaseActivity {

    @BindView(R.id.iv_sort_add)
    ImageView ivSortAdd;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Kept as a field so the add button can map the pager's current page back to its time id.
     */
    ArrayList<TimeBean> timeBeans;

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);


        ArrayList<String> title = new ArrayList<>();

        timeBeans = DataBean.getTimeBeans(true);

        ArrayList<Fragment> fragments = new ArrayList<>();

        for (TimeBean timeBean : timeBeans) {
            title.add(timeBean.getName());
        }

        // title was filled from timeBeans one for one, so i indexes both lists alike.
        for (int i = 0; i < title.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(title.get(i)));
            // The id goes in as a string because XiGuanDataFragment reads it back with getString.
            fragments.add(XiGuanDataFragment.newInstance("" + timeBeans.get(i).getId()));
        }

        ViewPageFragmentAdapter viewPageFragmentAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragments, title);
        viewPager.setAdapter(viewPageFragmentAdapter);
        //tablayout关联viewpager
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive, so with four or fewer
        // times no page is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);

        // 设置TabLayout标签的文本内容
        ColorStateList colorStateList = tabLayout.getTabTextColors();
        // Runs after setupWithViewPager, which can rebuild the tab list from the adapter, so the
        // custom views land on the tabs that actually remain.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Leaves a TextView custom view that is already set in place; the selection
                // listener below casts every custom view to TextView and relies on this.
                if (tab.getCustomView() == null ||
                        !(tab.getCustomView() instanceof TextView)) {
                    TextView mTextView = new TextView(tabLayout.getContext());
                    mTextView.setTextColor(colorStateList);
                    mTextView.setText(title.get(i));
                    // The starting size follows selection state: the tab selected at this point
                    // gets 18dip and the rest get 16dip.
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tab.isSelected() ? 18 : 16);
                    tab.setCustomView(mTextView);
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView mTextView = (TextView) tab.getCustomView();
                if (mTextView != null) {
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mTextView = (TextView) tab.getCustomView();
                if (mTextView != null) {
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
            }

            // Reselecting a tab leaves its size as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ivSortAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiGuanActivity.this, AddXiGuanItemActivity.class);
                // Page i was built from timeBeans.get(i), so on the second tab the id of
                // timeBeans.get(1) is sent under the "timeId" key.
                intent.putExtra("timeId", "" + timeBeans.get(viewPager.getCurrentItem()).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xi_guan;
    }
}
