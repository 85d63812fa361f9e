/*
 * Serves a fixed list of fragments, with optional titles, to a ViewPager through
 * FragmentPagerAdapter. Each fragment's hashCode is recorded once at construction and returned as
 * its item id, which FragmentPagerAdapter uses to name and find fragments it has already added.
 */
package com.elvitro.wdmanager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elvitro.adtool.http.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc   : ViewPager碎片Adapter
 * </pre>
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private List<Integer> itemIds;

    public ViewPageFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        // The ids are read only here, so fragments added to the list later have no entry in
        // itemIds.
        itemIds = new ArrayList<>();
        if (!FormatUtils.isListEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                itemIds.add(fragment.hashCode());
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // With no recorded ids the base id, which is the position, is used.
        if (!FormatUtils.isListEmpty(itemIds)) {
            return itemIds.get(position);
        }
        return super.getItemId(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles the base implementation is used, which gives null.
        if (titles != null) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

}
