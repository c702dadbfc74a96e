/*
 * Connects BaseSearchActivity's view fields to the inflated layout and routes five clicks to
 * onViewClicked. The constructor looks up each required view in source by id, assigns it to the
 * target's field, and puts a DebouncingOnClickListener on the grade, doctor-type and train-type
 * bars, the search icon and the cancel text. unbind reverses this: it nulls the target's fields,
 * removes those five listeners through the views kept here, and then drops the target.
 */
package com.pelvilia.CharacterClient.base;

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
 * The type parameter lets this binding serve any subclass of BaseSearchActivity.
 */
public class BaseSearchActivity_ViewBinding<T extends BaseSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These references to the clickable views let unbind remove their listeners after the target's
   * fields have been nulled.
   */
  private View viewLlGrade;

  private View viewLlDoctorType;

  private View viewLlTrainType;

  private View viewSearchIv;

  private View viewCancelTv;

  public BaseSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, and the description string names the field in that error.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    // A single lookup serves both the field, after castView checks the type, and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    viewLlGrade = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the same
    // popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorType = Utils.findRequiredViewAsType(source, R.id.tv_doctor_type, "field 'tvDoctorType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_doctor_type, "field 'llDoctorType' and method 'onViewClicked'");
    target.llDoctorType = Utils.castView(view, R.id.ll_doctor_type, "field 'llDoctorType'", LinearLayout.class);
    viewLlDoctorType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTrainType = Utils.findRequiredViewAsType(source, R.id.tv_train_type, "field 'tvTrainType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_train_type, "field 'llTrainType' and method 'onViewClicked'");
    target.llTrainType = Utils.castView(view, R.id.ll_train_type, "field 'llTrainType'", LinearLayout.class);
    viewLlTrainType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewDivider is the anchor that all three filter popups drop down from.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // backIv is bound as a field only; its click listener is set in initListener, not here.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    viewSearchIv = view;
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
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvGrade = null;
    target.ivGrade = null;
    target.llGrade = null;
    target.tvDoctorType = null;
    target.llDoctorType = null;
    target.tvTrainType = null;
    target.llTrainType = null;
    target.viewDivider = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.backIv = null;
    target.titleTv = null;
    target.ivSub = null;
    target.searchIv = null;
    target.titleLayout = null;
    target.clearEditText = null;
    target.cancelTv = null;
    target.searchLayout = null;

    // Listeners are removed through the kept views, because the target's own fields were nulled
    // just above.
    viewLlGrade.setOnClickListener(null);
    viewLlGrade = null;
    viewLlDoctorType.setOnClickListener(null);
    viewLlDoctorType = null;
    viewLlTrainType.setOnClickListener(null);
    viewLlTrainType = null;
    viewSearchIv.setOnClickListener(null);
    viewSearchIv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;

    // Clearing target last is what makes a repeated unbind call throw.
    this.target = null;
  }
}
