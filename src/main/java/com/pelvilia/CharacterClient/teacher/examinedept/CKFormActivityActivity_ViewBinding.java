/*
 * Connects CKFormActivityActivity's twenty-one view fields to views found under a source view, and
 * wires the back icon so a click calls the target's onViewClicked. The constructor does every
 * lookup at once and fails immediately if a required id is missing or has the wrong type. unbind
 * reverses every assignment and detaches the listener, and it may be called only once.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CKFormActivityActivity_ViewBinding<T extends CKFormActivityActivity> implements Unbinder {
  /**
   * unbind sets this to null, and that null value is also how unbind tells that the bindings are
   * already gone.
   */
  protected T target;

  /**
   * This is kept apart from target.ivBack so unbind can still remove the listener after the
   * target's field has been set to null.
   */
  private View ivBackView;

  public CKFormActivityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if iv_back is
    // absent. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that lands before an earlier click's re-enable has run
    // on the main thread. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for fields that need
    // no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.jxcf = Utils.findRequiredViewAsType(source, R.id.jxcf, "field 'jxcf'", TextView.class);
    target.jxbltl = Utils.findRequiredViewAsType(source, R.id.jxbltl, "field 'jxbltl'", TextView.class);
    target.ynbltl = Utils.findRequiredViewAsType(source, R.id.ynbltl, "field 'ynbltl'", TextView.class);
    target.wzbltl = Utils.findRequiredViewAsType(source, R.id.wzbltl, "field 'wzbltl'", TextView.class);
    target.swbltl = Utils.findRequiredViewAsType(source, R.id.swbltl, "field 'swbltl'", TextView.class);
    target.xjk = Utils.findRequiredViewAsType(source, R.id.xjk, "field 'xjk'", TextView.class);
    target.rkjy = Utils.findRequiredViewAsType(source, R.id.rkjy, "field 'rkjy'", TextView.class);
    target.yph = Utils.findRequiredViewAsType(source, R.id.yph, "field 'yph'", TextView.class);
    target.jxhz = Utils.findRequiredViewAsType(source, R.id.jxhz, "field 'jxhz'", TextView.class);
    target.lcczjnzd = Utils.findRequiredViewAsType(source, R.id.lcczjnzd, "field 'lcczjnzd'", TextView.class);
    target.lcblsxzd = Utils.findRequiredViewAsType(source, R.id.lcblsxzd, "field 'lcblsxzd'", TextView.class);
    target.ssczzd = Utils.findRequiredViewAsType(source, R.id.ssczzd, "field 'ssczzd'", TextView.class);
    target.yxzdbgsxzd = Utils.findRequiredViewAsType(source, R.id.yxzdbgsxzd, "field 'yxzdbgsxzd'", TextView.class);
    target.lcwxyd = Utils.findRequiredViewAsType(source, R.id.lcwxyd, "field 'lcwxyd'", TextView.class);
    target.ryjy = Utils.findRequiredViewAsType(source, R.id.ryjy, "field 'ryjy'", TextView.class);
    target.rzyjdjy = Utils.findRequiredViewAsType(source, R.id.rzyjdjy, "field 'rzyjdjy'", TextView.class);
    target.cjbg = Utils.findRequiredViewAsType(source, R.id.cjbg, "field 'cjbg'", TextView.class);
    target.bgdfx = Utils.findRequiredViewAsType(source, R.id.bgdfx, "field 'bgdfx'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the fields to null lets the activity drop its references to the view hierarchy.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.jxcf = null;
    target.jxbltl = null;
    target.ynbltl = null;
    target.wzbltl = null;
    target.swbltl = null;
    target.xjk = null;
    target.rkjy = null;
    target.yph = null;
    target.jxhz = null;
    target.lcczjnzd = null;
    target.lcblsxzd = null;
    target.ssczzd = null;
    target.yxzdbgsxzd = null;
    target.lcwxyd = null;
    target.ryjy = null;
    target.rzyjdjy = null;
    target.cjbg = null;
    target.bgdfx = null;

    // Removing the listener cuts the reference that runs from the view back to target through the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
