/*
 * Binds the views of the training-message screen onto fields of its activity. Clicks from two
 * radio buttons, the back icon, the submit text and the special-file viewer link all go to the
 * activity's single onViewClicked method. The constructor looks each view up in the source
 * hierarchy by ID, casts it to the field's type, and keeps every clickable view in a private field
 * so that unbind can later detach its listener. unbind can run once per binding: it nulls the
 * bound fields on the activity, strips the click listeners and drops target, so a second call
 * throws.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

/**
 * The type bound lets the same binding serve subclasses of TrainMsgActivity; target is held until
 * unbind clears it.
 */
public class TrainMsgActivity_ViewBinding<T extends TrainMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the rb_1 radio button only so unbind can remove its click listener.
   */
  private View view2131624164;

  /**
   * Holds the rb_2 radio button for the same listener cleanup.
   */
  private View view2131624252;

  /**
   * Holds the tv_submit view, assigned in the constructor, for listener cleanup.
   */
  private View view2131624327;

  /**
   * Holds the iv_back view for listener cleanup.
   */
  private View view2131624329;

  /**
   * Holds the tv_specialFileUrl_see link for listener cleanup.
   */
  private View view2131624330;

  public TrainMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field from its description text, if the ID is
    // absent from source or the view has another class, so a layout change shows up at bind time
    // and not as a later null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.spinnerDegree = Utils.findRequiredViewAsType(source, R.id.spinner_degree, "field 'spinnerDegree'", Spinner.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvSession = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tvSession'", TextView.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'spinnerCity'", Spinner.class);
    target.spinnerTrainBase = Utils.findRequiredViewAsType(source, R.id.spinner_train_base, "field 'spinnerTrainBase'", Spinner.class);
    target.spinnerCoordinationBase = Utils.findRequiredViewAsType(source, R.id.spinner_coordination_base, "field 'spinnerCoordinationBase'", Spinner.class);
    // A view that is both a field and a click target is fetched untyped first and then cast, so
    // the same reference can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb_1, "field 'rb1'", RadioButton.class);
    view2131624164 = view;
    // All clickable views share one callback, so onViewClicked must switch on the view's ID to
    // tell them apart; the debouncing wrapper drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb_2, "field 'rb2'", RadioButton.class);
    view2131624252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinnerTrain = Utils.findRequiredViewAsType(source, R.id.spinner_train, "field 'spinnerTrain'", Spinner.class);
    target.spinnerDoctorState = Utils.findRequiredViewAsType(source, R.id.spinner_doctor_state, "field 'spinnerDoctorState'", Spinner.class);
    target.spinnerDoctorGo = Utils.findRequiredViewAsType(source, R.id.spinner_doctor_go, "field 'spinnerDoctorGo'", Spinner.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.coordinationLl = Utils.findRequiredViewAsType(source, R.id.coordination_ll, "field 'coordinationLl'", LinearLayout.class);
    target.linearGraduation = Utils.findRequiredViewAsType(source, R.id.linear_Graduation, "field 'linearGraduation'", LinearLayout.class);
    // The field is named like a TextView but is bound as an EditText from et_specialCertNo, so the
    // activity's field must have a type an EditText can be assigned to.
    target.tvSpecialCertNo = Utils.findRequiredViewAsType(source, R.id.et_specialCertNo, "field 'tvSpecialCertNo'", EditText.class);
    // Click-only views get no field on the activity; the private reference here is what lets
    // unbind reach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131624329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131624327 = view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so reaching this check with null means unbind already
    // ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.spinnerDegree = null;
    target.tvStartDate = null;
    target.tvSession = null;
    target.spinnerCity = null;
    target.spinnerTrainBase = null;
    target.spinnerCoordinationBase = null;
    target.rb1 = null;
    target.rb2 = null;
    target.spinnerTrain = null;
    target.spinnerDoctorState = null;
    target.spinnerDoctorGo = null;
    target.radioGroup = null;
    target.coordinationLl = null;
    target.linearGraduation = null;
    target.tvSpecialCertNo = null;

    // Each anonymous listener captures target, so leaving the listeners set would keep the
    // activity reachable from its views after unbind.
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624252.setOnClickListener(null);
    view2131624252 = null;
    view2131624329.setOnClickListener(null);
    view2131624329 = null;
    view2131624327.setOnClickListener(null);
    view2131624327 = null;
    view2131624330.setOnClickListener(null);
    view2131624330 = null;

    this.target = null;
  }
}
