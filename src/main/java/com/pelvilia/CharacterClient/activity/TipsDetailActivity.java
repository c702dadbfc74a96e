/*
 * Shows the full content of one guide notice, whose recordflow id arrives in the launching Intent.
 * initView configures the WebView and reads the id into data. initdata then posts that id with the
 * user id and loads the returned Android detail URL into the WebView. Failed or empty results are
 * reported as toasts instead. initView must run before initdata, because data is only set there.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.NoticesDetailData;

import java.util.HashMap;

public class TipsDetailActivity extends BaseFragmentActivity {

	private ImageView iReturn;
	private TextView vTitle_center;
	private AQuery ac;
	private WebView vMyweb;
	private String data ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tips_detail);
		ac = new AQuery(this);
		initView();
		initdata();
	}

	private void initView() {

		iReturn = (ImageView) findViewById(R.id.iv_icon);
		vTitle_center = (TextView) findViewById(R.id.title_txt);
		// INVISIBLE hides the title text but keeps its space in the header layout.
		vTitle_center.setVisibility(View.INVISIBLE);
		iReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vMyweb = (WebView) findViewById(R.id.myweb_wv);
		vMyweb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// WebView使用默认缓存策略
		vMyweb.getSettings().setJavaScriptEnabled(true);
		vMyweb.getSettings().setSupportZoom(true);
		vMyweb.getSettings().setBuiltInZoomControls(true);
		// Pinch zoom stays enabled through the built-in controls, while the on-screen zoom buttons
		// are hidden.
		vMyweb.getSettings().setDisplayZoomControls(false);
		vMyweb.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		vMyweb.getSettings().setDomStorageEnabled(true);
		// Together with overview mode on the next line, a wide viewport makes the page open scaled
		// to fit the screen width.
		vMyweb.getSettings().setUseWideViewPort(true);
		vMyweb.getSettings().setLoadWithOverviewMode(true);

		// If the extra is absent this is null, and it is posted as is.
		data = getIntent().getStringExtra("recordflow");	
	}

	private void initdata() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("recordFlow",data);
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		AjaxCallback<NoticesDetailData> callback = new AjaxCallback<NoticesDetailData>() {
			public void callback(String url, NoticesDetailData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);
				// This uses the same success test as the list screen: a non-null body, HTTP 200
				// and a resultId of 200.
				if (responseData != null && status.getCode()==200
						&& responseData.getResultId() == 200) {
					// A null or empty URL shows a notice instead of loading a blank page.
					if(TextUtils.isEmpty(responseData.getAndroidDetailUrl())){					
						Toast.makeText(TipsDetailActivity.this,"暂无内容",Toast.LENGTH_LONG).show();
					} else {
						vMyweb.loadUrl(responseData.getAndroidDetailUrl());//加载详情页URL
					}
				} else if (responseData != null) {
					Toast.makeText(TipsDetailActivity.this,
							responseData.getResultType(), Toast.LENGTH_LONG)
							.show();					
				} else
					Toast.makeText(TipsDetailActivity.this, "获取数据失败!",
							Toast.LENGTH_LONG).show();
			}
		};
		callback.url(Url.BASEURL
				+ "/zpNoticeDetail")
				.type(NoticesDetailData.class).method(AQuery.METHOD_POST)
				.params(params).timeout(10000);
		// The request is sent only here, after the URL, type, method, parameters and timeout are
		// set.
		ac.transformer(t).ajax(app.createNoHead(callback));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The AQuery reference is released when the activity is destroyed.
		ac = null;
	}

}
