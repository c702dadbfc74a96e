/*
 * Connects GraduationApplyActivity's four annotated view fields to layout views and routes clicks
 * on four views to its onViewClicked. The constructor looks up each view by ID and stores the
 * clickable ones, and unbind clears the fields, detaches the listeners and drops the target, so
 * one binding can be unbound only once.
 */
package com.pelvilia.CharacterClient.student.apply.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class GraduationApplyActivity_ViewBinding<T extends GraduationApplyActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewExamFirst;

  private View viewExamAgain;

  private View viewExamRecord;

  @UiThread
  public GraduationApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type; the text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.examFirstCard = Utils.findRequiredViewAsType(source, R.id.exam_first_card, "field 'examFirstCard'", CardView.class);
    target.examAgainCard = Utils.findRequiredViewAsType(source, R.id.exam_again_card, "field 'examAgainCard'", CardView.class);
    target.examRecordCard = Utils.findRequiredViewAsType(source, R.id.exam_record_card, "field 'examRecordCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so one tap
    // does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_first, "method 'onViewClicked'");
    viewExamFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_again, "method 'onViewClicked'");
    viewExamAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_record, "method 'onViewClicked'");
    viewExamRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws rather than failing on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.examFirstCard = null;
    target.examAgainCard = null;
    target.examRecordCard = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewExamFirst.setOnClickListener(null);
    viewExamFirst = null;
    viewExamAgain.setOnClickListener(null);
    viewExamAgain = null;
    viewExamRecord.setOnClickListener(null);
    viewExamRecord = null;

    this.target = null;
  }
}
