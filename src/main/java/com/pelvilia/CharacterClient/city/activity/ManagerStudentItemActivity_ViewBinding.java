/*
 * Connects the view fields and click handlers of ManagerStudentItemActivity to the views of a
 * layout, and later detaches them. The constructor looks up each view by id and stores it in the
 * activity's package-visible fields. For the year field, the query button and the back arrow it
 * also keeps the view locally and installs a click listener that forwards to onViewClicked. unbind
 * reverses this, clearing every field and listener it set.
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

public class ManagerStudentItemActivity_ViewBinding<T extends ManagerStudentItemActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listeners installed in the constructor.
     */
    private View viewYearView;
    private View btQueryView;
    private View ivBackView;

    public ManagerStudentItemActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails with the quoted description if the id is missing from the
        // layout or the view has another type.
        target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
        target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
        View view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
        target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
        viewYearView = view;
        // ButterKnife's debouncing listener drops repeated clicks arriving in quick succession, so
        // a double tap does not open two year dialogs or send two queries.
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
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.spinnerTrain = Utils.findRequiredViewAsType(source, R.id.spinner_train, "field 'spinnerTrain'", Spinner.class);
        target.skillTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'skillTitle'", TextView.class);
        target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.grade_title, "field 'gradeTitle'", TextView.class);
        // The back arrow gets a click handler but no field, since the activity declares none for
        // it.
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
        // Read before the superclass unbind runs so this method still has the activity whose
        // fields it clears.
        T target = this.target;

        super.unbind();

        target.spinnerBase = null;
        target.spinnerMajor = null;
        target.viewYear = null;
        target.btQuery = null;
        target.tvTitle = null;
        target.spinnerTrain = null;
        target.skillTitle = null;
        target.gradeTitle = null;
        viewYearView.setOnClickListener(null);
        viewYearView = null;
        btQueryView.setOnClickListener(null);
        btQueryView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
