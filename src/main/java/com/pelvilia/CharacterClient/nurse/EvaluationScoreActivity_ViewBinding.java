/*
 * Binds EvaluationScoreActivity's radio views. The constructor finds rg, rb_1 and rb_2 in the
 * source view, stores them in the activity's fields, and sends clicks on both buttons to
 * onViewClicked through debouncing listeners. unbind clears those fields and detaches the
 * listeners. super binds the inherited views first.
 */
package com.pelvilia.CharacterClient.nurse;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity_ViewBinding;

public class EvaluationScoreActivity_ViewBinding<T extends EvaluationScoreActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View rb1ClickView;
  private View rb2ClickView;

  public EvaluationScoreActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // findRequiredView throws if the layout lacks rb_1. The description string names the field and
    // the method in that error.
    View rb1View = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(rb1View, R.id.rb_1, "field 'rb1'", RadioButton.class);
    rb1ClickView = rb1View;
    rb1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View rb2View = Utils.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(rb2View, R.id.rb_2, "field 'rb2'", RadioButton.class);
    rb2ClickView = rb2View;
    rb2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base views are unbound first, and then this class's fields and listeners are cleared.
    super.unbind();

    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;

    rb1ClickView.setOnClickListener(null);
    rb1ClickView = null;
    rb2ClickView.setOnClickListener(null);
    rb2ClickView = null;
  }
}
