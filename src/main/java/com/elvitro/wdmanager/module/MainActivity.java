/*
 * Hosts the app's four main screens in a pager that a bottom row of four tabs drives. onCreate
 * inflates the layout, binds the views, sets the status bar, fills the pager, wires each tab to
 * recolour itself and jump to a fixed page index, then decides on an interstitial ad and whether
 * the accounts tab is shown. The tab listeners depend on the order in which initPager adds
 * fragments. AdSwitchManager is read in onCreate and decremented in onDestroy, so both calls run
 * once per instance of this activity.
 */
package com.elvitro.wdmanager.module;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvitro.wdmanager.R;
import com.elvitro.adtool.AdDispatcher;
import com.elvitro.adtool.AdSwitchManager;
import com.elvitro.wdmanager.adapter.ViewPageFragmentAdapter;
import com.elvitro.wdmanager.module.fragment.CalendarFragment;
import com.elvitro.wdmanager.module.fragment.DrinkWaterFragment;
import com.elvitro.wdmanager.module.fragment.SettingFragment;
import com.elvitro.wdmanager.module.fragment.SortFragment;
import com.elvitro.wdmanager.utils.StatusBarUtils;
import com.elvitro.wdmanager.widget.NoScrollViewPager;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Each tab is a LinearLayout that takes the click, plus an icon and a label that are
     * recoloured to mark the selected tab.
     */
    @BindView(R.id.iv_accounts)
    AppCompatImageView ivAccounts;
    @BindView(R.id.tv_accounts)
    AppCompatTextView tvAccounts;
    @BindView(R.id.lay_accounts)
    LinearLayout layAccounts;
    @BindView(R.id.iv_sort)
    AppCompatImageView ivSort;
    @BindView(R.id.tv_sort)
    AppCompatTextView tvSort;
    @BindView(R.id.lay_sort)
    LinearLayout laySort;
    @BindView(R.id.iv_cal)
    AppCompatImageView ivCal;
    @BindView(R.id.tv_cal)
    AppCompatTextView tvCal;
    @BindView(R.id.lay_cal)
    LinearLayout layCal;
    @BindView(R.id.iv_profile)
    AppCompatImageView ivProfile;
    @BindView(R.id.tv_profile)
    AppCompatTextView tvProfile;
    @BindView(R.id.lay_profile)
    LinearLayout layProfile;
    /**
     * All four tab listeners switch pages on this pager; it must be bound before initPager sets
     * its adapter.
     */
    @BindView(R.id.no_scroll_view_pager)
    NoScrollViewPager noScrollViewPager;
    /**
     * Filled once in initPager; a fragment's position in this list is its page index.
     */
    private ArrayList<Fragment> fragments;
    private ViewPageFragmentAdapter pagerAdapter;

    /**
     * Must run after ButterKnife.bind, because it uses noScrollViewPager.
     */
    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new DrinkWaterFragment());
        fragments.add(new CalendarFragment());
        fragments.add(new SortFragment());
        fragments.add(new SettingFragment());
        // The pages are indexed 0 DrinkWaterFragment, 1 CalendarFragment, 2 SortFragment, 3
        // SettingFragment, and the tab listeners in onCreate hard-code these indices.
        pagerAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragments, null);
        noScrollViewPager.setAdapter(pagerAdapter);


        //处理应用切换到前后台的通知
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                // These are process-wide events, not this activity's own: ON_RESUME comes when the
                // first activity of the app resumes, and ON_PAUSE comes after the last one pauses.
                if (event == Lifecycle.Event.ON_RESUME) {
                    Log.e("ProcessLifecycleOwner","前台");
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    Log.e("ProcessLifecycleOwner","后台");
                }
            }
        });

        // 该属性的作用是设置需要预先加载的页面数量,填充要求类型为int
        // 其中,所需加载的页面是指当前界面前后的几页,如当前显示第2页,那么,左边的第1页和右边的第3页也会被加载
        noScrollViewPager.setOffscreenPageLimit(4);
    }

    private void initStatusBar() {
        applyStatusBar(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView, because the bindings look up views in the inflated
        // layout; until then every @BindView field is null.
        ButterKnife.bind(this);
        initStatusBar();

        noScrollViewPager.setNoScroll(true);

        initPager();

        laySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tab is first set to tab_normal, so only the clicked tab ends up in
                // main_accent.
                resetTabColors();

                tvSort.setTextColor(getResources().getColor(R.color.main_accent));
                ivSort.setColorFilter(getResources().getColor(R.color.main_accent));

                // Page 0 is DrinkWaterFragment, by the order in initPager; false switches pages
                // without the smooth-scroll animation.
                noScrollViewPager.setCurrentItem(0, false);

            }
        });

        layCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTabColors();


                tvCal.setTextColor(getResources().getColor(R.color.main_accent));
                ivCal.setColorFilter(getResources().getColor(R.color.main_accent));

                // Page 1 is CalendarFragment.
                noScrollViewPager.setCurrentItem(1, false);

            }
        });

        layAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTabColors();

                tvAccounts.setTextColor(getResources().getColor(R.color.main_accent));
                ivAccounts.setColorFilter(getResources().getColor(R.color.main_accent));

                // Page 2 is SortFragment, so hiding this tab below leaves SortFragment with no tab
                // that selects it.
                noScrollViewPager.setCurrentItem(2, false);

            }
        });

        layProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTabColors();

                tvProfile.setTextColor(getResources().getColor(R.color.main_accent));
                ivProfile.setColorFilter(getResources().getColor(R.color.main_accent));

                // Page 3 is SettingFragment.
                noScrollViewPager.setCurrentItem(3, false);

            }
        });

        // An interstitial is shown only when shouldShowAd is true and getOpenAdSwitch returns 0 or
        // less; any positive value skips it.
        if (AdSwitchManager.shouldShowAd(this)) {
            if (AdSwitchManager.getOpenAdSwitch(this) <= 0) {
                AdDispatcher dispatcher = new AdDispatcher();
                dispatcher.showInterstitial(this);
            }
        }

        // This check is made apart from the ad check above, so the accounts tab is hidden whenever
        // shouldShowAd returns false.
        if (!AdSwitchManager.shouldShowAd(this)) {
            layAccounts.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not onCreate showed an ad, and also when the activity
        // is recreated after a configuration change.
        AdSwitchManager.decrementOpenAdSwitch(this);
    }

    /**
     * Puts all four labels and icons back to tab_normal; each tab listener calls it before
     * highlighting its own tab.
     */
    public void resetTabColors() {
        tvAccounts.setTextColor(getResources().getColor(R.color.tab_normal));
        tvCal.setTextColor(getResources().getColor(R.color.tab_normal));
        tvSort.setTextColor(getResources().getColor(R.color.tab_normal));
        tvProfile.setTextColor(getResources().getColor(R.color.tab_normal));

        ivAccounts.setColorFilter(getResources().getColor(R.color.tab_normal));
        ivSort.setColorFilter(getResources().getColor(R.color.tab_normal));
        ivCal.setColorFilter(getResources().getColor(R.color.tab_normal));
        ivProfile.setColorFilter(getResources().getColor(R.color.tab_normal));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // focusListener is null unless something sets it, and then focus changes stop at the
        // superclass call.
        if (focusListener != null) {
            focusListener.onFocusChanged(hasFocus);
        }
    }

    public interface WindowFocusListener {
        void onFocusChanged(boolean hasFocus);
    }

    WindowFocusListener focusListener;

    /**
     * Sets the status bar to the white colour resource, with true passed as the third argument.
     */
    public void applyStatusBar(boolean dark) {
        StatusBarUtils.setStatusBarColor(MainActivity.this, R.color.white, true);
    }
}
