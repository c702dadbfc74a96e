/*
 * Binds the views of CommonMarkActivity's layout to its fields and later releases them. The
 * constructor looks up each id in source with Utils.findRequiredViewAsType, which fails with a
 * message naming the field if a view is missing or has the wrong type. unbind clears the same
 * fields and the stored target, and a second call throws because target is already null.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CommonMarkActivity_ViewBinding<T extends CommonMarkActivity> implements Unbinder {
  protected T target;

  public CommonMarkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; if a view's class changes in the layout, the
    // type argument here must change with it.
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb6'", RadioButton.class);
    target.rb7 = Utils.findRequiredViewAsType(source, R.id.rb_7, "field 'rb7'", RadioButton.class);
    target.rb8 = Utils.findRequiredViewAsType(source, R.id.rb_8, "field 'rb8'", RadioButton.class);
    target.rb9 = Utils.findRequiredViewAsType(source, R.id.rb_9, "field 'rb9'", RadioButton.class);
    target.rgLow = Utils.findRequiredViewAsType(source, R.id.rg_low, "field 'rgLow'", RadioGroup.class);
    target.rgMiddle = Utils.findRequiredViewAsType(source, R.id.rg_middle, "field 'rgMiddle'", RadioGroup.class);
    target.rgHigh = Utils.findRequiredViewAsType(source, R.id.rg_high, "field 'rgHigh'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRightIcon = null;
    target.tvTopTitle = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rb7 = null;
    target.rb8 = null;
    target.rb9 = null;
    target.rgLow = null;
    target.rgMiddle = null;
    target.rgHigh = null;

    // Dropping the reference stops this binder from keeping the activity alive and marks the
    // binder as already used.
    this.target = null;
  }
}
