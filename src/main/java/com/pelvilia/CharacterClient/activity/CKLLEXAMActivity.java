/*
 * Lists departments for the deptFlow given in the launching Intent, with the Intent's title shown
 * in the header, and lets the user start each row's exam. getdata reads those extras, posts
 * userFlow, deptFlow, pageIndex and pageSize to afterDeptList, and its callback replaces or
 * extends depts for MyAdapter. Page one is reloaded in onCreate, on every onResume and on
 * pull-down; pull-up appends the next page while the server's total exceeds the rows loaded. Each
 * row's button posts that row's flow ids to joinExam and opens the returned test URL in
 * X5WebActivity.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.AFTERDeftListData;
import com.pelvilia.CharacterClient.entity.JoinExamData;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CKLLEXAMActivity extends BaseFragmentActivity {
    /**
     * Header text taken from the Intent's "title" extra on every getdata call.
     */
    private String title;
    private PullToRefreshListView lv;
    private MyAdapter mydaapter;
    private AQuery ac;
    /**
     * Department id from the Intent's "deptFlow" extra, sent with every list request.
     */
    private String deptFlow;
    private int pageIndex = 1;
    private int pageSize = 100;
    private List<AFTERDeftListData.DeptsBean> depts;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_ckllexam);
        // lv is looked up here before initview, which attaches the adapter and refresh listener to
        // it.
        lv=  (PullToRefreshListView) findViewById(R.id.listView);
        ac = new AQuery(this);
        initview();
        getdata(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one each time the activity comes back to the front, for example after the
        // exam page opened from a row is closed.
        getdata(-1);
    }

    private void initview() {
        View iv_icon = findViewById(R.id.iv_icon);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mydaapter = new MyAdapter();
        lv.setAdapter(mydaapter);
        // Pull-down and pull-up are reported separately and map to the reload and next-page modes
        // of getdata.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getdata(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getdata(1);
            }
        });
    }
    // mode < 0 reloads the first page, otherwise the next page is appended
    private void getdata(final int mode) {
        // The extras and header are re-read on each call, so a refresh always uses the Intent
        // currently held by the activity.
        Intent intent = getIntent();
        deptFlow = intent.getStringExtra("deptFlow");
        title = intent.getStringExtra("title");
        TextView title_txt = (TextView) findViewById(R.id.title_txt);
        title_txt.setText(title);
        // The page index is set before the request map is built, so the map carries the page being
        // asked for.
        if(mode<0){
            pageIndex=1;
        }else{
            pageIndex++;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
        map.put("deptFlow",deptFlow);
        map.put("pageIndex",pageIndex);
        map.put("pageSize",pageSize);
        AjaxCallback<AFTERDeftListData> callback = new AjaxCallback<AFTERDeftListData>() {
            @Override
            public void callback(String url, AFTERDeftListData object, AjaxStatus status) {
                // Ends the refresh indicator on every response, whether it succeeds or fails.
                lv.onRefreshComplete();
                // Success needs a parsed body, resultId 200 and HTTP status 200; any other outcome
                // shows a toast instead.
                if(object!=null&&object.getResultId().intValue()==200&&status.getCode()==200){
                    if(mode<0){
                        // A reload replaces the whole list with the server's first page.
                        depts = object.getDepts();
                    }else{
                        depts.addAll(object.getDepts());
                    }
                    // Example with dataCount 150 and pageSize 100: after page 1, 150 > 100 keeps
                    // BOTH; after page 2, 150 > 200 is false, so pull-up is turned off.
                    if(object.getDataCount().intValue()>pageIndex*pageSize){
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    }else{
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    mydaapter.notifyDataSetChanged();
                }else{
                    if(mode>=0){
                        // Rolls back the increment so a retried pull-up requests the same page.
                        pageIndex--;
                    }
                    if(object!=null){
                        // Shows the server's resultType text as the error message.
                        Toast.makeText(CKLLEXAMActivity.this , object.getResultType(),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(CKLLEXAMActivity.this , "获取数据失败！",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // POST with a 10-second timeout; the body is parsed into AFTERDeftListData.
        callback.url(Url.BASEURL+"/afterDeptList").type(AFTERDeftListData.class).method(AbstractAQuery.METHOD_POST).params(map).timeout(10000);
        ac.transformer(t).ajax(callback);
    }

    /**
     * Adapter over depts; each row shows the department name, its score and an exam button.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return depts ==null?0: depts.size();
        }

        @Override
        public Object getItem(int position) {
            return depts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = View.inflate(CKLLEXAMActivity.this, R.layout.item_afterdeptlist, null);
            TextView deptname = (TextView) v.findViewById(R.id.deptname);
            TextView score = (TextView) v.findViewById(R.id.score);
            TextView begain = (TextView) v.findViewById(R.id.begain);
            AFTERDeftListData.DeptsBean deptsBean = depts.get(position);
            deptname.setText(deptsBean.getSchDeptName());
            // A "--" score leaves the score blank; any other value gets the "分" suffix, so "85"
            // shows as "85分".
            if("--".equals(deptsBean.getSchScore())){
                score.setText("");
            }
            else {
                score.setText(deptsBean.getSchScore() + "分");
            }
            // Built per row and captured by the click listener, so each button sends its own row's
            // flow ids.
            final Map<String, Object> map=new HashMap<>();
            map.put("userFlow",app.getUserInfoEntity().getUserFlow());
            map.put("schDeptFlow",deptsBean.getSchDeptFlow());
            map.put("resultFlow",deptsBean.getResultFlow());
            map.put("processFlow",deptsBean.getProcessFlow());
            begain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No canJoinExam check is made here: every tap sends a joinExam request.
                    AjaxCallback<JoinExamData> callback = new AjaxCallback<JoinExamData>() {
                        @Override
                        public void callback(String url, JoinExamData object, AjaxStatus status) {
                            if(object!=null&&object.getResultId().intValue()==200&&status.getCode()==200){
                                Intent intent = new Intent();
                                intent.setClass(CKLLEXAMActivity.this,X5WebActivity.class);
                                // The testUrl from the joinExam response is passed to
                                // X5WebActivity under the extra key "url".
                                intent.putExtra("url",object.getTestUrl());
                                startActivity(intent);
                            }else{
                                if(object!=null){
                                    Toast.makeText(CKLLEXAMActivity.this , object.getResultType(),Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(CKLLEXAMActivity.this , "获取数据失败！",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    };
                    callback.url(Url.BASEURL+"/joinExam").type(JoinExamData.class).method(AbstractAQuery.METHOD_POST).params(map).timeout(10000);
                    ac.transformer(t).ajax(callback);
                }
            });
            return v;
        }
    }

}
