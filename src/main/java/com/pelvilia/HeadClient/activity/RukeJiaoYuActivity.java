/*
 * Loads and displays a department's onboarding education details: briefing, staff, work
 * environment and scope, orientation days, attendance, structure and files. onCreate finds all
 * views in initview, then initdata builds the request from the intent's department id (either
 * deptFlow or a schedule department id) and posts it. The success callback caches the response
 * fields and calls initUI, which fills the sections and decides which expand rows appear. Taps on
 * the expand rows go through onClick, which either toggles an ExpandTextView or, for staff and
 * orientation days, opens a detail screen with both ids.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.pelvilia.HeadClient.entity.RukeEntity;
import com.pelvilia.HeadClient.view.ExpandTextView;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入科教育信息界面：科室教育规范
 */

public class RukeJiaoYuActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout ll_expand1;
    private ImageView iv_expand1;
    private ExpandTextView tv_expand1;
    private LinearLayout ll_expand2;
    private ImageView iv_expand2;
    private LinearLayout ll_expand3;
    private ImageView iv_expand3;
    private ExpandTextView tv_expand3;
    private LinearLayout ll_expand4;
    private ImageView iv_expand4;
    private ExpandTextView tv_expand4;
    private LinearLayout ll_expand5;
    private ImageView iv_expand5;
    private LinearLayout ll_expand6;
    private ImageView iv_expand6;
    private ExpandTextView tv_expand6;
    /**
     * Department id from the "deptFlow" extra, present when entered from the department list; also
     * forwarded to the detail screens.
     */
    private String deptFlow;
    private AQuery ac;
    private RukeEntity.InfoBean info;
    private String deptBriefing;
    private List<RukeEntity.InfoBean.MembersBean> members;
    private String workEnvironment;
    private String workScope;
    private List<RukeEntity.InfoBean.DaysBean> days;
    private String attendanceInfo;
    private List<RukeEntity.InfoBean.FilesBean> files;
    private MyListView mylv1;
    private TextView empty_view;
    /**
     * Id read from the "SchdeptFlow" extra, used for the request only when deptFlow is empty; sent
     * as "schDeptFlow" both in the request and to the detail screens.
     */
    private String srcDeptFlow;
    private String deptFramework;
    private LinearLayout ll_expand_framework;
    private ImageView iv_expand_framework;
    private ExpandTextView tv_expand_framement;
    private View emptyview;
    private TextView tv_zhicheng;
    private TextView tv_nickname;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_time;
    private TextView tv_content;
    private TextView tv_address;
    /**
     * Expand/collapse labels: tv_zhankai1 belongs to the briefing, 2 to the structure, 3 to
     * environment, 4 to scope and 5 to attendance, as paired in onClick.
     */
    private TextView tv_zhankai1;
    private TextView tv_zhankai2;
    private TextView tv_zhankai3;
    private TextView tv_zhankai4;
    private TextView tv_zhankai5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rkjy);
        ac = new AQuery(this);
        initview();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        Map<String, String> param = new HashMap<>();
        param.put("userFlow", app.getUserInfoEntity().getUserFlow());
        this.deptFlow = intent.getStringExtra("deptFlow");
        this.srcDeptFlow = intent.getStringExtra("SchdeptFlow");
        // deptFlow wins when both ids are present; the same precedence picks the endpoint further
        // down.
        if (! TextUtils.isEmpty(deptFlow)) {
            //从科室列表进入
            param.put("deptFlow", deptFlow);

        } else if (!TextUtils.isEmpty(srcDeptFlow)) {
            //非科室列表进入
            param.put("schDeptFlow", srcDeptFlow);
        }

        AjaxCallback<RukeEntity> callback = new AjaxCallback<RukeEntity>() {
            @Override
            public void callback(String url, RukeEntity object, AjaxStatus status) {
                // Same success test as the department list: a parsed body, resultId 200 and HTTP
                // 200; otherwise the server's result text or a network-failure toast is shown.
                if (object != null && object.getResultId() == 200 && status.getCode() == HttpURLConnection.HTTP_OK) {
                    // Response fields are copied into activity fields before initUI reads them.
                    info = object.getInfo();
                    deptBriefing = info.getDeptBriefing();
                    members = info.getMembers();
                    deptFramework = info.getDeptFramework();
                    workEnvironment = info.getWorkEnvironment();
                    workScope = info.getWorkScope();
                    days = info.getDays();
                    attendanceInfo = info.getAttendanceInfo();
                    files = info.getFiles();
                    initUI();
                } else if (object != null) {
                    Toast.makeText(RukeJiaoYuActivity.this, object.getResultType(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RukeJiaoYuActivity.this, "网络连接失败!", Toast.LENGTH_SHORT).show();
                }

            }


            // Runs on the response and fills every section; each plain text section falls back to
            // a no-information placeholder when its string is null or empty.
            private void initUI() {
                //科室简介
                tv_expand1.setText(TextUtils.isEmpty(deptBriefing) ? "暂无信息" : deptBriefing);
                //科室人员 只显示第一个 人数不超过1时隐藏展开
                if (members.isEmpty()) {
                    tv_name.setText("");
                    tv_zhicheng.setText("暂无信息");
                    tv_phone.setText("");
                    tv_nickname.setText("");
                } else {
                    // Only the first member is shown inline; the full list is reached through
                    // ll_expand2.
                    tv_zhicheng.setText("职务: " + members.get(0).getMemberPostName());
                    tv_name.setText("姓名 : " + members.get(0).getMemberName());
                    tv_phone.setText("联系方式 : " + members.get(0).getMemberPhone());
                    tv_nickname.setText("职称 : " + members.get(0).getMemberTitleName());
                }

                // The staff row opens the full list, so it is shown only for two or more members;
                // e.g. a single member hides it.
                if (members.size() <= 1) {
                    ll_expand2.setVisibility(View.GONE);
                } else {
                    ll_expand2.setVisibility(View.VISIBLE);
                }

                //工作环境
                tv_expand3.setText(TextUtils.isEmpty(workEnvironment) ? "暂无信息" : workEnvironment);

                //工作范畴
                tv_expand4.setText(TextUtils.isEmpty(workScope) ? "暂无信息" : workScope);

                //定向学习 日期 listbeans
                if (days.isEmpty()) {
                    tv_time.setText("暂无信息");
                    tv_content.setText("");
                    tv_address.setText("");
                } else {
                    // Only the first orientation day is shown here; like the staff row, ll_expand5
                    // is visible only when there are at least two days.
                    tv_time.setText("时间 : " + days.get(0).getDayName());
                    tv_content.setText("内容 : " + days.get(0).getContent());
                    tv_address.setText("地点 : " + days.get(0).getAddress());
                }

                if (days.size() <= 1) {
                    ll_expand5.setVisibility(View.GONE);
                } else {
                    ll_expand5.setVisibility(View.VISIBLE);
                }


                //考勤
                tv_expand6.setText(TextUtils.isEmpty(attendanceInfo) ? "暂无信息" : attendanceInfo);

                //科室架构
                tv_expand_framement.setText(TextUtils.isEmpty(deptFramework) ? "暂无信息" : deptFramework);

                //文件
                if (files.isEmpty()) {
                    // An empty file list shows the empty-state text and leaves the list without an
                    // adapter.
                    empty_view.setVisibility(View.VISIBLE);
                } else {
                    Myadapter myadapter = new Myadapter(files);
                    mylv1.setAdapter(myadapter);
                    empty_view.setVisibility(View.GONE);
                }
                //文本不超过两行时隐藏展开按钮

                if(tv_expand1.getLineCount()<=2){
                    ll_expand1.setVisibility(View.GONE);
                }else {
                    ll_expand1.setVisibility(View.VISIBLE);
                }
                if(tv_expand3.getLineCount()<=2){
                    ll_expand3.setVisibility(View.GONE);
                }else {
                    ll_expand3.setVisibility(View.VISIBLE);
                }
                if(tv_expand4.getLineCount()<=2){
                    ll_expand4.setVisibility(View.GONE);
                }else {
                    ll_expand4.setVisibility(View.VISIBLE);
                }
                if(tv_expand6.getLineCount()<=2){
                    ll_expand6.setVisibility(View.GONE);
                }else {
                    ll_expand6.setVisibility(View.VISIBLE);
                }
                if(tv_expand_framement.getLineCount()<=2){
                    ll_expand_framework.setVisibility(View.GONE);
                }else {
                    ll_expand_framework.setVisibility(View.VISIBLE);
                }
            }
        };


        // The endpoint follows the same precedence as the params: /kzr/inProcessInfo for a
        // deptFlow, /inProcessInfo for a schedule department id; both POST with a 10-second
        // timeout and a loading dialog.
        if (!TextUtils.isEmpty(deptFlow)) {
            callback.url(Url.BASEURL + "/kzr/inProcessInfo")
                    .type(RukeEntity.class)
                    .method(AQuery.METHOD_POST)
                    .params(param)
                    .timeout(10000)
                    .progress(Utils.createDialog(RukeJiaoYuActivity.this, "加载中。。。", R.style.dialog));
        } else if (!TextUtils.isEmpty(srcDeptFlow)) {
            callback.url(Url.BASEURL + "/inProcessInfo")
                    .type(RukeEntity.class)
                    .method(AQuery.METHOD_POST)
                    .params(param)
                    .timeout(10000)
                    .progress(Utils.createDialog(RukeJiaoYuActivity.this, "加载中。。。", R.style.dialog));
        }

        ac.transformer(t).ajax(callback);


    }

    private void initview() {
        TextView title_txt = (TextView) findViewById(R.id.title_txt);
        title_txt.setText("入科教育信息规范");
        ll_expand1 = (LinearLayout) findViewById(R.id.ll_expand1);
        iv_expand1 = (ImageView) findViewById(R.id.iv_expand1);
        tv_expand1 = (ExpandTextView) findViewById(R.id.tv_expand1);

        ll_expand2 = (LinearLayout) findViewById(R.id.ll_expand2);
        iv_expand2 = (ImageView) findViewById(R.id.iv_expand2);
        tv_zhicheng = (TextView) findViewById(R.id.tv_zhicheng);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);

        ll_expand3 = (LinearLayout) findViewById(R.id.ll_expand3);
        iv_expand3 = (ImageView) findViewById(R.id.iv_expand3);
        tv_expand3 = (ExpandTextView) findViewById(R.id.tv_expand3);

        ll_expand4 = (LinearLayout) findViewById(R.id.ll_expand4);
        iv_expand4 = (ImageView) findViewById(R.id.iv_expand4);
        tv_expand4 = (ExpandTextView) findViewById(R.id.tv_expand4);

        ll_expand5 = (LinearLayout) findViewById(R.id.ll_expand5);
        iv_expand5 = (ImageView) findViewById(R.id.iv_expand5);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_address = (TextView) findViewById(R.id.tv_address);

        ll_expand6 = (LinearLayout) findViewById(R.id.ll_expand6);
        iv_expand6 = (ImageView) findViewById(R.id.iv_expand6);
        tv_expand6 = (ExpandTextView) findViewById(R.id.tv_expand6);
        mylv1 = (MyListView) findViewById(R.id.mylv1);
        // The file list itself takes no clicks or focus; the adapter also disables each row.
        mylv1.setClickable(false);
        mylv1.setFocusable(false);

        ll_expand_framework = (LinearLayout) findViewById(R.id.ll_expand_framework);
        iv_expand_framework = (ImageView) findViewById(R.id.iv_expand_framework);
        tv_expand_framement = (ExpandTextView) findViewById(R.id.tv_expand_framework);

        tv_zhankai1 = (TextView) findViewById(R.id.tv_zhankan1);
        tv_zhankai2 = (TextView) findViewById(R.id.tv_zhankan2);
        tv_zhankai3 = (TextView) findViewById(R.id.tv_zhankan3);
        tv_zhankai4 = (TextView) findViewById(R.id.tv_zhankan4);
        tv_zhankai5 = (TextView) findViewById(R.id.tv_zhankan5);

        empty_view = (TextView) findViewById(R.id.empty_view);


        // All seven section rows share this activity's onClick, which dispatches on the view id.
        ll_expand1.setOnClickListener(this);
        ll_expand2.setOnClickListener(this);
        ll_expand3.setOnClickListener(this);
        ll_expand4.setOnClickListener(this);
        ll_expand5.setOnClickListener(this);
        ll_expand6.setOnClickListener(this);
        ll_expand_framework.setOnClickListener(this);

        ImageView vReturn = (ImageView) findViewById(R.id.iv_icon);
        vReturn.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_expand1:
                // The toggle reads the text view's own state: collapsing sets the down arrow and
                // the expand label, expanding sets the up arrow and the collapse label. The
                // structure, environment, scope and attendance cases follow the same pattern.
                if (tv_expand1.isExpand()) {
                    tv_expand1.setShou();
                    iv_expand1.setImageResource(R.drawable.jt_bottom);
                    tv_zhankai1.setText("展开");

                } else {
                    tv_expand1.setExpand();
                    iv_expand1.setImageResource(R.drawable.jt_top);
                    tv_zhankai1.setText("收起");

                }
                break;
            case R.id.ll_expand2:
                // The staff row opens the full member list, passing both ids under the keys
                // "deptFlow" and "schDeptFlow"; one of them may be null depending on how this
                // screen was entered.
                Intent intent = new Intent(this, KeShiRenYuanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deptFlow", deptFlow);
                bundle.putString("schDeptFlow", srcDeptFlow);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_expand_framework:
                if (tv_expand_framement.isExpand()) {
                    tv_expand_framement.setShou();
                    iv_expand_framework.setImageResource(R.drawable.jt_bottom);
                    tv_zhankai2.setText("展开");
                } else {
                    tv_expand_framement.setExpand();
                    iv_expand_framework.setImageResource(R.drawable.jt_top);
                    tv_zhankai2.setText("收起");

                }
                break;
            case R.id.ll_expand3:
                if (tv_expand3.isExpand()) {
                    tv_expand3.setShou();
                    iv_expand3.setImageResource(R.drawable.jt_bottom);
                    tv_zhankai3.setText("展开");
                } else {
                    tv_expand3.setExpand();
                    iv_expand3.setImageResource(R.drawable.jt_top);
                    tv_zhankai3.setText("收起");
                }
                break;
            case R.id.ll_expand4:
                if (tv_expand4.isExpand()) {
                    tv_expand4.setShou();
                    iv_expand4.setImageResource(R.drawable.jt_bottom);
                    tv_zhankai4.setText("展开");
                } else {
                    tv_expand4.setExpand();
                    iv_expand4.setImageResource(R.drawable.jt_top);
                    tv_zhankai4.setText("收起");
                }
                break;
            case R.id.ll_expand5:
                // The orientation row opens the full day list with the same pair of ids.
                Intent intent1 = new Intent(this, GuDingXueShuActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("deptFlow", deptFlow);
                bundle1.putString("schDeptFlow", srcDeptFlow);
                intent1.putExtras(bundle1);
                startActivity(intent1);


                break;
            case R.id.ll_expand6:
                if (tv_expand6.isExpand()) {
                    tv_expand6.setShou();
                    iv_expand6.setImageResource(R.drawable.jt_bottom);
                    tv_zhankai5.setText("展开");
                } else {
                    tv_expand6.setExpand();
                    iv_expand6.setImageResource(R.drawable.jt_top);
                    tv_zhankai5.setText("收起");
                }

                break;
        }
    }

    /**
     * Lists the file names from the response; initUI builds it only from a non-empty list.
     */
    private class Myadapter extends BaseAdapter {
        List<RukeEntity.InfoBean.FilesBean> files;

        public Myadapter(List<RukeEntity.InfoBean.FilesBean> files) {
            this.files = files;
        }

        //文件列表项不可点击
        @Override
        public boolean isEnabled(int position) {
            // Returning false for every position makes file rows non-clickable.
            return false;
        }

        @Override
        public int getCount() {
            return files == null ? 1 : files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call rather than reusing convertView, then shows the
            // file name at that position.
            View v = View.inflate(RukeJiaoYuActivity.this, R.layout.item_rukefiles, null);
            TextView tv = (TextView) v.findViewById(R.id.tv);
            tv.setText(files.get(position).getFileName());
            return v;
        }
    }
}
