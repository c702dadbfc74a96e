/*
 * Shows one leave record, fetched by its record id, and lets the current user approve or reject
 * it. initdata posts the record id and user id to the audit-search endpoint. On a 200 result it
 * fills the header text views through refreshData, loads the approval history into a ListView
 * through MyAdapter, and loads the attachments into a horizontal RecyclerView. The submit button
 * opens a dialog that stores any rejection reason in noAgreeReason. A confirmation dialog then
 * calls doShenHe with "Y" or "N", which posts the decision and, on success, returns result code 1
 * and closes the screen.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.attendance.LogRolesEntity;
import com.pelvilia.CharacterClient.student.attendance.QingJiaFilesRecycleAdapter;
import com.pelvilia.CharacterClient.student.attendance.QingjiaEntity;
import com.pelvilia.CharacterClient.student.attendance.QingjiaListDetail;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The view fields below are filled by findViewById in initview and written by the asynchronous
 * response callbacks, so initview has to run before any of those callbacks fire.
 */
public class ShenHeQingjiaDetailActivity extends BaseActivity {
    private TextView title_txt;
    private TextView qingjiaIconName;
    private TextView qingjiaName;
    private TextView qingjiaShenHe;
    private TextView qingjiaType;
    private TextView qingjiaStart;
    private TextView qingjiaEnd;
    private TextView qingjiaKeShi;
    private TextView qingjiaDays;
    private TextView qingjiaReason;
    private TextView qingjiaFileEmpty;
    private RecyclerView filesRecycle;
    private ListView rolesList;
    private Button btn_submit;
    /**
     * Holds the approval history rows that MyAdapter reads, taken from the leaveList of the search
     * response.
     */
    private List<LogRolesEntity> listRoles = new ArrayList<>();
    MyAdapter myRolesAdapter;
    private QingJiaFilesRecycleAdapter adapter;
    /**
     * Sent as auditInfo by doShenHe. Only the dialog's reject button sets it, and approving resets
     * it to "".
     */
    private String noAgreeReason = "";
    /**
     * Read from the "recordFlow" extra and stays null if the activity has no intent. The same
     * value is posted both when loading and when saving the decision.
     */
    String recordFlow = null;
    /**
     * Read from the "agreeFlag" extra. After loading, it decides whether the submit button is
     * shown.
     */
    private String agreeFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shen_he_qingjia_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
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
        if (intent != null) {
            recordFlow = intent.getStringExtra("recordFlow");
            agreeFlag = getIntent().getStringExtra("agreeFlag");
        }
        // The user id from SPUtil travels with the record id. The response arrives later, so every
        // view update happens inside onSuccess.
        HashMap map = new HashMap();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("recordFlow", recordFlow);
        OkGo.<QingjiaListDetail>post(HttpConfig.BASEURL + "/student/searchAudit").tag(this)
                .params(map).execute(new SimpleJsonCallBack<QingjiaListDetail>() {
            @Override
            public void onSuccess(Response<QingjiaListDetail> response) {
                QingjiaListDetail body = response.body();
                // Any result other than a non-null body with resultId 200 only shows a failure
                // toast, and the views keep the state initview gave them.
                if (body != null && body.getResultId() == 200) {
                    // "".equals is null-safe. Only an exact empty string shows the button, while
                    // "Y", any other value or a null from a missing extra hides it.
                    if("".equals(agreeFlag)){
                        btn_submit.setVisibility(View.VISIBLE);
                    }else{
                        btn_submit.setVisibility(View.GONE);
                    }
                    refreshData(body.getData());
                    // History entries are appended in the order the server returns them.
                    for (LogRolesEntity logRoles : body.getLeaveList()) {
                        listRoles.add(logRoles);
                    }
                    // The adapter is created after listRoles is filled, so the ListView reads the
                    // complete list on its first layout.
                    myRolesAdapter = new MyAdapter();
                    rolesList.setAdapter(myRolesAdapter);
                    // The images are set after the adapter is constructed, and the explicit
                    // notifyDataSetChanged makes sure they are bound.
                    adapter = new QingJiaFilesRecycleAdapter(ShenHeQingjiaDetailActivity.this, false);
                    adapter.setImages(body.getFiles());
                    filesRecycle.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The placeholder shows for both a null list and an empty one. For example,
                    // zero files gives VISIBLE and two files gives GONE.
                    if (body.getFiles() == null || body.getFiles().size() == 0) {
                        qingjiaFileEmpty.setVisibility(View.VISIBLE);
                    } else {
                        qingjiaFileEmpty.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(ShenHeQingjiaDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Binds the header views and buttons. The title starts as a fixed label and is replaced with
     * the person's name once refreshData runs.
     */
    private void initview() {
        title_txt = (TextView) findViewById(R.id.tv_title);
        title_txt.setText("请假");
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Hidden by default so the empty-attachments text does not appear before the response says
        // whether there are files.
        qingjiaFileEmpty.setVisibility(View.GONE);
        filesRecycle = (RecyclerView) findViewById(R.id.qingjia_files);
        // A horizontal, non-reversed layout so the attachments scroll sideways in a single row.
        filesRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rolesList = (ListView) findViewById(R.id.qingjia_roles_grid);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShenHeDialog();
            }
        });
    }

    /**
     * Copies the record's fields straight into the header views. The day count gets a unit suffix,
     * so intervalDays 3 shows as "3" followed by the day character.
     */
    private void refreshData(QingjiaEntity info) {
        title_txt.setText(info.getDoctorName() + "的请假");
        qingjiaIconName.setText(info.getSubName());
        qingjiaName.setText(info.getDoctorName());
        qingjiaShenHe.setText(info.getAuditStatusName());
        qingjiaType.setText(info.getTypeName());
        qingjiaStart.setText(info.getStartDate());
        qingjiaEnd.setText(info.getEndDate());
        qingjiaKeShi.setText(info.getSchDeptName());
        qingjiaDays.setText(info.getIntervalDays() + "天");
        qingjiaReason.setText(info.getDoctorRemarks());
    }

    /**
     * Builds a cancellable custom dialog with an opinion field and three actions. Each action that
     * moves on dismisses this dialog first, so the decision dialogs never stack on top of it.
     */
    private void showShenHeDialog() {
        final Dialog mDialog = new Dialog(this, R.style.my_dialog);
        mDialog.setContentView(R.layout.dialog_shenhe);
        final EditText edit = (EditText) mDialog.findViewById(R.id.shenhe_yijian);
        mDialog.findViewById(R.id.bt_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared here because noAgreeReason outlives the dialog. Without this, text from
                // an earlier rejection would be sent along with an approval.
                noAgreeReason = "";
                mDialog.dismiss();
                showAgree();
            }
        });
        mDialog.findViewById(R.id.bt_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejecting needs a reason. With an empty field the dialog stays open and only a
                // toast appears, while any non-empty text, even spaces, is accepted.
                if (TextUtils.isEmpty(edit.getText())) {
                    Toast.makeText(ShenHeQingjiaDetailActivity.this, "请填写不同意理由", Toast.LENGTH_LONG).show();
                } else {
                    noAgreeReason = edit.getText().toString();
                    mDialog.dismiss();
                    showNoAgree();
                }
            }
        });
        mDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        // A back press or a tap outside also closes the dialog without a decision, the same as the
        // close icon.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    /**
     * Confirmation step for approval. The first button listener only closes the dialog, and the
     * second sends "Y" through doShenHe.
     */
    private void showAgree() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确定同意此条请假吗？")
                .style(1)
                .titleTextSize(21)
                .contentTextSize(21)
                .dismissAnim(null)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        doShenHe("Y");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Works like showAgree but for rejection. Confirming sends "N", and the reason already
     * captured in noAgreeReason goes with it.
     */
    private void showNoAgree() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确定不同意此条请假吗？")
                .style(1)
                .titleTextSize(21)
                .contentTextSize(21)
                .dismissAnim(null)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        doShenHe("N");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Posts the decision with the record id, the rejection text (empty for approvals), the status
     * letter, and the role id and user id from SPUtil.
     */
    private void doShenHe(String teacherAgreeFlag) {
        OkGo.<BaseData>post(HttpConfig.BASEURL + "/student/saveIeaveInfo").tag(this)
                .params("recordFlow", recordFlow)
                .params("auditInfo", noAgreeReason)
                .params("status", teacherAgreeFlag)
                .params("roleFlag", SPUtil.getRoleId())
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // On resultId 200 it shows a success toast, sets result code 1 so the
                        // caller can tell that a decision was saved, and finishes. Otherwise the
                        // screen stays open so the user can try again.
                        if (response != null && response.body().getResultId() == 200) {
                            Toast.makeText(ShenHeQingjiaDetailActivity.this, "审核成功!", Toast.LENGTH_LONG).show();
                            setResult(1);
                            finish();
                        } else {
                            Toast.makeText(ShenHeQingjiaDetailActivity.this, "审核失败!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Caches a row's child views on the row itself through setTag, so recycled rows skip
     * findViewById.
     */
    private static class ViewHolder {
        TextView qingjia_name;
        TextView qingjia_zhuangtai;
        TextView qingjia_time;
        TextView shenhe_yijian;
        ImageView shuxian;
    }

    /**
     * Supplies listRoles to the history ListView. Item ids are always 0, so they cannot tell rows
     * apart.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listRoles == null ? 0 : listRoles.size();
        }

        @Override
        public Object getItem(int i) {
            return listRoles == null ? null : listRoles.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, final ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when the ListView offers no view to reuse, and its holder
            // is then stored on it.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(ShenHeQingjiaDetailActivity.this, R.layout.item_qingjia_detail_roles, null);
                viewHolder.qingjia_name = (TextView) view.findViewById(R.id.qingjia_name);
                viewHolder.qingjia_zhuangtai = (TextView) view.findViewById(R.id.qingjia_zhuangtai);
                viewHolder.qingjia_time = (TextView) view.findViewById(R.id.qingjia_time);
                viewHolder.shenhe_yijian = (TextView) view.findViewById(R.id.shenhe_yijian);
                viewHolder.shuxian = (ImageView) view.findViewById(R.id.iv_shuxian);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Hide the connector line after the last entry
            if (i == listRoles.size() - 1) {
                viewHolder.shuxian.setVisibility(View.GONE);
            } else {
                // Set back to VISIBLE explicitly because a recycled row may have been the last one
                // earlier. With three entries, rows 0 and 1 show the line and row 2 hides it.
                viewHolder.shuxian.setVisibility(View.VISIBLE);
            }
            LogRolesEntity info = listRoles.get(i);
            viewHolder.qingjia_name.setText(info.getUserName());
            viewHolder.qingjia_zhuangtai.setText(info.getAuditName());
            viewHolder.qingjia_time.setText(info.getOperTime());
            // Cleared first so a recycled row never keeps an earlier entry's opinion. A non-empty
            // auditInfo gets a label prefix, and otherwise the text stays blank.
            viewHolder.shenhe_yijian.setText("");
            if (!TextUtils.isEmpty(info.getAuditInfo())) {
                viewHolder.shenhe_yijian.setText("审核意见: " + info.getAuditInfo());
            } else {
                viewHolder.shenhe_yijian.setText("");
            }
            return view;
        }
    }
}
