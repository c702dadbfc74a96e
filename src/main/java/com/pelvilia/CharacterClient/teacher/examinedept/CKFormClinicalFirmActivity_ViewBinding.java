/*
 * Binds CKFormClinicalFirmActivity's view fields to the inflated layout and wires its back icon,
 * in ButterKnife's generated style. The constructor looks up each view under source by id, casts
 * it and writes it into the target's package-private fields. It also keeps the back view so its
 * listener can be detached later. unbind reverses all of this and may run once; a second call
 * throws.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CKFormClinicalFirmActivity_ViewBinding<T extends CKFormClinicalFirmActivity> implements Unbinder {
  /**
   * Held until unbind runs and null afterwards, which is how unbind detects a repeat call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View ivBackClickView;

  public CKFormClinicalFirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Fails fast with an exception if the view is missing or is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvCaseShould = Utils.findRequiredViewAsType(source, R.id.tv_case_should, "field 'tvCaseShould'", TextView.class);
    target.tvCaseFinished = Utils.findRequiredViewAsType(source, R.id.tv_case_finished, "field 'tvCaseFinished'", TextView.class);
    target.tvCasePersent = Utils.findRequiredViewAsType(source, R.id.tv_case_persent, "field 'tvCasePersent'", TextView.class);
    target.tvDiseaseShould = Utils.findRequiredViewAsType(source, R.id.tv_disease_should, "field 'tvDiseaseShould'", TextView.class);
    target.tvDiseaseFinished = Utils.findRequiredViewAsType(source, R.id.tv_disease_finished, "field 'tvDiseaseFinished'", TextView.class);
    target.tvDiseasePercent = Utils.findRequiredViewAsType(source, R.id.tv_disease_percent, "field 'tvDiseasePercent'", TextView.class);
    target.tvOperationShould = Utils.findRequiredViewAsType(source, R.id.tv_operation_should, "field 'tvOperationShould'", TextView.class);
    target.tvOperationFinished = Utils.findRequiredViewAsType(source, R.id.tv_operation_finished, "field 'tvOperationFinished'", TextView.class);
    target.tvOperationPercent = Utils.findRequiredViewAsType(source, R.id.tv_operation_percent, "field 'tvOperationPercent'", TextView.class);
    target.tvSsShould = Utils.findRequiredViewAsType(source, R.id.tv_ss_should, "field 'tvSsShould'", TextView.class);
    target.tvSsFinished = Utils.findRequiredViewAsType(source, R.id.tv_ss_finished, "field 'tvSsFinished'", TextView.class);
    target.tvSsPercent = Utils.findRequiredViewAsType(source, R.id.tv_ss_percent, "field 'tvSsPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views so the layout can be
    // collected.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvCaseShould = null;
    target.tvCaseFinished = null;
    target.tvCasePersent = null;
    target.tvDiseaseShould = null;
    target.tvDiseaseFinished = null;
    target.tvDiseasePercent = null;
    target.tvOperationShould = null;
    target.tvOperationFinished = null;
    target.tvOperationPercent = null;
    target.tvSsShould = null;
    target.tvSsFinished = null;
    target.tvSsPercent = null;

    // Detaching the listener stops the anonymous class's captured target from keeping the activity
    // reachable.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;

    this.target = null;
  }
}
