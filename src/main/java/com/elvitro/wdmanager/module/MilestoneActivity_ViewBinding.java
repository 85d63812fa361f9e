/*
 * Fills MilestoneActivity's ten view fields with views looked up by id in the given root view, and
 * sets them to null on unbind. A missing or mistyped view makes construction throw, naming the
 * field.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class MilestoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as released.
     */
    private MilestoneActivity target;

    @UiThread
    public MilestoneActivity_ViewBinding(MilestoneActivity milestone, View view) {
        this.target = milestone;
        milestone.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        milestone.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        milestone.tvState = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'tvState'", TextView.class);
        milestone.tvProgress = Utils.findRequiredViewAsType(view, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        milestone.pbPercentage = Utils.findRequiredViewAsType(view, R.id.pb_percentage, "field 'pbPercentage'", ProgressBar.class);
        milestone.tvNowDay = Utils.findRequiredViewAsType(view, R.id.tv_now_day, "field 'tvNowDay'", TextView.class);
        milestone.tvSurplusDay = Utils.findRequiredViewAsType(view, R.id.tv_surplus_day, "field 'tvSurplusDay'", TextView.class);
        milestone.llTop = Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        milestone.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        milestone.ivEdit = Utils.findRequiredViewAsType(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
        MilestoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvDate = null;
        target.tvState = null;
        target.tvProgress = null;
        target.pbPercentage = null;
        target.tvNowDay = null;
        target.tvSurplusDay = null;
        target.llTop = null;
        target.rvList = null;
        target.ivEdit = null;
    }
}
