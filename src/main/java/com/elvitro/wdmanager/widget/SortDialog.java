/*
 * Bottom sheet that lists sorts for the user to pick from. updateSorts fills the sorts list that
 * the adapter displays: a fixed home entry first, then ZodiacData's untagged sorts, with the entry
 * matching the given name marked. It must run before the list shows anything. Tapping an entry
 * tells the SortListener, marks that entry selected and closes the sheet. The close button closes
 * the sheet and then calls onClose, while tapping the title opens DayCalculatorActivity instead.
 */
package com.elvitro.wdmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.SortAdapter;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.module.DayCalculatorActivity;
import com.elvitro.wdmanager.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SortDialog extends Dialog {

    ImageView closeButton;
    RecyclerView sortRecycler;
    SortAdapter sortAdapter;
    /**
     * Click positions are looked up here, so this list must hold the same entries, in the same
     * order, as the adapter; updateSorts keeps the two in step.
     */
    List<SortBean> sorts;
    private TextView titleText;
    private SortListener listener;
    private Context context;

    public SortDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Gravity is set before the content view; the window is then widened to full width through
        // its attribute object.
        DialogUtils.setGravity(this, Gravity.BOTTOM);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_sort);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        sorts = new ArrayList<>();
        closeButton = window.findViewById(R.id.btn_cancel);
        sortRecycler = window.findViewById(R.id.rv_types);
        titleText = window.findViewById(R.id.tv_title);
        sortAdapter = new SortAdapter();
        sortRecycler.setLayoutManager(new LinearLayoutManager(context));
        sortAdapter.setMode(3);
        sortRecycler.setAdapter(sortAdapter);

        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener hears the pick before the selection is redrawn and the dialog
                // closes. With no listener, only the highlight changes.
                if (listener != null) {
                    listener.onSortSelected(sorts.get(position));
                }
                // The selection is tracked by name rather than by position.
                sortAdapter.setSelectedName(sorts.get(position).getName());
                SortDialog.this.dismiss();
            }
        });
        // Dismisses first, then calls onClose.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortDialog.this.dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // Starts DayCalculatorActivity from the dialog's context and closes the sheet without
        // notifying the listener.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), DayCalculatorActivity.class));
                SortDialog.this.dismiss();
            }
        });
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the list from scratch on each call, so repeated calls do not duplicate entries. The
     * first entry is a fixed home item, flagged as the all-sorts view and not deletable, with its
     * own icons; the stored sorts follow it, and sortName picks the highlighted entry.
     */
    public void updateSorts(String sortName) {
        sorts.clear();
        SortBean bean = new SortBean();
        bean.setName("首页");
        bean.setAllSort(true);
        bean.setDelete(false);
        bean.setSortBagImg(R.drawable.heart_title);
        bean.setSortIcon(R.drawable.sort);
        sorts.add(bean);
        sorts.addAll(ZodiacData.loadUntaggedSorts());
        sortAdapter.setNewData(sorts);
        sortAdapter.setSelectedName(sortName);
    }

    public interface SortListener {
        default void onSortSelected(SortBean sort) {
            //Nothing
        }

        default void onClose() {
            //Nothing
        }
    }

}
