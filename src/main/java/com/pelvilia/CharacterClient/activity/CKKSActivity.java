/*
 * Shows the user's department exam list in a pull-to-refresh list and starts an exam from a chosen
 * row. onCreate builds the view, then getdata(-1) posts userFlow, pageIndex and pageSize to the
 * allAfterDept endpoint. The callback replaces or extends depts, which MyAdapter reads to draw
 * rows. Pulling down reloads page one and pulling up fetches the next page; the server's total
 * count decides which pull directions stay enabled. Tapping a row's button posts that row's flow
 * ids to joinExam and, on success, opens the returned test URL in X5WebActivity.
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
import com.pelvilia.CharacterClient.entity.CKKSData;
import com.pelvilia.CharacterClient.entity.JoinExamData;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CKKSActivity extends BaseFragmentActivity{
     private AQuery ac;
    private PullToRefreshListView lv;
    /**
     * 1-based page last requested; getdata resets or increments it before sending and rolls it
     * back when a next-page request fails.
     */
    private int pageIndex=1;
    /**
     * Rows per request; multiplied by pageIndex to tell whether the server has more rows than are
     * loaded.
     */
    private int pageSize=100;
    private MyAdapter mydaapter;
    /**
     * Rows shown by MyAdapter; null until the first successful load, which getCount treats as zero
     * rows.
     */
    private List<CKKSData.DeptsBean> depts;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckks);
        ac=new AQuery(this);
        initview();
        // Runs after initview, so lv and the adapter already exist when the callback fires.
        getdata(-1);
    }

    private void initview() {
        TextView title_txt = (TextView)findViewById(R.id.title_txt);
        title_txt.setText("出科考试");
        View iv_icon = findViewById(R.id.iv_icon);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (PullToRefreshListView)findViewById(R.id.listView);
        mydaapter = new MyAdapter();
        lv.setAdapter(mydaapter);
        // Shown whenever the adapter reports zero rows, including before the first response
        // arrives.
        lv.setEmptyView(View.inflate(this,R.layout.empty_view,null));
        // OnRefreshListener2 reports pull-down and pull-up separately, and each maps to one of the
        // two getdata modes.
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
    private  void getdata(final int mode){
        // The page index changes before the request map is built, so the map carries the page
        // being asked for.
        if(mode<0){
            pageIndex=1;
        }else{
            pageIndex++;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("userFlow",app.getUserInfoEntity().getUserFlow());
        map.put("pageIndex",pageIndex);
        map.put("pageSize",pageSize);
        AjaxCallback<CKKSData> callback = new AjaxCallback<CKKSData>() {
            @Override
            public void callback(String url, CKKSData object, AjaxStatus status) {
                // Ends the refresh indicator on every response, success or not, so the list never
                // stays in its loading state.
                lv.onRefreshComplete();
                // Success needs a parsed body, resultId 200 and HTTP status 200; anything else
                // goes to the error branch.
                if(object!=null&&object.getResultId().intValue()==200&&status.getCode()==200){
                    if(mode<0){
                        // A reload takes the server's list as it is and drops rows from earlier
                        // pages.
                        depts = object.getDepts();
                    }else{
                        depts.addAll(object.getDepts());
                    }
                    // Example with dataCount 250 and pageSize 100: after page 2, 250 > 200 keeps
                    // BOTH so pull-up stays on; after page 3, 250 > 300 is false, so only
                    // pull-down remains.
                    if(object.getDataCount().intValue()>pageIndex*pageSize){
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    }else{
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    mydaapter.notifyDataSetChanged();
                }else{
                    if(mode>=0){
                        // Undoes the earlier increment so the next pull-up asks for the same page
                        // again.
                        pageIndex--;
                    }
                    if(object!=null){
                        // Uses the server's resultType text as the error message.
                        Toast.makeText(CKKSActivity.this , object.getResultType(),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(CKKSActivity.this , "获取数据失败！",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // POST with a 10-second timeout; the response body is parsed into CKKSData.
        callback.url(Url.BASEURL+"/allAfterDept").type(CKKSData.class).method(AbstractAQuery.METHOD_POST).params(map).timeout(10000);
        ac.transformer(t).ajax(callback);
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return depts==null?0:depts.size();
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
            View  v = View.inflate(CKKSActivity.this,R.layout.item_ckks,null);
            TextView deptname = (TextView) v.findViewById(R.id.deptname);
            TextView score = (TextView) v.findViewById(R.id.score);
            final TextView begain = (TextView) v.findViewById(R.id.begain);
            final TextView start_tv =(TextView) v.findViewById(R.id.start_date_tv);
            final TextView finish_date_tv = (TextView) v.findViewById(R.id.finish_date_tv);
            final CKKSData.DeptsBean deptsBean = depts.get(position);
            deptname.setText(deptsBean.getSchDeptName());
            start_tv.setText(deptsBean.getSchStartDate());
            finish_date_tv.setText(deptsBean.getSchEndDate());
            // Both branches produce the same label followed by the score text, so a "--" score is
            // shown as "--".
            if("--".equals(deptsBean.getSchScore())){
                score.setText("成绩："+"--");
            }
            else {
                score.setText("成绩："+deptsBean.getSchScore());
            }
            // Only the exact value "Y" gets button_paidui; any other value, null included, gets
            // button_paiduihui.
            if( "Y".equals(deptsBean.getCanJoinExam())){
                begain.setBackgroundResource(R.drawable.button_paidui);
            }else{
                begain.setBackgroundResource(R.drawable.button_paiduihui);
            }
            // The parameters are built per row and captured by the click listener, so a tap sends
            // that row's schDeptFlow, resultFlow and processFlow.
            final Map<String, Object> map=new HashMap<>();
            map.put("userFlow",app.getUserInfoEntity().getUserFlow());
            map.put("schDeptFlow",deptsBean.getSchDeptFlow());
            map.put("resultFlow",deptsBean.getResultFlow());
            map.put("processFlow",deptsBean.getProcessFlow());
            begain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canJoinExam is checked again at click time; if it is not "Y", no request is
                    // sent and only a toast is shown.
                    if("Y".equals(deptsBean.getCanJoinExam())){
                        AjaxCallback<JoinExamData> callback = new AjaxCallback<JoinExamData>() {
                            @Override
                            public void callback(String url, JoinExamData object, AjaxStatus status) {
                                if(object!=null&&object.getResultId().intValue()==200&&status.getCode()==200){
                                    Intent intent = new Intent();
                                    intent.setClass(CKKSActivity.this,X5WebActivity.class);
                                    // The testUrl from the joinExam response is passed under the
                                    // extra key "url".
                                    intent.putExtra("url",object.getTestUrl());
                                    startActivity(intent);
                                }else{
                                    if(object!=null){
                                        Toast.makeText(CKKSActivity.this , object.getResultType(),Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(CKKSActivity.this , "获取数据失败！",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        };
                        callback.url(Url.BASEURL+"/joinExam").type(JoinExamData.class).method(AbstractAQuery.METHOD_POST).params(map).timeout(10000);
                        ac.transformer(t).ajax(callback);
                    }else{
                        Toast.makeText(CKKSActivity.this, "该科室还未开始轮转，无法进行出科考试！", Toast.LENGTH_SHORT).show();
                    }
                 }
            });
            return v;
        }
    }
}
