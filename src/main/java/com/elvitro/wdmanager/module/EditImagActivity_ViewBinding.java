/*
 * Binds EditImagActivity's @BindView fields. The constructor looks up each view by id in source
 * through Utils.findRequiredViewAsType, passing a field description and the expected class, and
 * assigns the view to the target's field.
 */
package com.elvitro.wdmanager.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.wdmanager.R;

public class EditImagActivity_ViewBinding implements Unbinder {
    private EditImagActivity target;


    @UiThread
    public EditImagActivity_ViewBinding(EditImagActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivColorBag = Utils.findRequiredViewAsType(source, R.id.iv_color_bag, "field 'ivColorBag'", ImageView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the target is dropped; the view fields already assigned on the
        // activity stay set.
        this.target = null;
    }

}
