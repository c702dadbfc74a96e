/*
 * Connects AttendanceDialog's view fields to the inflated layout and sends clicks on the three
 * option rows and the two buttons to its onViewClicked. The constructor looks up each view by id
 * and fails if one is missing or of the wrong type. It keeps the clickable views so unbind can
 * detach their listeners. unbind nulls every field the constructor set and can run only once: a
 * second call throws IllegalStateException.
 */
package com.pelvilia.CharacterClient.teacher.attendance.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class AttendanceDialog_ViewBinding<T extends AttendanceDialog> implements Unbinder {
    protected T target;

    /**
     * These hold the clickable views themselves, kept so unbind can remove the listeners set in
     * the constructor.
     */
    private View attendanceViewId;
    private View restViewId;
    private View absenceViewId;
    private View bt_dismissViewId;
    private View bt_saveViewId;

    public AttendanceDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a RadioButton. The
        // quoted text names the field in that error.
        target.rbAttendance = Utils.findRequiredViewAsType(source, R.id.rb_attendance, "field 'rbAttendance'", RadioButton.class);
        View attendanceView = Utils.findRequiredView(source, R.id.ll_attendance, "field 'llAttendance' and method 'onViewClicked'");
        target.llAttendance = Utils.castView(attendanceView, R.id.ll_attendance, "field 'llAttendance'", LinearLayout.class);
        attendanceViewId = attendanceView;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap on a row or
        // button is handled once.
        attendanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        target.rbRest = Utils.findRequiredViewAsType(source, R.id.rb_rest, "field 'rbRest'", RadioButton.class);
        View restView = Utils.findRequiredView(source, R.id.ll_rest, "field 'llRest' and method 'onViewClicked'");
        target.llRest = Utils.castView(restView, R.id.ll_rest, "field 'llRest'", LinearLayout.class);
        restViewId = restView;
        restView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        target.rbAbsence = Utils.findRequiredViewAsType(source, R.id.rb_absence, "field 'rbAbsence'", RadioButton.class);
        View absenceView = Utils.findRequiredView(source, R.id.ll_absence, "field 'llAbsence' and method 'onViewClicked'");
        target.llAbsence = Utils.castView(absenceView, R.id.ll_absence, "field 'llAbsence'", LinearLayout.class);
        absenceViewId = absenceView;
        absenceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        View bt_dismissView = Utils.findRequiredView(source, R.id.bt_dismiss, "field 'btDismiss' and method 'onViewClicked'");
        target.btDismiss = Utils.castView(bt_dismissView, R.id.bt_dismiss, "field 'btDismiss'", TextView.class);
        bt_dismissViewId = bt_dismissView;
        bt_dismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        View bt_saveView = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
        target.btSave = Utils.castView(bt_saveView, R.id.bt_save, "field 'btSave'", TextView.class);
        bt_saveViewId = bt_saveView;
        bt_saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        // line is a plain View, hidden by onViewCreated when exactly two options show.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rbAttendance = null;
        target.llAttendance = null;
        target.rbRest = null;
        target.llRest = null;
        target.rbAbsence = null;
        target.llAbsence = null;
        target.etRemark = null;
        target.btDismiss = null;
        target.btSave = null;
        target.line = null;

        // Removing the listeners matters because each anonymous listener captures target, so the
        // views would otherwise keep the dialog reachable.
        attendanceViewId.setOnClickListener(null);
        attendanceViewId = null;

        restViewId.setOnClickListener(null);
        restViewId = null;

        absenceViewId.setOnClickListener(null);
        absenceViewId = null;

        bt_dismissViewId.setOnClickListener(null);
        bt_dismissViewId = null;

        bt_saveViewId.setOnClickListener(null);
        bt_saveViewId = null;

        // Clearing target last makes any later unbind call fail the check above.
        this.target = null;
    }
}
