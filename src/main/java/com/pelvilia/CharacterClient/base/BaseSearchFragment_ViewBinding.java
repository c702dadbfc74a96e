/*
 * Connects BaseSearchFragment's views to its layout and its three filter bars to onViewClicked.
 * The constructor looks up each required view by id and stores it in the fragment's fields. It
 * also sets a debouncing click listener on each filter bar. unbind undoes all of this, and it may
 * be called only once.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class BaseSearchFragment_ViewBinding<T extends BaseSearchFragment> implements Unbinder {
  protected T target;

  /**
   * The three filter bars are kept here so unbind can detach their click listeners after the
   * fragment's fields are cleared.
   */
  private View llGradeClickView;

  private View llDoctorTypeClickView;

  private View llTrainTypeClickView;

  public BaseSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    // This view is both stored as llGrade and used as the click source, so one lookup covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    llGradeClickView = view;
    // The debouncing listener keeps rapid repeat taps from reaching onViewClicked, so the popup
    // code does not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorType = Utils.findRequiredViewAsType(source, R.id.tv_doctor_type, "field 'tvDoctorType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_doctor_type, "field 'llDoctorType' and method 'onViewClicked'");
    target.llDoctorType = Utils.castView(view, R.id.ll_doctor_type, "field 'llDoctorType'", LinearLayout.class);
    llDoctorTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTrainType = Utils.findRequiredViewAsType(source, R.id.tv_train_type, "field 'tvTrainType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_train_type, "field 'llTrainType' and method 'onViewClicked'");
    target.llTrainType = Utils.castView(view, R.id.ll_train_type, "field 'llTrainType'", LinearLayout.class);
    llTrainTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewDivider is the anchor that every filter popup drops down from.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvGrade = null;
    target.ivGrade = null;
    target.llGrade = null;
    target.tvDoctorType = null;
    target.llDoctorType = null;
    target.tvTrainType = null;
    target.llTrainType = null;
    target.viewDivider = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;

    // Clearing the listeners drops their references to the fragment before the stored views are
    // released.
    llGradeClickView.setOnClickListener(null);
    llGradeClickView = null;
    llDoctorTypeClickView.setOnClickListener(null);
    llDoctorTypeClickView = null;
    llTrainTypeClickView.setOnClickListener(null);
    llTrainTypeClickView = null;

    this.target = null;
  }
}
