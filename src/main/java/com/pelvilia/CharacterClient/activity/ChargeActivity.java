/*
 * Edits one sub-department record held in eight string fields, which onCreate seeds from the
 * launching Intent and picker results then change. Every tap goes through onClick. The three
 * pickers go through pick and come back in onActivityResult, keyed by request code. pickDate
 * writes the two dates straight into their text views. Both save and delete end in send, which
 * reports the outcome and closes only on success. save reads the dates from the screen, not from
 * fields, and checks the department, then the start date, then the end date before it builds the
 * request.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 轮转科室 of a rotation department: the standard department rotated in, its teacher and head,
 * and the dates. Without subDeptFlow it adds one (/addSubDept), with it it edits or deletes that
 * one (/modSubDept, /deleteSubDept). The department, teacher and head are picked in
 * ChargeListActivity; picking another department clears the teacher and head, which belong to
 * it. Saving or deleting returns RESULT_OK.
 */
public class ChargeActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * These request codes let onActivityResult tell which of the three pickers answered, so each
     * must stay distinct.
     */
    private static final int PICK_DEPT = 1;
    private static final int PICK_TEACHER = 2;
    private static final int PICK_HEAD = 3;

    private AQuery aq;
    /**
     * deptFlow stays fixed for the screen. sysDeptFlow and subDeptName follow the chosen standard
     * department. The teacher and head pairs each hold an id with its display name.
     */
    private String deptFlow, subDeptFlow, subDeptName, sysDeptFlow, teacherFlow, teacherName,
            headFlow, headName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        aq = new AQuery(this);
        Intent intent = getIntent();
        deptFlow = intent.getStringExtra("deptFlow");
        subDeptFlow = intent.getStringExtra("subDeptFlow");
        subDeptName = intent.getStringExtra("subDeptName");
        sysDeptFlow = intent.getStringExtra("sysDeptFlow");
        teacherFlow = intent.getStringExtra("teacherFlow");
        teacherName = intent.getStringExtra("teacherName");
        headFlow = intent.getStringExtra("headFlow");
        headName = intent.getStringExtra("headName");
        aq.id(R.id.title_txt).text("轮转科室");
        aq.id(R.id.iv_icon).clicked(this);
        aq.id(R.id.subdept_txt).text(subDeptName).clicked(this);
        aq.id(R.id.teacher_txt).text(teacherName).clicked(this);
        aq.id(R.id.head_txt).text(headName).clicked(this);
        // The dates are kept only in these text views; save reads them back from there.
        aq.id(R.id.startDate_txt).text(intent.getStringExtra("startDate")).clicked(this);
        aq.id(R.id.endDate_txt).text(intent.getStringExtra("endDate")).clicked(this);
        aq.id(R.id.save_btn).clicked(this);
        // Delete is offered only for an existing record, because the delete request needs
        // subDeptFlow.
        aq.id(R.id.delete_btn).clicked(this).visibility(TextUtils.isEmpty(subDeptFlow) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                finish();
                break;
            case R.id.subdept_txt:
                // A null list key asks for standard departments, and pick then skips the
                // department check.
                pick(null, "选择轮转科室", PICK_DEPT);
                break;
            case R.id.teacher_txt:
                pick("teacherFlow", "选择带教老师", PICK_TEACHER);
                break;
            case R.id.head_txt:
                pick("headFlow", "选择科主任", PICK_HEAD);
                break;
            case R.id.startDate_txt:
            case R.id.endDate_txt:
                pickDate((TextView) v);
                break;
            case R.id.save_btn:
                save();
                break;
            case R.id.delete_btn:
                // Nothing is sent unless the user confirms. Params are null, so send makes a GET
                // with the ids in the query string.
                Utils.createAlertDialog(this, "提示", "您确定删除吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = String.format(Url.BASEURL + "/deleteSubDept?userFlow=%s&deptFlow=%s&subDeptFlow=%s",
                                app.getUserInfoEntity().getUserFlow(), deptFlow, subDeptFlow);
                        send(url, null, "删除成功");
                    }
                }, null).show();
                break;
        }
    }

    /**
     * ChargeListActivity lists heads when it gets a headFlow, teachers when it gets a
     * teacherFlow, standard departments when it gets neither; it sends the server only
     * sysDeptFlow, so any non-empty value selects the list. Teachers and heads are those of the
     * chosen department.
     */
    private void pick(String listKey, String title, int requestCode) {
        // Teachers and heads are listed per department, so both of those pickers are refused until
        // a department is chosen. The department picker is always allowed.
        if (listKey != null && TextUtils.isEmpty(sysDeptFlow)) {
            Toast.makeText(this, "请选择科室", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ChargeListActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("sysDeptFlow", sysDeptFlow);
        if (listKey != null) {
            intent.putExtra(listKey, "Y");
        }
        intent.putExtra("title", title);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves every field as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_DEPT) {
            // Example: switching from department A to B drops A's teacher and head. Picking A
            // again keeps them, because TextUtils.equals treats the same id, or null against null,
            // as no change.
            if (!TextUtils.equals(sysDeptFlow, data.getStringExtra("sysDeptFlow"))) {
                teacherFlow = teacherName = headFlow = headName = null;
                aq.id(R.id.teacher_txt).text("");
                aq.id(R.id.head_txt).text("");
            }
            // This is assigned after the comparison, because the comparison needs the old value.
            sysDeptFlow = data.getStringExtra("sysDeptFlow");
            subDeptName = data.getStringExtra("sysDeptName");
            aq.id(R.id.subdept_txt).text(subDeptName);
        } else if (requestCode == PICK_TEACHER) {
            teacherFlow = data.getStringExtra("teacherFlow");
            teacherName = data.getStringExtra("teacherName");
            aq.id(R.id.teacher_txt).text(teacherName);
        } else if (requestCode == PICK_HEAD) {
            headFlow = data.getStringExtra("headFlow");
            headName = data.getStringExtra("headName");
            aq.id(R.id.head_txt).text(headName);
        }
    }

    /**
     * Date picker opening on the field's date ("yyyy-MM-dd"), or today when it has none.
     */
    private void pickDate(final TextView field) {
        Calendar cal = Utils.stringToCalendar(field.getText().toString());
        // When the field gives no date, the dialog opens on today.
        if (cal == null) {
            cal = Calendar.getInstance();
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // The dialog's month is 0-based, as Calendar's is, so it passes through unchanged:
                // for example, picking 3 March arrives as month 2.
                picked.set(year, month, day);
                field.setText(Utils.dateToStr(picked.getTime()));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        // The dates are read from the views, so a date picked on this screen is included without
        // any field holding it.
        String startDate = aq.id(R.id.startDate_txt).getText().toString();
        String endDate = aq.id(R.id.endDate_txt).getText().toString();
        // The checks run in display order, and only the first failure is shown.
        if (TextUtils.isEmpty(sysDeptFlow)) {
            Toast.makeText(this, "请选择科室", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(startDate)) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Teacher and head may still be null here. They are put as they are, since only the
        // department and the dates are required.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("deptFlow", deptFlow);
        params.put("subDeptName", subDeptName);
        params.put("sysDeptFlow", sysDeptFlow);
        params.put("teacherFlow", teacherFlow);
        params.put("headFlow", headFlow);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // subDeptFlow decides the endpoint. Without it a new record is added; with it the same
        // params plus subDeptFlow modify that record.
        if (TextUtils.isEmpty(subDeptFlow)) {
            send(Url.BASEURL + "/addSubDept", params, "保存成功");
        } else {
            params.put("subDeptFlow", subDeptFlow);
            send(Url.BASEURL + "/modSubDept", params, "保存成功");
        }
    }

    /**
     * POSTs params (GET when null) and closes with RESULT_OK on success.
     */
    private void send(String url, Map<String, Object> params, final String done) {
        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData responseData, AjaxStatus status) {
                // Success needs both the HTTP status and the body's resultId to be 200. A readable
                // body otherwise shows its resultType, and no body at all shows a generic failure.
                if (responseData != null && status.getCode() == 200
                        && responseData.getResultId().intValue() == 200) {
                    Toast.makeText(ChargeActivity.this, done, Toast.LENGTH_LONG).show();
                    // The opener sees RESULT_OK only on success; on failure the screen stays open,
                    // so the user can try again.
                    setResult(RESULT_OK);
                    finish();
                } else if (responseData != null) {
                    Toast.makeText(ChargeActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ChargeActivity.this, "操作失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // There is a ten-second timeout, and the body is parsed as BaseData, whose getters the
        // callback uses.
        callback.url(url).type(BaseData.class).timeout(10000);
        if (params != null) {
            callback.method(AQuery.METHOD_POST).params(params);
        }
        // The progress dialog is shown while the request runs.
        aq.progress(Utils.createDialog(this, "提交中...", R.style.dialog)).transformer(t).ajax(callback);
    }
}
