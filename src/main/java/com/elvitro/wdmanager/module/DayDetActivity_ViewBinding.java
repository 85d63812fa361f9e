/*
 * Binds the detail page's view fields to views found under a source view, and clears them again.
 * The constructor looks up each field by its resource id, passing a description string with it.
 * unbind nulls every field so the activity no longer holds its views.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class DayDetActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private DayDetActivity target;

    @UiThread
    public DayDetActivity_ViewBinding(DayDetActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tvSortName, "field 'tvSortName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvMale = Utils.findRequiredViewAsType(source, R.id.tvMale, "field 'tvMale'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.llBag = Utils.findRequiredViewAsType(source, R.id.llBag, "field 'llBag'", LinearLayout.class);
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rlBar, "field 'rlBar'", RelativeLayout.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.llState, "field 'llState'", LinearLayout.class);
        // vBar goes through a different helper call with no class argument, which fits its
        // declared type View.
        target.vBar = Utils.findRequiredView(source, R.id.vBar, "field 'vBar'");
        target.llTailor = Utils.findRequiredViewAsType(source, R.id.llTailor, "field 'llTailor'", LinearLayout.class);
        target.llDownload = Utils.findRequiredViewAsType(source, R.id.llDownload, "field 'llDownload'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
        target.llItemBag = Utils.findRequiredViewAsType(source, R.id.llItemBag, "field 'llItemBag'", LinearLayout.class);
        target.ivBag = Utils.findRequiredViewAsType(source, R.id.ivBag, "field 'ivBag'", ImageView.class);
        target.ivBagColor = Utils.findRequiredViewAsType(source, R.id.ivBagColor, "field 'ivBagColor'", ImageView.class);
        target.llDateBag = Utils.findRequiredViewAsType(source, R.id.llDateBag, "field 'llDateBag'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DayDetActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first call clears target
        // before it nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivEdit = null;
        target.tvSortName = null;
        target.tvState = null;
        target.tvMale = null;
        target.tvDate = null;
        target.llBag = null;
        target.rlBar = null;
        target.llState = null;
        target.vBar = null;
        target.llTailor = null;
        target.llDownload = null;
        target.llShare = null;
        target.llItemBag = null;
        target.ivBag = null;
        target.ivBagColor = null;
        target.llDateBag = null;
    }
}
