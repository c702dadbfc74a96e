/*
 * Looks up RecruitStudentQueryActivity's views in the given source view, assigns them to its
 * fields, and routes clicks on the year text, the query button and the back icon to onViewClicked.
 * Each findRequired lookup fails if its id is missing from the layout, and the description string
 * names the field or method in that failure. unbind reverses the work: it nulls the fields and
 * detaches the three click listeners.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity_ViewBinding;

public class RecruitStudentQueryActivity_ViewBinding<T extends RecruitStudentQueryActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
    /**
     * view7fc1 holds view_year, view7fca holds iv_back and view7fc2 holds bt_query; they are kept
     * so unbind can remove their listeners.
     */
    private View view7fc1;
    private View view7fca;
    private View view7fc2;

    public RecruitStudentQueryActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
        target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
        target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
        view7fc1 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
        // year pickers or start two queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
        target.btQuery = Utils.castView(view, R.id.bt_query, "field 'btQuery'", Button.class);
        view7fc2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.spinnerTrain = Utils.findRequiredViewAsType(source, R.id.spinner_train, "field 'spinnerTrain'", Spinner.class);
        target.skillTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'skillTitle'", TextView.class);
        target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.grade_title, "field 'gradeTitle'", TextView.class);
        // iv_back only gets a click handler; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7fca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured in a local before super.unbind, so the fields below are nulled
        // through this local rather than through the inherited reference.
        RecruitStudentQueryActivity target = (RecruitStudentQueryActivity) this.target;
        super.unbind();

        target.spinnerBase = null;
        target.spinnerMajor = null;
        target.viewYear = null;
        target.btQuery = null;
        target.spinnerTrain = null;
        target.skillTitle = null;
        target.gradeTitle = null;


        // Each stored view loses its listener before the reference is dropped, so a late click
        // cannot call into the unbound activity.
        view7fc1.setOnClickListener(null);
        view7fc1 = null;
        view7fc2.setOnClickListener(null);
        view7fc2 = null;
        view7fca.setOnClickListener(null);
        view7fca = null;
    }
}
