/*
 * Consent dialog with a fixed notice and a sentence whose two bracketed titles are tappable links.
 * Each link opens ArticleBrowserActivity on the matching agreement page. The dialog cannot be
 * cancelled: only the agree and disagree buttons close it, and each dismisses first and then calls
 * the optional PrivacyListener.
 */
package com.elvitro.wdmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.module.ArticleBrowserActivity;

public class PrivacyDialog extends Dialog {

    /**
     * Public and not final, so other code can read or reassign the pages that the links open.
     */
    public static String USER_AGREEMENT_URL = "http://www.agreement-host.example/xieyi/uWdmanager.html";
    public static String PRIVACY_POLICY_URL = "http://www.agreement-host.example/xieyi/yWdmanager.html";

    private PrivacyListener listener;
    private TextView titleText;
    private TextView privacyText;
    private TextView agreeButton, disagreeButton;
    /**
     * Kept so the link handlers can start the browser activity from it.
     */
    private Context context;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show through.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps are ignored, which forces an explicit choice.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        titleText = window.findViewById(R.id.tv_message);
        privacyText = window.findViewById(R.id.tv_privacy);
        agreeButton = window.findViewById(R.id.btn_save);
        disagreeButton = window.findViewById(R.id.btn_disagree);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("你可阅读《隐私政策》与《用户协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        // Offsets are end-exclusive character indices into the sentence above. 4 to 9 covers the
        // privacy-policy title and 11 to 17 the user-agreement title, so any edit to the sentence
        // means recounting them.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ArticleBrowserActivity.start(context, PRIVACY_POLICY_URL,"隐私政策");
            }
        }, 4, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ArticleBrowserActivity.start(context, USER_AGREEMENT_URL, "用户协议");
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A single color span over 4 to 17 tints both titles and the word between them.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff1e80ff")), 4, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setHighlightColor(Color.parseColor("#00000000"));
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(builder);
        titleText.setText("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供喝水提醒、喝水记录等服务，我们需要收集或使用你的设备信息、设备序列号、读取WIFI的BSSID、收集安装列表、读取MAC地址、获取定位、收集(IMSI、OAID、IMSI、ICCID、MAC、应用列表、设备序列号)、使用传感器、收集传感器、获取Android ID、使用自启动和关联启动、申请日历读写权限。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。");

        // With no listener set, either button just closes the dialog.
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyDialog.this.dismiss();
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onDisagree();
                }
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyDialog.this.dismiss();
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onAgree();
                }
            }
        });
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks default to doing nothing, so a caller overrides only the one it needs.
     */
    public interface PrivacyListener {
        default void onDisagree() {
            //Nothing
        }

        default void onAgree() {
            //Nothing
        }
    }

}
