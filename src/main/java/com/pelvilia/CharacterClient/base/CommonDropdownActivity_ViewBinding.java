/*
 * Connects CommonDropdownActivity's view fields to the views in the given source and sends clicks
 * on five of them to onViewClicked. Butter Knife's Utils look up each view by id and check its
 * class, failing with the field description when a view is missing or has the wrong type. The
 * clickable views are also kept here, so unbind() can detach their listeners after clearing the
 * activity's fields. unbind() can run once; a second call throws.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.view.ViewPager;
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
import com.pelvilia.CharacterClient.widget.CustomCheckButton;

public class CommonDropdownActivity_ViewBinding<T extends CommonDropdownActivity> implements Unbinder {
  /**
   * Set to null by unbind(), which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept apart from the target's fields because those fields are cleared first
   * during unbind().
   */
  private View backIvClick;

  private View searchIvClick;

  private View cancelTvClick;

  private View llGradeClick;

  private View llTrainTypeClick;

  public CommonDropdownActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvClick = view;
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
    cancelTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    llGradeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTrainType = Utils.findRequiredViewAsType(source, R.id.tv_train_type, "field 'tvTrainType'", TextView.class);
    target.ivTrainType = Utils.findRequiredViewAsType(source, R.id.iv_train_type, "field 'ivTrainType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_train_type, "field 'llTrainType' and method 'onViewClicked'");
    target.llTrainType = Utils.castView(view, R.id.ll_train_type, "field 'llTrainType'", LinearLayout.class);
    llTrainTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is needed, since the field is a plain View used as the popup anchor.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.customCheckButton = Utils.findRequiredViewAsType(source, R.id.customCheckButton, "field 'customCheckButton'", CustomCheckButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backIv = null;
    target.titleTv = null;
    target.searchIv = null;
    target.titleLayout = null;
    target.clearEditText = null;
    target.cancelTv = null;
    target.searchLayout = null;
    target.tvGrade = null;
    target.ivGrade = null;
    target.llGrade = null;
    target.tvTrainType = null;
    target.ivTrainType = null;
    target.llTrainType = null;
    target.viewDivider = null;
    target.customCheckButton = null;
    target.viewPager = null;

    // Listeners are removed through the saved views, because the target's fields were already set
    // to null above.
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    searchIvClick.setOnClickListener(null);
    searchIvClick = null;
    cancelTvClick.setOnClickListener(null);
    cancelTvClick = null;
    llGradeClick.setOnClickListener(null);
    llGradeClick = null;
    llTrainTypeClick.setOnClickListener(null);
    llTrainTypeClick = null;

    this.target = null;
  }
}
