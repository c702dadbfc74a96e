/*
 * Fetches a list of students with errors, grouped by department, and shows one CKERRORDeptList
 * view per department inside a LinearLayout. The user can enter an edit mode, pick students and
 * post a message to the ones picked. Loading runs from initData or pull-to-refresh through
 * onRefresh to requestData, whose success handler stores depts and the counts and then calls
 * bianjiview to rebuild the list read-only. The edit and select-all buttons rebuild the list
 * through quanxuan. Each student bean's state field holds whether it is selected, and sendMsg and
 * the item listeners read that field.
 */
package com.pelvilia.CharacterClient.admin.ckerror;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Lists students with errors by department and sends them a notice.
 */

public class CKErrorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.sel_title)
    TextView selTitle;
    @BindView(R.id.quanxuan)
    TextView quanxuan;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.bianji_rl)
    RelativeLayout bianjiRl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.msg_et)
    EditText msgEt;
    @BindView(R.id.bt_sendmsg)
    Button btSendmsg;
    @BindView(R.id.rl_sendmsg)
    RelativeLayout rlSendmsg;
    /**
     * When true, the next select-all click selects every student; when false, it clears every
     * selection.
     */
    private boolean quanxuanFlag;
    private View finishview;
    private View nodataview;
    /**
     * Stays null until the first successful load, so sendMsg and both rebuild methods check it
     * before use.
     */
    private List<CKErrorEntity.DeptsBean> depts;
    private boolean bianjiFlag;
    /**
     * Number of students across all loaded departments. The item listeners compare the selected
     * count with it to switch the select-all label.
     */
    private int totalCount;
    /**
     * The server's dataCount, compared with depts.size(): for example, with dataCount 3 and 3
     * departments loaded, the finish footer is shown, and with 0 and 0 the no-data view is shown.
     */
    private int deptTotalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckerror;
    }

    @Override
    protected void init() {
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, CKErrorActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        // The spinner is shown at once because initData starts a load right away; onFinish hides
        // it again.
        swipeRefreshLayout.setRefreshing(true);
        // Both footer views are inflated once and reused. Each rebuild calls removeAllViews first,
        // so they can be added again without already having a parent.
        finishview = View.inflate(this, R.layout.footer_view_finish, null);
        nodataview = View.inflate(this, R.layout.no_data_view, null);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The first load takes the same path as pull-to-refresh, so pageIndex starts at 1 and the
        // list is replaced, not appended to.
        onRefresh();
    }

    @OnClick({R.id.back, R.id.close, R.id.quanxuan, R.id.bianji, R.id.bt_sendmsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Leaving edit mode calls bianjiview(false), which rebuilds the list read-only and
                // resets every student's state to 0, so any selection is dropped.
                swipeRefreshLayout.setEnabled(true);
                bianjiFlag = false;
                quanxuanFlag = false;
                bianjiview(false);
                bianjiRl.setVisibility(View.GONE);
                titleRl.setVisibility(View.VISIBLE);
                rlSendmsg.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                break;
            case R.id.quanxuan:
                if (quanxuanFlag) {
                    quanxuan(true);
                    quanxuanFlag = false;
                } else {
                    quanxuan(false);
                    quanxuanFlag = true;
                }
                break;
            case R.id.bianji:
                // Entering edit mode runs quanxuan(false), which rebuilds the list with every
                // checkbox cleared. Setting quanxuanFlag to true makes the first select-all click
                // select everyone. Refresh is turned off because a reload would call bianjiview
                // and wipe the selection.
                bianjiRl.setVisibility(View.VISIBLE);
                titleRl.setVisibility(View.GONE);
                rlSendmsg.setVisibility(View.VISIBLE);
                quanxuanFlag = true;
                quanxuan(false);
                bianjiFlag = true;
                swipeRefreshLayout.setEnabled(false);
                break;
            case R.id.bt_sendmsg:
                sendMsg();
                break;
        }
    }

    /**
     * Joins the docFlow of every student whose state is 1 into a comma-separated string and posts
     * it with the message text.
     */
    private void sendMsg() {
        if (TextUtils.isEmpty(msgEt.getText().toString().trim())) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }
        if (depts == null) {
            ToastUtil.showToast("请选择学员");
            return;
        }
        StringBuffer docFlowSb = new StringBuffer();
        Log.i("sendmsg", depts.toString());
        for (CKErrorEntity.DeptsBean deptsBean : depts) {
            for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : deptsBean.studentList) {
                if (studentListBean.state == 1) {
                    // Each id is written with a leading comma: selecting A and C gives ",A,C", and
                    // the delete below turns that into "A,C".
                    docFlowSb.append("," + studentListBean.docFlow);
                }
            }
        }
        // When nothing is selected the buffer is empty, and deleting from 0 to 1 leaves it empty.
        // The length check then shows the toast and stops the request.
        docFlowSb.delete(0, 1);
        if (docFlowSb.length() == 0) {
            ToastUtil.showToast("请选择学员");
            return;
        }
        // On success only the text box is cleared and the keyboard hidden; the selection and the
        // list stay as they are.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/admin/saveSchErrorNotice")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", docFlowSb.toString())
                .params("content", EtUtil.getETStr(msgEt))
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        msgEt.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                        ToastUtil.showToast("发送成功");
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler replace depts instead of adding to it.
        pageIndex = 1;
        requestData(true);
    }

    /**
     * Requests up to 100 entries per page. Page 1 replaces depts and later pages are appended to
     * it. isRef decides whether the list is rebuilt read-only afterwards.
     */
    private void requestData(final boolean isRef) {
        OkGo.<CKErrorEntity>post(HttpConfig.BASEURL + "/admin/errorStudentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageSize", 100)
                .params("pageIndex", pageIndex)
                .execute(new SimpleJsonCallBack<CKErrorEntity>() {
                    @Override
                    public void onSuccess(Response<CKErrorEntity> response) {
                        // Reset before counting again so the total covers the whole list built so
                        // far, not just the newest page.
                        totalCount = 0;
                        if (pageIndex == 1) {
                            depts = response.body().depts;
                        } else {
                            depts.addAll(response.body().depts);
                        }
                        for (CKErrorEntity.DeptsBean d : depts) {
                            for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                                totalCount++;
                            }
                        }
                        // Read as a count of departments, since bianjiview and quanxuan compare it
                        // with depts.size().
                        deptTotalCount = response.body().dataCount;
                        if (isRef) {
                            bianjiview(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish stops the spinner whether the request succeeded or failed.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Clears the layout, sets each student's edit flag to isBianji and its state to 0, and adds
     * one CKERRORDeptList per department. The end view comes last.
     */
    private void bianjiview(boolean isBianji) {
        ll.removeAllViews();
        if (depts != null) {
            for (CKErrorEntity.DeptsBean d : depts) {
                for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                    s.isBianJi = isBianji;
                    s.state = 0;
                }
                CKERRORDeptList deptList = new CKERRORDeptList(this, d);
                deptList.setIsBianji(isBianji);
                ll.addView(deptList);
            }
            // The end view is added only once every department is loaded. An empty list gets the
            // no-data view instead of the finish footer.
            if (depts.size() == deptTotalCount) {
                if (depts.size() == 0) {
                    ll.addView(nodataview);
                } else {
                    ll.addView(finishview);
                }
            }
        }
    }

    /**
     * When flag is true, every student is set to state 1 and shown checked; when false, every
     * student is set to 0 and shown unchecked. Both branches rebuild the list in edit mode and
     * attach a listener that counts the selection again.
     */
    private void quanxuan(final boolean flag) {
        if (flag) {
            quanxuan.setText("取消全选");
            ll.removeAllViews();
            if (depts != null) {
                // Selecting all means the count shown equals totalCount straight away.
                selTitle.setText("已选" + totalCount + "人");
                for (CKErrorEntity.DeptsBean d : depts) {
                    for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                        s.state = 1;
                        s.isBianJi = true;
                    }
                    CKERRORDeptList deptList = new CKERRORDeptList(this, d);
                    deptList.setIsBianji(true);
                    deptList.setChecked(true);
                    deptList.setItemCickListener(new CKERRORDeptList.onItemCickListener() {
                        @Override
                        public void onItemClick() {
                            // Counts students with state 1 across every department, not just the
                            // department that was clicked.
                            int selNum = 0;
                            for (CKErrorEntity.DeptsBean deptsBean : depts) {
                                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : deptsBean.studentList) {
                                    if (studentListBean.state == 1) {
                                        selNum++;
                                    }
                                }
                            }
                            selTitle.setText("已选" + selNum + "人");
                            // Keeps the label and quanxuanFlag in step: with totalCount 5,
                            // checking the fifth student gives selNum 5, so the label switches and
                            // the next click clears everything.
                            if (selNum == totalCount) {
                                quanxuan.setText("取消全选");
                                quanxuanFlag = false;
                            }
                            if (selNum != totalCount) {
                                quanxuan.setText("全选");
                                quanxuanFlag = true;
                            }
                        }
                    });
                    ll.addView(deptList);
                }
            }
        } else {
            quanxuan.setText("全选");
            ll.removeAllViews();
            if (depts != null) {
                // After clearing, the selected count shown is zero.
                selTitle.setText("已选" + 0 + "人");
                for (CKErrorEntity.DeptsBean d : depts) {
                    for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                        s.state = 0;
                        s.isBianJi = true;
                    }
                    CKERRORDeptList deptList = new CKERRORDeptList(CKErrorActivity.this, d);
                    deptList.setIsBianji(true);
                    deptList.setChecked(false);
                    deptList.setItemCickListener(new CKERRORDeptList.onItemCickListener() {
                        @Override
                        public void onItemClick() {
                            int selNum = 0;
                            for (CKErrorEntity.DeptsBean deptsBean : depts) {
                                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : deptsBean.studentList) {
                                    if (studentListBean.state == 1) {
                                        selNum++;
                                    }
                                }
                            }
                            selTitle.setText("已选" + selNum + "人");
                            if (selNum == totalCount) {
                                quanxuan.setText("取消全选");
                                quanxuanFlag = false;
                            }
                            if (selNum != totalCount) {
                                quanxuan.setText("全选");
                                quanxuanFlag = true;
                            }
                        }
                    });
                    ll.addView(deptList);
                }
            }
        }
        // The same end-of-list rule as in bianjiview, applied after an edit-mode rebuild.
        if (depts != null) {
            if (depts.size() == deptTotalCount) {
                if (depts.size() == 0) {
                    ll.addView(nodataview);
                } else {
                    ll.addView(finishview);
                }
            }
        }
    }
}
