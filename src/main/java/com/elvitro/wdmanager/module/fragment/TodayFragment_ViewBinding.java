/*
 * Links TodayFragment's annotated fields to views under a given root and clears them again. The
 * constructor resolves seven views by id, each checked against its field type, and unbind nulls
 * the same seven fields. ivSortList is not among them, which is why TodayFragment finds that view
 * itself.
 */
package com.elvitro.wdmanager.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class TodayFragment_ViewBinding implements Unbinder {
  private TodayFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing or its view has another type, so a layout
   * lacking any of these views fails here and not at first use.
   */
  @UiThread
  public TodayFragment_ViewBinding(TodayFragment target, View source) {
    this.target = target;

    target.ivSortAdd = Utils.findRequiredViewAsType(source, R.id.iv_sort_add, "field 'ivSortAdd'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvImgAn = Utils.findRequiredViewAsType(source, R.id.tv_img_an, "field 'tvImgAn'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  /**
   * Works only once: the first call drops the target reference, so a second call finds null and
   * throws.
   */
  @Override
  public void unbind() {
    TodayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSortAdd = null;
    target.rvList = null;
    target.tvImgAn = null;
    target.llAdd = null;
    target.llEmpty = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
