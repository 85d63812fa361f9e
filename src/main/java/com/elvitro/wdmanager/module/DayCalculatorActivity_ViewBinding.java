/*
 * Connects DayCalculatorActivity's annotated fields to the views of its layout and releases them
 * again. The constructor looks up each id under the source view, checks it against the field's
 * declared type and assigns it straight into the activity's package-visible fields. unbind then
 * drops the link to the activity and nulls every one of those fields, so the activity stops
 * holding its views. ButterKnife.bind(this) in the activity's initView creates this object, and
 * unbind may succeed only once.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class DayCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  private DayCalculatorActivity target;

  /**
   * Must run on the UI thread, after the layout holding every listed id is in place, because each
   * lookup here is required rather than optional.
   */
  @UiThread
  public DayCalculatorActivity_ViewBinding(DayCalculatorActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a missing view or a view of
    // another type fails with a message pointing at that field instead of leaving it null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.llCurrentDate = Utils.findRequiredViewAsType(source, R.id.ll_current_date, "field 'llCurrentDate'", LinearLayout.class);
    target.etBeforeDate = Utils.findRequiredViewAsType(source, R.id.et_before_date, "field 'etBeforeDate'", EditText.class);
    target.tvBeforeDay = Utils.findRequiredViewAsType(source, R.id.tv_before_day, "field 'tvBeforeDay'", TextView.class);
    target.ivBeforeDay = Utils.findRequiredViewAsType(source, R.id.iv_before_day, "field 'ivBeforeDay'", ImageView.class);
    target.tvBeforeDate = Utils.findRequiredViewAsType(source, R.id.tv_before_date, "field 'tvBeforeDate'", TextView.class);
    target.etAfterDate = Utils.findRequiredViewAsType(source, R.id.et_after_date, "field 'etAfterDate'", EditText.class);
    target.tvAfterDay = Utils.findRequiredViewAsType(source, R.id.tv_after_day, "field 'tvAfterDay'", TextView.class);
    target.ivAfterDay = Utils.findRequiredViewAsType(source, R.id.iv_after_day, "field 'ivAfterDay'", ImageView.class);
    target.tvAfterDate = Utils.findRequiredViewAsType(source, R.id.tv_after_date, "field 'tvAfterDate'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, R.id.ll_start_date, "field 'llStartDate'", LinearLayout.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    target.cbContains = Utils.findRequiredViewAsType(source, R.id.cb_contains, "field 'cbContains'", CheckBox.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.rbPublic = Utils.findRequiredViewAsType(source, R.id.rb_public, "field 'rbPublic'", RadioButton.class);
    target.rbLunar = Utils.findRequiredViewAsType(source, R.id.rb_lunar, "field 'rbLunar'", RadioButton.class);
    target.tvConvertDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_convert_date_title, "field 'tvConvertDateTitle'", TextView.class);
    target.tvConvertDate = Utils.findRequiredViewAsType(source, R.id.tv_convert_date, "field 'tvConvertDate'", TextView.class);
    target.llConvertDate = Utils.findRequiredViewAsType(source, R.id.ll_convert_date, "field 'llConvertDate'", LinearLayout.class);
    target.tvConvertResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_convert_result_title, "field 'tvConvertResultTitle'", TextView.class);
    target.tvConvertResult = Utils.findRequiredViewAsType(source, R.id.tv_convert_result, "field 'tvConvertResult'", TextView.class);
    target.llConvertResult = Utils.findRequiredViewAsType(source, R.id.ll_convert_result, "field 'llConvertResult'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  /**
   * Subclasses overriding this must call the superclass version, as the CallSuper annotation
   * requires, so that these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DayCalculatorActivity target = this.target;
    // Clearing twice is treated as misuse and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the guard above rejects any later call.
    this.target = null;

    // Nulling each view field lets the views be released along with the layout; code in the
    // activity that reads these fields after this point gets null.
    target.ivBack = null;
    target.tvCurrentDate = null;
    target.llCurrentDate = null;
    target.etBeforeDate = null;
    target.tvBeforeDay = null;
    target.ivBeforeDay = null;
    target.tvBeforeDate = null;
    target.etAfterDate = null;
    target.tvAfterDay = null;
    target.ivAfterDay = null;
    target.tvAfterDate = null;
    target.tvStartDate = null;
    target.llStartDate = null;
    target.tvEndDate = null;
    target.llEndDate = null;
    target.cbContains = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.rbPublic = null;
    target.rbLunar = null;
    target.tvConvertDateTitle = null;
    target.tvConvertDate = null;
    target.llConvertDate = null;
    target.tvConvertResultTitle = null;
    target.tvConvertResult = null;
    target.llConvertResult = null;
    target.radioGroup = null;
  }
}
