/*
 * Connects an ExamMsgActivity to the views in its layout and sends clicks on seven of those views
 * to the activity's single onViewClicked handler. The constructor looks up each view by id under
 * the source view. It stores five of them in the activity's fields, and it keeps every clickable
 * view in a private field so that unbind can detach its listener later. Call unbind at most once:
 * it clears the five activity fields, removes every listener and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ExamMsgActivity_ViewBinding<T extends ExamMsgActivity> implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, and that null is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Each private View field below holds a clickable view only so that unbind can remove its
     * listener. Without these fields, the views without an activity field could not be reached
     * again.
     */
    private View tvSubmitView;

    private View tvReportGoView;

    private View ivBackView;

    private View tvUserInfoView;

    private View tvEducationView;

    private View tvDoctorInfoView;

    private View tvWestInfoView;

    public ExamMsgActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not a TextView, and the
        // quoted text names the field in that failure message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the tvSubmit field and its click handler, and castView then
        // checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // Butter Knife's debouncing listener ignores repeated clicks that come in quick
        // succession, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_Layout, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_report_go, "field 'tvReportGo' and method 'onViewClicked'");
        target.tvReportGo = Utils.castView(view, R.id.tv_report_go, "field 'tvReportGo'", TextView.class);
        tvReportGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back arrow and the four info views below are bound for clicks only and get no
        // activity field. onViewClicked receives the clicked view, so it must tell these apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_info, "method 'onViewClicked'");
        tvUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_education, "method 'onViewClicked'");
        tvEducationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_doctor_info, "method 'onViewClicked'");
        tvDoctorInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_west_info, "method 'onViewClicked'");
        tvWestInfoView = view;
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
        // Guards against calling unbind twice, because the fields below are already null after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvSubmit = null;
        target.progressBar = null;
        target.linearLayout = null;
        target.tvReportGo = null;

        // Each anonymous listener captures the activity, so removing the listeners stops the views
        // from holding a reference to it.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvReportGoView.setOnClickListener(null);
        tvReportGoView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvUserInfoView.setOnClickListener(null);
        tvUserInfoView = null;
        tvEducationView.setOnClickListener(null);
        tvEducationView = null;
        tvDoctorInfoView.setOnClickListener(null);
        tvDoctorInfoView = null;
        tvWestInfoView.setOnClickListener(null);
        tvWestInfoView = null;

        this.target = null;
    }
}
