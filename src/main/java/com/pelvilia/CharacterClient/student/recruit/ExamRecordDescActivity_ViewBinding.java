/*
 * Connects an ExamRecordDescActivity to the views in its layout and sends clicks on the report
 * button and the back arrow to its onViewClicked. The constructor assigns twelve activity fields
 * by looking up ids under the source view, so every id must be present or construction fails. The
 * two clickable views are kept privately so unbind can remove their listeners. unbind clears all
 * twelve activity fields, removes both listeners and drops the target, and calling it again throws
 * IllegalStateException.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ExamRecordDescActivity_ViewBinding<T extends ExamRecordDescActivity> implements Unbinder {
    /**
     * The bound activity. It is null after unbind, and that null marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept only so that unbind can detach the report button's click listener.
     */
    private View btReportView;

    private View ivBackView;

    public ExamRecordDescActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a TextView, and the quoted
        // text names the field in the failure message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rankNum, "field 'tvRankNum'", TextView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_orgName, "field 'tvOrgName'", TextView.class);
        target.tvSpeName = Utils.findRequiredViewAsType(source, R.id.tv_speName, "field 'tvSpeName'", TextView.class);
        target.tvExamResult = Utils.findRequiredViewAsType(source, R.id.tv_examResult, "field 'tvExamResult'", TextView.class);
        target.tvAuditionResult = Utils.findRequiredViewAsType(source, R.id.tv_auditionResult, "field 'tvAuditionResult'", TextView.class);
        target.tvOperResult = Utils.findRequiredViewAsType(source, R.id.tv_operResult, "field 'tvOperResult'", TextView.class);
        target.tvTotleResult = Utils.findRequiredViewAsType(source, R.id.tv_totleResult, "field 'tvTotleResult'", TextView.class);
        target.tvRecruitFlag = Utils.findRequiredViewAsType(source, R.id.tv_recruitFlag, "field 'tvRecruitFlag'", TextView.class);
        target.tvConfirmFlag = Utils.findRequiredViewAsType(source, R.id.tv_confirmFlag, "field 'tvConfirmFlag'", TextView.class);
        View view;
        // One lookup serves both the btReport field and its click handler, and castView then
        // checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.bt_report, "field 'btReport' and method 'onViewClicked'");
        target.btReport = Utils.castView(view, R.id.bt_report, "field 'btReport'", Button.class);
        btReportView = view;
        // The debouncing listener ignores rapid repeated clicks, so a double tap does not start
        // ReportActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back arrow is bound for clicks only and has no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        // Prevents a second unbind from dereferencing the listener views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvUserName = null;
        target.tvRankNum = null;
        target.tvOrgName = null;
        target.tvSpeName = null;
        target.tvExamResult = null;
        target.tvAuditionResult = null;
        target.tvOperResult = null;
        target.tvTotleResult = null;
        target.tvRecruitFlag = null;
        target.tvConfirmFlag = null;
        target.btReport = null;

        // The listeners capture the activity, so removing them stops the views from referencing
        // it.
        btReportView.setOnClickListener(null);
        btReportView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // Clearing the target last is what makes any later unbind call throw.
        this.target = null;
    }
}
