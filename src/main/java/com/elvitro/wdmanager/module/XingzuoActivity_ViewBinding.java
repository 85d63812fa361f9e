/*
 * Finds XingzuoActivity's back button, title, tab layout and pager under a source view and assigns
 * them to its fields; unbind sets them back to null.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvitro.wdmanager.R;

public class XingzuoActivity_ViewBinding implements Unbinder {
  private XingzuoActivity target;

  /**
   * A missing or mistyped view throws during binding, before the activity can use it.
   */
  @UiThread
  public XingzuoActivity_ViewBinding(XingzuoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XingzuoActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
