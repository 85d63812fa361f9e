/*
 * Presents a cancelable bottom sheet with a grid of bag images and reports the chosen grid index
 * through OnBagSelectListener. The constructor runs setup, which sizes the window and builds one
 * SortBean for each entry of ZodiacData.sortBagIds. Setup also preselects and scrolls to the
 * caller's position and wires the close, cancel and item clicks. The background dim is set to 0.6
 * while the dialog is shown and reset to 0 on every dismiss, so showDialog sets it again before
 * each show.
 */
package com.elvitro.wdmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.SortBagAdapter;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet that shows a four-column grid of bag images built from ZodiacData.sortBagIds
 * and reports the user's choice.
 */
public class SortBagDialog extends Dialog {
    SortBagAdapter adapter;
    List<SortBean> bags;
    ImageView closeButton;
    RecyclerView bagList;
    TextView cancelButton;
    public interface OnBagSelectListener
    {
        /**
         * type is always 0 here. position is the grid position, or -1 when the user pressed cancel.
         */
        void onBagSelected(int type, int position);
    }
    /**
     * Read at click time, so a listener replaced through setOnDialogClickListener applies to later
     * clicks. It may be null, in which case clicks only dismiss.
     */
    private SortBagDialog.OnBagSelectListener listener;

    public SortBagDialog(@NonNull Context context, int pos, SortBagDialog.OnBagSelectListener listener) {
        super(context, 0);
        setup(pos, listener);
    }

    private void setup(int pos, SortBagDialog.OnBagSelectListener listener)
    {
        this.listener = listener;
        Window window = getWindow();
        View view = window.getDecorView();
        // Clearing the decor view's padding lets the content span the full window width.
        view.setPadding(0, 0, 0, 0);
        DialogUtils.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_select_bag);
        bags = new ArrayList<>();
        closeButton = window.findViewById(R.id.close_button);
        bagList = window.findViewById(R.id.bag_list);
        cancelButton = window.findViewById(R.id.cancel_button);
        window.setBackgroundDrawableResource(R.color.color_00000000);
        // Width and height are written on the window's own attribute object. The setAttributes
        // call made later by setDimAmount applies them together with the dim.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Touching outside or pressing back dismisses without calling the listener, as the close
        // button also does. Only the cancel button reports -1.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        adapter = new SortBagAdapter();
        bagList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        bagList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Highlights the tapped cell before the callback, so the adapter's selection
                // matches the reported position.
                adapter.setSelectedPosition(position);
                if (SortBagDialog.this.listener != null)
                {
                    // The position indexes into sortBagIds, since each bag was added in that
                    // array's order.
                    SortBagDialog.this.listener.onBagSelected(0, position);
                }
                dismiss();
            }
        });
        for (int i = 0; i < ZodiacData.sortBagIds.length; i ++)
        {
            SortBean sortBean = new SortBean();
            sortBean.setSortBagImg(ZodiacData.sortBagIds[i]);
            bags.add(sortBean);
        }
        adapter.setNewData(bags);
        // pos marks the initially selected cell, and the grid scrolls to it. For example, pos 9 in
        // a four-column grid lies in the third row, because 9 / 4 = 2.
        adapter.setSelectedPosition(pos);
        bagList.scrollToPosition(pos);
        setDimAmount(0.6F);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clears the dim on every dismiss, whether it comes from a selection, the close
                // button, the cancel button or an outside touch.
                setDimAmount(0F);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SortBagDialog.this.listener != null) {
                    SortBagDialog.this.listener.onBagSelected(0, -1);
                }
                dismiss();
            }
        });
    }
    /**
     * Updates the window's dim amount. Any exception is swallowed, so a failed update only leaves
     * the dim unchanged.
     */
    private void setDimAmount(float amount)
    {
        try
        {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = amount;
            window.setAttributes(attributes);
        }
        catch (Exception exception)
        {

        }
    }

    public void showDialog()
    {
        // Does nothing while the dialog is already showing. Otherwise it restores the 0.6 dim that
        // the dismiss listener cleared.
        if (!isShowing())
        {
            setDimAmount(0.6F);
            show();
        }
    }

    public void setOnDialogClickListener(SortBagDialog.OnBagSelectListener listener)
    {
        this.listener = listener;
    }
}
