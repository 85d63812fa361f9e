/*
 * Connects AddXiGuanItemActivity's five view fields to the views in a given root, checking that
 * each id is present and of the expected type. unbind nulls them again and may run only once.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvitro.wdmanager.R;

public class AddXiGuanItemActivity_ViewBinding implements Unbinder {
  private AddXiGuanItemActivity target;

  @UiThread
  public AddXiGuanItemActivity_ViewBinding(AddXiGuanItemActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddXiGuanItemActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llAdd = null;
  }
}
