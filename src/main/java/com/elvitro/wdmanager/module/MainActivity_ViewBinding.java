/*
 * Fills MainActivity's thirteen view fields with views looked up by id in the given root view, and
 * sets them back to null on unbind. Each lookup fails with an exception if the id is missing or
 * the view has another type.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already
     * released.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity main, View view) {
        this.target = main;
        main.ivAccounts = Utils.findRequiredViewAsType(view, R.id.iv_accounts, "field 'ivAccounts'", AppCompatImageView.class);
        main.tvAccounts = Utils.findRequiredViewAsType(view, R.id.tv_accounts, "field 'tvAccounts'", AppCompatTextView.class);
        main.layAccounts = Utils.findRequiredViewAsType(view, R.id.lay_accounts, "field 'layAccounts'", LinearLayout.class);
        main.ivSort = Utils.findRequiredViewAsType(view, R.id.iv_sort, "field 'ivSort'", AppCompatImageView.class);
        main.tvSort = Utils.findRequiredViewAsType(view, R.id.tv_sort, "field 'tvSort'", AppCompatTextView.class);
        main.laySort = Utils.findRequiredViewAsType(view, R.id.lay_sort, "field 'laySort'", LinearLayout.class);
        main.ivCal = Utils.findRequiredViewAsType(view, R.id.iv_cal, "field 'ivCal'", AppCompatImageView.class);
        main.tvCal = Utils.findRequiredViewAsType(view, R.id.tv_cal, "field 'tvCal'", AppCompatTextView.class);
        main.layCal = Utils.findRequiredViewAsType(view, R.id.lay_cal, "field 'layCal'", LinearLayout.class);
        main.ivProfile = Utils.findRequiredViewAsType(view, R.id.iv_profile, "field 'ivProfile'", AppCompatImageView.class);
        main.tvProfile = Utils.findRequiredViewAsType(view, R.id.tv_profile, "field 'tvProfile'", AppCompatTextView.class);
        main.layProfile = Utils.findRequiredViewAsType(view, R.id.lay_profile, "field 'layProfile'", LinearLayout.class);
        main.noScrollViewPager = Utils.findRequiredViewAsType(view, R.id.no_scroll_view_pager, "field 'noScrollViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAccounts = null;
        target.tvAccounts = null;
        target.layAccounts = null;
        target.ivSort = null;
        target.tvSort = null;
        target.laySort = null;
        target.ivCal = null;
        target.tvCal = null;
        target.layCal = null;
        target.ivProfile = null;
        target.tvProfile = null;
        target.layProfile = null;
        target.noScrollViewPager = null;
    }
}
