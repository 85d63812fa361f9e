/*
 * Links XiGuanItemFragment's single list field to its view by id with a type check, and nulls it
 * again on unbind.
 */
package com.elvitro.wdmanager.module.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class XiGuanItemFragment_ViewBinding implements Unbinder {
  private XiGuanItemFragment target;

  @UiThread
  public XiGuanItemFragment_ViewBinding(XiGuanItemFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  /**
   * Works only once; after the target is dropped, a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    XiGuanItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
