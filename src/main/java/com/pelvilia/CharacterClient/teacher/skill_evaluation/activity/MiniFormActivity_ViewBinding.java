/*
 * Connects the views of the Mini form layout to the fields of a MiniFormActivity and wires its
 * clickable views to that activity's single onViewClicked handler, using ButterKnife's Utils
 * lookups. The constructor does all the binding in one pass over the given root view. It also
 * keeps every view that gets a listener in its own private field. Later, unbind uses those fields
 * to detach the listeners and clears the activity's view fields. The constructor must run before
 * unbind, and unbind may run only once per instance.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

/**
 * Generic over T so it can fill the package-visible fields of MiniFormActivity or any subclass of
 * it; implementing Unbinder lets the owner release all views through one unbind call.
 */
public class MiniFormActivity_ViewBinding<T extends MiniFormActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The views that receive click listeners are kept here as well, because unbind needs them to
   * remove the listeners after the activity's own fields have been nulled.
   */
  private View layoutStudentTypeView;

  private View layoutEvaluationTimeView;

  private View rbItem1View;

  private View rbItem2View;

  private View rbItem3View;

  private View rbItem4View;

  private View rbItem5View;

  private View rbItem6View;

  private View rbItem7View;

  private View rbMycdView;

  private View tvSubmitView;

  /**
   * Each lookup searches source for the id. The Required variants throw an IllegalStateException
   * naming the field when the id is absent, and the typed casts throw when the view has a
   * different class, so a layout missing any of these views fails at bind time rather than later
   * with a null field.
   */
  public MiniFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for views that need both a typed field and a click listener; each is
    // fetched untyped first so the same instance can be cast, stored and given a listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentGrade = Utils.findRequiredViewAsType(source, R.id.tv_student_grade, "field 'tvStudentGrade'", TextView.class);
    target.tvStudentDept = Utils.findRequiredViewAsType(source, R.id.tv_student_dept, "field 'tvStudentDept'", TextView.class);
    target.tvStudentType = Utils.findRequiredViewAsType(source, R.id.tv_student_type, "field 'tvStudentType'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding required this id.
    view = Utils.findRequiredView(source, R.id.layout_student_type, "field 'layoutStudentType' and method 'onViewClicked'");
    target.layoutStudentType = Utils.castView(view, R.id.layout_student_type, "field 'layoutStudentType'", LinearLayout.class);
    layoutStudentTypeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous click, so a fast double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's one handler must tell the eleven
        // clickable views here apart by that view or its id.
        target.onViewClicked(p0);
      }
    });
    // This and the following radio buttons up to the diagnosis group get a field only and no click
    // listener.
    target.rbSeniorTitle = Utils.findRequiredViewAsType(source, R.id.rb_senior_title, "field 'rbSeniorTitle'", RadioButton.class);
    target.rbMiddleTitle = Utils.findRequiredViewAsType(source, R.id.rb_middle_title, "field 'rbMiddleTitle'", RadioButton.class);
    target.rbPrimaryTitle = Utils.findRequiredViewAsType(source, R.id.rb_primary_title, "field 'rbPrimaryTitle'", RadioButton.class);
    target.tvEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'tvEvaluationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_evaluation_time, "field 'layoutEvaluationTime' and method 'onViewClicked'");
    target.layoutEvaluationTime = Utils.castView(view, R.id.layout_evaluation_time, "field 'layoutEvaluationTime'", LinearLayout.class);
    layoutEvaluationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbBf = Utils.findRequiredViewAsType(source, R.id.rb_bf, "field 'rbBf'", RadioButton.class);
    target.rbMz = Utils.findRequiredViewAsType(source, R.id.rb_mz, "field 'rbMz'", RadioButton.class);
    target.rbJz = Utils.findRequiredViewAsType(source, R.id.rb_jz, "field 'rbJz'", RadioButton.class);
    target.rbSss = Utils.findRequiredViewAsType(source, R.id.rb_sss, "field 'rbSss'", RadioButton.class);
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
    target.etPatientAge = Utils.findRequiredViewAsType(source, R.id.et_patient_age, "field 'etPatientAge'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rbMzbr = Utils.findRequiredViewAsType(source, R.id.rb_mzbr, "field 'rbMzbr'", RadioButton.class);
    target.rbZybr = Utils.findRequiredViewAsType(source, R.id.rb_zybr, "field 'rbZybr'", RadioButton.class);
    target.rbXbr = Utils.findRequiredViewAsType(source, R.id.rb_xbr, "field 'rbXbr'", RadioButton.class);
    target.rbFzbr = Utils.findRequiredViewAsType(source, R.id.rb_fzbr, "field 'rbFzbr'", RadioButton.class);
    target.etPatientSituation = Utils.findRequiredViewAsType(source, R.id.et_patient_situation, "field 'etPatientSituation'", EditText.class);
    target.rbSituationLow = Utils.findRequiredViewAsType(source, R.id.rb_situation_low, "field 'rbSituationLow'", RadioButton.class);
    target.rbSituationMiddle = Utils.findRequiredViewAsType(source, R.id.rb_situation_middle, "field 'rbSituationMiddle'", RadioButton.class);
    target.rbSituationHigh = Utils.findRequiredViewAsType(source, R.id.rb_situation_high, "field 'rbSituationHigh'", RadioButton.class);
    target.rbDiagnosis1 = Utils.findRequiredViewAsType(source, R.id.rb_diagnosis_1, "field 'rbDiagnosis1'", RadioButton.class);
    target.rbDiagnosis2 = Utils.findRequiredViewAsType(source, R.id.rb_diagnosis_2, "field 'rbDiagnosis2'", RadioButton.class);
    target.rbDiagnosis3 = Utils.findRequiredViewAsType(source, R.id.rb_diagnosis_3, "field 'rbDiagnosis3'", RadioButton.class);
    target.rbDiagnosis4 = Utils.findRequiredViewAsType(source, R.id.rb_diagnosis_4, "field 'rbDiagnosis4'", RadioButton.class);
    // From here through rbItem7 each radio button is bound both as a field and as a click source,
    // unlike the diagnosis buttons above.
    view = Utils.findRequiredView(source, R.id.rb_item_1, "field 'rbItem1' and method 'onViewClicked'");
    target.rbItem1 = Utils.castView(view, R.id.rb_item_1, "field 'rbItem1'", RadioButton.class);
    rbItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_2, "field 'rbItem2' and method 'onViewClicked'");
    target.rbItem2 = Utils.castView(view, R.id.rb_item_2, "field 'rbItem2'", RadioButton.class);
    rbItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_3, "field 'rbItem3' and method 'onViewClicked'");
    target.rbItem3 = Utils.castView(view, R.id.rb_item_3, "field 'rbItem3'", RadioButton.class);
    rbItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_4, "field 'rbItem4' and method 'onViewClicked'");
    target.rbItem4 = Utils.castView(view, R.id.rb_item_4, "field 'rbItem4'", RadioButton.class);
    rbItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_5, "field 'rbItem5' and method 'onViewClicked'");
    target.rbItem5 = Utils.castView(view, R.id.rb_item_5, "field 'rbItem5'", RadioButton.class);
    rbItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_6, "field 'rbItem6' and method 'onViewClicked'");
    target.rbItem6 = Utils.castView(view, R.id.rb_item_6, "field 'rbItem6'", RadioButton.class);
    rbItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_7, "field 'rbItem7' and method 'onViewClicked'");
    target.rbItem7 = Utils.castView(view, R.id.rb_item_7, "field 'rbItem7'", RadioButton.class);
    rbItem7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etObserveTime = Utils.findRequiredViewAsType(source, R.id.et_observe_time, "field 'etObserveTime'", EditText.class);
    target.etFeedbackTime = Utils.findRequiredViewAsType(source, R.id.et_feedback_time, "field 'etFeedbackTime'", EditText.class);
    // rbMycd is the only radio button after the item group that also routes its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rb_mycd, "field 'rbMycd' and method 'onViewClicked'");
    target.rbMycd = Utils.castView(view, R.id.rb_mycd, "field 'rbMycd'", RadioButton.class);
    rbMycdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTeacherEvaluation = Utils.findRequiredViewAsType(source, R.id.et_teacher_evaluation, "field 'etTeacherEvaluation'", EditText.class);
    target.etStudentOpinion = Utils.findRequiredViewAsType(source, R.id.et_student_opinion, "field 'etStudentOpinion'", EditText.class);
    target.etTeacherSign = Utils.findRequiredViewAsType(source, R.id.et_teacher_sign, "field 'etTeacherSign'", EditText.class);
    target.etStudentSign = Utils.findRequiredViewAsType(source, R.id.et_student_sign, "field 'etStudentSign'", EditText.class);
    // The submit view is bound last; its clicks reach the same onViewClicked as every other
    // clickable view in this class.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and detaches every listener added in the constructor,
   * so the views no longer hold the activity through the anonymous listeners that capture target.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled before the clearing starts.
    T target = this.target;
    // A second call throws here instead of failing later with a NullPointerException on the
    // already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so any later call hits the check above even if the
    // clearing below stops partway.
    this.target = null;

    // Every field set in the constructor is nulled, including those that hold clickable views;
    // those views' listeners are handled below through this class's own references.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvStudentName = null;
    target.tvStudentGrade = null;
    target.tvStudentDept = null;
    target.tvStudentType = null;
    target.layoutStudentType = null;
    target.rbSeniorTitle = null;
    target.rbMiddleTitle = null;
    target.rbPrimaryTitle = null;
    target.tvEvaluationTime = null;
    target.layoutEvaluationTime = null;
    target.rbBf = null;
    target.rbMz = null;
    target.rbJz = null;
    target.rbSss = null;
    target.etPatientName = null;
    target.etPatientAge = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rbMzbr = null;
    target.rbZybr = null;
    target.rbXbr = null;
    target.rbFzbr = null;
    target.etPatientSituation = null;
    target.rbSituationLow = null;
    target.rbSituationMiddle = null;
    target.rbSituationHigh = null;
    target.rbDiagnosis1 = null;
    target.rbDiagnosis2 = null;
    target.rbDiagnosis3 = null;
    target.rbDiagnosis4 = null;
    target.rbItem1 = null;
    target.rbItem2 = null;
    target.rbItem3 = null;
    target.rbItem4 = null;
    target.rbItem5 = null;
    target.rbItem6 = null;
    target.rbItem7 = null;
    target.etObserveTime = null;
    target.etFeedbackTime = null;
    target.rbMycd = null;
    target.etTeacherEvaluation = null;
    target.etStudentOpinion = null;
    target.etTeacherSign = null;
    target.etStudentSign = null;
    target.tvSubmit = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // nulled above; each reference is then dropped so this binding keeps no view alive.
    layoutStudentTypeView.setOnClickListener(null);
    layoutStudentTypeView = null;
    layoutEvaluationTimeView.setOnClickListener(null);
    layoutEvaluationTimeView = null;
    rbItem1View.setOnClickListener(null);
    rbItem1View = null;
    rbItem2View.setOnClickListener(null);
    rbItem2View = null;
    rbItem3View.setOnClickListener(null);
    rbItem3View = null;
    rbItem4View.setOnClickListener(null);
    rbItem4View = null;
    rbItem5View.setOnClickListener(null);
    rbItem5View = null;
    rbItem6View.setOnClickListener(null);
    rbItem6View = null;
    rbItem7View.setOnClickListener(null);
    rbItem7View = null;
    rbMycdView.setOnClickListener(null);
    rbMycdView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
