/*
 * Shows the current user's evaluation of one lecture. onCreate binds the title, back button,
 * content text and rating bar, and then initdata posts userFlow and the lectureFlow intent extra
 * to /evaluate and fills those views from the reply. initview must run first because the callback
 * writes to mContent and mRatingBar.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.EvalutionData;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看我的评价
 */

public class SeeEvalutionActivity extends BaseFragmentActivity {

    private TextView mTitle, mContent;
    private String mContentStr;
    private String lectureFlow, userFlow, evaScore;
    private AQuery activityQuery;
    private RatingBar mRatingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeevaluation);
        activityQuery = new AQuery(this);
        initview();
        initdata();
    }

    private void initdata() {
        final UserInfoEntity userInfoEntity = app.getUserInfoEntity();
        userFlow = userInfoEntity.getUserFlow();
        // Null if the caller set no extra; it is still sent as the lectureFlow parameter.
        lectureFlow = getIntent().getStringExtra("lectureFlow");
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("lectureFlow", lectureFlow);
        AjaxCallback<EvalutionData> cb = new AjaxCallback<EvalutionData>() {
            @Override
            public void callback(String url, EvalutionData object, AjaxStatus status) {
                if (object != null && status.getCode() == 200 && object.getResultId() == 200) {
                    mContentStr = object.getEvaContent();
                    evaScore = object.getEvaScore();
                    mContent.setText("评价内容: "+mContentStr);
                    // A null or blank score leaves the rating bar as the layout set it; otherwise
                    // the trimmed text is parsed, e.g. " 4.5 " gives a rating of 4.5.
                    if (evaScore != null && evaScore.trim().length() > 0) {
                        mRatingBar.setRating(Float.valueOf(evaScore.trim()));
                    }
                } else if (object != null) {
                    Toast.makeText(SeeEvalutionActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SeeEvalutionActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        cb.url(Url.BASEURL + "/evaluate").type(EvalutionData.class).method(AQuery.METHOD_POST)
                .params(params).timeout(10000).progress(View.inflate(this, R.layout.view_wait,null));
        activityQuery.transformer(t).ajax(cb);
    }

    private void initview() {
        mTitle = (TextView) findViewById(R.id.title_txt);
        mTitle.setText("我的评价");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mContent = (TextView) findViewById(R.id.tv_content);
        mRatingBar = (RatingBar) findViewById(R.id.ratingBarInditor);
    }
}
