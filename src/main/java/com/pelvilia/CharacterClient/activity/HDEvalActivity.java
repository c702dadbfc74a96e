/*
 * Loads a list of evaluation targets for one result, shows each target as a list row with a star
 * rating bar, and posts the ratings back. `initData` sends `userFlow` and `resultFlow` to
 * `showDocEval`. On success, its callback stores the targets in `datas` and builds a parallel list
 * of copies in `copyDatas`, which the rating bars write into. The footer save button checks that
 * every copy has a positive whole-number score, then posts the copies as JSON to `saveEvalInfo`.
 * On success it returns `RESULT_OK` to the caller and closes. When the intent title equals the
 * fixed title string compared here, the screen is read-only: no footer, no save button, and the
 * rating bars ignore touches.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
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
import com.pelvilia.CharacterClient.entity.HDEvalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HDEvalActivity extends BaseFragmentActivity {
    private MyAdapter myAdapter;
    private ListView lv;
    private View footerView;
    private AQuery ac;
    /**
     * Targets as the server returned them. This is null until the first successful load, and
     * `getCount` reports zero rows while it is null.
     */
    private List<HDEvalData.DatasBean> datas;
    private Button btn_save;
    /**
     * Identifies the result being evaluated. It is read from the intent and sent with both the
     * load request and the save request.
     */
    private String resultFlow;
    /**
     * Intent title. Besides being displayed, comparing it with the fixed title string decides
     * read-only mode in the load callback, in `initview` and in `getView`.
     */
    private String title;
    private List<HDEvalData.DatasBean> copyDatas;
    private TextView titletxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdeval);
        ac = new AQuery(this);
        // `initview` must run first, because `initData` sets `titletxt` and its callback uses
        // `btn_save` and `myAdapter`, all of which are created there.
        initview();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        resultFlow = intent.getStringExtra("resultFlow");
        titletxt.setText(title);

        Map<String, Object> map = new HashMap<>();
        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
        map.put("resultFlow", resultFlow);
        AjaxCallback<HDEvalData> callback = new AjaxCallback<HDEvalData>() {
            @Override
            public void callback(String url, HDEvalData object, AjaxStatus status) {

                // Success needs both the HTTP code and the body's `resultId` to be 200. A parsed
                // body with another `resultId` shows its `resultType` text, and a missing body
                // shows the network error toast.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    // The button starts hidden and is revealed only after a successful load, so a
                    // save cannot start before the copies exist, and it never starts in read-only
                    // mode.
                    if (!"查看评价".equals(title)) {
                        btn_save.setVisibility(View.VISIBLE);
                    }
                    datas = object.datas;
                    if (datas != null) {
                        // Ratings are written into these separate beans, keyed by the same
                        // position as datas. The adapter draws names from datas and stars from
                        // these copies, and only these copies, with score, target flow and name,
                        // are uploaded.
                        copyDatas = new ArrayList<>();
                        for (HDEvalData.DatasBean data : datas) {
                            //复制一份数据，打分和上传时用
                            HDEvalData.DatasBean datasBean = new HDEvalData.DatasBean();
                            datasBean.evalScore = data.evalScore;
                            datasBean.targetFlow = data.targetFlow;
                            datasBean.targetName = data.targetName;
                            copyDatas.add(datasBean);
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                } else if (object != null) {
                    Toast.makeText(HDEvalActivity.this, object.getResultType(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HDEvalActivity.this, "网络连接错误", Toast.LENGTH_SHORT).show();
                }
            }
        };
        callback.url(Url.BASEURL + "/showDocEval")
                .type(HDEvalData.class)
                .method(AQuery.METHOD_POST)
                .params(map)
                .timeout(20 * 1000);
        ac.transformer(t).ajax(callback);


    }

    private void initview() {
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titletxt = (TextView) findViewById(R.id.title_txt);

        lv = (ListView) findViewById(R.id.lv);
        footerView = View.inflate(this, R.layout.footer_hdeval, null);
        btn_save = (Button) footerView.findViewById(R.id.btn);
        myAdapter = new MyAdapter();
        // In read-only mode the footer holding the save button is never attached to the list.
        if (!"查看评价".equals(getIntent().getStringExtra("title"))) {
            lv.addFooterView(footerView);
        }
        btn_save.setVisibility(View.GONE);
        lv.setAdapter(myAdapter);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the copies in list order and stops at the first target whose score is
                // empty, not an integer, or not above zero. For scores "4", "0", "5" it stops at
                // the second target and names it in the toast.
                boolean notEvaled = false;
                String tip = "";
                if (copyDatas == null) {
                    return;
                }
                for (HDEvalData.DatasBean bean : copyDatas) {
                    if (TextUtils.isEmpty(bean.evalScore)) {
                        notEvaled = true;
                        tip = bean.targetName;
                        break;
                    }
                    try {
                        int score = Integer.parseInt(bean.evalScore);
                        if (score <= 0) {
                            notEvaled = true;
                            tip = bean.targetName;
                            break;
                        }
                    } catch (NumberFormatException e) {
                        notEvaled = true;
                        tip = bean.targetName;
                        break;
                    }
                }
                if (notEvaled) {
                    Toast.makeText(app, "请给" + tip + "项打分!", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                    params.put("resultFlow", resultFlow);
                    // Only the copies are serialised, so each uploaded entry carries just the
                    // score, target flow and target name.
                    String evals = gson.toJson(copyDatas);
                    params.put("evals", evals);
                    AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                        @Override
                        public void callback(String url, BaseData object, AjaxStatus status) {
                            // Same success rule as the load. `RESULT_OK` lets the calling screen
                            // know the evaluation was saved.
                            if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                                Toast.makeText(HDEvalActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            } else if (object != null) {
                                Toast.makeText(HDEvalActivity.this, object.getResultType(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HDEvalActivity.this, "网络错误!请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    callback.url(Url.BASEURL + "/saveEvalInfo")
                            .type(BaseData.class)
                            .method(AQuery.METHOD_POST)
                            .params(params)
                            .timeout(20 * 1000);
                    ac.transformer(t).ajax(callback);
                }

            }
        });
    }

    class ViewHolder {
        TextView target;
        RatingBar ratingBar;
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The position indexes both datas, for the name, and copyDatas, for the stars shown
            // and the rating written back.
            final HDEvalData.DatasBean datasBean = datas.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(HDEvalActivity.this, R.layout.item_hdeval, null);
                holder.target = (TextView) convertView.findViewById(R.id.tv_target);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBarInditor);
                convertView.setTag(holder);
            }
            // A reused row already carries its holder in the view tag, and a fresh row has just
            // stored it there.
            holder = (ViewHolder) convertView.getTag();
            holder.target.setText(datasBean.targetName);
            // The old listener is removed before `setRating`. A recycled row's listener still
            // holds its previous position, so without this step `setRating` would write this row's
            // stars into that other row's copy.
            holder.ratingBar.setOnRatingBarChangeListener(null);
            try {
                // Once copies exist the stars come from them, so a rating the user made survives
                // scrolling. A score that is not a number shows zero stars.
                float rating = Float.parseFloat(copyDatas != null ? copyDatas.get(position).evalScore : datasBean.evalScore);
                holder.ratingBar.setRating(rating);
            } catch (NumberFormatException e) {
                holder.ratingBar.setRating(0f);
            }
            holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // 评分保存到复制的数据里，上传时用
                    if (copyDatas != null) {
                        // The rating is truncated to a whole-number string, so 3.5 stars is stored
                        // as "3". Copies always exist when the list has rows, since both lists are
                        // set in the same load callback.
                        copyDatas.get(position).evalScore = (int) rating + "";
                    }
                }
            });
            // In read-only mode the bar only displays the stored score and ignores touches.
            if ("查看评价".equals(title)) {
                holder.ratingBar.setIsIndicator(true);
            } else {
                holder.ratingBar.setIsIndicator(false);
            }
            return convertView;
        }
    }
}
