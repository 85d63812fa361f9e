/*
 * Small dialog that shows one message, fixed when it is constructed, in a window placed at the top
 * of the screen and centered horizontally; back presses and outside taps close it.
 */
package com.elvitro.wdmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvitro.wdmanager.R;

public class TipDialog extends Dialog {

    private TextView messageText;
    private String message;
    Context context;

    public TipDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
        this.context = context;
        initView();
    }

    private void initView() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_tip);
        WindowManager.LayoutParams params = window.getAttributes();
        // The new gravity takes effect only once it is written back with setAttributes.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The content view is set above, so the message view exists by the time the text is
        // applied.
        messageText = window.findViewById(R.id.tv_message);
        messageText.setText(message);
    }

}
