/*
 * Displays one image full screen and can delete it on the server. The image URL, imageFlow and
 * deptFlow arrive as intent extras, and ImageLoader's shared instance loads the picture. The
 * delete button is hidden when the TAG extra is "Head". Otherwise it sends a deleteImage request,
 * and a successful reply closes the screen.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.GlobalProgressListData;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PictureDetailActivity extends BaseFragmentActivity {
	/**
	 * Kept from the intent so the delete click can put it in the request URL.
	 */
	private String imageFlow;
	private String deptFlow;
	private AQuery activityQuery;
	private TextView vTitle;
	private ImageView vReturn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picturedetail);
		activityQuery = new AQuery(this);

		vTitle = (TextView) findViewById(R.id.title_txt);
		// 设置标题
		vTitle.setText("大图片查看");

		vReturn = (ImageView) findViewById(R.id.iv_icon);
		// 返回按钮监听
		vReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 退出当前Activity
				PictureDetailActivity.this.finish();
			}
		});

		String url = getIntent().getStringExtra("url");
		imageFlow = getIntent().getStringExtra("imageFlow");
		deptFlow = getIntent().getStringExtra("deptFlow");
		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		ImageLoader.getInstance().displayImage(url, imageView);
		Button delete_btn = (Button) findViewById(R.id.delete_btn);
		// The literal is compared first, so a missing TAG extra evaluates to false and the delete
		// button stays visible.
		if ("Head".equals(getIntent().getStringExtra("TAG"))){
			delete_btn.setVisibility(View.GONE);
		}else {
			delete_btn.setVisibility(View.VISIBLE);
		}

		delete_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 调用删除接口
				String url = String.format(Url.BASEURL + "/deleteImage?" + "userFlow=%s&"
						+ "deptFlow=%s&" + "imageFlow=%s", app.getUserInfoEntity().getUserFlow(), deptFlow,
						imageFlow);
				// The URL above fills userFlow, deptFlow and imageFlow through %s. For example,
				// U1, D1 and I1 give BASEURL/deleteImage?userFlow=U1&deptFlow=D1&imageFlow=I1. A
				// null extra is formatted as the text null.
				AjaxCallback<GlobalProgressListData> globalProgressListDataAjaxCallback = new AjaxCallback<GlobalProgressListData>() {
					@Override
					public void callback(String url, GlobalProgressListData responseData, AjaxStatus status) {
						// Success needs three things: a parsed body, HTTP 200, and resultId 200. A
						// body that fails the other checks shows its resultType text, and no body
						// at all shows a generic failure toast.
						if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
							// Uses the application context, because finish() follows right away.
							Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_LONG).show();
							finish();
						} else if (responseData != null) {
							Toast.makeText(PictureDetailActivity.this, responseData.getResultType(),
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(PictureDetailActivity.this,
									"获取数据失败!", Toast.LENGTH_LONG).show();
						}
					}
				};
				// The reply is parsed into GlobalProgressListData, with a 10000 ms (10 second)
				// timeout.
				globalProgressListDataAjaxCallback.url(url)
						.type(GlobalProgressListData.class).timeout(10000);
				// Sends the request through activityQuery; the response arrives in the callback
				// defined above.
				activityQuery.transformer(t).ajax(app.createNoHead(globalProgressListDataAjaxCallback));
			}
		});
	}

	// define actions on action bar items
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// rc stays true for the home item; other items return the superclass result.
		boolean rc = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			Log.d(TAG, "back clicked!");
			onBackPressed();
			break;
		default:
			rc = super.onOptionsItemSelected(item);
		}
		return rc;
	}
}
