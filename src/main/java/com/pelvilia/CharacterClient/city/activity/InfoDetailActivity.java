/*
 * Shows one notice whose content comes in the "resNoticeContent" extra. The same string is set as
 * plain text on a TextView and rendered as HTML in a WebView. The back button simply returns.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

public class InfoDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("资讯详情");
        // An absent extra yields null here, so the text view shows nothing.
        tv.setText(getIntent().getStringExtra("resNoticeContent"));
        web.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null base URL, relative links in the content have nothing to resolve against; the
        // data is read as UTF-8 HTML.
        web.loadDataWithBaseURL(null,getIntent().getStringExtra("resNoticeContent"),"text/html","utf-8",null);
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler for this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
       onBackPressed();
    }
}
