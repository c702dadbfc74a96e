/*
 * Wires a QingjiaActivity to its layout by looking up required views in a source tree and
 * assigning them to the activity's fields, and routes clicks on three views to the activity's
 * onViewClicked method. The constructor lets the base binding run first, then does its own field
 * lookups, then attaches listeners. The three clickable views are kept in fields so that unbind
 * can detach their listeners and clear every reference it set.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity_ViewBinding;

/**
 * The type parameter lets subclasses of QingjiaActivity reuse this binding while the base class
 * binds the shared recycler-view parts.
 */
public class QingjiaActivity_ViewBinding<T extends QingjiaActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  /**
   * Holds a clicked view only so unbind can remove its listener; the two fields below serve the
   * same role for the other two clickable views.
   */
  private View view2131297038;

  private View view2131297436;

  private View view2131296448;

  public QingjiaActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup fails at bind time if the id is absent or the view has a different class; the
    // quoted text names the field in that error.
    target.shenHeLeft = Utils.findRequiredViewAsType(source, R.id.shenhe_left, "field 'shenHeLeft'", ImageView.class);
    target.shenHeTxt = Utils.findRequiredViewAsType(source, R.id.shenhe_txt, "field 'shenHeTxt'", TextView.class);
    target.shenHeRight = Utils.findRequiredViewAsType(source, R.id.shenhe_right, "field 'shenHeRight'", ImageView.class);
    target.typeLeft = Utils.findRequiredViewAsType(source, R.id.type_left, "field 'typeLeft'", ImageView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'typeTxt'", TextView.class);
    target.typeRight = Utils.findRequiredViewAsType(source, R.id.type_right, "field 'typeRight'", ImageView.class);
    target.deptLeft = Utils.findRequiredViewAsType(source, R.id.dept_left, "field 'deptLeft'", ImageView.class);
    target.deptTxt = Utils.findRequiredViewAsType(source, R.id.dept_txt, "field 'deptTxt'", TextView.class);
    target.deptRight = Utils.findRequiredViewAsType(source, R.id.dept_right, "field 'deptRight'", ImageView.class);
    target.shenHeRecycleView = Utils.findRequiredViewAsType(source, R.id.shenhe_zhuangtai, "field 'shenHeRecycleView'", RecyclerView.class);
    target.typeRecycleView = Utils.findRequiredViewAsType(source, R.id.qingjia_type, "field 'typeRecycleView'", RecyclerView.class);
    target.deptRecycleView = Utils.findRequiredViewAsType(source, R.id.qingjia_dept, "field 'deptRecycleView'", RecyclerView.class);
    target.shaixuanRecycleLayout = Utils.findRequiredViewAsType(source, R.id.shaixuan_recycle, "field 'shaixuanRecycleLayout'", FrameLayout.class);

    view = Utils.findRequiredView(source, R.id.shenhe, "method 'onViewClicked'");
    view2131297038 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this single handler, which receives the clicked view as
        // its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "method 'onViewClicked'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dept, "method 'onViewClicked'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind, so the fields below can still be cleared through this local
    // whatever the base unbind does to this.target.
    QingjiaActivity target = (QingjiaActivity) this.target;
    super.unbind();

    target.shenHeLeft = null;
    target.shenHeTxt = null;
    target.shenHeRight = null;
    target.typeLeft = null;
    target.typeTxt = null;
    target.typeRight = null;
    target.deptLeft = null;
    target.deptTxt = null;
    target.deptRight = null;
    target.shenHeRecycleView = null;
    target.typeRecycleView = null;
    target.deptRecycleView = null;
    target.shaixuanRecycleLayout = null;

    // Removing the listener drops the anonymous class's hold on target; the field is then nulled,
    // so unbind expects to run once per binding.
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
