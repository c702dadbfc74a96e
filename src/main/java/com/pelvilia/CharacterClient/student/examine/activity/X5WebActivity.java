/*
 * Shows a web page in an X5 WebView, taking the url and page title from Intent extras that
 * startActivity puts in. initViews builds the WebView in code, places it in frame_container and
 * configures it. initData then loads the url, so it depends on initViews having run first.
 * onDestroy detaches and destroys the view so the activity does not keep it alive.
 */
package com.pelvilia.CharacterClient.student.examine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页：在X5 WebView中打开传入的url（考试、错题、通知详情），标题为传入的title
 */
public class X5WebActivity extends BaseActivity {

    private WebView webView;

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5web;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        // The title bar keeps its layout text when no title is passed.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        // The WebView is created here rather than in the layout and fills the container in both
        // directions.
        webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.frame_container)).addView(webView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on so script-driven pages can run and keep local
        // storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport combined with overview mode zooms the page out so its full width fits
        // the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Returning false lets the WebView itself load tapped links instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 在WebView内显示网页内容
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // An empty or absent url leaves the view blank instead of loading anything.
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the view from its parent before destroy() and then clearing the field lets the
        // WebView be freed along with the activity.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
