/*
 * Connects eight views of a QingjiaAddActivity to its fields and later clears them. The
 * constructor finds each view under the given source view by resource id and casts it to the
 * field's type. Butter Knife's findRequiredViewAsType fails with the quoted field description if a
 * view is missing or has the wrong type. unbind nulls the same eight fields and then drops the
 * activity.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class QingjiaAddActivity_ViewBinding<T extends QingjiaAddActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs; null means the bindings were already cleared.
   */
  protected T target;

  public QingjiaAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qingjiaType = Utils.findRequiredViewAsType(source, R.id.qingjia_type, "field 'qingjiaType'", TextView.class);
    target.qingjiaStart = Utils.findRequiredViewAsType(source, R.id.qingjia_start_date, "field 'qingjiaStart'", TextView.class);
    target.qingjiaEnd = Utils.findRequiredViewAsType(source, R.id.qingjia_end_date, "field 'qingjiaEnd'", TextView.class);
    target.qingjiaKeshi = Utils.findRequiredViewAsType(source, R.id.qingjia_keshi, "field 'qingjiaKeshi'", TextView.class);
    target.qingjiaDays = Utils.findRequiredViewAsType(source, R.id.qingjia_day, "field 'qingjiaDays'", TextView.class);
    target.qingjiaReason = Utils.findRequiredViewAsType(source, R.id.qingjia_reason, "field 'qingjiaReason'", EditText.class);
    target.qingjiaRolesGrid = Utils.findRequiredViewAsType(source, R.id.qingjia_roles_grid, "field 'qingjiaRolesGrid'", RecyclerView.class);
    target.qingjiaPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.qingjia_pic_recycler_view, "field 'qingjiaPicRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, so call it at most once for each binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qingjiaType = null;
    target.qingjiaStart = null;
    target.qingjiaEnd = null;
    target.qingjiaKeshi = null;
    target.qingjiaDays = null;
    target.qingjiaReason = null;
    target.qingjiaRolesGrid = null;
    target.qingjiaPicRecyclerView = null;

    // Dropping the reference keeps this binding from holding the activity after unbind.
    this.target = null;
  }
}
