/*
 * Links XiGuanDataFragment's list, add button and empty placeholder to views under a root, each
 * checked by id and type. unbind later nulls the same three fields.
 */
package com.elvitro.wdmanager.module.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class XiGuanDataFragment_ViewBinding implements Unbinder {
  private XiGuanDataFragment target;

  /**
   * Throws at once if any of the three ids is missing or its view has another type.
   */
  @UiThread
  public XiGuanDataFragment_ViewBinding(XiGuanDataFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  /**
   * Works only once: the target reference is cleared on the first call, and a repeat call throws.
   */
  @Override
  public void unbind() {
    XiGuanDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llAdd = null;
    target.llEmpty = null;
  }
}
