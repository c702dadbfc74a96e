/*
 * Shows how many of one student's records still await audit in five categories, and opens a detail
 * screen for each category. onCreate binds the views and reads the StudentEntity passed under
 * "user". initData then builds a request from the logged-in user's flow and role plus the
 * student's doc, schedule-result and process flows, and loads a FiveNumData through AQuery. Its
 * callback fills or hides one count badge per category. onRestart repeats the request, and each
 * row click forwards the same entity with a category title.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.TeacherClient.entity.FiveNumData;
import com.pelvilia.TeacherClient.entity.StudentEntity;

public class ReviewDataListActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private ImageView vReturn;
	private TextView vTitle;
	private RelativeLayout vBl, vBz, vCz, vSs, vCjhd;
	private AQuery aQuery;
	private Intent intent;
	/**
	 * Read once in initView. initData and every row click use it, so it must be non-null before
	 * initData runs.
	 */
	StudentEntity entity;
	private TextView vBlcount, vBzcount, vCzcount, vSscount, vHdcount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review_data_list);
		aQuery = new AQuery(this);
		// initView must run first, because initData dereferences entity and its callback writes
		// into the count views that initView looks up.
		initView();
		initData();
	}

	private void initView() {
		vTitle = (TextView) findViewById(R.id.title_txt);
		vTitle.setText("数据审核列表");
		intent = getIntent();
		entity = (StudentEntity) intent.getSerializableExtra("user");
		vBlcount = (TextView) findViewById(R.id.blcount_tv);
		vBzcount = (TextView) findViewById(R.id.bzcount_tv);
		vCzcount = (TextView) findViewById(R.id.czcount_tv);
		vSscount = (TextView) findViewById(R.id.sscount_tv);
		vHdcount = (TextView) findViewById(R.id.hdcount_tv);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vBl = (RelativeLayout) findViewById(R.id.bl_ry);
		vBz = (RelativeLayout) findViewById(R.id.bz_ry);
		vCz = (RelativeLayout) findViewById(R.id.cz_ry);
		vSs = (RelativeLayout) findViewById(R.id.ss_ry);
		vCjhd = (RelativeLayout) findViewById(R.id.czhd_ry);
		vReturn.setOnClickListener(this);
		vBl.setOnClickListener(this);
		vBz.setOnClickListener(this);
		vCz.setOnClickListener(this);
		vSs.setOnClickListener(this);
		vCjhd.setOnClickListener(this);
	}

	private void initData() {
		// String.format fills the five %s slots in order, and a null value becomes the literal
		// text "null". Values are inserted without URL encoding.
		String url = String
				.format(Url.BASEURL
						+ "/teacher/fiveDataNoAudit?userFlow=%s&roleId=%s&docFlow=%s&schResultFlow=%s&processFlow=%s",
						app.getUserInfoEntity().getUserFlow(), app.getUserInfoEntity().getRoleId(),
						entity.getDocFlow(), entity.getSchResultFlow(),entity.getProcessFlow());
		AjaxCallback<FiveNumData> callback = new AjaxCallback<FiveNumData>() {
			@Override
			public void callback(String url, FiveNumData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);
				// Counts are shown only when all three hold: a body was parsed, the HTTP code is
				// 200, and the body's own resultId is 200.
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					// All five badges follow this pattern. A non-empty string is shown as-is, so
					// "3" shows "3" and "0" still shows "0". A null or empty string sets
					// INVISIBLE, which keeps the badge's layout space, unlike GONE.
					if (!(TextUtils.isEmpty(responseData.getMrNotAudit()))) {
						vBlcount.setVisibility(View.VISIBLE);
						vBlcount.setText(responseData.getMrNotAudit()
								.toString());
					}else{
						vBlcount.setVisibility(View.INVISIBLE);
					}
					if (!(TextUtils.isEmpty(responseData.getDiseaseNotAudit()))) {
						vBzcount.setVisibility(View.VISIBLE);
						vBzcount.setText(responseData.getDiseaseNotAudit()
								.toString());
					}else{
						vBzcount.setVisibility(View.INVISIBLE);
					}
					if (!(TextUtils.isEmpty(responseData.getSkillNotAudit()))) {
						vCzcount.setVisibility(View.VISIBLE);
						vCzcount.setText(responseData.getSkillNotAudit()
								.toString());
					}else{
						vCzcount.setVisibility(View.INVISIBLE);
					}
					if (!(TextUtils.isEmpty(responseData.getOperationNotAudit()))) {
						vSscount.setVisibility(View.VISIBLE);
						vSscount.setText(responseData.getOperationNotAudit()
								.toString());
					}else{
						vSscount.setVisibility(View.INVISIBLE);
					}
					if (!(TextUtils.isEmpty(responseData.getActivityNotAudit()))) {
						vHdcount.setVisibility(View.VISIBLE);
						vHdcount.setText(responseData.getActivityNotAudit()
								.toString());
					}else{
						vHdcount.setVisibility(View.INVISIBLE);
					}
				} else if (responseData != null) {
					Toast.makeText(ReviewDataListActivity.this,
							responseData.getResultType(), Toast.LENGTH_LONG)
							.show();
				} else {
					// No body was parsed at all, so a fixed failure message is shown instead.
					Toast.makeText(ReviewDataListActivity.this, "获取数据失败!",
							Toast.LENGTH_LONG).show();
				}
			}
		};
		// The type call makes AQuery map the response into FiveNumData. The timeout of 10000 ms
		// gives up after 10 seconds and reaches the callback with no body.
		callback.url(url).type(FiveNumData.class).timeout(10000);
		aQuery.transformer(t).ajax(app.createNoHead(callback));
	}

	@Override
	public void onClick(View v) {
		// The back icon only finishes. Each row starts its own activity with "title" set to the
		// category key and the student under "user". The keys are mr, disease, skill, operation
		// and activity.
		switch (v.getId()) {
		case R.id.iv_icon:
			finish();
			break;
		case R.id.bl_ry:
			Intent intent = new Intent(this, CommonActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "mr");
			bundle.putSerializable("user", entity);
			intent.addFlags(10);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.bz_ry:
			Intent bzintent = new Intent(this, BzCommonActivity.class);
			Bundle bzbundle = new Bundle();
			bzbundle.putString("title", "disease");
			bzbundle.putSerializable("user", entity);
			bzintent.putExtras(bzbundle);
			bzintent.addFlags(11);
			startActivity(bzintent);
			break;
		case R.id.cz_ry:
			Intent czintent = new Intent(this, CzCommonActivity.class);
			Bundle czbundle = new Bundle();
			czbundle.putString("title", "skill");
			czbundle.putSerializable("user", entity);
			czintent.putExtras(czbundle);
			czintent.addFlags(12);
			startActivity(czintent);
			break;
		case R.id.ss_ry:
			Intent ssintent = new Intent(this, SsCommonActivity.class);
			Bundle ssbundle = new Bundle();
			ssbundle.putString("title", "operation");
			ssbundle.putSerializable("user", entity);
			ssintent.putExtras(ssbundle);
			ssintent.addFlags(13);
			startActivity(ssintent);
			break;
		case R.id.czhd_ry:
			Intent cjintent = new Intent(this, HdCommonActivity.class);
			Bundle cjbundle = new Bundle();
			cjbundle.putString("title", "activity");
			cjbundle.putSerializable("user", entity);
			cjintent.putExtras(cjbundle);
			cjintent.addFlags(14);
			startActivity(cjintent);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the AQuery reference once the activity is destroyed.
		aQuery = null;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs whenever the activity returns after being stopped, for example after leaving a
		// detail screen, so the badges are fetched again rather than kept from the first load.
		initData();
	}
}
