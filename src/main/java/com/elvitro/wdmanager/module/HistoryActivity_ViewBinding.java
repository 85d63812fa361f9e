package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.elvitro.wdmanager.R;

/**
 * Binds each view field of HistoryActivity by its layout id.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Each lookup is given the field name and the expected class for that id.
    target.ivBack = a_2.c(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvDate = a_2.c(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.rv = a_2.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivDate = a_2.c(source, R.id.ivDate, "field 'ivDate'", ImageView.class);
  }

}
