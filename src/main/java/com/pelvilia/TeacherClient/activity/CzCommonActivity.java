/*
 * Shows one student's records of a single record type as a paged, pull-to-refresh list, and lets
 * non-Head users batch-audit them. onCreate builds the views and loads page one. Pulling down
 * reloads page one, pulling up fetches the next page, and returning to the screen reloads page one
 * again. Each response either replaces or extends two lists: the records, and the header labels
 * that the rows print. The last successful response is kept so the audit button can read its
 * pending count before it posts a batch audit.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.TeacherClient.entity.CommonExEntity;
import com.pelvilia.TeacherClient.entity.CzCommonData;
import com.pelvilia.TeacherClient.entity.CzCommonEntity;
import com.pelvilia.TeacherClient.entity.StudentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CzCommonActivity extends BaseFragmentActivity implements View.OnClickListener {

    private AQuery aQuery;
    private PullToRefreshListView vlistView;
    /**
     * One-based number of the last page requested. initData resets it to 1 or advances it, and the
     * failure path in the callback steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private MyAdapter adapter;
    /**
     * Rows shown by the adapter. A first-page load replaces the list, and each later page is
     * appended to it.
     */
    private List<CzCommonEntity> dataList = new ArrayList<CzCommonEntity>();
    /**
     * Caption labels from the response head. Every row reads entries 0 and 1, so a loaded response
     * needs at least two.
     */
    private List<CommonExEntity> dataexList = new ArrayList<CommonExEntity>();
    /**
     * Last successful response. The audit button reads its pending count from here; before any
     * load succeeds it is a freshly constructed object.
     */
    private CzCommonData data = new CzCommonData();
    private Intent intent;
    private String title;
    private StudentEntity entity;
    private TextView vTitle;
    private ImageView vReturn;
    private TextView vReview;
    private TextView vReqNum;
    private TextView vFinishNum;
    private TextView tips;
    private RelativeLayout rl_audit;
    /**
     * Value sent as biaoJi. It is recomputed from the launching intent's flags on every load.
     */
    private String biaoji;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cz_common);
        aQuery=new AQuery(this);
        initView();
        // A negative mode asks for a first-page load that replaces the lists.
        initData(-1);
    }

    private void initView() {
        rl_audit = (RelativeLayout) findViewById(R.id.rl_audit);
        vTitle = (TextView) findViewById(R.id.title_txt);
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        vReview = (TextView) findViewById(R.id.shenhe_tv);
        vReqNum = (TextView) findViewById(R.id.num_tv);
        vFinishNum = (TextView) findViewById(R.id.finish_num_tv);
        tips = (TextView) findViewById(R.id.tips_id);


        vTitle.setText("操作技能");

        intent=getIntent();
        // The record type passed in as title is sent as recType on the list and batch-audit
        // requests, and is handed on to the detail screen as type.
        title = intent.getStringExtra("title");
        // Student whose docFlow and processFlow scope every request. It must be supplied, since
        // initData and auditAllData read it without a check.
        entity = (StudentEntity) intent.getSerializableExtra("user");
        vlistView = (PullToRefreshListView) this.findViewById(R.id.listView);
        vReturn.setOnClickListener(this);
        vReview.setOnClickListener(this);

        // Head users only view records: the audit bar is hidden here, and their loads go to the
        // kzr endpoint instead.
        if("Head".equals(app.getUserInfoEntity().getRoleId())){
            rl_audit.setVisibility(View.GONE);
        }

        adapter = new MyAdapter();
        vlistView.getRefreshableView().setAdapter(adapter);

        // Placeholder the list shows whenever the adapter has no rows.
        View v = View.inflate(this, R.layout.empt_view, null);
        TextView tv = (TextView) v.findViewById(R.id.wu1);
        tv.setText("暂无数据...");
        vlistView.setEmptyView(v);
        // Pull down reloads from page one. Pull up asks for the next page, and the callback only
        // enables it while the server reports more records than have been requested.
        vlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData(1);
            }
        });
    }

    /**
     * mode below zero means a fresh first page that replaces the lists. Zero or above means the
     * next page, appended to them.
     */
    private void initData(int mode) {
        // Only an intent whose flags equal exactly 12 sends biaoJi=y; any other flags send an
        // empty value.
        if (intent.getFlags() == 12) {
            biaoji = "y";
        } else {
            biaoji = "";
        }
        if (mode < 0) {
            pageIndex = 1;
        } else {
            // The page number advances before the request is made. If the request fails, the
            // callback steps it back so the next pull-up asks for the same page.
            pageIndex++;
        }

        String url="";
        // Head users query kzr/resRecList without roleId or biaoJi. Everyone else queries
        // teacher/resRecList with both.
        if("Head".equals(app.getUserInfoEntity().getRoleId())){
             url = String.format(Url.BASEURL
            + "/kzr/resRecList?userFlow=%s&recType=%s&doctorFlow=%s&processFlow=%s&pageIndex=%s&pageSize=%s",
                    app.getUserInfoEntity().getUserFlow(),title,entity.getDocFlow(),entity.getProcessFlow(), pageIndex,pageSize);
        }else {
             url = String.format(Url.BASEURL
                            + "/teacher/resRecList?userFlow=%s&roleId=%s&recType=%s&biaoJi=%s&docFlow=%s&processFlow=%s&pageIndex=%s&pageSize=%s"
                    , app.getUserInfoEntity().getUserFlow(), app.getUserInfoEntity().getRoleId(),title, biaoji,
                    entity.getDocFlow(), entity.getProcessFlow(),pageIndex, pageSize);
        }
        AjaxCallback<CzCommonData> callback = new AjaxCallback<CzCommonData>() {
            @Override
            public void callback(String url, CzCommonData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                // Stops the refresh indicator on every outcome, success or failure.
                vlistView.onRefreshComplete();
                // Success needs a parsed body, HTTP 200, and a result id of 200 inside the body.
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    if (data != null) {
                        data = null;
                    }
                    data = responseData;
                    // A missing or empty count prints as 0.
                    if (!TextUtils.isEmpty(data.getReqNum())) {
                        vReqNum.setText("要求例数："+data.getReqNum());
                    }else{
                        vReqNum.setText("要求例数："+"0");
                    }
                    if (!TextUtils.isEmpty(data.getFinishNum())) {
                        vFinishNum.setText("完成例数："+data.getFinishNum());
                    }else{
                        vFinishNum.setText("完成例数："+"0");
                    }

                    // The mode captured from the call decides whether the lists are replaced or
                    // appended to.
                    if (mode < 0) {
                        dataList = responseData.getDatas();
                        dataexList = responseData.getHead();
                    } else {
                        dataList.addAll(responseData.getDatas());
                        dataexList.addAll(responseData.getHead());
                    }
                    // More pages exist while the total exceeds the page size times the pages
                    // fetched. For example, 25 records at page 2 gives 25 > 20, so pull-up stays
                    // enabled; at page 3, 25 > 30 fails and only pull-down remains.
                    if (responseData.getDataCount() > pageSize * pageIndex) {


                        vlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        vlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment from a failed load-more so the next pull-up retries
                    // that page. A first-page load never decrements.
                    if (mode >= 0 && pageIndex > 1) {
                        pageIndex--;
                    }
                    if (responseData != null) {
                        // Shows the server's message when it answered with a failure result, and a
                        // generic message when nothing was parsed.
                        Toast.makeText(CzCommonActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CzCommonActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        callback.url(url).type(CzCommonData.class).timeout(1000 * 10);
        aQuery.transformer(t).ajax(app.createNoHead(callback));
    }

    /**
     * Posts one batch audit covering every record of this type for the student. Only the exact
     * success result text shows a toast and closes the screen; any other 200 reply leaves the
     * screen open with no message.
     */
    private void auditAllData() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("userFlow", app.getUserInfoEntity().getUserFlow());
        parms.put("roleId", app.getUserInfoEntity().getRoleId());
        parms.put("recType", title);
        parms.put("docFlow", entity.getDocFlow());
        parms.put("processFlow", entity.getProcessFlow());

        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    if (responseData.getResultType().equals("审核成功")) {
                        Toast.makeText(CzCommonActivity.this, "审核通过", Toast.LENGTH_LONG).show();
                        finish();
                    }
                } else {
                    Toast.makeText(CzCommonActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // Sent as a POST carrying the params map, unlike the list requests, which pack their
        // values into the query string.
        callback.url(Url.BASEURL + "/teacher/batchAudit").type(BaseData.class).method(AQuery.METHOD_POST).params(parms).timeout(1000 * 10);
        aQuery.transformer(t).ajax(callback);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                finish();
                break;
            case R.id.shenhe_tv:

                // The button only acts when the last loaded response reported a pending count that
                // is neither null nor zero; otherwise it shows a message instead.
                if(data.getNotAuditNum()!=null&&data.getNotAuditNum()!=0){
                    auditAllData();
                }else{
                    Toast.makeText(this, "无数据需要审核", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Binds rows from dataList and takes the first two row captions from the dataexList labels, so
     * both lists must be filled by the same response before rows are drawn.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows inflate their views and cache them in a holder. Recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = (View) LayoutInflater.from(CzCommonActivity.this).inflate(R.layout.common_item, null);
                holder.vName = (TextView) convertView.findViewById(R.id.name_tv);
                holder.vHuodong = (TextView) convertView.findViewById(R.id.huodong_tv);
                holder.vTime = (TextView) convertView.findViewById(R.id.date_tv);
                holder.vGroup = (LinearLayout) convertView.findViewById(R.id.group);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.vName.setText(dataexList.get(0).getLabel() + " : " + dataList.get(position).getSkill_pName());
            holder.vHuodong.setText(dataexList.get(1).getLabel() + " : " + dataList.get(position).getSkill_mrNo());
            holder.vTime.setText("填写日期 ：" + dataList.get(position).getSkill_operDate());
            // The listener is set again on each bind, so a recycled row opens the record at its
            // current position. The detail screen receives the record type and the record object
            // itself.
            holder.vGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CzCommonActivity.this, CzCommonDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type",title);
                    bundle.putSerializable("flow", dataList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    private static class ViewHolder {
        private TextView vName;
        private TextView vHuodong;
        private TextView vTime;
        private LinearLayout vGroup;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.aQuery = null;
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page one whenever the user comes back, for example after auditing a record in
        // the detail screen, so the rows and counts show the new state.
        initData(-1);
    }
}
