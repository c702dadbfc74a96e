/*
 * Binds StatisticActivity's view fields to the views found in a source layout and attaches click
 * listeners. The constructor looks up each id, casts the view to the field's type and assigns it
 * to the target. Nine of the views also get a debouncing listener that calls target.onViewClicked
 * with the clicked view. unbind reverses this: it nulls every field, removes each stored listener
 * and clears target, so a second call throws.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.pelvilia.CharacterClient.R;

public class StatisticActivity_ViewBinding<T extends StatisticActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener after the
   * target's fields have been nulled.
   */
  private View ivIconClickView;

  private View tvSelnianjiClickView;

  private View zpryClickView;

  private View djryClickView;

  private View yjryClickView;

  private View tpxyClickView;

  private View zybgClickView;

  private View jdbgClickView;

  private View yqxyClickView;

  /**
   * Every lookup is required: if an id is missing from source, findRequiredView throws with the
   * quoted field description, and castView throws if the view has another type. The layout must
   * therefore contain all 23 ids.
   */
  public StatisticActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are first fetched as a plain View, so the same reference can be cast into
    // the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable it
    // posts to the view has run, so a quick double tap fires one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selnianji, "field 'tvSelnianji' and method 'onViewClicked'");
    target.tvSelnianji = Utils.castView(view, R.id.tv_selnianji, "field 'tvSelnianji'", TextView.class);
    tvSelnianjiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.nianfen = Utils.findRequiredViewAsType(source, R.id.nianfen, "field 'nianfen'", TextView.class);
    target.nianfenRl = Utils.findRequiredViewAsType(source, R.id.nianfen_rl, "field 'nianfenRl'", RelativeLayout.class);
    target.nianjiLl = Utils.findRequiredViewAsType(source, R.id.nianji_ll, "field 'nianjiLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zpry, "field 'zpry' and method 'onViewClicked'");
    target.zpry = Utils.castView(view, R.id.zpry, "field 'zpry'", ImageView.class);
    zpryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zpryTv = Utils.findRequiredViewAsType(source, R.id.zpry_tv, "field 'zpryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.djry, "field 'djry' and method 'onViewClicked'");
    target.djry = Utils.castView(view, R.id.djry, "field 'djry'", ImageView.class);
    djryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.djryTv = Utils.findRequiredViewAsType(source, R.id.djry_tv, "field 'djryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yjry, "field 'yjry' and method 'onViewClicked'");
    target.yjry = Utils.castView(view, R.id.yjry, "field 'yjry'", ImageView.class);
    yjryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yjryTv = Utils.findRequiredViewAsType(source, R.id.yjry_tv, "field 'yjryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tpxy, "field 'tpxy' and method 'onViewClicked'");
    target.tpxy = Utils.castView(view, R.id.tpxy, "field 'tpxy'", ImageView.class);
    tpxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tpxyTv = Utils.findRequiredViewAsType(source, R.id.tpxy_tv, "field 'tpxyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zybg, "field 'zybg' and method 'onViewClicked'");
    target.zybg = Utils.castView(view, R.id.zybg, "field 'zybg'", ImageView.class);
    zybgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zybgTv = Utils.findRequiredViewAsType(source, R.id.zybg_tv, "field 'zybgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jdbg, "field 'jdbg' and method 'onViewClicked'");
    target.jdbg = Utils.castView(view, R.id.jdbg, "field 'jdbg'", ImageView.class);
    jdbgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jdbgTv = Utils.findRequiredViewAsType(source, R.id.jdbg_tv, "field 'jdbgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yqxy, "field 'yqxy' and method 'onViewClicked'");
    target.yqxy = Utils.castView(view, R.id.yqxy, "field 'yqxy'", ImageView.class);
    yqxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yqxyTv = Utils.findRequiredViewAsType(source, R.id.yqxy_tv, "field 'yqxyTv'", TextView.class);
    target.charttitle = Utils.findRequiredViewAsType(source, R.id.charttitle, "field 'charttitle'", TextView.class);
    // The chart is cast to HorizontalBarChart, the type StatisticActivity configures in initViews.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", HorizontalBarChart.class);
  }

  /**
   * unbind clears the target's fields before its own fields, and the null check makes a second
   * call throw instead of reaching listeners that are already cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.titleTxt = null;
    target.tvSelnianji = null;
    target.toolbar = null;
    target.nianfen = null;
    target.nianfenRl = null;
    target.nianjiLl = null;
    target.zpry = null;
    target.zpryTv = null;
    target.djry = null;
    target.djryTv = null;
    target.yjry = null;
    target.yjryTv = null;
    target.tpxy = null;
    target.tpxyTv = null;
    target.zybg = null;
    target.zybgTv = null;
    target.jdbg = null;
    target.jdbgTv = null;
    target.yqxy = null;
    target.yqxyTv = null;
    target.charttitle = null;
    target.chart = null;

    // Removing each listener drops the view's reference to this binding and, through it, to the
    // activity.
    ivIconClickView.setOnClickListener(null);
    ivIconClickView = null;
    tvSelnianjiClickView.setOnClickListener(null);
    tvSelnianjiClickView = null;
    zpryClickView.setOnClickListener(null);
    zpryClickView = null;
    djryClickView.setOnClickListener(null);
    djryClickView = null;
    yjryClickView.setOnClickListener(null);
    yjryClickView = null;
    tpxyClickView.setOnClickListener(null);
    tpxyClickView = null;
    zybgClickView.setOnClickListener(null);
    zybgClickView = null;
    jdbgClickView.setOnClickListener(null);
    jdbgClickView = null;
    yqxyClickView.setOnClickListener(null);
    yqxyClickView = null;

    // Clearing target last is what makes a later unbind fail the check above.
    this.target = null;
  }
}
