/*
 * Shows one leave record. It reads "recordFlow" from the launching intent and posts it with the
 * stored user flow to /student/searchAudit. On a result id of 200 the callback fills the header
 * text views, a list of LogRolesEntity audit rows and a horizontal strip of attached files. Views
 * are looked up in initview, and the asynchronous callback writes into them. listRoles is filled
 * by the callback and read by MyAdapter.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QingjiaDetailActivity extends BaseActivity {
    private TextView qingjiaIconName;
    private TextView qingjiaName;
    private TextView qingjiaShenHe;
    private TextView qingjiaType;
    private TextView qingjiaStart;
    private TextView qingjiaEnd;
    private TextView qingjiaKeShi;
    private TextView qingjiaDays;
    private TextView qingjiaReason;
    private ListView rolesList;
    private RecyclerView filesRecycle;
    private TextView qingjiaFileEmpty;
    private QingJiaFilesRecycleAdapter adapter;
    MyAdapter myRolesAdapter;
    /**
     * Rows are only appended and never cleared, so each successful response adds its leave list to
     * what is already here.
     */
    private List<LogRolesEntity> listRoles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qingjia_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        // initdata's callback writes to the views found here, so they must be looked up before the
        // response arrives.
        initview();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        // With no intent, recordFlow stays null and is sent that way.
        String recordFlow = null;
        if (intent!=null) {
            recordFlow = intent.getStringExtra("recordFlow");
        }

        Map<String,String> params = new HashMap<>();
        params.put("userFlow", SPUtil.getUserFlow());
        params.put("recordFlow",recordFlow);

        // Tagged with this activity, so OkGo can cancel the request by that tag.
        OkGo.<QingjiaListDetail>post(HttpConfig.BASEURL + "/student/searchAudit")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<QingjiaListDetail>() {
                    @Override
                    public void onSuccess(Response<QingjiaListDetail> response) {
                        final QingjiaListDetail object = response.body();
                        // A null body or any result id other than 200 shows a toast and leaves the
                        // views as laid out.
                        if(object != null&&object.getResultId() == 200){
                            refreshData(object.getData());
                            for (LogRolesEntity rolesEntity: object.getLeaveList()) {
                                listRoles.add(rolesEntity);
                            }

                            // The adapter is created after listRoles has been filled, so its first
                            // count already includes the rows.
                            myRolesAdapter = new MyAdapter();
                            rolesList.setAdapter(myRolesAdapter);


                            adapter = new QingJiaFilesRecycleAdapter(QingjiaDetailActivity.this, false);
                            adapter.setImages(object.getFiles());
                            filesRecycle.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Click positions index into object.getFiles(), the same list given to
                            // setImages, so the two must stay the same list.
                            adapter.setOnItemClickListener(new QingJiaFilesRecycleAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    FileEntity entity = object.getFiles().get(postion);
                                    DialogUtil.CostumerDialog(QingjiaDetailActivity.this, entity.getFilePath());
                                }
                            });

                            // The empty label shows for a null or empty file list and hides
                            // otherwise.
                            if (object.getFiles() == null || object.getFiles().size() == 0) {
                                qingjiaFileEmpty.setVisibility(View.VISIBLE);
                            } else {
                                qingjiaFileEmpty.setVisibility(View.GONE);
                            }

                        }else{
                            Toast.makeText(QingjiaDetailActivity.this,"获取数据失败!",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void initview() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的请假");

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        qingjiaIconName = (TextView) findViewById(R.id.qingjia_icon_name);
        qingjiaName = (TextView) findViewById(R.id.qingjai_name);
        qingjiaShenHe = (TextView) findViewById(R.id.qingjia_shenhe);
        qingjiaType = (TextView) findViewById(R.id.qingjia_type);
        qingjiaStart = (TextView) findViewById(R.id.qingjia_start_date);
        qingjiaEnd = (TextView) findViewById(R.id.qingjia_end_date);
        qingjiaKeShi = (TextView) findViewById(R.id.qingjia_keshi);
        qingjiaDays = (TextView) findViewById(R.id.qingjia_days);
        qingjiaReason = (TextView) findViewById(R.id.qingjia_reason);
        qingjiaFileEmpty = (TextView) findViewById(R.id.qingjia_empty);
        // Hidden until a response decides whether there are files.
        qingjiaFileEmpty.setVisibility(View.GONE);

        filesRecycle = (RecyclerView) findViewById(R.id.qingjia_files);
        // Attached files scroll horizontally.
        filesRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rolesList = (ListView) findViewById(R.id.qingjia_roles_grid);
    }

    private void refreshData(QingjiaEntity data) {
        qingjiaIconName.setText(data.getSubName());
        qingjiaName.setText(data.getDoctorName());
        qingjiaShenHe.setText(data.getAuditStatusName());
        qingjiaType.setText(data.getTypeName());
        qingjiaStart.setText(data.getStartDate());
        qingjiaEnd.setText(data.getEndDate());
        qingjiaKeShi.setText(data.getSchDeptName());
        // The day count is a string with "天" appended; a null value would show as "null天".
        qingjiaDays.setText( data.getIntervalDays()+"天");
        qingjiaReason.setText(data.getDoctorRemarks());
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // listRoles is set when the activity is created, so the null branch does not apply
            // unless the field is reassigned.
            return listRoles==null?0:listRoles.size();
        }

        @Override
        public Object getItem(int position) {
            return listRoles==null?null:listRoles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates the row layout only when there is no recycled view and keeps the found
            // child views in a tag for reuse.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = View.inflate(QingjiaDetailActivity.this, R.layout.item_qingjia_detail_roles, null);
                holder.qingjia_name = (TextView) convertView.findViewById(R.id.qingjia_name);
                holder.qingjia_zhuangtai = (TextView) convertView.findViewById(R.id.qingjia_zhuangtai);
                holder.qingjia_time = (TextView) convertView.findViewById(R.id.qingjia_time);
                holder.shenhe_yijian = (TextView) convertView.findViewById(R.id.shenhe_yijian);
                holder.shuxian = (ImageView) convertView.findViewById(R.id.iv_shuxian);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Hides the iv_shuxian image on the last row only. Both branches are needed because
            // recycled rows keep their previous visibility.
            if (position == listRoles.size() - 1) {
                holder.shuxian.setVisibility(View.GONE);
            } else {
                holder.shuxian.setVisibility(View.VISIBLE);
            }

            LogRolesEntity entity = listRoles.get(position);
            holder.qingjia_name.setText(entity.getUserName());
            holder.qingjia_zhuangtai.setText(entity.getAuditName());
            // The prefixed audit text is set only when getAuditInfo is non-empty; otherwise the
            // view is blanked so recycled rows show no old text.
            holder.shenhe_yijian.setText("");
            if (!TextUtils.isEmpty(entity.getAuditInfo())){
                holder.shenhe_yijian.setText("审核意见: "+entity.getAuditInfo());
            }else {
                holder.shenhe_yijian.setText("");
            }



            return convertView;
        }

    }

    /**
     * Caches a row's child views so getView does not search the layout again.
     */
    private static class ViewHolder {
        TextView qingjia_name;
        TextView qingjia_zhuangtai;
        TextView qingjia_time;
        TextView shenhe_yijian;
        ImageView shuxian;

    }
}
