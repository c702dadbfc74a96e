/*
 * Shows the list of record types for one doctor and opens the matching detail screen when a row is
 * tapped. initData reads processFlow, doctorFlow, deptFlow and recordFlow from the launch intent,
 * posts a request to funcList, and on success stores the returned list in funcLists for MyAdapter
 * to render. Both pull gestures rerun initData, so a refresh reloads the whole list rather than a
 * page. A row tap looks up the tapped entry, wraps the flow values in a StudentEntity and routes
 * by its recType to one of several activities, some guarded by an audit status.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.dept_student.activity.ViewImageActivity;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.HeadClient.entity.FUNCDATA;
import com.pelvilia.TeacherClient.activity.BzCommonActivity;
import com.pelvilia.TeacherClient.activity.ClinicActivity;
import com.pelvilia.TeacherClient.activity.CommonActivity;
import com.pelvilia.TeacherClient.activity.CzCommonActivity;
import com.pelvilia.TeacherClient.activity.HdCommonActivity;
import com.pelvilia.TeacherClient.activity.MiniActivity;
import com.pelvilia.TeacherClient.activity.SsCommonActivity;
import com.pelvilia.TeacherClient.entity.StudentEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuncListActivity extends BaseFragmentActivity {
    private PullToRefreshListView lv;

    private MyAdapter myAdapter;
    private AQuery ac;
    /**
     * Null until the first successful response; MyAdapter reports zero rows while it is null, and
     * each success replaces the whole list.
     */
    private List<FUNCDATA.FuncListsBean> funcLists;
    /**
     * Maps each recType string to the row icon; filled by initpic before initview creates the
     * adapter.
     */
    private Map<String, Integer> picMap;
    private String recFlow, processFlow, doctorFlow, deptFlow, recordFlow;
    private Intent intent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funclist);
        ac = new AQuery(this);
        // initpic runs before initview and initData so that picMap exists before any row can be
        // drawn.
        initpic();
        initview();
        initData();
    }

    /**
     * Every recType the server returns needs an entry here: getView unboxes the looked-up Integer
     * for setImageResource, so a missing key throws a NullPointerException.
     */
    private void initpic() {
        picMap = new HashMap<>();
        picMap.put("mr", R.drawable.bl);
        picMap.put("disease", R.drawable.sybz);
        picMap.put("skill", R.drawable.cz);
        picMap.put("operation", R.drawable.ss);
        picMap.put("activity", R.drawable.hd);
        picMap.put("DOPS", R.drawable.sylc);
        picMap.put("MINI-CEX", R.drawable.symn);
        picMap.put("viewImage", R.drawable.syck);
    }

    private void initData() {
        intent = getIntent();
        // These extras are read again on every refresh; processFlow and doctorFlow go to the
        // server, while deptFlow and recordFlow are only passed on to screens opened from a row.
        processFlow = intent.getStringExtra("processFlow");
        doctorFlow = intent.getStringExtra("doctorFlow");
        deptFlow = intent.getStringExtra("deptFlow");
        recordFlow = intent.getStringExtra("recordFlow");

        Map<String, Object> params = new HashMap<>();

        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("processFlow", processFlow);
        params.put("doctorFlow", doctorFlow);
        AjaxCallback<FUNCDATA> cb = new AjaxCallback<FUNCDATA>() {
            @Override
            public void callback(String url, FUNCDATA object, AjaxStatus status) {
                // Called first so the pull indicator stops whatever the outcome, including a
                // failed or timed-out request.
                lv.onRefreshComplete();
                if (object != null && object.getResultId() == 200
                        && status.getCode() == 200) {
					// The list reference is swapped and the adapter told to redraw; getCount and
					// getView read funcLists directly, so nothing is copied into the adapter.
					funcLists=object.getFuncLists();
					myAdapter.notifyDataSetChanged();
                } else if (object != null) {
                    Toast.makeText(FuncListActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(FuncListActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // Posts userFlow, processFlow and doctorFlow with a 10 second timeout and a progress
        // dialog.
        cb.url(Url.BASEURL + "/kzr/funcList").type(FUNCDATA.class).method(AQuery.METHOD_POST)
                .params(params).timeout(10000).progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(cb);

    }


    private void initview() {
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_txt)).setText("培训数据");
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        // OnRefreshListener2 separates pull-down from pull-up, but both reload the same full list.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                initData();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The pull-to-refresh list puts a header row above the data, so click positions
                // are one higher than adapter positions: the first data row arrives as i = 1 and
                // maps to funcLists.get(0).
                FUNCDATA.FuncListsBean funcListsBean = funcLists.get(i - 1);
                // Carries the flow values to the detail screens; a record-specific flow is added
                // only for DOPS and MINI-CEX.
                StudentEntity studentEntity = new StudentEntity();
                studentEntity.setProcessFlow(processFlow);
                studentEntity.setDocFlow(doctorFlow);
                studentEntity.setDeptFlow(deptFlow);

                // Each recType is matched by its own if; a type equals at most one literal, so a
                // tap opens at most one screen, and a type matching none does nothing.
                if ("mr".equals(funcListsBean.getRecType())) {
                    Intent intent = new Intent(FuncListActivity.this, CommonActivity.class);
                    Bundle bundle = new Bundle();
                    // The recType itself is passed as the title extra, with the StudentEntity
                    // under user.
                    bundle.putSerializable("title", funcListsBean.getRecType());
                    bundle.putSerializable("user", studentEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if ("disease".equals(funcListsBean.getRecType())) {
                    Intent intent = new Intent(FuncListActivity.this, BzCommonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("title", funcListsBean.getRecType());
                    bundle.putSerializable("user", studentEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if ("skill".equals(funcListsBean.getRecType())) {
                    Intent intent = new Intent(FuncListActivity.this, CzCommonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("title", funcListsBean.getRecType());
                    bundle.putSerializable("user", studentEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if ("operation".equals(funcListsBean.getRecType())) {
                    Intent intent = new Intent(FuncListActivity.this, SsCommonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("title", funcListsBean.getRecType());
                    bundle.putSerializable("user", studentEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if ("activity".equals(funcListsBean.getRecType())) {
                    Intent intent = new Intent(FuncListActivity.this, HdCommonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("title", funcListsBean.getRecType());
                    bundle.putSerializable("user", studentEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                //开始跳转MINICEX DOPS CHECK的接口
                if ("DOPS".equals(funcListsBean.getRecType())) {
                    // A statusId of notAudit blocks opening and shows a toast instead; any other
                    // status, including null, opens ClinicActivity with the row's recFlow as the
                    // DOPS record flow.
                    if ("notAudit".equals(funcListsBean.getStatusId())) {
                        Toast.makeText(FuncListActivity.this, "DOPS表暂未审核", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(FuncListActivity.this, ClinicActivity.class);
                        studentEntity.setDopsRecFlow(funcListsBean.getRecFlow());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user", studentEntity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
                if ("MINI-CEX".equals(funcListsBean.getRecType())) {
                    // Same guard as DOPS, but the row's recFlow is stored as the MINI-CEX record
                    // flow and MiniActivity is opened.
                    if ("notAudit".equals(funcListsBean.getStatusId())) {
                        Toast.makeText(FuncListActivity.this, "MINI-CEX表暂未审核", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(FuncListActivity.this, MiniActivity.class);
                        studentEntity.setMiniCexRecFlow(funcListsBean.getRecFlow());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user", studentEntity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                if ("viewImage".equals(funcListsBean.getRecType())) {
                    if ("notAudit".equals(funcListsBean.getStatusId())) {
                        Toast.makeText(FuncListActivity.this, "学员暂未上传出科考核表", Toast.LENGTH_SHORT).show();
                    } else {
                        // Unlike the other types, this screen gets recordFlow and doctorFlow as
                        // plain string extras rather than a StudentEntity.
                        Intent intent = new Intent(FuncListActivity.this, ViewImageActivity.class);
                        intent.putExtra("recordFlow", recordFlow);
                        intent.putExtra("doctorFlow", doctorFlow);
                        startActivity(intent);
                    }

                }

            }
        });
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero rows until the first load succeeds, which keeps getView from touching a null
            // list.
            return funcLists == null ? 0 : funcLists.size();
        }

        @Override
        public Object getItem(int i) {
            // The click handler reads funcLists by position instead, so getItem and getItemId
            // return fixed values.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Here i is the adapter position with no header offset, unlike in the click handler.
            FUNCDATA.FuncListsBean funcListsBean = funcLists.get(i);
            ViewHolder holder;
            // Rows are reused: a new view is inflated and its children cached in a ViewHolder only
            // when no recycled view is given; otherwise the cached holder is read back from the
            // tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(FuncListActivity.this, R.layout.item_funclist, null);
                holder.iv = (ImageView) view.findViewById(R.id.bl_iv);
                holder.tv = (TextView) view.findViewById(R.id.tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The icon is chosen by recType through picMap, and the label comes from typeName.
            holder.iv.setImageResource(picMap.get(funcListsBean.getRecType()));
            holder.tv.setText(funcListsBean.getTypeName());
            return view;
        }
    }

    /**
     * Static, so holders keep no reference to the activity; it only caches the two child views of
     * a row.
     */
    private static class ViewHolder {
        ImageView iv;
        TextView tv;
    }
}
