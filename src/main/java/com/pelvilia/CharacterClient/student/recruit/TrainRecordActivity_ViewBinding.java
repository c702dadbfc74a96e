/*
 * Binds the record-detail screen's views onto TrainRecordActivity's fields and sends clicks to its
 * onViewClicked. The click sources are the commitment link, submit, edit, delete, back,
 * save-graduation, and the special-file view and delete links. The constructor looks up each view
 * by ID in source, failing at once if one is missing or of the wrong class, and keeps each
 * clickable view in a private field. unbind reverses this once: it nulls the activity's fields,
 * removes each listener and drops target, so a second call throws IllegalStateException.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class TrainRecordActivity_ViewBinding<T extends TrainRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_sincerity view only so unbind can remove its listener; the other private view
   * fields serve the same purpose for their own views.
   */
  private View view2131624290;

  /**
   * Holds tv_edit, whose click opens the edit screen for a result.
   */
  private View view2131624298;

  /**
   * Holds tv_delete, whose click posts the record's deletion.
   */
  private View view2131624308;

  /**
   * Holds the iv_back icon, a click-only view with no activity field.
   */
  private View view2131624313;

  /**
   * Holds tv_submit, which is also bound to the activity's tvSubmit field.
   */
  private View view2131624328;

  /**
   * Holds the tv_specialFileUrl_delete link for listener cleanup.
   */
  private View view2131624329;

  /**
   * Holds the tv_specialFileUrl_see link for listener cleanup.
   */
  private View view2131624330;

  /**
   * Holds tv_save_exam, whose click triggers saveGraduationInfo.
   */
  private View view2131624331;

  public TrainRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view makes findRequiredViewAsType throw with the description text, so
    // layout IDs and field types must match TrainRecordActivity's declarations.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvAuditStatusName = Utils.findRequiredViewAsType(source, R.id.tv_auditStatusName, "field 'tvAuditStatusName'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvSession = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tvSession'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTrainBase = Utils.findRequiredViewAsType(source, R.id.tv_train_base, "field 'tvTrainBase'", TextView.class);
    target.tvTrainType = Utils.findRequiredViewAsType(source, R.id.tv_train_type, "field 'tvTrainType'", TextView.class);
    target.tvCoordinationBase = Utils.findRequiredViewAsType(source, R.id.tv_coordination_base, "field 'tvCoordinationBase'", TextView.class);
    target.coordinationLl = Utils.findRequiredViewAsType(source, R.id.coordination_ll, "field 'coordinationLl'", LinearLayout.class);
    target.tvTrainMajor = Utils.findRequiredViewAsType(source, R.id.tv_train_major, "field 'tvTrainMajor'", TextView.class);
    target.tvTrainYear = Utils.findRequiredViewAsType(source, R.id.tv_train_year, "field 'tvTrainYear'", TextView.class);
    target.tvTrainAlready = Utils.findRequiredViewAsType(source, R.id.tv_train_already, "field 'tvTrainAlready'", TextView.class);
    target.tvDoctorState = Utils.findRequiredViewAsType(source, R.id.tv_doctor_state, "field 'tvDoctorState'", TextView.class);
    target.tvDoctorGo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_go, "field 'tvDoctorGo'", TextView.class);
    target.tvExamYear = Utils.findRequiredViewAsType(source, R.id.tv_exam_year, "field 'tvExamYear'", TextView.class);
    // tvSincerity is both a field and a click target, so the view is found untyped, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sincerity, "field 'tvSincerity' and method 'onViewClicked'");
    target.tvSincerity = Utils.castView(view, R.id.tv_sincerity, "field 'tvSincerity'", TextView.class);
    view2131624290 = view;
    // Every listener forwards to the same onViewClicked; the debouncing wrapper drops extra clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131624298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131624308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearGraduation = Utils.findRequiredViewAsType(source, R.id.linear_Graduation, "field 'linearGraduation'", LinearLayout.class);
    // Bound as a TextView here, while TrainMsgActivity's field of the same name is an EditText;
    // saveGraduationInfo reads its text through getText either way.
    target.tvSpecialCertNo = Utils.findRequiredViewAsType(source, R.id.tv_specialCertNo, "field 'tvSpecialCertNo'", TextView.class);
    target.globalNoticeTv = Utils.findRequiredViewAsType(source, R.id.globalNotice_tv, "field 'globalNoticeTv'", TextView.class);
    target.globalNoticeLinear = Utils.findRequiredViewAsType(source, R.id.globalNotice_linear, "field 'globalNoticeLinear'", LinearLayout.class);
    target.admitNoticeTv = Utils.findRequiredViewAsType(source, R.id.admitNotice_tv, "field 'admitNoticeTv'", TextView.class);
    target.admitNoticeLinear = Utils.findRequiredViewAsType(source, R.id.admitNotice_linear, "field 'admitNoticeLinear'", LinearLayout.class);
    // Click-only views such as the back icon get no activity field; this private reference is
    // their only link for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131624313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_exam, "method 'onViewClicked'");
    view2131624331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specialFileUrl_see, "method 'onViewClicked'");
    view2131624330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete link only has to reach onViewClicked, which empties the activity's local
    // specialFileUrl.
    view = Utils.findRequiredView(source, R.id.tv_specialFileUrl_delete, "method 'onViewClicked'");
    view2131624329 = view;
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
    // target is cleared at the end of unbind, so reaching this check with null means unbind
    // already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDegree = null;
    target.tvAuditStatusName = null;
    target.tvStartDate = null;
    target.tvSession = null;
    target.tvCity = null;
    target.tvTrainBase = null;
    target.tvTrainType = null;
    target.tvCoordinationBase = null;
    target.coordinationLl = null;
    target.tvTrainMajor = null;
    target.tvTrainYear = null;
    target.tvTrainAlready = null;
    target.tvDoctorState = null;
    target.tvDoctorGo = null;
    target.tvExamYear = null;
    target.tvSincerity = null;
    target.tvSubmit = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.linearGraduation = null;
    target.tvSpecialCertNo = null;
    target.globalNoticeTv = null;
    target.globalNoticeLinear = null;
    target.admitNoticeTv = null;
    target.admitNoticeLinear = null;

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // activity after unbind.
    view2131624290.setOnClickListener(null);
    view2131624290 = null;
    view2131624328.setOnClickListener(null);
    view2131624328 = null;
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624308.setOnClickListener(null);
    view2131624308 = null;
    view2131624313.setOnClickListener(null);
    view2131624313 = null;
    view2131624331.setOnClickListener(null);
    view2131624331 = null;
    view2131624330.setOnClickListener(null);
    view2131624330 = null;
    view2131624329.setOnClickListener(null);
    view2131624329 = null;

    // Nulling target last is what makes the double-unbind check above fire on a repeat call.
    this.target = null;
  }
}
