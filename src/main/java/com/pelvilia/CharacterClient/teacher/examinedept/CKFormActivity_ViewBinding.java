/*
 * Binds twenty-six view fields of CKFormActivity to views found under a source view. Nine of them
 * are wired to one shared onViewClicked(View) handler: the back icon, six radio buttons, the date
 * text and the submit text. Each wired view is also kept in its own private field so unbind can
 * detach its listener later. The constructor resolves every id up front and throws if one is
 * missing or has the wrong type, so the layout must contain all of them. unbind clears every
 * target field, then the nine listeners, then the target, and throws on a second call.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CKFormActivity_ViewBinding<T extends CKFormActivity> implements Unbinder {
  /**
   * This is non-null from construction until unbind, and unbind checks for null to reject a repeat
   * call.
   */
  protected T target;

  /**
   * These nine View references mirror the clickable target fields. They outlive the clearing of
   * those fields in unbind, so the listeners can still be removed afterwards.
   */
  private View ivBackView;

  private View rbAttendanceView;

  private View rbClinicalFirmView;

  private View rbMedicalView;

  private View rbClinicalComprehensiveView;

  private View rbActivityView;

  private View rbTestView;

  private View tvDateView;

  private View tvSubmitView;

  public CKFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener here passes the clicked view p0 on. That argument is the only thing that
    // tells the nine sources apart when they reach the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields use findRequiredViewAsType, which finds and casts in one step and
    // attaches no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvTrainSpe = Utils.findRequiredViewAsType(source, R.id.tv_train_spe, "field 'tvTrainSpe'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndText = Utils.findRequiredViewAsType(source, R.id.tv_end_text, "field 'tvEndText'", TextView.class);
    // On a RadioButton, CompoundButton toggles the checked state before the click reaches this
    // listener, so the handler sees the new selection.
    view = Utils.findRequiredView(source, R.id.rb_attendance, "field 'rbAttendance' and method 'onViewClicked'");
    target.rbAttendance = Utils.castView(view, R.id.rb_attendance, "field 'rbAttendance'", RadioButton.class);
    rbAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_clinical_firm, "field 'rbClinicalFirm' and method 'onViewClicked'");
    target.rbClinicalFirm = Utils.castView(view, R.id.rb_clinical_firm, "field 'rbClinicalFirm'", RadioButton.class);
    rbClinicalFirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_medical, "field 'rbMedical' and method 'onViewClicked'");
    target.rbMedical = Utils.castView(view, R.id.rb_medical, "field 'rbMedical'", RadioButton.class);
    rbMedicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_clinical_comprehensive, "field 'rbClinicalComprehensive' and method 'onViewClicked'");
    target.rbClinicalComprehensive = Utils.castView(view, R.id.rb_clinical_comprehensive, "field 'rbClinicalComprehensive'", RadioButton.class);
    rbClinicalComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_activity, "field 'rbActivity' and method 'onViewClicked'");
    target.rbActivity = Utils.castView(view, R.id.rb_activity, "field 'rbActivity'", RadioButton.class);
    rbActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_test, "field 'rbTest' and method 'onViewClicked'");
    target.rbTest = Utils.castView(view, R.id.rb_test, "field 'rbTest'", RadioButton.class);
    rbTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group is bound after its buttons, and only the buttons carry listeners, not the group.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvEval = Utils.findRequiredViewAsType(source, R.id.tv_eval, "field 'tvEval'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // etEvaluate is the only EditText in this binding.
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    // tv_date is a TextView wired for clicks, unlike the sign and head-of-department date fields
    // around it, which only display.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKZRSign = Utils.findRequiredViewAsType(source, R.id.tv_kzr_sign, "field 'tvKZRSign'", TextView.class);
    target.tvKZRDate = Utils.findRequiredViewAsType(source, R.id.tv_kzr_date, "field 'tvKZRDate'", TextView.class);
    // tv_submit goes through the same handler as the other eight wired views.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rbPass and rbNopass are bound only as fields with no listener, so changing their selection
    // does not call onViewClicked.
    target.rgIspass = Utils.findRequiredViewAsType(source, R.id.rg_ispass, "field 'rgIspass'", RadioGroup.class);
    target.rbPass = Utils.findRequiredViewAsType(source, R.id.rb_pass, "field 'rbPass'", RadioButton.class);
    target.rbNopass = Utils.findRequiredViewAsType(source, R.id.rb_nopass, "field 'rbNopass'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This throws IllegalStateException when the bindings were already cleared, so each binding
    // instance allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are cleared before the listeners are removed. The private View copies keep the
    // clickable views reachable for that second step.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvTrainSpe = null;
    target.tvDeptName = null;
    target.tvStartTime = null;
    target.tvEndText = null;
    target.rbAttendance = null;
    target.rbClinicalFirm = null;
    target.rbMedical = null;
    target.rbClinicalComprehensive = null;
    target.rbActivity = null;
    target.rbTest = null;
    target.rg = null;
    target.tvEval = null;
    target.tvSign = null;
    target.etEvaluate = null;
    target.tvDate = null;
    target.tvKZRSign = null;
    target.tvKZRDate = null;
    target.tvSubmit = null;
    target.rgIspass = null;
    target.rbPass = null;
    target.rbNopass = null;

    // Each wired view has its listener set to null and then its reference dropped. This removes
    // the path from each view back to target through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbAttendanceView.setOnClickListener(null);
    rbAttendanceView = null;
    rbClinicalFirmView.setOnClickListener(null);
    rbClinicalFirmView = null;
    rbMedicalView.setOnClickListener(null);
    rbMedicalView = null;
    rbClinicalComprehensiveView.setOnClickListener(null);
    rbClinicalComprehensiveView = null;
    rbActivityView.setOnClickListener(null);
    rbActivityView = null;
    rbTestView.setOnClickListener(null);
    rbTestView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Clearing target last marks the binding as used up, which the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
