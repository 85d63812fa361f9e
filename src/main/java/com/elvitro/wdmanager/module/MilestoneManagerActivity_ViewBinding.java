/*
 * Fills MilestoneManagerActivity's seven view fields with views looked up by id in the given root
 * view, and sets them to null on unbind. A missing or mistyped view makes construction throw,
 * naming the field.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class MilestoneManagerActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks this field and throws.
     */
    private MilestoneManagerActivity target;

    @UiThread
    public MilestoneManagerActivity_ViewBinding(MilestoneManagerActivity milestoneManager, View view) {
        this.target = milestoneManager;
        milestoneManager.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        milestoneManager.tvSortName = Utils.findRequiredViewAsType(view, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
        milestoneManager.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        milestoneManager.ivSelected = Utils.findRequiredViewAsType(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        milestoneManager.llSelected = Utils.findRequiredViewAsType(view, R.id.ll_selected, "field 'llSelected'", LinearLayout.class);
        milestoneManager.ivSave = Utils.findRequiredViewAsType(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
        milestoneManager.llEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MilestoneManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSortName = null;
        target.rvList = null;
        target.ivSelected = null;
        target.llSelected = null;
        target.ivSave = null;
        target.llEmpty = null;
    }
}
