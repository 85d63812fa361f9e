/*
 * Builds a small dialog whose right button copies a fixed contact string to the clipboard as plain
 * text and confirms with a toast. Its left button just closes the dialog.
 */
package com.elvitro.wdmanager.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.elvitro.wdmanager.R;

public class CopyEmailDialog extends Dialog {
    private Context context;
    private TextView titleText;
    private TextView closeButton;
    private ClipboardManager clipboardManager;
    private ClipData clipData;
    private TextView copyButton;
    public CopyEmailDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    private void initViews()
    {
        // The window background is made transparent so that only the layout's own shape shows.
        // Views are looked up after setContentView so that they exist when found.
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_email);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        titleText = window.findViewById(R.id.title_text);
        closeButton = window.findViewById(R.id.left_button);
        copyButton = window.findViewById(R.id.right_button);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, but the clipboard write and the toast still run
                // afterwards within the same click.
                dismiss();
                clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("text", "contact@mail.example");
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
