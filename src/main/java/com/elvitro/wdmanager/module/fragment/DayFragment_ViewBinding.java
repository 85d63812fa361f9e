/*
 * Fills and clears the view fields of a DayFragment for ButterKnife, keeping the fragment in
 * target between the two steps. The constructor resolves each id in source with
 * Utils.findRequiredViewAsType, which fails with an exception when an id is absent or its view has
 * another type; unbind nulls the same fields and throws if called again.
 */
package com.elvitro.wdmanager.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class DayFragment_ViewBinding implements Unbinder {
  private DayFragment target;

  /**
   * ivMenu is not among these fields; the fragment fetches that view itself in initViews.
   */
  @UiThread
  public DayFragment_ViewBinding(DayFragment target, View source) {
    this.target = target;

    target.ivSortAdd = Utils.findRequiredViewAsType(source, R.id.iv_sort_add, "field 'ivSortAdd'", ImageView.class);
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivSortGrid = Utils.findRequiredViewAsType(source, R.id.iv_sort_grid, "field 'ivSortGrid'", ImageView.class);
    target.tvTopSort = Utils.findRequiredViewAsType(source, R.id.tv_top_sort, "field 'tvTopSort'", TextView.class);
    target.llTopSort = Utils.findRequiredViewAsType(source, R.id.ll_top_sort, "field 'llTopSort'", LinearLayout.class);
    // Bound last here although declared earlier in the fragment; the order does not matter since
    // each id is resolved on its own.
    target.tvImgAn = Utils.findRequiredViewAsType(source, R.id.tv_img_an, "field 'tvImgAn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayFragment target = this.target;
    // target doubles as the bound flag, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSortAdd = null;
    target.tvSortName = null;
    target.tvDate = null;
    target.tvState = null;
    target.tvMale = null;
    target.rvList = null;
    target.llAdd = null;
    target.llEmpty = null;
    target.llTop = null;
    target.ivSortGrid = null;
    target.tvTopSort = null;
    target.llTopSort = null;
    target.tvImgAn = null;
  }
}
