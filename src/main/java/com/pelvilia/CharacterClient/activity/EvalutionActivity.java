/*
 * Lets the user write a comment and give a score for the lecture named by the lectureFlow extra.
 * The rating listener keeps mRating in step with the bar. The submit button checks the text and
 * the score before posting both, and a successful save closes the screen.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论
 */
public class EvalutionActivity extends BaseFragmentActivity {

	AQuery ac;
	private TextView vTitle;
	private ImageView vImageView;
	private Button vBtn;
	private EditText vContent;
	private RatingBar vRatingbar;
	
	/**
	 * This is a whole-star score, where 0 means nothing is picked and blocks submission. A bar at
	 * 3.5 would be stored as 3 because of the int cast.
	 */
	private int mRating = 0;
	private String content;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evalution);
		ac = new AQuery(this);
		initView();
	}
	
	private void initView(){
		// Read once here and captured by the submit listener for every post.
		final String lectureFlow = getIntent().getStringExtra("lectureFlow");
		vTitle = (TextView) findViewById(R.id.title_txt);
		vTitle.setText("发表评价");
		vImageView = (ImageView) findViewById(R.id.iv_icon);
		vContent = (EditText) findViewById(R.id.content_et);
		vRatingbar = (RatingBar) findViewById(R.id.ratingBar);
		vBtn = (Button) findViewById(R.id.submit_btn);
		
		vImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EvalutionActivity.this.finish();
			}
		});
		
		vRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				vRatingbar.setRating(rating);
				// The fractional part is dropped, so the score sent to the server is always a
				// whole number.
				mRating = (int) rating;
				Log.d("test", "" + rating);
			}
		});
		
		vBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("test", "fabianpingjia");
				//判断是否为空，如果为空就进行提示
                content = vContent.getText().toString().trim();
                // Because of the trim, text made only of spaces counts as empty.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(EvalutionActivity.this, "评价不能为空", Toast.LENGTH_LONG).show();
                }else if(mRating == 0){
                    Toast.makeText(EvalutionActivity.this, "打分不能为空", Toast.LENGTH_LONG).show();
                } else {
                	Map<String, Object> params = new HashMap<String, Object>();
                	params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                	params.put("lectureFlow", lectureFlow);
                	params.put("evaContent", content);
                	// Sent as the truncated integer held in mRating, not as the bar's float value.
                	params.put("evaScore", mRating);
                	
                	AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
						@Override
						public void callback(String url, BaseData responseData,
								AjaxStatus status) {
							//成功
							if (responseData != null && status.getCode() == 200 && (responseData.getResultId() == 200)) {
								Toast.makeText(EvalutionActivity.this, "评论成功！", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								//失败
								if(responseData != null){
									Toast.makeText(EvalutionActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
								}else{
									Toast.makeText(EvalutionActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
								}
							}
						}
					};
					// Posted with a 10 second timeout. Unlike the other requests, no progress
					// dialog is attached.
					callback.url(Url.BASEURL + "/saveEvaluate").type(BaseData.class).method(AQuery.METHOD_POST).params(params).timeout(10*1000);
					((AQuery) ac.transformer(t)).ajax(callback);
                }
			}
		});
		
	}
}
