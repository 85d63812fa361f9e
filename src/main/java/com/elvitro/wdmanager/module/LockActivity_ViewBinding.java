/*
 * Connects LockActivity's eleven view fields to views in a layout and clears them again. The
 * constructor looks up each id in source, checks the view's type and assigns it to the matching
 * field. unbind sets every field to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  @UiThread
  public LockActivity_ViewBinding(LockActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes findRequiredViewAsType throw with the quoted
    // field name in its message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvSortBag = Utils.findRequiredViewAsType(source, R.id.tv_sortBag, "field 'tvSortBag'", TextView.class);
    target.llBag = Utils.findRequiredViewAsType(source, R.id.ll_bag, "field 'llBag'", LinearLayout.class);
    target.tvFocusTime = Utils.findRequiredViewAsType(source, R.id.tv_focusTime, "field 'tvFocusTime'", TextView.class);
    target.llFocusTime = Utils.findRequiredViewAsType(source, R.id.ll_focusTime, "field 'llFocusTime'", LinearLayout.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_closeTime, "field 'tvCloseTime'", TextView.class);
    target.llCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_closeTime, "field 'llCloseTime'", LinearLayout.class);
    target.etEncourage = Utils.findRequiredViewAsType(source, R.id.et_encourage, "field 'etEncourage'", EditText.class);
    target.llEncourage = Utils.findRequiredViewAsType(source, R.id.ll_encourage, "field 'llEncourage'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.tvSortBag = null;
    target.llBag = null;
    target.tvFocusTime = null;
    target.llFocusTime = null;
    target.tvCloseTime = null;
    target.llCloseTime = null;
    target.etEncourage = null;
    target.llEncourage = null;
    target.tvConfirm = null;
  }
}
