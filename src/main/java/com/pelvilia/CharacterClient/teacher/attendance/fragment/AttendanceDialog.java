/*
 * Lets the user pick one attendance status for a record, optionally edit its remark, and hands the
 * choice back to the target fragment. getInstance packs the allowed actions, remark, record key
 * and day into arguments, and onCreate unpacks them. onViewCreated shows only the option rows
 * whose ids appear in the action list. Clicks reach onViewClicked through the view binding, which
 * tracks the chosen type. Save builds an intent and calls the target's onActivityResult directly.
 * onDestroyView passes a join point to LogAspect before unbinding the views.
 */
package com.pelvilia.CharacterClient.teacher.attendance.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.AttendanceAuditEntity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AttendanceDialog extends DialogFragment {

    TextView btDismiss;
    TextView btSave;

    ArrayList<AttendanceAuditEntity.DatasBean.ActionBean> actionList;

    LinearLayout llAttendance;

    RadioButton rbAttendance;

    LinearLayout llRest;
    RadioButton rbRest;
    LinearLayout llAbsence;
    RadioButton rbAbsence;
    EditText etRemark;
    Unbinder unbinder;

    private String dateDay;
    private String attendanceFlow;
    private String type;
    private String remarks;
    /**
     * Number of option rows shown, counted in onViewCreated to decide whether the divider line is
     * hidden.
     */
    private int visibleCount = 0;
    View line;

    /**
     * Describes the Log.i call that onDestroyView reports. The static block builds it once at
     * class load, so each destroy reuses it.
     */
    private static JoinPoint.StaticPart logStaticPart = null;

    static {
        initStaticParts();
    }

    public static final String TAG = AttendanceDialog.class.getSimpleName();

    /**
     * Describes the Log.i call site handed to LogAspect in onDestroyView.
     */
    private static void initStaticParts() {
        // The factory records the source file name and class, so the join point can report where
        // the call sits.
        Factory factory = new Factory("AttendanceDialog.java", AttendanceDialog.class);
        logStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 147);
    }

    public static AttendanceDialog getInstance(ArrayList<AttendanceAuditEntity.DatasBean.ActionBean> actionList,
                                               String remarks,
                                               String attendanceFlow,
                                               String dateDay) {
        AttendanceDialog dialog = new AttendanceDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("actionList", actionList);
        args.putString("remarks", remarks);
        args.putString("attendanceFlow", attendanceFlow);
        args.putString("dateDay", dateDay);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionList = getArguments().getParcelableArrayList("actionList");
        remarks = getArguments().getString("remarks");
        attendanceFlow = getArguments().getString("attendanceFlow");
        dateDay = getArguments().getString("dateDay");
        // type is restored only from saved state, never from arguments. A choice made before
        // re-creation survives, but a fresh dialog starts with none, and save is refused until one
        // is picked.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }
        // STYLE_NO_TITLE removes the dialog's title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    private View rootview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_attendance, container, false);
        unbinder = ButterKnife.bind(this, view);
        rootview = view.findViewById(R.id.rootview);

        Dialog dialog = getDialog();
        // These fields are set by the bind call above, so this must follow it. The buttons are
        // display-only: selection happens by tapping the surrounding row, and onViewClicked checks
        // exactly one button.
        rbAttendance.setEnabled(false);
        rbAbsence.setEnabled(false);
        rbRest.setEnabled(false);
        if (dialog != null) {
            // A transparent window background lets the layout's own background show as the
            // dialog's shape.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A row becomes visible only when an action's id matches it, and unknown ids are ignored.
        // A repeated id counts twice. For example, actions "1" and "-1" show the attendance and
        // rest rows and give a count of 2.
        for (AttendanceAuditEntity.DatasBean.ActionBean actionBean : actionList) {
            if ("1".equals(actionBean.id)) {
                llAttendance.setVisibility(View.VISIBLE);
                visibleCount++;
            }
            if ("0".equals(actionBean.id)) {
                llAbsence.setVisibility(View.VISIBLE);
                visibleCount++;
            }
            if ("-1".equals(actionBean.id)) {
                llRest.setVisibility(View.VISIBLE);
                visibleCount++;
            }
        }
        // With exactly two rows shown the divider is hidden. With one or three rows it keeps the
        // visibility set in the layout.
        if (visibleCount == 2) {
            line.setVisibility(View.GONE);
        }
        // A non-empty remark is pre-filled and EtUtil adjusts the cursor. A null or empty remark
        // leaves the field as the layout set it.
        if (!TextUtils.isEmpty(remarks)) {
            etRemark.setText(remarks);
            EtUtil.setEtSelection(etRemark);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Performs the plain Log.i. AttendanceDialogLogClosure.run unpacks its stored dialog, tag,
     * message and join point and calls this with them.
     */
    static final int logI(AttendanceDialog dialog, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onDestroyView() {
        String tag = TAG;
        // Builds the join point for Log.i(TAG, "onDestroyView") with this dialog as the caller. It
        // is handed to LogAspect's cat_Log_I_SS advice, and no direct Log.i call is made here.
        JoinPoint joinPoint = Factory.makeJP(logStaticPart, this, null, tag, "onDestroyView");
        LogAspect.aspectOf().cat_Log_I_SS(joinPoint);
        super.onDestroyView();
        // Unbinding clears the view fields and click listeners. The fields stay null until the
        // next onCreateView binds them again.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        // Each row tap checks only its own button and sets type to match. The attendance row sets
        // "1", the absence row "0" and the rest row "-1".
        switch (view.getId()) {
            case R.id.ll_absence:
                rbAttendance.setChecked(false);
                rbAbsence.setChecked(true);
                rbRest.setChecked(false);
                type = "0";
                break;
            case R.id.ll_attendance:
                rbAttendance.setChecked(true);
                rbAbsence.setChecked(false);
                rbRest.setChecked(false);
                type = "1";
                break;
            case R.id.ll_rest:
                rbAttendance.setChecked(false);
                rbAbsence.setChecked(false);
                rbRest.setChecked(true);
                type = "-1";
                break;
            case R.id.bt_save:
                // Saving without a pick shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(type)) {
                    ToastUtil.showToast("请选择一种类型！");
                    return;
                }
                // Without a target fragment the choice is dropped, but the dialog still closes.
                if (getTargetFragment() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("attendanceFlow", attendanceFlow);
                    intent.putExtra("dateDay", dateDay);
                    intent.putExtra("attendType", type);
                    intent.putExtra("remarks", EtUtil.getETStr(etRemark));

                    // Calls the target directly instead of going through the activity result
                    // system. The result code passed is 0, and the receiver checks only the
                    // request code and the intent.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), 0, intent);
                }
                dismiss();
                break;
            case R.id.bt_dismiss:
                dismiss();
                break;
        }
    }
}
