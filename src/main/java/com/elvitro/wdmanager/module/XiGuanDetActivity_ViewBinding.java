/*
 * Wires XiGuanDetActivity's eleven @BindView fields to views found under a source view, and sets
 * them back to null on unbind.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.elvitro.wdmanager.R;

public class XiGuanDetActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards, which marks the bindings as cleared.
   */
  private XiGuanDetActivity target;

  /**
   * Each lookup is required: a missing id or a view of another class throws at once, naming the
   * field in the message.
   */
  @UiThread
  public XiGuanDetActivity_ViewBinding(XiGuanDetActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivColorBag = Utils.findRequiredViewAsType(source, R.id.ivColorBag, "field 'ivColorBag'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.flImg, "field 'flImg'", FrameLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.llLog = Utils.findRequiredViewAsType(source, R.id.llLog, "field 'llLog'", LinearLayout.class);
    target.tvDelet = Utils.findRequiredViewAsType(source, R.id.tvDelet, "field 'tvDelet'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiGuanDetActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.ivColorBag = null;
    target.ivImg = null;
    target.flImg = null;
    target.tvTitleName = null;
    target.calendarView = null;
    target.llLog = null;
    target.tvDelet = null;
    target.tvClose = null;
    target.tvConfirm = null;
    target.tvDate = null;
  }
}
