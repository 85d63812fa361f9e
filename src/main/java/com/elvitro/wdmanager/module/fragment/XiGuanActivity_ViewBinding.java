/*
 * Links XiGuanActivity's three annotated fields to views under a root and clears them again. Each
 * lookup is by id and checked against the field's type, and unbind nulls the same three fields.
 */
package com.elvitro.wdmanager.module.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvitro.wdmanager.R;

public class XiGuanActivity_ViewBinding implements Unbinder {
  private XiGuanActivity target;

  /**
   * A missing id, or a view of another type, makes findRequiredViewAsType throw here with the
   * field name in its message.
   */
  @UiThread
  public XiGuanActivity_ViewBinding(XiGuanActivity target, View source) {
    this.target = target;

    target.ivSortAdd = Utils.findRequiredViewAsType(source, R.id.iv_sort_add, "field 'ivSortAdd'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Works once; after the target is dropped, a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    XiGuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSortAdd = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
