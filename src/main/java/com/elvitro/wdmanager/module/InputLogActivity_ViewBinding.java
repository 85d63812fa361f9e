/*
 * Connects the eight views InputLogActivity uses to its fields by looking up each id in a source
 * view and checking its type. A required view that cannot be found or cast fails when the binding
 * is constructed, before any listener is set. unbind reverses this by nulling every bound field
 * and releasing the target. It can run only once per binding, so later calls cannot act on an
 * activity that has already been released.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class InputLogActivity_ViewBinding implements Unbinder {
  private InputLogActivity target;

  @UiThread
  public InputLogActivity_ViewBinding(InputLogActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.ivColorBag = Utils.findRequiredViewAsType(source, R.id.ivColorBag, "field 'ivColorBag'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the field be cleared before the views are. A repeated
    // unbind then throws instead of running twice.
    InputLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.etInput = null;
    target.tvConfirm = null;
    target.ivColorBag = null;
  }
}
