/*
 * Connects ExamAgainActivity's view fields and click handling to the inflated layout. The
 * constructor looks up each required view by id and type and assigns it to the target's
 * package-visible fields. It also installs debouncing click listeners on the back and submit
 * views, and both forward to onViewClicked. unbind reverses all of this: it nulls every field,
 * removes both listeners and clears the target, so a second call throws IllegalStateException.
 */
package com.pelvilia.CharacterClient.student.apply.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ExamAgainActivity_ViewBinding<T extends ExamAgainActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a repeated call.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View ivBackView;
    private View submitView;

    public ExamAgainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted description names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.signupYear = Utils.findRequiredViewAsType(source, R.id.signupYear, "field 'signupYear'", TextView.class);
        target.cretTypeName = Utils.findRequiredViewAsType(source, R.id.cretTypeName, "field 'cretTypeName'", TextView.class);
        target.idNo = Utils.findRequiredViewAsType(source, R.id.idNo, "field 'idNo'", TextView.class);
        target.sessionNumber = Utils.findRequiredViewAsType(source, R.id.sessionNumber, "field 'sessionNumber'", TextView.class);
        target.trainingYears = Utils.findRequiredViewAsType(source, R.id.trainingYears, "field 'trainingYears'", TextView.class);
        target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", TextView.class);
        target.trainingTypeName = Utils.findRequiredViewAsType(source, R.id.trainingTypeName, "field 'trainingTypeName'", TextView.class);
        target.trainingSpeName = Utils.findRequiredViewAsType(source, R.id.trainingSpeName, "field 'trainingSpeName'", TextView.class);
        target.changeSpeNameSpinner = Utils.findRequiredViewAsType(source, R.id.changeSpeNameSpinner, "field 'changeSpeNameSpinner'", Spinner.class);
        // Field names and ids differ here: theoryCheckBox comes from R.id.theory and skillCheckBox
        // from R.id.skill.
        target.theoryCheckBox = Utils.findRequiredViewAsType(source, R.id.theory, "field 'theoryCheckBox'", CheckBox.class);
        target.skillCheckBox = Utils.findRequiredViewAsType(source, R.id.skill, "field 'skillCheckBox'", CheckBox.class);
        target.changeSpeNameTv = Utils.findRequiredViewAsType(source, R.id.changeSpeNameTv, "field 'changeSpeNameTv'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it,
        // which damps double taps on either button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind lands here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.username = null;
        target.signupYear = null;
        target.cretTypeName = null;
        target.idNo = null;
        target.sessionNumber = null;
        target.trainingYears = null;
        target.orgName = null;
        target.trainingTypeName = null;
        target.trainingSpeName = null;
        target.changeSpeNameSpinner = null;
        target.theoryCheckBox = null;
        target.skillCheckBox = null;
        target.changeSpeNameTv = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
