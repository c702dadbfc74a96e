/*
 * Binds DepartmentPersonActivity's views to its fields by resource id and routes clicks on the
 * back, search and cancel views to its onViewClicked. The constructor looks up each required view
 * and checks its type. A missing or mistyped view fails there, and the description string names
 * the field, and the method when there is one, in the error. Each clickable view is also kept so
 * that unbind can remove its listener. unbind then clears every bound field, then the listeners,
 * then the target, so it can run only once.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.ClearEditText;

/**
 * T lets a subclass of the activity use the same binding.
 */
public class DepartmentPersonActivity_ViewBinding<T extends DepartmentPersonActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View backIvView;

  private View searchIvView;

  private View cancelTvView;

  @UiThread
  public DepartmentPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field assignment and the click binding. castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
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
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.tvNumTraining = Utils.findRequiredViewAsType(source, R.id.tv_num_training, "field 'tvNumTraining'", TextView.class);
    target.tvNumTeacher = Utils.findRequiredViewAsType(source, R.id.tv_num_teacher, "field 'tvNumTeacher'", TextView.class);
    target.recycleViewTeacher = Utils.findRequiredViewAsType(source, R.id.recycleView_teacher, "field 'recycleViewTeacher'", RecyclerView.class);
    target.swipeRefreshLayoutTeacher = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_teacher, "field 'swipeRefreshLayoutTeacher'", SwipeRefreshLayout.class);
    target.recycleViewStudent = Utils.findRequiredViewAsType(source, R.id.recycleView_student, "field 'recycleViewStudent'", RecyclerView.class);
    target.swipeRefreshLayoutStudent = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_student, "field 'swipeRefreshLayoutStudent'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.searchIv = null;
    target.titleLayout = null;
    target.clearEditText = null;
    target.cancelTv = null;
    target.searchLayout = null;
    target.tvNumTraining = null;
    target.tvNumTeacher = null;
    target.recycleViewTeacher = null;
    target.swipeRefreshLayoutTeacher = null;
    target.recycleViewStudent = null;
    target.swipeRefreshLayoutStudent = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listeners after unbind.
    backIvView.setOnClickListener(null);
    backIvView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;

    this.target = null;
  }
}
