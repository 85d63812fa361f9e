/*
 * Builds the settings screen. It shows the app version, opens the agreement and privacy pages in
 * the in-app browser, opens the about screen, shows a dialog to copy the feedback email and starts
 * an update check. The group-join row appears only when AdSwitchManager allows ads. When it is
 * tapped, jumpToQqQrCode hands a URI to whatever app handles its scheme.
 */
package com.elvitro.wdmanager.module.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elvitro.adtool.AdSwitchManager;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseFragment;
import com.elvitro.wdmanager.module.ArticleBrowserActivity;
import com.elvitro.wdmanager.module.about.AboutMeActivity;
import com.elvitro.wdmanager.utils.AppUtils;
import com.elvitro.wdmanager.utils.StatusBarUtils;
import com.elvitro.wdmanager.widget.CopyEmailDialog;
import com.elvitro.wdmanager.widget.PrivacyDialog;

public class SettingFragment extends BaseFragment {


    /**
     * Created on the first tap and reused afterwards.
     */
    private CopyEmailDialog dialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews(View view) {
        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);

        tvVersion.setText("当前版本：" + AppUtils.getVersionName(getActivity()));

        // Sets a white status bar; the true flag is passed through to StatusBarUtils as given.
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.white, true);

        findViewById(R.id.tvAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page addresses come from PrivacyDialog constants, so this screen and that dialog
                // open the same documents.
                ArticleBrowserActivity.start(getActivity(), PrivacyDialog.USER_AGREEMENT_URL, "用户协议");

            }
        });

        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleBrowserActivity.start(getActivity(), PrivacyDialog.PRIVACY_POLICY_URL, "隐私政策");
            }
        });

        findViewById(R.id.tvUnsubscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.llAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutMeActivity.class));
            }
        });

        //意见反馈
        findViewById(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = new CopyEmailDialog(getActivity());
                }
                dialog.show();
            }
        });


        findViewById(R.id.tvUpdateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.checkUpdate(getActivity());
            }
        });

        final View llQqGroup = findViewById(R.id.llQqGroup);
        final View tvQqGroup = findViewById(R.id.tvQqGroup);

        // When ads are off, both the group label and its row are hidden and no click listener is
        // attached.
        if (!AdSwitchManager.shouldShowAd(getActivity())) {
            tvQqGroup.setVisibility(View.GONE);
            llQqGroup.setVisibility(View.GONE);
        } else {
            llQqGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    jumpToQqQrCode("QQ_GROUP_KEY_PLACEHOLDER");
                }
            });
        }
    }

    /**
     * Appends the key to a fixed URI prefix and starts an activity for that data. It returns true
     * if an app accepted the intent. It returns false if startActivity threw, for example
     * ActivityNotFoundException when no installed app handles the scheme. The caller above ignores
     * the result.
     */
    public boolean jumpToQqQrCode(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;

        }
    }

}
