/*
 * Connects the fragment's @BindView fields to views inside a given root view and releases them
 * again. The constructor looks up each of the 21 ids in source and assigns the view, checked
 * against the field's type, to the matching field on the fragment. unbind nulls the same 21 fields
 * and drops the target, so after it runs the fragment no longer holds those views, and a second
 * call fails.
 */
package com.elvitro.wdmanager.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class XingzuoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses null here to tell that bindings are
   * already released.
   */
  private XingzuoFragment target;

  /**
   * Has to run on the UI thread against an inflated layout that contains every listed id, before
   * the fragment uses any bound field.
   */
  @UiThread
  public XingzuoFragment_ViewBinding(XingzuoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is of another
    // type; the quoted field name is included in the error message. Assignment order here does not
    // matter, since each lookup is independent.
    target.ivXingzuoIcon = Utils.findRequiredViewAsType(source, R.id.iv_xingzuo_icon, "field 'ivXingzuoIcon'", AppCompatImageView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.ivSwitchXingzuo = Utils.findRequiredViewAsType(source, R.id.iv_switch_xingzuo, "field 'ivSwitchXingzuo'", ImageView.class);
    target.tvXingzuoDate = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_date, "field 'tvXingzuoDate'", TextView.class);
    target.xingzuo = Utils.findRequiredViewAsType(source, R.id.xingzuo, "field 'xingzuo'", LinearLayout.class);
    target.rbAiqingExponent = Utils.findRequiredViewAsType(source, R.id.rb_aiqing_exponent, "field 'rbAiqingExponent'", RatingBar.class);
    target.rbJiankangExponent = Utils.findRequiredViewAsType(source, R.id.rb_jiankang_exponent, "field 'rbJiankangExponent'", RatingBar.class);
    target.rbShiyeExponent = Utils.findRequiredViewAsType(source, R.id.rb_shiye_exponent, "field 'rbShiyeExponent'", RatingBar.class);
    target.rbCaiyunExponent = Utils.findRequiredViewAsType(source, R.id.rb_caiyun_exponent, "field 'rbCaiyunExponent'", RatingBar.class);
    target.rbXingzuoExponent = Utils.findRequiredViewAsType(source, R.id.rb_xingzuo_exponent, "field 'rbXingzuoExponent'", RatingBar.class);
    target.llExponent = Utils.findRequiredViewAsType(source, R.id.ll_exponent, "field 'llExponent'", LinearLayout.class);
    target.tvXingzuoColor = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_color, "field 'tvXingzuoColor'", TextView.class);
    target.tvXingzuoNum = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_num, "field 'tvXingzuoNum'", TextView.class);
    target.tvXingzuoName = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_name, "field 'tvXingzuoName'", TextView.class);
    target.llXingyun = Utils.findRequiredViewAsType(source, R.id.ll_xingyun, "field 'llXingyun'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llXingzuoColor = Utils.findRequiredViewAsType(source, R.id.ll_xingzuo_color, "field 'llXingzuoColor'", LinearLayout.class);
    target.tvXingzuoDirection = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_direction, "field 'tvXingzuoDirection'", TextView.class);
    target.llXingzuoNum = Utils.findRequiredViewAsType(source, R.id.ll_xingzuo_num, "field 'llXingzuoNum'", LinearLayout.class);
    target.llXingzuoDirection = Utils.findRequiredViewAsType(source, R.id.ll_xingzuo_direction, "field 'llXingzuoDirection'", LinearLayout.class);
    target.llXingzuoName = Utils.findRequiredViewAsType(source, R.id.ll_xingzuo_name, "field 'llXingzuoName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XingzuoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding itself keeps no reference to the
    // fragment.
    this.target = null;

    // Each field is nulled so the fragment stops referencing views from a torn-down layout; using
    // any of them after this point finds null.
    target.ivXingzuoIcon = null;
    target.tvXingzuo = null;
    target.ivSwitchXingzuo = null;
    target.tvXingzuoDate = null;
    target.xingzuo = null;
    target.rbAiqingExponent = null;
    target.rbJiankangExponent = null;
    target.rbShiyeExponent = null;
    target.rbCaiyunExponent = null;
    target.rbXingzuoExponent = null;
    target.llExponent = null;
    target.tvXingzuoColor = null;
    target.tvXingzuoNum = null;
    target.tvXingzuoName = null;
    target.llXingyun = null;
    target.rvList = null;
    target.llXingzuoColor = null;
    target.tvXingzuoDirection = null;
    target.llXingzuoNum = null;
    target.llXingzuoDirection = null;
    target.llXingzuoName = null;
  }
}
