/*
 * Shows a web page inside a ProgressWebView under a title bar with a back button. The static start
 * helper packs the "url" and "title" extras that initData reads back. initData then normalizes the
 * title and lets the web view supply it when none was given. Finally it sets the page to fit the
 * screen width and loads the URL.
 */
package com.elvitro.wdmanager.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.widget.ProgressWebView;

public class ArticleBrowserActivity extends BaseActivity {
    private String title;
    private FrameLayout adContainer;
    private boolean showAd;
    TextView titleView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null when the caller left out the extra; the check below turns that into an empty string
        // so isEmpty can run safely later.
        title = getIntent().getStringExtra("title");

        ProgressWebView proWebView = findViewById(R.id.progress_web_view);

        ImageView ivBack = findViewById(R.id.iv_browser_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = findViewById(R.id.tv_browser_title);
        adContainer = findViewById(R.id.fl_browser_ad);

        if (title == null) {
            title = "";
        }

        titleView.setText(title);

        // With no title given, the page's own title fills the title bar.
        if (title.isEmpty()) {
            title = "";
            proWebView.setTvTitle(titleView);
        }
        titleView.setText(title);

        WebSettings webSettings = proWebView.getWebView().getSettings();

        // Wide viewport plus overview mode zooms the page out so its full width fits the screen,
        // and SINGLE_COLUMN reflows text to that width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // For either of these two exact titles the text is drawn at 250% of its normal size; any
        // other title, including an empty one, keeps the default zoom.
        if ("隐私政策".equals(title) || "用户协议".equals(title)) {
            webSettings.setTextZoom(250);
        }

        String url = getIntent().getStringExtra("url");
        showAd = getIntent().getBooleanExtra("isShowAd", false);
        proWebView.loadUrl(url);
        showAd = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_browser;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Puts no "isShowAd" extra, so initData reads that flag's default of false.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ArticleBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

}
