/*
 * Lets the user pick male or female and saves the choice with a POST to kzr/saveOwnerInfo.
 * initView marks the row that matches the sex_edit extra. Tapping a row sends Man or Woman at
 * once; on success the launching intent is returned with RESULT_OK and a sex label of 男 or 女. The
 * cancel button returns RESULT_CANCELED.
 */
package com.pelvilia.HeadClient.activity;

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
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.HeadClient.entity.MINEDATA;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能 性别
 */

public class ChoseSexActivity extends BaseFragmentActivity {
	private RelativeLayout vMale, vFmale;
	private ImageView vMaleChose, vFemalChose;
	private TextView vReturn;
	/**
	 * Only set from the sex_edit extra in initView. Tapping a row does not change it; 取消 cancels,
	 * so the caller does not read it.
	 */
	private boolean isChoseMale = true;
	private String tag;
	private String sex;
	private String sex_et;
	private AQuery ac;
	/**
	 * Replaced in initView by the serialized object passed under the sex extra.
	 */
	private MINEDATA data = new MINEDATA();
	/**
	 * The launching intent is reused as the result intent. Writing the sex label under the same
	 * key overwrites the serialized object that came in under that key.
	 */
	private Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chose_sex);
		ac = new AQuery(this);
		initView();
		setListener();

	}

	public void initView() {
		vMale = (RelativeLayout) findViewById(R.id.male_rl);
		vFmale = (RelativeLayout) findViewById(R.id.fmale_rl);
		vMaleChose = (ImageView) findViewById(R.id.chosemale_iv);
		vFemalChose = (ImageView) findViewById(R.id.chosefmale_iv);
		vReturn = (TextView) findViewById(R.id.back);

		intent = this.getIntent();
		data = (MINEDATA) intent.getSerializableExtra("sex");
		sex_et = intent.getStringExtra("sex_edit");
		sex = data.getUserInfo().getUserSexName();
		vReturn.setText("取消");
		// When sex_edit is missing or empty, both check marks keep their layout defaults and
		// isChoseMale stays true.
		if (!TextUtils.isEmpty(sex_et)) {
			// Any non-empty value other than 男 is treated as female.
			if ("男".equals(sex_et)) {
				vMaleChose.setVisibility(View.VISIBLE);
				isChoseMale = true;
				vFemalChose.setVisibility(View.GONE);
			} else {
				vMaleChose.setVisibility(View.GONE);
				vFemalChose.setVisibility(View.VISIBLE);
				isChoseMale = false;
			}
		}
	}

	public void setListener() {
		vMale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The check marks switch before the request is sent. A failed save leaves the
				// screen open, still showing the new mark.
				vMaleChose.setVisibility(View.VISIBLE);
				vFemalChose.setVisibility(View.GONE);
				upDateRequest("Man");

			}
		});
		vFmale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				vFemalChose.setVisibility(View.VISIBLE);
				vMaleChose.setVisibility(View.GONE);
				upDateRequest("Woman");

			}
		});
		vReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isChoseMale) {
					intent.putExtra("sex", "男");
				} else {
					intent.putExtra("sex", "女");
				}
				// Nothing was saved, so the caller keeps the sex it shows (a sex never set stays
				// unset rather than turning into the default 男).
				setResult(RESULT_CANCELED, intent);
				onBackPressed();

			}
		});
	}
	/**
	 * 保存修改
	 */
	private void upDateRequest(final String sex) {
		// The server takes Man/Woman as the sex id; the labels 男/女 are used only for what is
		// handed back to the caller.
		final Map<String, String> params = new HashMap<>();
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("sexId", sex);// 如果是Man/Woman，说明是修改性别
		AjaxCallback<BaseData> cb = new AjaxCallback<BaseData>() {
			@Override
			public void callback(String url, BaseData object, AjaxStatus status) {
				if ((object != null) && (object.getResultId() == 200)
						&& (status.getCode() == 200)) {
					Toast.makeText(ChoseSexActivity.this, "保存成功",
							Toast.LENGTH_LONG).show();
					// Maps the id that was sent back to the label the caller shows.
					if (sex.equals("Man")){
						intent.putExtra("sex", "男");
					}else{
						intent.putExtra("sex", "女");
					}
					setResult(RESULT_OK, intent);
					// setResult runs before the activity closes, so the caller receives RESULT_OK
					// with the label.
					onBackPressed();
				}else {
					if ((object != null)) {
						Toast.makeText(ChoseSexActivity.this, object.getResultType(),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ChoseSexActivity.this, "获取数据失败!",
								Toast.LENGTH_LONG).show();
					}
				}
			}

		};
		// POST with a 10-second timeout, with a loading dialog shown while it runs. On failure the
		// server's resultType is shown, or a generic message when nothing was parsed.
		cb.url(Url.BASEURL + "/kzr/saveOwnerInfo").type(BaseData.class)
				.method(AQuery.METHOD_POST).params(params).timeout(10000).
				progress(Utils.createDialog(ChoseSexActivity.this, "加载中。。。",
						R.style.dialog));
		((AQuery)ac.transformer(t)).ajax(cb);
	}
}
