/*
 * Shows one grade detail screen. It reads a record flow and a grade type from the launching Intent
 * and posts them, with the logged-in user's flow, to the gradeDetail endpoint. It then shows the
 * returned total score above a list of titled sections. Each section row is filled with one
 * KSPJView per item in that section. The list adapter reads the shared titles field, which only
 * the request callback replaces.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.widget.MyListView;
import com.pelvilia.HeadClient.entity.DeptGradeData;
import com.pelvilia.HeadClient.view.KSPJView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：科室评价详情
 */

public class DJPJActivity extends BaseFragmentActivity {
    private AQuery ac;
    private String recFLow;
    private String gradeType;
    private TextView tv_score;
    private MyListView lv;
    private MyAdapter myAdapter;
    /**
     * Section list from the last successful response; it is null until then, and the adapter
     * counts a null list as zero rows.
     */
    private List<DeptGradeData.TitlesBean> titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djpj);
        ac = new AQuery(this);
        // initview must run before initdata, because the request callback writes tv_score and
        // calls myAdapter, and both are created in initview.
        initview();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra, so a missing recFlow or gradeType goes
        // into the parameters as null.
        recFLow = intent.getStringExtra("recFlow");
        gradeType = intent.getStringExtra("gradeType");


        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("recFlow", recFLow);
        params.put("gradeType", gradeType);

        AjaxCallback<DeptGradeData> cb = new AjaxCallback<DeptGradeData>() {
            @Override
            public void callback(String url, DeptGradeData object, AjaxStatus status) {
                // Success needs three things: a parsed body, a business resultId of 200 and HTTP
                // 200. In any other case the previous titles stay, and a toast shows either the
                // server's resultType or a fixed failure text when nothing was parsed.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    titles = object.getTitles();
                    tv_score.setText("总分:" + object.getTotalScore() + "分");
                    myAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(DJPJActivity.this, object != null ? object.getResultType() : "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };

        // Sent as method 1, which is AQuery's POST, with a 10-second timeout. The dialog from
        // Utils.createDialog is the progress indicator while the request runs.
        cb.url(Url.BASEURL + "/kzr/gradeDetail").type(DeptGradeData.class).method(1).params(params).timeout(10000).progress(Utils.createDialog(this,"加载中。。。",R.style.dialog));

        ac.transformer(t).ajax(cb);
    }

    private void initview() {
        View back = findViewById(R.id.iv_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titlt_txt = (TextView) findViewById(R.id.title_txt);
        titlt_txt.setText("科室评价详情");

        lv = (MyListView) findViewById(R.id.lv);
        tv_score = (TextView) findViewById(R.id.score);

        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return titles == null ? 0 :titles.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row caches its three child views in a ViewHolder stored as its tag, and a
            // recycled row reads that holder back.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = View.inflate(DJPJActivity.this, R.layout.item_kspj, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.score = (TextView) convertView.findViewById(R.id.tv_score);
                holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);

                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            DeptGradeData.TitlesBean titlesBean = titles.get(position);
            holder.title.setText(titlesBean.getLabel());
            holder.score.setText("(" + titlesBean.getScore() + "分)");
            // Clearing first matters because a recycled row still holds the KSPJView children of
            // the section it showed before. Without this, items would pile up as the list scrolls.
            holder.ll.removeAllViews();
            if (titlesBean.getItems() != null) {
                //子view
                for (DeptGradeData.TitlesBean.ItemsBean itemsBean : titlesBean.getItems()) {
                    // A new KSPJView is made for each item on every bind, so a section with three
                    // items adds three fresh views each time its row is shown.
                    KSPJView kpview = new KSPJView(DJPJActivity.this);
                    kpview.setData(itemsBean);
                    holder.ll.addView(kpview);
                }
            }
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView title;
        TextView score;
        LinearLayout ll;
    }
}
