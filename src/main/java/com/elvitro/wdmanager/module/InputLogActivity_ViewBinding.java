package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.elvitro.wdmanager.R;

/**
 * Binds each view field of InputLogActivity by its layout id, for use on the UI thread.
 */
public class InputLogActivity_ViewBinding implements Unbinder {
  private InputLogActivity target;

  @UiThread
  public InputLogActivity_ViewBinding(InputLogActivity target, View source) {
    this.target = target;

    // Each lookup names the field and its expected class so a missing or mistyped view can be
    // reported by name.
    target.ivBack = a_2.c(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitleName = a_2.c(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.ivImg = a_2.c(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvTitle = a_2.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = a_2.c(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etInput = a_2.c(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.tvConfirm = a_2.c(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.ivColorBag = a_2.c(source, R.id.ivColorBag, "field 'ivColorBag'", ImageView.class);
  }

}
