/*
 * Lists the members of a department with post, name, phone and title. initdata picks the endpoint
 * and the department parameter by the current user's role: a Head user sends deptFlow to
 * kzr/inProcessInfo, and a Student sends schDeptFlow to inProcessInfo. The response's member list
 * is stored in the shared members field, which the adapter reads, and until then the list shows no
 * rows. initview runs before initdata, so the adapter is set on the list before the request is
 * sent.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.Constants;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.HeadClient.entity.RukeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科室人员简介
 */
public class KeShiRenYuanActivity extends BaseFragmentActivity {

    private MyAdapter myAdapter;
    private ListView lv;
    private List<RukeEntity.InfoBean.MembersBean> members;
    private AQuery ac;
    /**
     * Holds the info object of the last successful response; members is taken from it.
     */
    private RukeEntity.InfoBean info;
    /**
     * Chosen by role in initdata before the request is built, and passed to cb.url.
     */
    private String url;
    /**
     * deptFlow comes from the deptFlow extra and srcDeptFlow from the schDeptFlow extra; only the
     * one that matches the role is sent.
     */
    private String deptFlow, srcDeptFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keshirenyuan);
        ac = new AQuery(this);
        initview();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Both department values are read from the launch extras, and a missing key gives null.
        deptFlow = extras.getString("deptFlow");
        srcDeptFlow = extras.getString("schDeptFlow");
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        // The role string decides both the endpoint and the parameter name, so the two branches
        // send the department under different keys.
        if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
            params.put("deptFlow", deptFlow);
            url = Url.BASEURL + "/kzr/inProcessInfo";
        } else if ("Student".equals(app.getUserInfoEntity().getRoleId())) {
            params.put("schDeptFlow", srcDeptFlow);
            url = Url.BASEURL + "/inProcessInfo";
        }
        AjaxCallback<RukeEntity> cb = new AjaxCallback<RukeEntity>() {
            @Override
            public void callback(String url, RukeEntity object, AjaxStatus status) {

                // The list is updated only when both the HTTP code and resultId are 200. Otherwise
                // the server's resultType is shown, or a network failure message if no body was
                // parsed.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    info = object.getInfo();
                    // Replaces any earlier list. notifyDataSetChanged then makes getCount and
                    // getView read the new one.
                    members = info.getMembers();
                    myAdapter.notifyDataSetChanged();
                } else {
                    if (object != null) {
                        Toast.makeText(KeShiRenYuanActivity.this, object.getResultType(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(KeShiRenYuanActivity.this, "网络连接失败!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        cb.url(url).type(RukeEntity.class).method(Constants.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(cb);
    }

    private void initview() {
        ((TextView) findViewById(R.id.title_txt)).setText("科室人员简介");
        lv = (ListView) findViewById(R.id.lv);
        ImageView vReturn = (ImageView) findViewById(R.id.iv_icon);
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);

    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while members is null, that is, before a successful response.
            return members == null ? 0 : members.size();
        }

        @Override
        public Object getItem(int i) {
            return members.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {

                convertView = View.inflate(KeShiRenYuanActivity.this, R.layout.item_keshirenyuan, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.tv_zhiwu = (TextView) convertView.findViewById(R.id.tv_zhicheng);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                viewHolder.tv_zhicheng = (TextView) convertView.findViewById(R.id.tv_nickname);
                convertView.setTag(viewHolder);
            }
            // All four texts are set on every bind, because a recycled view may still show another
            // member.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            RukeEntity.InfoBean.MembersBean membersBean = members.get(i);
            viewHolder.tv_zhiwu.setText("职务: " + membersBean.getMemberPostName());
            viewHolder.tv_name.setText("姓名: " + membersBean.getMemberName());
            viewHolder.tv_phone.setText("联系方式: " + membersBean.getMemberPhone());
            viewHolder.tv_zhicheng.setText("职称: " + membersBean.getMemberTitleName());

            return convertView;
        }
    }

    private static class ViewHolder {
        TextView tv_zhiwu, tv_name, tv_phone, tv_zhicheng;
    }
}
