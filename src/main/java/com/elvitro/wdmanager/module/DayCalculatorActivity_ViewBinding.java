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

/**
 * Binds each annotated field of DayCalculatorActivity to its view in the given source, and clears
 * them again in unbind.
 */
public class DayCalculatorActivity_ViewBinding implements Unbinder {
  private DayCalculatorActivity target;

  @UiThread
  public DayCalculatorActivity_ViewBinding(DayCalculatorActivity target, View source) {
    this.target = target;

    // This numeric id differs from the id used for the earlier findViewById in
    // ArticleBrowserActivity. Ids here come from the DayCalculatorActivity layout only.
    target.ivBack = Utils.findRequiredViewAsType(source, 2131296543, "field 'ivBack'", ImageView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, 2131296993, "field 'tvCurrentDate'", TextView.class);
    target.llCurrentDate = Utils.findRequiredViewAsType(source, 2131296618, "field 'llCurrentDate'", LinearLayout.class);
    target.etBeforeDate = Utils.findRequiredViewAsType(source, 2131296461, "field 'etBeforeDate'", EditText.class);
    target.tvBeforeDay = Utils.findRequiredViewAsType(source, 2131296976, "field 'tvBeforeDay'", TextView.class);
    target.ivBeforeDay = Utils.findRequiredViewAsType(source, 2131296547, "field 'ivBeforeDay'", ImageView.class);
    target.tvBeforeDate = Utils.findRequiredViewAsType(source, 2131296975, "field 'tvBeforeDate'", TextView.class);
    target.etAfterDate = Utils.findRequiredViewAsType(source, 2131296460, "field 'etAfterDate'", EditText.class);
    target.tvAfterDay = Utils.findRequiredViewAsType(source, 2131296963, "field 'tvAfterDay'", TextView.class);
    target.ivAfterDay = Utils.findRequiredViewAsType(source, 2131296540, "field 'ivAfterDay'", ImageView.class);
    target.tvAfterDate = Utils.findRequiredViewAsType(source, 2131296962, "field 'tvAfterDate'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, 2131297060, "field 'tvStartDate'", TextView.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, 2131296645, "field 'llStartDate'", LinearLayout.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, 2131297008, "field 'tvEndDate'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, 2131296626, "field 'llEndDate'", LinearLayout.class);
    target.cbContains = Utils.findRequiredViewAsType(source, 2131296380, "field 'cbContains'", CheckBox.class);
    target.tvDay = Utils.findRequiredViewAsType(source, 2131296998, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, 2131297079, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, 2131297030, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, 2131297087, "field 'tvYear'", TextView.class);
    target.rbPublic = Utils.findRequiredViewAsType(source, 2131296767, "field 'rbPublic'", RadioButton.class);
    target.rbLunar = Utils.findRequiredViewAsType(source, 2131296765, "field 'rbLunar'", RadioButton.class);
    target.tvConvertDateTitle = Utils.findRequiredViewAsType(source, 2131296987, "field 'tvConvertDateTitle'", TextView.class);
    target.tvConvertDate = Utils.findRequiredViewAsType(source, 2131296986, "field 'tvConvertDate'", TextView.class);
    target.llConvertDate = Utils.findRequiredViewAsType(source, 2131296615, "field 'llConvertDate'", LinearLayout.class);
    target.tvConvertResultTitle = Utils.findRequiredViewAsType(source, 2131296989, "field 'tvConvertResultTitle'", TextView.class);
    target.tvConvertResult = Utils.findRequiredViewAsType(source, 2131296988, "field 'tvConvertResult'", TextView.class);
    target.llConvertResult = Utils.findRequiredViewAsType(source, 2131296616, "field 'llConvertResult'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, 2131296763, "field 'radioGroup'", RadioGroup.class);
  }

  /**
   * Can run only once. A second call throws because target was set to null the first time.
   */
  @Override
  @CallSuper
  public void unbind() {
    DayCalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a re-entrant call throws instead of clearing twice.
    this.target = null;

    // Nulling every bound view drops the activity's references to its view tree. Any listener or
    // callback that runs after this will find null fields.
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
