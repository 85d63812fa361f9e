/*
 * Copies views out of an inflated calendar layout into the fields of a CalendarFragment, and later
 * clears them. The constructor looks up each view by its resource id through ButterKnife's
 * Utils.findRequiredViewAsType, which fails with an exception naming the field when the id is
 * absent or the view has another type, so the layout must hold every id below. The instance keeps
 * the fragment in target until unbind runs; unbind then nulls each field it set, and a second call
 * throws because target is already null.
 */
package com.elvitro.wdmanager.module.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.elvitro.wdmanager.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; it is non-null from construction until the first unbind, and
   * its null state is what marks the bindings as cleared.
   */
  private CalendarFragment target;

  /**
   * Must run on the main thread after the layout is inflated; source is the root searched for
   * every id, and the quoted description strings only show up in the error message when a lookup
   * fails.
   */
  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Each lookup finds and casts in one step, so an id whose view is not a TextView stops binding
    // at this line instead of failing later when the fragment uses the field.
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.llCalendarTitle = Utils.findRequiredViewAsType(source, R.id.ll_calendar_title, "field 'llCalendarTitle'", LinearLayout.class);
    target.flCurrent = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'flCurrent'", FrameLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvPastDay = Utils.findRequiredViewAsType(source, R.id.tv_past_day, "field 'tvPastDay'", TextView.class);
    target.tvFarmers = Utils.findRequiredViewAsType(source, R.id.tv_farmers, "field 'tvFarmers'", TextView.class);
    target.tvFarmersDate = Utils.findRequiredViewAsType(source, R.id.tv_farmers_date, "field 'tvFarmersDate'", TextView.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    target.tvEventNum = Utils.findRequiredViewAsType(source, R.id.tv_event_num, "field 'tvEventNum'", TextView.class);
    target.rlEvent = Utils.findRequiredViewAsType(source, R.id.rl_event, "field 'rlEvent'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.llAddEvent = Utils.findRequiredViewAsType(source, R.id.ll_add_event, "field 'llAddEvent'", LinearLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.ivGoxingzuo = Utils.findRequiredViewAsType(source, R.id.iv_goxingzuo, "field 'ivGoxingzuo'", ImageView.class);
    // This icon is requested as AppCompatImageView, unlike the plain ImageView fields, so the view
    // inflated for this id must be that class or a subclass at runtime.
    target.ivXingzuoIcon = Utils.findRequiredViewAsType(source, R.id.iv_xingzuo_icon, "field 'ivXingzuoIcon'", AppCompatImageView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvXingzuoDate = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_date, "field 'tvXingzuoDate'", TextView.class);
    target.rbXingzuoExponent = Utils.findRequiredViewAsType(source, R.id.rb_xingzuo_exponent, "field 'rbXingzuoExponent'", RatingBar.class);
    target.ivSwitchXingzuo = Utils.findRequiredViewAsType(source, R.id.iv_switch_xingzuo, "field 'ivSwitchXingzuo'", ImageView.class);
    target.tvXingzuoColor = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_color, "field 'tvXingzuoColor'", TextView.class);
    target.tvXingzuoNum = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_num, "field 'tvXingzuoNum'", TextView.class);
    target.tvXingzuoName = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_name, "field 'tvXingzuoName'", TextView.class);
    target.xingzuo = Utils.findRequiredViewAsType(source, R.id.xingzuo, "field 'xingzuo'", LinearLayout.class);
    target.cdXingzuo = Utils.findRequiredViewAsType(source, R.id.cd_xingzuo, "field 'cdXingzuo'", CardView.class);
    target.tvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tvYi'", TextView.class);
    target.tvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tvJi'", TextView.class);
    target.llXingzuoColor = Utils.findRequiredViewAsType(source, R.id.ll_xingzuo_color, "field 'llXingzuoColor'", LinearLayout.class);
    target.tvXingzuoDirection = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_direction, "field 'tvXingzuoDirection'", TextView.class);
  }

  /**
   * Drops the view references held by the fragment; it may run only once per binding instance.
   */
  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // Reading target into a local first lets the field be nulled before the per-view clearing
    // below, so a repeated call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMonthDay = null;
    target.llCalendarTitle = null;
    target.flCurrent = null;
    target.mCalendarView = null;
    target.tvCurrentDate = null;
    target.tvPastDay = null;
    target.tvFarmers = null;
    target.tvFarmersDate = null;
    target.tvEvent = null;
    target.tvEventNum = null;
    target.rlEvent = null;
    target.rlHistory = null;
    target.llAddEvent = null;
    target.flAd = null;
    target.ivGoxingzuo = null;
    target.ivXingzuoIcon = null;
    target.tvXingzuo = null;
    target.tvXingzuoDate = null;
    target.rbXingzuoExponent = null;
    target.ivSwitchXingzuo = null;
    target.tvXingzuoColor = null;
    target.tvXingzuoNum = null;
    target.tvXingzuoName = null;
    target.xingzuo = null;
    target.cdXingzuo = null;
    target.tvYi = null;
    target.tvJi = null;
    target.llXingzuoColor = null;
    target.tvXingzuoDirection = null;
  }
}
