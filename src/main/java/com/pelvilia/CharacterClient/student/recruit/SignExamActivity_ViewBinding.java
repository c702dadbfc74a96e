/*
 * Connects SignExamActivity's fields and clicks to its layout. The constructor looks up six views
 * by id and casts them to the field types. It attaches debouncing listeners on iv_back and
 * bt_save, and both forward to onViewClicked, which tells them apart by id. unbind clears the
 * fields and listeners and drops the target, so a second unbind throws.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class SignExamActivity_ViewBinding<T extends SignExamActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null as the marker that bindings are cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener from this view.
   */
  private View view2131296634;

  private View view2131296359;

  public SignExamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted field description if the id is missing from the layout or
    // the view has the wrong type.
    target.tvOrgFlow = Utils.findRequiredViewAsType(source, R.id.tv_orgFlow, "field 'tvOrgFlow'", TextView.class);
    target.tvSpeName = Utils.findRequiredViewAsType(source, R.id.tv_speName, "field 'tvSpeName'", TextView.class);
    target.tvInJointOrgTrain = Utils.findRequiredViewAsType(source, R.id.tv_inJointOrgTrain, "field 'tvInJointOrgTrain'", TextView.class);
    target.tvJointOrgName = Utils.findRequiredViewAsType(source, R.id.tv_jointOrgName, "field 'tvJointOrgName'", TextView.class);
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296634 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    view2131296359 = view;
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
    // A second unbind finds target null and throws here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrgFlow = null;
    target.tvSpeName = null;
    target.tvInJointOrgTrain = null;
    target.tvJointOrgName = null;
    target.rlBase = null;
    target.tvTitle = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;

    this.target = null;
  }
}
