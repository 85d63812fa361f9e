/*
 * Assigns SortListActivity's @BindView fields from the inflated view by resource id, and nulls
 * them again on unbind. Each lookup names the target field and the view type expected.
 */
package com.elvitro.wdmanager.module;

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

public class SortListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value means the bindings are already gone.
   */
  private SortListActivity target;

  @UiThread
  public SortListActivity_ViewBinding(SortListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvImgAn = Utils.findRequiredViewAsType(source, R.id.tv_img_an, "field 'tvImgAn'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortListActivity target = this.target;
    // A second unbind throws, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the bound hierarchy.
    target.ivBack = null;
    target.ivEdit = null;
    target.rvList = null;
    target.tvImgAn = null;
    target.llAdd = null;
    target.llEmpty = null;
    target.llConfirm = null;
    target.tvTitleName = null;
  }
}
