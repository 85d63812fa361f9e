/*
 * Settings screen: shows the app version, routes each row tap to its target (agreement or privacy
 * page in the article browser, the about screen, an email-copy dialog, the official page) and
 * closes on the back row. The QQ-group row is wired to joinQqGroup only when
 * AdSwitchManager.shouldShowAd reports true; otherwise that row and its view_qqgroup companion are
 * hidden. The contact dialog is built once and then held in a field for reuse.
 */
package com.elvitro.wdmanager.module.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.wdmanager.R;
import com.elvitro.adtool.AdSwitchManager;
import com.elvitro.wdmanager.module.ArticleBrowserActivity;
import com.elvitro.wdmanager.module.about.AboutMeActivity;
import com.elvitro.wdmanager.utils.AppUtils;
import com.elvitro.wdmanager.utils.StatusBarUtils;
import com.elvitro.wdmanager.widget.CopyEmailDialog;
import com.elvitro.wdmanager.widget.PrivacyDialog;

public class SettingActivity extends AppCompatActivity {


    /**
     * Null until the contact row is first tapped, then reused, so every later tap shows the same
     * dialog instance.
     */
    private CopyEmailDialog dialog;

    /**
     * 通过手Q打开加群页面，能打开时返回 true
     */
    public boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as-is to the end of an already percent-encoded query string, so no
        // further escaping is applied to it.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // startActivity throws when no installed app handles this URI scheme; the catch turns
            // that into a false result instead of a crash.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting);

        TextView versionText = this.findViewById(R.id.tv_version);
        versionText.setText("当前版本：" + AppUtils.getVersionName(this)); //version name


        //沉浸状态栏
        StatusBarUtils.setStatusBarColor(this, R.color.white, true);

        this.findViewById(R.id.ll_agrement).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArticleBrowserActivity.start(SettingActivity.this, PrivacyDialog.USER_AGREEMENT_URL, "用户协议");
            }
        });
        this.findViewById(R.id.ll_privacy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArticleBrowserActivity.start(SettingActivity.this, PrivacyDialog.PRIVACY_POLICY_URL, "隐私政策");
            }
        });
        this.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        this.findViewById(R.id.ll_aboutme).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, AboutMeActivity.class));
            }
        });
        this.findViewById(R.id.ll_liunxii).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Lazy creation: the dialog exists only after the first tap on this row.
                if (dialog == null) {
                    dialog = new CopyEmailDialog(SettingActivity.this);
                }

                dialog.show();
            }
        });
        this.findViewById(R.id.ll_official).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openOfficialPage(SettingActivity.this);
            }
        });

        // The same switch that governs ads decides whether the group entry is usable or removed
        // from the layout entirely.
        if (AdSwitchManager.shouldShowAd(this)) {

            this.findViewById(R.id.ll_qqgroup).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The boolean result is ignored, so a tap on a device that cannot open the
                    // link has no visible effect.
                    SettingActivity.this.joinQqGroup("QQ_GROUP_KEY_PLACEHOLDER");
                }
            });
        } else {
            // Both the row and the separate view_qqgroup view are set to GONE so that no leftover
            // element remains where the row was.
            this.findViewById(R.id.view_qqgroup).setVisibility(View.GONE);
            this.findViewById(R.id.ll_qqgroup) .setVisibility(View.GONE);
        }
    }
}
