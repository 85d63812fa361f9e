/*
 * Binds the detail page's view fields to views found under a source view, and clears them again.
 * The constructor looks up each field by its numeric id, passing a description string with it.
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

public class DayDetActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private DayDetActivity target;

    @UiThread
    public DayDetActivity_ViewBinding(DayDetActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, 2131296543, "field 'ivBack'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, 2131296558, "field 'ivEdit'", ImageView.class);
        target.tvSortName = Utils.findRequiredViewAsType(source, 2131297056, "field 'tvSortName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, 2131297061, "field 'tvState'", TextView.class);
        target.tvMale = Utils.findRequiredViewAsType(source, 2131297022, "field 'tvMale'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, 2131296996, "field 'tvDate'", TextView.class);
        target.llBag = Utils.findRequiredViewAsType(source, 2131296609, "field 'llBag'", LinearLayout.class);
        target.rlBar = Utils.findRequiredViewAsType(source, 2131296783, "field 'rlBar'", RelativeLayout.class);
        target.llState = Utils.findRequiredViewAsType(source, 2131296646, "field 'llState'", LinearLayout.class);
        // vBar goes through a different helper call with no class argument, which fits its
        // declared type View.
        target.vBar = Utils.findRequiredView(source, 2131297098, "field 'vBar'");
        target.llTailor = Utils.findRequiredViewAsType(source, 2131296647, "field 'llTailor'", LinearLayout.class);
        target.llDownload = Utils.findRequiredViewAsType(source, 2131296623, "field 'llDownload'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, 2131296643, "field 'llShare'", LinearLayout.class);
        target.llItemBag = Utils.findRequiredViewAsType(source, 2131296634, "field 'llItemBag'", LinearLayout.class);
        target.ivBag = Utils.findRequiredViewAsType(source, 2131296544, "field 'ivBag'", ImageView.class);
        target.ivBagColor = Utils.findRequiredViewAsType(source, 2131296546, "field 'ivBagColor'", ImageView.class);
        target.llDateBag = Utils.findRequiredViewAsType(source, 2131296620, "field 'llDateBag'", LinearLayout.class);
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
