/*
 * Connects the graduation-exam activity to its layout: the constructor looks up each view in the
 * given source view, stores it in the target's fields, and gives three views debounced click
 * listeners that all call target.onViewClicked with the clicked view. That handler tells the three
 * apart by the view passed in. The helper views are kept only so unbind can detach their listeners
 * again. unbind clears the target's fields and this object's references, and a second call throws.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ExamGraduationActivity_ViewBinding<T extends ExamGraduationActivity> implements Unbinder {
  protected T target;

  private View viewYearView;

  private View backView;

  private View btQueryView;

  public ExamGraduationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent from the layout, and the quoted description
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
    target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
    // view_year is both a field and a click source, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
    viewYearView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field on the target; it is held here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "method 'onViewClicked'");
    btQueryView = view;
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
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.spinnerBase = null;
    target.spinnerMajor = null;
    target.viewYear = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous classes.
    viewYearView.setOnClickListener(null);
    viewYearView = null;
    backView.setOnClickListener(null);
    backView = null;
    btQueryView.setOnClickListener(null);
    btQueryView = null;

    this.target = null;
  }
}
