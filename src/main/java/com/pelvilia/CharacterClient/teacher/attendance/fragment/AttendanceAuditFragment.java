/*
 * Shows a paged list of attendance records for one attendance type and lets the user change a
 * record. requestData posts the host activity's identifiers, the type and the page to the
 * day-attendance endpoint. RecycleViewCallBack then fills the adapter, and the title shows the
 * count. Tapping a row opens AttendanceDialog targeted at this fragment. The dialog reports back
 * through onActivityResult, which posts the change to the modify endpoint and reloads the list.
 * The fragment must be attached to an AttendanceAuditActivity, whose fields feed both requests.
 */
package com.pelvilia.CharacterClient.teacher.attendance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.attendance.activity.AttendanceAuditActivity;
import com.pelvilia.CharacterClient.teacher.attendance.adapter.AttendanceAuditAdapter;
import com.pelvilia.CharacterClient.teacher.model.AttendanceAuditEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAuditFragment extends BaseRecycleViewFragment {
    private AttendanceAuditActivity activity;

    public static final int REQUEST_CODE_MODIFY = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other activity. Both requests read docFlow
        // and the other identifiers through this reference, so it must be set before any request
        // runs.
        activity = (AttendanceAuditActivity) context;
    }

    private String attendType;

    /**
     * Use this factory rather than the constructor. The type travels in the arguments bundle, so
     * it survives re-creation, and init reads it back from there.
     */
    public static AttendanceAuditFragment getInstance(String type) {
        AttendanceAuditFragment fragment = new AttendanceAuditFragment();
        Bundle args = new Bundle();
        args.putString("attendType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // getArguments returns null for a fragment built without getInstance, and this line would
        // then throw.
        attendType = getArguments().getString("attendType");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new AttendanceAuditAdapter(null);
    }

    public String getAttendType() {
        return attendType;
    }

    /**
     * 一页多少条数据
     */
    protected int pageSize = 15;

    /**
     * pageIndex, the refresh view and the adapter are handed to RecycleViewCallBack, which
     * receives the rows that getSuccessList pulls from the response body.
     */
    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<AttendanceAuditEntity>post(HttpConfig.BASEURL + "/teacher/dayAttendList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("docFlow", activity.docFlow)
                .params("schResultFlow", activity.schResultFlow)
                .params("processFlow", activity.processFlow)
                .params("biaoJi", activity.biaoJi)
                .params("attendType", attendType)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<AttendanceAuditEntity>(swipeRefreshLayout, adapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<AttendanceAuditEntity> response) {
                        return response.body().datas;
                    }

                    @Override
                    public void onSuccess(Response<AttendanceAuditEntity> response) {
                        super.onSuccess(response);
                        // Runs after the base handling on every successful page, so the title is
                        // reformatted from allDataCount on each load and each refresh.
                        activity.setTitle(getString(R.string.title_attendance_audit_num, response.body().allDataCount));
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        AttendanceAuditEntity.DatasBean item = ((AttendanceAuditAdapter) adapter).getData().get(position);
        // The dialog gets only plain values from the row through its arguments: the allowed
        // actions, the remark, the record key and the day. The row object itself is not passed.
        AttendanceDialog dialog = AttendanceDialog.getInstance((ArrayList<AttendanceAuditEntity.DatasBean.ActionBean>) item.action,
                item.remarks,
                item.attendanceFlow,
                item.dateDay);
        // Setting this fragment as target with REQUEST_CODE_MODIFY is what lets the dialog's save
        // button call onActivityResult below.
        dialog.setTargetFragment(this, REQUEST_CODE_MODIFY);
        dialog.show(getFragmentManager(), TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog calls this directly and only on save, always with a non-null intent.
        // Cancelling sends nothing, so no request is made.
        if (requestCode == REQUEST_CODE_MODIFY && null != data) {
            String attendanceFlow = data.getStringExtra("attendanceFlow");
            String dateDay = data.getStringExtra("dateDay");
            String attendType = data.getStringExtra("attendType");
            String remarks = data.getStringExtra("remarks");

            OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/modifyAttendance")
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .params("docFlow", activity.docFlow)
                    .params("attendanceFlow", attendanceFlow)
                    .params("dateDay", dateDay)
                    .params("attendType", attendType)
                    .params("remarks", remarks)
                    .tag(this)
                    .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            ToastUtil.showToast("修改成功！");
                            // onRefresh from the base class reloads the list, so the edited row
                            // shows the saved change.
                            onRefresh();
                        }
                    });
        }
    }
}
