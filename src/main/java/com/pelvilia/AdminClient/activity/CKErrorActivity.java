/*
 * Lists students with errors, grouped by department, loads them from the server page by page, and
 * lets the admin pick students and send them a notice. initdata loads or appends a page into
 * depts, and bianjiview and quanxuan both rebuild the LinearLayout from that list. Each student
 * bean holds its own edit flag and a selection state (1 selected, 0 not), and the counts shown
 * after a tap read that state. Tapping edit switches to selection mode, turns off pulling and
 * clears every selection; close restores the title bar and the pull mode. sendMsg joins the
 * docFlow of each selected student into one comma-separated string and posts it with the message
 * text.
 */
package com.pelvilia.AdminClient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelvilia.AdminClient.entity.CKERRORDATA;
import com.pelvilia.AdminClient.view.CKERRORDeptList;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CKErrorActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RelativeLayout title_rl;// 标题栏
    private RelativeLayout bianji_rl;// 编辑栏
    private TextView title_tv;// 标题
    private ImageView back;// 返回
    private TextView bianji_tv;// 编辑
    private TextView close;// 关闭、取消
    private TextView quanxuan;// 全选
    private TextView sel_title;// 已选
    private ImageView bianji;// 编辑按钮
    private AQuery ac;
    private View finishview;// 加载完成视图
    private View nodataview;// 无数据视图
    /**
     * True while selection mode is on; refreshview checks it so a redraw does not throw away the
     * selection.
     */
    private boolean bianjiFlag = false;// 标志是否编辑
    /**
     * True means the next tap on the select-all label selects everyone; false means that tap
     * clears everyone.
     */
    private boolean quanxuanFlag;// 全选标记
    /**
     * Total reported by the server; once depts.size() equals it, everything is loaded and a footer
     * is shown.
     */
    private int totalCount;//总条目
    public List<CKERRORDATA.DeptsBean> depts;
    public int deptsize;
    private Integer pageSize = 10; //页面大小
    /**
     * Last page requested; pageSize * pageIndex is how many items the pages loaded so far can
     * hold.
     */
    private Integer pageIndex = 1;//页码
    private PullToRefreshScrollView psc;

    private LinearLayout ll;
    private ListView lv;
    private RelativeLayout sendMsg;
    private EditText msg_Et;
    private Button bt_sendMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckerror);
        ac = new AQuery(this);
        initview();
        // Mode -1 loads page 1 and replaces the list; true redraws it in normal mode.
        initdata(-1, true);
    }

    /**
     * A negative mode reloads from page 1 and replaces depts. Any other mode requests the next
     * page and appends its departments. When tianjia is true, a successful load redraws the list
     * in normal mode.
     */
    private void initdata(final int mode, final boolean tianjia) {
        // Kept so a failed request can roll pageIndex back, and the next pull asks for the same
        // page again.
        final Integer lastIndex = pageIndex;
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<CKERRORDATA> callback = new AjaxCallback<CKERRORDATA>() {
            @Override
            public void callback(String url, CKERRORDATA object, AjaxStatus status) {
                // Stops the pull spinner whether or not the request worked.
                psc.onRefreshComplete();
                // Success needs a parsed body, a result id of 200 and an HTTP status of 200. On
                // failure the server's own message is shown when there is a body, and a fixed text
                // is shown otherwise.
                if (object == null || object.getResultId() != 200 || status.getCode() != 200) {
                    pageIndex = lastIndex;
                    if (object != null) {
                        Toast.makeText(CKErrorActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CKErrorActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (mode < 0) {
                        depts = object.getDepts();
                    } else {
                        // Appending relies on depts already holding the earlier pages.
                        depts.addAll(object.getDepts());
                    }
                    totalCount = object.getDataCount();
                    // Example: with pageSize 10 and pageIndex 2, a count of 25 is over 20, so
                    // pull-up stays on for page 3. A count of 20 leaves only pull-down.
                    if (object.getDataCount() > pageSize * pageIndex) {
                        psc.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        psc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    if (tianjia) {
                        bianjiview(false);
                    }
                }
            }
        };
        // Sent with the paging parameters, a 10-second timeout and a loading dialog shown while it
        // runs.
        callback.url(Url.BASEURL + "/admin/errorStudentList").type(CKERRORDATA.class).method(1)
                .params(params).timeout(10000).progress(Utils.createDialog(this, "加载中", R.style.dialog));
        ac.transformer(t).ajax(callback);
    }

    private void initview() {
        // Footers are inflated once and re-added after each rebuild, because removeAllViews
        // detaches them.
        finishview = View.inflate(this, R.layout.footer_view_finish, null);
        nodataview = View.inflate(this, R.layout.no_data_view, null);
        bianji_rl = (RelativeLayout) findViewById(R.id.bianji_rl);
        close = (TextView) findViewById(R.id.close);
        sel_title = (TextView) findViewById(R.id.sel_title);
        quanxuan = (TextView) findViewById(R.id.quanxuan);

        title_rl = (RelativeLayout) findViewById(R.id.title_rl);
        back = (ImageView) findViewById(R.id.back);
        title_tv = (TextView) findViewById(R.id.title_tv);
        bianji_tv = (TextView) findViewById(R.id.bianji);

        sendMsg = (RelativeLayout) findViewById(R.id.rl_sendmsg);
        msg_Et = (EditText) findViewById(R.id.msg_et);

        bt_sendMsg = (Button) findViewById(R.id.bt_sendmsg);

        close.setOnClickListener(this);
        quanxuan.setOnClickListener(this);
        back.setOnClickListener(this);
        bianji_tv.setOnClickListener(this);
        bt_sendMsg.setOnClickListener(this);

        psc = (PullToRefreshScrollView) findViewById(R.id.psc);
        // Pull down reloads page 1, pull up fetches the next page, and both redraw the list in
        // normal mode.
        psc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initdata(-1, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initdata(1, true);
            }

        });
        ll = (LinearLayout) findViewById(R.id.ll);
    }

    /**
     * Redraws only outside selection mode, since bianjiview(false) resets every selection.
     */
    private void refreshview() {
        if (!bianjiFlag) {
            bianjiview(false);
        }
    }

    /**
     * Rebuilds one row per department from depts. Each student's state is reset to 0 and its edit
     * flag is set to isBianji, so any earlier selection is lost.
     */
    private void bianjiview(boolean isBianji) {
        ll.removeAllViews();
        if (depts != null) {
            for (CKERRORDATA.DeptsBean dept : depts) {
                for (CKERRORDATA.DeptsBean.StudentListBean studentListBean : dept.getStudentList()) {
                    studentListBean.setBianJi(isBianji);
                    studentListBean.setState(0);
                }
                CKERRORDeptList ckerrorDeptList = new CKERRORDeptList(this, dept);
                ckerrorDeptList.setIsBianji(isBianji);
                ll.addView(ckerrorDeptList);
            }
            // A footer appears only once all items are loaded: the empty view when the server has
            // none, and the end-of-list view otherwise.
            if (depts.size() == totalCount) {
                if (depts.size() == 0) {
                    ll.addView(nodataview);
                } else {
                    ll.addView(finishview);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.close:
                bianjiFlag = false;
                // Uses the same rule as after a load: pull-up stays on only while the server holds
                // more than the loaded pages can hold.
                psc.setMode(depts != null && totalCount > pageSize * pageIndex
                        ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                quanxuanFlag = false;
                bianjiview(false);
                bianji_rl.setVisibility(View.GONE);
                title_rl.setVisibility(View.VISIBLE);
                sendMsg.setVisibility(View.GONE);
                // Hides the keyboard that may still be open for the message field.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(msg_Et.getWindowToken(), 0);
                break;
            case R.id.quanxuan:
                // The select-all or clear-all is applied first, then the flag is flipped for the
                // next tap.
                if (quanxuanFlag) {
                    quanxuan(true);
                    quanxuanFlag = false;
                } else {
                    quanxuan(false);
                    quanxuanFlag = true;
                }
                break;
            case R.id.bianji:
                bianji_rl.setVisibility(View.VISIBLE);
                title_rl.setVisibility(View.GONE);
                sendMsg.setVisibility(View.VISIBLE);
                // Selection mode always starts with nothing selected, and the flag is set so the
                // next select-all tap selects everyone.
                quanxuanFlag = true;
                quanxuan(false);
                bianjiFlag = true;
                // Pulling is turned off so a reload cannot rebuild the list while a selection is
                // being made.
                psc.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            case R.id.bt_sendmsg:
                sendMsg();
                break;

            default:
                break;
        }

    }

    private void sendMsg() {
        // Blank or whitespace-only text is refused before the selection is looked at.
        if (TextUtils.isEmpty(msg_Et.getText().toString().trim())) {
            Toast.makeText(CKErrorActivity.this, "发送内容不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            Log.i("sendmsg", String.valueOf(depts));
            if (depts != null) {
                for (CKERRORDATA.DeptsBean dept : depts) {
                    for (CKERRORDATA.DeptsBean.StudentListBean studentListBean : dept.getStudentList()) {
                        if (studentListBean.getState() == 1) {
                            // Each id gets a leading comma, so the first one has to be stripped
                            // afterwards.
                            stringBuffer.append("," + studentListBean.getDocFlow());
                        }
                    }
                }
            }
            // 去掉开头的逗号
            stringBuffer.delete(0, 1);
            // Example: selected ids A and B build ",A,B", which becomes "A,B". With no one
            // selected the buffer stays empty, the delete does nothing, and this check stops the
            // send.
            if (stringBuffer.length() == 0) {
                Toast.makeText(CKErrorActivity.this, "请选择学员!", Toast.LENGTH_SHORT).show();
            } else {

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                // The joined id string goes out as a single parameter.
                params.put("doctorFlow", stringBuffer);
                params.put("content", msg_Et.getText().toString().trim());
                AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                    @Override
                    public void callback(String url, BaseData object, AjaxStatus status) {
                        if (object == null || object.getResultId() != 200 || status.getCode() != 200) {
                            if (object != null) {
                                Toast.makeText(CKErrorActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(CKErrorActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Only the text is cleared on success; the selection stays, so the
                            // same students can get another notice.
                            msg_Et.setText("");
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(msg_Et.getWindowToken(), 0);
                            Toast.makeText(CKErrorActivity.this, "发送成功!", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                callback.url(Url.BASEURL + "/admin/saveSchErrorNotice").type(BaseData.class).method(1)
                        .params(params).timeout(10000).progress(Utils.createDialog(this, "加载中", R.style.dialog));
                ac.transformer(t).ajax(callback);
            }
        }
    }

    /**
     * The number of students loaded, over all departments (totalCount counts departments).
     */
    private int studentCount() {
        // Counts every loaded student, including those in pages appended later, to compare against
        // the current selection count.
        int count = 0;
        for (CKERRORDATA.DeptsBean dept : depts) {
            count += dept.getStudentList().size();
        }
        return count;
    }

    /**
     * Rebuilds the list in selection mode with every student selected (true) or cleared (false),
     * and updates both labels to match. It also gives each department row a listener that recounts
     * the selection after a tap.
     */
    private void quanxuan(boolean quanxuanflag) {
        if (quanxuanflag) {
            quanxuan.setText("取消全选");
            ll.removeAllViews();
            if (depts != null) {
                // Everyone loaded is selected.
                sel_title.setText("已选" + studentCount() + "人");
                for (CKERRORDATA.DeptsBean dept : depts) {
                    for (CKERRORDATA.DeptsBean.StudentListBean studentListBean : dept.getStudentList()) {
                        studentListBean.setState(1);
                        studentListBean.setBianJi(true);
                    }
                    CKERRORDeptList ckerrorDeptList = new CKERRORDeptList(this, dept);
                    ckerrorDeptList.setIsBianji(true);
                    ckerrorDeptList.setChecked(true);
                    ckerrorDeptList.setItemCickListener(new CKERRORDeptList.onItemCickListener() {

                        @Override
                        public void onItemClick() {
                            // Recounts over all departments instead of tracking a change, so the
                            // label stays right whichever row was tapped.
                            int SelCount = 0;
                            for (CKERRORDATA.DeptsBean deptsBean : depts) {
                                for (CKERRORDATA.DeptsBean.StudentListBean studentListBean : deptsBean.getStudentList()) {
                                    if (studentListBean.getState() == 1) {
                                        SelCount++;
                                    }
                                }
                            }
                            sel_title.setText("已选" + SelCount + "人");
                            // Example: with 5 students loaded, 5 selected switches the label to
                            // clear-all and sets the flag so the next tap clears. 4 of 5 switches
                            // it back to select-all so the next tap selects everyone.
                            if (SelCount == studentCount()) {
                                quanxuan.setText("取消全选");
                                quanxuanFlag = false;
                            }
                            if (SelCount != studentCount()) {
                                quanxuan.setText("全选");
                                quanxuanFlag = true;
                            }


                        }
                    });
                    ll.addView(ckerrorDeptList);
                }
            }
        } else {
            quanxuan.setText("全选");
            ll.removeAllViews();
            if (depts != null) {

                // In the cleared branch the count label starts at zero, matching the state reset
                // below.
                sel_title.setText("已选0人");
                for (CKERRORDATA.DeptsBean dept : depts) {
                    for (CKERRORDATA.DeptsBean.StudentListBean studentListBean : dept.getStudentList()) {
                        studentListBean.setState(0);
                        studentListBean.setBianJi(true);
                    }
                    CKERRORDeptList ckerrorDeptList = new CKERRORDeptList(this, dept);
                    ckerrorDeptList.setIsBianji(true);
                    ckerrorDeptList.setChecked(false);
                    // Uses the same recount listener as the select-all branch, so either starting
                    // point keeps the labels in step with taps.
                    ckerrorDeptList.setItemCickListener(new CKERRORDeptList.onItemCickListener() {

                        @Override
                        public void onItemClick() {
                            int SelCount = 0;
                            for (CKERRORDATA.DeptsBean deptsBean : depts) {
                                for (CKERRORDATA.DeptsBean.StudentListBean studentListBean : deptsBean.getStudentList()) {
                                    if (studentListBean.getState() == 1) {
                                        SelCount++;
                                    }
                                }
                            }
                            sel_title.setText("已选" + SelCount + "人");
                            if (SelCount == studentCount()) {
                                quanxuan.setText("取消全选");
                                quanxuanFlag = false;
                            }
                            if (SelCount != studentCount()) {
                                quanxuan.setText("全选");
                                quanxuanFlag = true;
                            }

                        }
                    });
                    ll.addView(ckerrorDeptList);
                }
            }
        }
        // Applies the same footer rule as bianjiview, added after the department rows.
        if (depts != null && depts.size() == totalCount) {
            if (depts.size() == 0) {
                ll.addView(nodataview);
            } else {
                ll.addView(finishview);
            }
        }
    }
}
