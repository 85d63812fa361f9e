/*
 * Binds SortFragment's ten annotated view fields to the views in its layout and clears them again.
 * The constructor looks up each id in the given root view. ButterKnife's findRequiredViewAsType
 * throws if a view is absent or has the wrong type, naming the field in the message. unbind nulls
 * every field and the target reference. A second unbind call throws IllegalStateException because
 * the target is already null.
 */
package com.elvitro.wdmanager.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class SortFragment_ViewBinding implements Unbinder {
    private SortFragment target;

    @UiThread
    public SortFragment_ViewBinding(SortFragment target, View source) {
        this.target = target;

        target.ivSortAdd = Utils.findRequiredViewAsType(source, R.id.ivSortAdd, "field 'ivSortAdd'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.llDayCalculator = Utils.findRequiredViewAsType(source, R.id.llDayCalculator, "field 'llDayCalculator'", LinearLayout.class);
        target.ivSortSetting = Utils.findRequiredViewAsType(source, R.id.ivSortSetting, "field 'ivSortSetting'", ImageView.class);
        target.tvSortNum = Utils.findRequiredViewAsType(source, R.id.tvSortNum, "field 'tvSortNum'", TextView.class);
        target.tvEventNum = Utils.findRequiredViewAsType(source, R.id.tvEventNum, "field 'tvEventNum'", TextView.class);
        target.tvMarkDayNum = Utils.findRequiredViewAsType(source, R.id.tvMarkDayNum, "field 'tvMarkDayNum'", TextView.class);
        target.tvDownDayNum = Utils.findRequiredViewAsType(source, R.id.tvDownDayNum, "field 'tvDownDayNum'", TextView.class);
        target.llMilestone = Utils.findRequiredViewAsType(source, R.id.llMilestone, "field 'llMilestone'", LinearLayout.class);
        target.llTomato = Utils.findRequiredViewAsType(source, R.id.llTomato, "field 'llTomato'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind fail fast instead of silently
        // re-nulling the fields.
        this.target = null;

        target.ivSortAdd = null;
        target.rvList = null;
        target.llDayCalculator = null;
        target.ivSortSetting = null;
        target.tvSortNum = null;
        target.tvEventNum = null;
        target.tvMarkDayNum = null;
        target.tvDownDayNum = null;
        target.llMilestone = null;
        target.llTomato = null;
    }
}
