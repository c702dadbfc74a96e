/*
 * Connects RoundStudentActivity's annotated fields to the views inside source and routes clicks on
 * back_iv, search_iv and cancel_tv to its onViewClicked. The constructor looks up each view by id
 * and casts it to the field's type. The three clickable views are also kept in fields of their own
 * so that unbind can later detach their listeners. unbind reverses the constructor by clearing
 * every bound field, removing the three listeners and dropping target, and it may be called only
 * once.
 */
package com.pelvilia.CharacterClient.admin.roundstudent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.ClearEditText;

public class RoundStudentActivity_ViewBinding<T extends RoundStudentActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131296328;

  private View view2131297023;

  private View view2131296387;

  public RoundStudentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296328 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and it throws if the view is
    // missing or is of another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.rbMonthcurrent = Utils.findRequiredViewAsType(source, R.id.rb_monthcurrent, "field 'rbMonthcurrent'", RadioButton.class);
    target.rbMonthck = Utils.findRequiredViewAsType(source, R.id.rb_monthck, "field 'rbMonthck'", RadioButton.class);
    target.rbMonthrk = Utils.findRequiredViewAsType(source, R.id.rb_monthrk, "field 'rbMonthrk'", RadioButton.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of failing on the nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.ivSub = null;
    target.searchIv = null;
    target.titleLayout = null;
    target.clearEditText = null;
    target.cancelTv = null;
    target.searchLayout = null;
    target.rbMonthcurrent = null;
    target.rbMonthck = null;
    target.rbMonthrk = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.rg = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity.
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    // Clearing target last is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
