/*
 * Shows a paged, pull-to-refresh list of surgery records for the student passed in the launching
 * intent, with the required and finished case counts, and lets a non-Head user audit all of them
 * at once. onCreate wires the views and loads page 1. Pull-down reloads from page 1 and pull-up
 * appends the next page; both go through initData, whose callback updates the shared dataList,
 * dataexList and data fields that MyAdapter and the audit button read. Tapping a row opens
 * SsCommonDetailActivity with that record, and onRestart reloads page 1 so the list shows audits
 * made there. Users whose role id is "Head" query the kzr endpoints and never see the audit bar.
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
import com.pelvilia.TeacherClient.entity.SsCommonData;
import com.pelvilia.TeacherClient.entity.SsCommonEntity;
import com.pelvilia.TeacherClient.entity.StudentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
     * 手术通用列表数据界面
     * */
        public class SsCommonActivity extends BaseFragmentActivity implements View.OnClickListener {

        /**
         * AQuery bound to this activity; every request on this screen goes through it, and
         * onDestroy clears it.
         */
        private AQuery aQuery;
        private ImageView vReturn;
        private TextView vTitle;
        private TextView vReview;
        private TextView vReqNum;
        private TextView vFinishNum;
        private PullToRefreshListView vlistView;
        private MyAdapter adapter;
        /**
         * The launching intent is kept so that each initData call can read its flags again.
         */
        private Intent intent;
        //分页
        private  int pageIndex = 1;
        /**
         * Sent with every request together with pageIndex, which is 1-based and holds the last
         * page asked for. The two together also decide whether more pages remain.
         */
        private final  int pageSize = 10;
        /**
         * Rows shown by MyAdapter. A fresh load replaces this list and a page append extends it.
         */
        private List<SsCommonEntity> dataList = new ArrayList<>();
        /**
         * Header entries from the response. MyAdapter takes the labels for each row's first two
         * lines from entries 0 and 1.
         */
        private List<CommonExEntity> dataexList = new ArrayList<>();
        /**
         * Record type from the "title" extra. It is sent as recType on the list and audit requests
         * and passed on to the detail screen as "type".
         */
        private String title;
        /**
         * Latest successful list response, which the audit button reads for its pending count. It
         * stays an empty object until the first load succeeds.
         */
        private SsCommonData data = new SsCommonData();
        /**
         * Student from the "user" extra, supplying docFlow and processFlow for every request.
         */
        private StudentEntity entity;
        //标记
        private String  biaoji;
        private TextView tips;
        private RelativeLayout rl_audit;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ss_common);
            aQuery = new AQuery(this);
            // initView must run first, because it reads the intent, title and student that
            // initData puts into the URL.
            initView();
            // A negative mode asks for a fresh load of page 1.
            initData(-1);
        }

        private void initView() {
                rl_audit = (RelativeLayout) findViewById(R.id.rl_audit);

                vTitle = (TextView) findViewById(R.id.title_txt);
                vReturn = (ImageView) findViewById(R.id.iv_icon);
                vReview = (TextView) findViewById(R.id.shenhe_tv);
                vReqNum = (TextView) findViewById(R.id.num_tv);
                vFinishNum = (TextView) findViewById(R.id.finish_num_tv);
                tips  = (TextView) findViewById(R.id.tips_id);

                vTitle.setText("手术");
                intent = getIntent();
                title = intent.getStringExtra("title");
                entity = (StudentEntity) intent.getSerializableExtra("user");


                vlistView = (PullToRefreshListView) findViewById(R.id.listView);

                vReturn.setOnClickListener(this);
                vReview.setOnClickListener(this);

                // Head users get no audit bar here, and the detail screen hides its audit bar for
                // them as well.
                if ("Head".equals( app.getUserInfoEntity().getRoleId()) ){
                        rl_audit.setVisibility(View.GONE);
                }

                adapter = new MyAdapter();

                vlistView.getRefreshableView().setAdapter(adapter);
                // The list shows this view whenever the adapter has no rows, including before the
                // first response arrives.
                View v = View.inflate(this,R.layout.empt_view,null);
                ((TextView) v.findViewById(R.id.wu1)).setText("暂无数据...");
                vlistView.setEmptyView(v);

                // Both pull directions go through initData: a negative mode restarts at page 1 and
                // a non-negative mode fetches the next page.
                vlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(
                                PullToRefreshBase<ListView> refreshView) {
                                initData(-1);
                        }
                        @Override
                        public void onPullUpToRefresh(
                                PullToRefreshBase<ListView> refreshView) {
                                initData(1);
                        }

                });
        }


        //获取列表数据接口
        private void initData(int mode) {
                // When the launching intent's flags equal 13, biaoJi is sent as "y"; otherwise it
                // is sent blank. Head requests don't send biaoJi at all.
                if(intent.getFlags() == 13){
                        biaoji = "y";
                }else{
                        biaoji = "";
                }

                // A page append advances pageIndex before the request, and the failure branches
                // step it back. For example, a pull-up from page 2 asks for page 3, and if that
                // fails the index returns to 2 so the next pull-up retries page 3.
                if (mode<0){
                        pageIndex = 1;
                }else {
                        pageIndex++;
                }
                String url ;
                // Head uses the kzr endpoint, which takes doctorFlow and has no roleId or biaoJi.
                // Everyone else uses the teacher endpoint with docFlow.
                if ("Head".equals(app.getUserInfoEntity().getRoleId())){
                        url = String.format(Url.BASEURL  + "/kzr/resRecList?userFlow=%s&recType=%s&doctorFlow=%s&processFlow=%s&pageIndex=%s&pageSize=%s",
                                app.getUserInfoEntity().getUserFlow(),title,entity.getDocFlow(),entity.getProcessFlow(),pageIndex,pageSize);
                }else {
                        url = String.format(Url.BASEURL  + "/teacher/resRecList?userFlow=%s&roleId=%s&recType=%s&biaoJi=%s&docFlow=%s&processFlow=%s&pageIndex=%s&pageSize=%s",
                                app.getUserInfoEntity().getUserFlow(),app.getUserInfoEntity().getRoleId(),title,biaoji,entity.getDocFlow(),entity.getProcessFlow(),pageIndex,pageSize);
                }


                AjaxCallback<SsCommonData> callback = new AjaxCallback<SsCommonData>(){
                        @Override
                        public void callback(String url, SsCommonData object,
                                             AjaxStatus status) {
                                super.callback(url, object, status);
                                // The refresh indicator is stopped first so that it clears on
                                // success and failure alike.
                                vlistView.onRefreshComplete();
                                // Success needs a parsed body, HTTP 200 and a resultId of 200.
                                if (null != object && status.getCode() == 200 && object.getResultId() == 200){
                                        if (data != null){
                                                data = null;
                                        }
                                        data = object;

                                        // A missing count is shown as 0 rather than as an empty
                                        // label.
                                        if (!TextUtils.isEmpty(data.getReqNum())){
                                                vReqNum.setText("要求例数：" + data.getReqNum());
                                        }else {
                                                vReqNum.setText("要求例数：0");
                                        }

                                        if (!TextUtils.isEmpty(data.getFinishNum())){
                                                vFinishNum.setText("完成例数：" + data.getFinishNum());
                                        }else {
                                                vFinishNum.setText("完成例数：0");
                                        }

                                        // A fresh load replaces both lists with the response's own
                                        // lists. A page append adds to the existing lists, so rows
                                        // stay in server order across pages.
                                        if (mode<0){
                                                dataList = object.getDatas();
                                                dataexList = object.getHead();
                                        }else {
                                                dataList.addAll(object.getDatas());
                                                dataexList.addAll(object.getHead());
                                        }

                                        // More pages remain only while the total is larger than
                                        // the rows fetched so far. With pageSize 10 at page 2, a
                                        // dataCount of 25 keeps pull-up enabled, while a dataCount
                                        // of 20 leaves only pull-down.
                                        if (object.getDataCount() > pageSize*pageIndex){
                                                vlistView.setMode( PullToRefreshBase.Mode.BOTH);
                                        }else {

                                                vlistView.setMode(  PullToRefreshBase.Mode.PULL_FROM_START);
                                        }

                                        adapter.notifyDataSetChanged();
                                }else if (object != null){
                                        if (mode >= 0){
                                                pageIndex--;
                                        }
                                        Toast.makeText(SsCommonActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                                }else {
                                        if (mode >= 0){
                                                pageIndex--;
                                        }
                                        Toast.makeText(SsCommonActivity.this,
                                                "获取数据失败!", Toast.LENGTH_LONG).show();
                                }
                        }
                };
                // Requests time out after 10 seconds, and the body is parsed into SsCommonData.
                callback.url(url).type(SsCommonData.class).timeout(10000);
                aQuery.transformer(t).ajax(app.createNoHead(callback));



        }

        //审核所有
        private void auditAllData() {
                // Audits all records of this type for the student in one POST. The request names
                // only the user, role, record type and the student's doc and process flows, not
                // individual records or pages.
                Map<String, Object> parms = new HashMap<>();

                parms.put("userFlow", app.getUserInfoEntity().getUserFlow());
                parms.put("roleId", app.getUserInfoEntity().getRoleId());
                parms.put("recType", title);
                parms.put("docFlow", entity.getDocFlow());
                parms.put("processFlow", entity.getProcessFlow());

                AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>(){
                        @Override
                        public void callback(String url, BaseData object,  AjaxStatus status) {
                                super.callback(url, object, status);

                                // Only a resultType of "审核成功" shows the approval toast and closes
                                // the screen. Any other successful reply leaves the screen open
                                // without a message.
                                if (object != null && status.getCode() == 200 && object.getResultId() == 200){
                                        if (object.getResultType().equals("审核成功")){
                                                Toast.makeText(SsCommonActivity.this, "审核通过", Toast.LENGTH_LONG).show();
                                                SsCommonActivity.this.finish();
                                        }
                                }else {
                                        Toast.makeText(SsCommonActivity.this,
                                                "获取数据失败!", Toast.LENGTH_LONG).show();
                                }
                        }
                };
                callback.url(Url.BASEURL +"/teacher/batchAudit")
                        .type(BaseData.class).method(AQuery.METHOD_POST).params(parms).timeout(10000);
                // Unlike initData, this request passes the callback to ajax directly rather than
                // through app.createNoHead.
                aQuery.transformer(t).ajax(callback);

        }

        @Override
         public void onClick(View v) {
                switch (v.getId()) {

                        case R.id.iv_icon:
                                finish();
                                break;

                        // Batch audit runs only when the latest list response reports pending
                        // records. A null or zero count shows a short notice instead.
                        case R.id.shenhe_tv:

                                //审核所有数据接口
                                if (data.getNotAuditNum() == null || data.getNotAuditNum() == 0){
                                        Toast.makeText(SsCommonActivity.this, "无数据需要审核", Toast.LENGTH_SHORT).show();
                                }else {
                                        auditAllData();
                                }
                                break;

                        default:
                                break;
                }
        }

        @Override
         public void onDestroy() {
                super.onDestroy();
                aQuery = null;
        }

        @Override
         public void onRestart() {
                super.onRestart();
                // Returning to this screen, for example after approving a record in the detail
                // screen, reloads page 1. Counts and rows are refreshed, and any appended pages
                // are dropped.
                initData(-1);
        }

        /**
         * Binds dataList rows to common_item views and uses each position as its item id.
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
                        // A row's views are inflated only when no recycled view is given, and
                        // their children are cached in a ViewHolder tag.
                        if (null == convertView) {
                                holder = new ViewHolder();
                                convertView = LayoutInflater.from(SsCommonActivity.this).inflate(R.layout.common_item, null);
                                holder.vName = (TextView) convertView.findViewById(R.id.name_tv);
                                holder.vHuodong = (TextView) convertView.findViewById(R.id.huodong_tv);
                                holder.vTime = (TextView) convertView.findViewById(R.id.date_tv);
                                holder.vGroup = (LinearLayout) convertView.findViewById(R.id.group);
                                convertView.setTag(holder);
                        } else {
                                holder = (ViewHolder) convertView.getTag();
                        }

                        // Row labels come from the first two header entries, so whenever rows
                        // exist the head list must hold at least two items.
                        holder.vName.setText(dataexList.get(0).getLabel() + " : "+ dataList.get(position).getOperation_pName());
                        holder.vHuodong.setText(dataexList.get(1).getLabel() + " : "+dataList.get(position).getOperation_mrNo());
                        holder.vTime.setText("填写日期 ："+dataList.get(position).getOperation_operDate());
                        // The listener is set again on every bind so that a recycled row opens the
                        // record at its current position.
                        holder.vGroup.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        Intent intent = new Intent(SsCommonActivity.this,SsCommonDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",title);
                                        // The detail screen reads the record type and the record
                                        // under the keys "type" and "flow".
                                        bundle.putSerializable("flow",dataList.get(position));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                }
                        });
                        return convertView;
                }
        }

        /**
         * Cached child views of one list row.
         */
        private static class ViewHolder {
                private TextView vName;
                private TextView vHuodong;
                private TextView vTime;
                private LinearLayout vGroup;

        }
        }
