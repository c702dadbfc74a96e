/*
 * Connects the widgets of a form layout to the fields of a DopsFormActivity and sends clicks on
 * selected widgets to that activity. The constructor looks up every widget by resource id inside
 * the given root view, stores it on the target and, for fifteen of them, attaches a click listener
 * that calls the target's single onViewClicked(View). unbind() reverses this: it nulls the
 * target's widget fields, removes the fifteen listeners and drops the target. The constructor must
 * run before unbind(), and unbind() may run only once, because the second call finds the target
 * already cleared and throws.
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
 * The type parameter lets the same binding fill a DopsFormActivity or any subclass of it, and the
 * target keeps its own type in the listeners and in unbind().
 */
public class DopsFormActivity_ViewBinding<T extends DopsFormActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. A null value marks the bindings as cleared, and
   * unbind() checks it first.
   */
  protected T target;

  /**
   * Each of these fifteen fields keeps the raw view that got a click listener, so that unbind()
   * can remove that listener later. The target's own field for the same widget has already been
   * nulled by then.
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

  private View rbItem8View;

  private View rbItem9View;

  private View rbItem10View;

  private View rbItem11View;

  private View rbMycdView;

  private View tvSubmitView;

  /**
   * Any id that is missing from source, or whose view has the wrong class, makes the library's
   * lookup throw an exception. The message uses the quoted description, such as "field 'ivBack'",
   * so the failing binding can be found. Lookups run in the order written, so the first failing id
   * stops construction and later fields stay unset.
   */
  public DopsFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentGrade = Utils.findRequiredViewAsType(source, R.id.tv_student_grade, "field 'tvStudentGrade'", TextView.class);
    target.tvStudentDept = Utils.findRequiredViewAsType(source, R.id.tv_student_dept, "field 'tvStudentDept'", TextView.class);
    target.tvStudentType = Utils.findRequiredViewAsType(source, R.id.tv_student_type, "field 'tvStudentType'", TextView.class);
    // One local variable is reused for every widget that needs both a field and a listener.
    View view;
    // The lookup and the cast are separate here because the untyped view is needed for the
    // listener and for layoutStudentTypeView, while the cast result fills the typed field. The
    // description names both the field and the method, so a failure message says what each binding
    // was for.
    view = Utils.findRequiredView(source, R.id.layout_student_type, "field 'layoutStudentType' and method 'onViewClicked'");
    target.layoutStudentType = Utils.castView(view, R.id.layout_student_type, "field 'layoutStudentType'", LinearLayout.class);
    // Keeping the view here lets unbind() detach the listener without going through
    // target.layoutStudentType, which unbind() nulls first.
    layoutStudentTypeView = view;
    // The library's debouncing listener shares one enabled flag across all its instances and sets
    // it back on the view's next posted frame. Two quick taps, even on different widgets bound
    // here, therefore deliver only the first to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view.
        // The activity must tell the fifteen sources apart, usually by view id, so a new clickable
        // widget needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    // These three radio buttons, like the other widgets bound with findRequiredViewAsType, get a
    // field but no listener. Changes to their checked state reach the activity only if it reads
    // the field or adds its own listener.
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
    // Another group of radio buttons bound as fields only, with no click handling from this
    // binding.
    target.rbBf = Utils.findRequiredViewAsType(source, R.id.rb_bf, "field 'rbBf'", RadioButton.class);
    target.rbMz = Utils.findRequiredViewAsType(source, R.id.rb_mz, "field 'rbMz'", RadioButton.class);
    target.rbJz = Utils.findRequiredViewAsType(source, R.id.rb_jz, "field 'rbJz'", RadioButton.class);
    target.rbSss = Utils.findRequiredViewAsType(source, R.id.rb_sss, "field 'rbSss'", RadioButton.class);
    // The patient name and age are bound as plain EditText fields. Their text is not read or
    // checked here, so an empty or non-numeric age is left for the activity to handle.
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
    target.etPatientAge = Utils.findRequiredViewAsType(source, R.id.et_patient_age, "field 'etPatientAge'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rbMzbr = Utils.findRequiredViewAsType(source, R.id.rb_mzbr, "field 'rbMzbr'", RadioButton.class);
    target.rbZybr = Utils.findRequiredViewAsType(source, R.id.rb_zybr, "field 'rbZybr'", RadioButton.class);
    target.rbXbr = Utils.findRequiredViewAsType(source, R.id.rb_xbr, "field 'rbXbr'", RadioButton.class);
    target.rbFzbr = Utils.findRequiredViewAsType(source, R.id.rb_fzbr, "field 'rbFzbr'", RadioButton.class);
    target.etPatientSituation = Utils.findRequiredViewAsType(source, R.id.et_patient_situation, "field 'etPatientSituation'", EditText.class);
    target.etOperateSkill = Utils.findRequiredViewAsType(source, R.id.et_operate_skill, "field 'etOperateSkill'", EditText.class);
    // rb0, rb3 and rb4 are bound as fields only. The numbers in their names come from their
    // resource ids and carry no value in this code.
    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb_0, "field 'rb0'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rbDd = Utils.findRequiredViewAsType(source, R.id.rb_dd, "field 'rbDd'", RadioButton.class);
    target.rbZd = Utils.findRequiredViewAsType(source, R.id.rb_zd, "field 'rbZd'", RadioButton.class);
    target.rbGd = Utils.findRequiredViewAsType(source, R.id.rb_gd, "field 'rbGd'", RadioButton.class);
    // rbItem1 through rbItem11 each follow the same four steps as layoutStudentType: find, cast,
    // keep the raw view and attach a debounced listener. Adding a twelfth item means adding a
    // field for its view here and a matching pair of lines in unbind(), or its listener is never
    // removed.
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
    view = Utils.findRequiredView(source, R.id.rb_item_8, "field 'rbItem8' and method 'onViewClicked'");
    target.rbItem8 = Utils.castView(view, R.id.rb_item_8, "field 'rbItem8'", RadioButton.class);
    rbItem8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_9, "field 'rbItem9' and method 'onViewClicked'");
    target.rbItem9 = Utils.castView(view, R.id.rb_item_9, "field 'rbItem9'", RadioButton.class);
    rbItem9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_10, "field 'rbItem10' and method 'onViewClicked'");
    target.rbItem10 = Utils.castView(view, R.id.rb_item_10, "field 'rbItem10'", RadioButton.class);
    rbItem10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_11, "field 'rbItem11' and method 'onViewClicked'");
    target.rbItem11 = Utils.castView(view, R.id.rb_item_11, "field 'rbItem11'", RadioButton.class);
    rbItem11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The observe-time and feedback-time inputs are text fields only. No listener is attached, so
    // their content is neither parsed nor limited here.
    target.etObserveTime = Utils.findRequiredViewAsType(source, R.id.et_observe_time, "field 'etObserveTime'", EditText.class);
    target.etFeedbackTime = Utils.findRequiredViewAsType(source, R.id.et_feedback_time, "field 'etFeedbackTime'", EditText.class);
    // rbMycd is the only radio button outside the rbItem series that reports clicks to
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
    // The submit view is bound last and forwards clicks through the same shared handler.
    // Debouncing keeps a quick double tap from reaching onViewClicked twice.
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
   * Call this when the activity's views go away so the activity stops referencing them. It must be
   * called at most once per binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call would otherwise fail with a NullPointerException further down. This check
    // turns it into a clear IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any code in the activity that still uses a bound widget field gets
    // a NullPointerException, so widget access must stop before unbind().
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
    target.etOperateSkill = null;
    target.rb0 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rbDd = null;
    target.rbZd = null;
    target.rbGd = null;
    target.rbItem1 = null;
    target.rbItem2 = null;
    target.rbItem3 = null;
    target.rbItem4 = null;
    target.rbItem5 = null;
    target.rbItem6 = null;
    target.rbItem7 = null;
    target.rbItem8 = null;
    target.rbItem9 = null;
    target.rbItem10 = null;
    target.rbItem11 = null;
    target.etObserveTime = null;
    target.etFeedbackTime = null;
    target.rbMycd = null;
    target.etTeacherEvaluation = null;
    target.etStudentOpinion = null;
    target.etTeacherSign = null;
    target.etStudentSign = null;
    target.tvSubmit = null;

    // Each anonymous listener holds the final target passed to the constructor. Removing the
    // listeners breaks the link from the views back to the activity even if some view outlives it.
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
    rbItem8View.setOnClickListener(null);
    rbItem8View = null;
    rbItem9View.setOnClickListener(null);
    rbItem9View = null;
    rbItem10View.setOnClickListener(null);
    rbItem10View = null;
    rbItem11View.setOnClickListener(null);
    rbItem11View = null;
    rbMycdView.setOnClickListener(null);
    rbMycdView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // The target is cleared only after all fields and listeners are released, so the guard at the
    // top rejects only calls made after a complete unbind.
    this.target = null;
  }
}
