/*
 * Connects LogListActivity's seven view fields to views in a layout and clears them again. The
 * constructor looks up each id in source and checks its type before assigning it. unbind nulls
 * every field and the target, so calling it twice throws IllegalStateException.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class LogListActivity_ViewBinding implements Unbinder {
  private LogListActivity target;

  @UiThread
  public LogListActivity_ViewBinding(LogListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.flAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'flAdd'", FrameLayout.class);
    target.ivColorBag = Utils.findRequiredViewAsType(source, R.id.iv_colorBag, "field 'ivColorBag'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeat call fail the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.rvList = null;
    target.flAdd = null;
    target.ivColorBag = null;
    target.ivImg = null;
    target.flImg = null;
  }
}
