/*
 * Connects ManagerProcessItemActivity to its layout: the constructor looks up each view by id,
 * casts it, assigns it to the matching activity field and wires clicks on five views to
 * onViewClicked. The clicked views are also kept in fields of their own, so unbind can detach
 * their listeners and then clear every activity field it assigned. The base binding is called
 * first in both the constructor and unbind, so the parent's views are handled before these.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity_ViewBinding;

public class ManagerProcessItemActivity_ViewBinding<T extends ManagerProcessItemActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listeners; ivBackView has no matching activity
     * field, only a listener.
     */
    private View viewYearView;
    private View btQueryView;
    private View tvStartTimeView;
    private View tvEndTimeView;
    private View ivBackView;

    @UiThread
    public ManagerProcessItemActivity_ViewBinding(final T target, View source) {
        // The base binding runs first for the views declared by the parent activity.
        super(target, source);

        // A required lookup fails with the quoted description if the view is missing or has
        // another type, so layout ids and field types must stay in step.
        target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
        target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
        View view;
        // Views that are both fields and click targets are found once, cast, kept for unbind and
        // given a debouncing listener, which drops clicks that come too close together. The
        // listener passes the clicked view to onViewClicked, whose switch picks the action by id.
        view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
        target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
        viewYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
        target.btQuery = Utils.castView(view, R.id.bt_query, "field 'btQuery'", Button.class);
        btQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        tvStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        tvEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.attyTitle = Utils.findRequiredViewAsType(source, R.id.atty_title, "field 'attyTitle'", TextView.class);
        target.spinnerAtty = Utils.findRequiredViewAsType(source, R.id.spinner_atty, "field 'spinnerAtty'", Spinner.class);
        target.majorTitle = Utils.findRequiredViewAsType(source, R.id.major_title, "field 'majorTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.skillTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'skillTitle'", TextView.class);
        target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.grade_title, "field 'gradeTitle'", TextView.class);
        target.spinnerTrain = Utils.findRequiredViewAsType(source, R.id.spinner_train, "field 'spinnerTrain'", Spinner.class);
        target.trainTitle = Utils.findRequiredViewAsType(source, R.id.train_title, "field 'trainTitle'", TextView.class);
        target.majorRelative = Utils.findRequiredViewAsType(source, R.id.major_relative, "field 'majorRelative'", RelativeLayout.class);
        // The back view is looked up only for its click listener, because the activity has no
        // field for it.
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
        // The target is read into a local before super.unbind and then used to null the activity
        // fields.
        T target = this.target;
        super.unbind();

        target.spinnerBase = null;
        target.spinnerMajor = null;
        target.viewYear = null;
        target.btQuery = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.attyTitle = null;
        target.spinnerAtty = null;
        target.majorTitle = null;
        target.tvTitle = null;
        target.skillTitle = null;
        target.gradeTitle = null;
        target.spinnerTrain = null;
        target.trainTitle = null;
        target.majorRelative = null;

        // Each stored view loses its listener before its reference is dropped, so these views no
        // longer point back to the activity.
        viewYearView.setOnClickListener(null);
        viewYearView = null;
        btQueryView.setOnClickListener(null);
        btQueryView = null;
        tvStartTimeView.setOnClickListener(null);
        tvStartTimeView = null;
        tvEndTimeView.setOnClickListener(null);
        tvEndTimeView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
