/*
 * Connects AddSortActivity to the views of its layout, one binding object per activity. The
 * constructor looks up thirty views by id in source and stores each one, cast to its widget class,
 * in the matching field of the activity. unbind later nulls those same fields and its own target.
 * Binding therefore needs a source view that already holds the inflated layout, and unbind may run
 * only once per binding.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

/**
 * View binding for AddSortActivity. Each field in the target is filled from the layout when
 * bound and cleared when unbound.
 */
public class AddSortActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled by unbind; its null state is what marks
   * the binding as already cleared.
   */
  private AddSortActivity target;

  /**
   * Runs on the UI thread; every id below must resolve in source, so a layout missing any of them
   * makes construction fail on that line.
   */
  @UiThread
  public AddSortActivity_ViewBinding(AddSortActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is not found or the view
    // is not of the given class, so it should match the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llRepeat = Utils.findRequiredViewAsType(source, R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
    target.llSortName = Utils.findRequiredViewAsType(source, R.id.ll_sort_name, "field 'llSortName'", LinearLayout.class);
    target.ivSortImg = Utils.findRequiredViewAsType(source, R.id.iv_sort_img, "field 'ivSortImg'", ImageView.class);
    target.llDayCalculator = Utils.findRequiredViewAsType(source, R.id.ll_day_calculator, "field 'llDayCalculator'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvDelet = Utils.findRequiredViewAsType(source, R.id.tv_delet, "field 'tvDelet'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llHomeShow = Utils.findRequiredViewAsType(source, R.id.ll_home_show, "field 'llHomeShow'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.switchHomeShow = Utils.findRequiredViewAsType(source, R.id.switch_home_show, "field 'switchHomeShow'", Switch.class);
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switchTop'", Switch.class);
    target.switchNumber = Utils.findRequiredViewAsType(source, R.id.switch_number, "field 'switchNumber'", Switch.class);
    target.tvAddPhoneHomeShow = Utils.findRequiredViewAsType(source, R.id.tv_add_phone_home_show, "field 'tvAddPhoneHomeShow'", TextView.class);
    target.llPhoneHomeShow = Utils.findRequiredViewAsType(source, R.id.ll_phone_home_show, "field 'llPhoneHomeShow'", LinearLayout.class);
    target.switchPhoneHomeShow = Utils.findRequiredViewAsType(source, R.id.switch_phone_home_show, "field 'switchPhoneHomeShow'", Switch.class);
    target.switchMale = Utils.findRequiredViewAsType(source, R.id.switch_male, "field 'switchMale'", Switch.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
    target.tvSortBag = Utils.findRequiredViewAsType(source, R.id.tv_sort_bag, "field 'tvSortBag'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    target.llEndDateSwitch = Utils.findRequiredViewAsType(source, R.id.ll_end_date_switch, "field 'llEndDateSwitch'", LinearLayout.class);
    target.swEndDate = Utils.findRequiredViewAsType(source, R.id.sw_end_date, "field 'swEndDate'", Switch.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.llBag = Utils.findRequiredViewAsType(source, R.id.ll_bag, "field 'llBag'", LinearLayout.class);
    target.llTheme = Utils.findRequiredViewAsType(source, R.id.ll_theme, "field 'llTheme'", LinearLayout.class);
    target.switchTheme = Utils.findRequiredViewAsType(source, R.id.switch_theme, "field 'switchTheme'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first because the field itself is cleared before the views are released.
    AddSortActivity target = this.target;
    // A second call ends here with an exception rather than silently repeating the work.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later call fails at the check above.
    this.target = null;

    // Releasing each view reference lets the views be collected with their layout; after this the
    // activity sees null in every one of these thirty fields.
    target.ivBack = null;
    target.etName = null;
    target.llRepeat = null;
    target.llSortName = null;
    target.ivSortImg = null;
    target.llDayCalculator = null;
    target.tvConfirm = null;
    target.tvDelet = null;
    target.tvDate = null;
    target.llHomeShow = null;
    target.llTop = null;
    target.llNumber = null;
    target.switchHomeShow = null;
    target.switchTop = null;
    target.switchNumber = null;
    target.tvAddPhoneHomeShow = null;
    target.llPhoneHomeShow = null;
    target.switchPhoneHomeShow = null;
    target.switchMale = null;
    target.tvRepeat = null;
    target.tvSortName = null;
    target.tvSortBag = null;
    target.tvTitleName = null;
    target.llEndDate = null;
    target.llEndDateSwitch = null;
    target.swEndDate = null;
    target.tvEndDate = null;
    target.llBag = null;
    target.llTheme = null;
    // The order of these assignments does not matter; each one only drops a reference, mirroring
    // one lookup in the constructor.
    target.switchTheme = null;
  }
}
