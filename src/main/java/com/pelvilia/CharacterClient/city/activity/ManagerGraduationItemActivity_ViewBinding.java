/*
 * Connects ManagerGraduationItemActivity's view fields and its onViewClicked handler to views
 * found by id in the given source view, and removes those connections on unbind. The constructor
 * finds each required view, casts it to the field's type and, for five clickable views, installs a
 * debouncing listener that forwards to onViewClicked. It keeps its own references to those five
 * views so that unbind can later remove their listeners. unbind calls the parent first, then nulls
 * every target field and detaches the listeners.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity_ViewBinding;

public class ManagerGraduationItemActivity_ViewBinding<T extends ManagerGraduationItemActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  /**
   * These references exist so that unbind can detach the click listeners. iv_back has no target
   * field, so ivBackView is its only reference.
   */
  private View viewYearView;

  private View btQueryView;

  private View resultTheoryView;

  private View resultSkillView;

  private View ivBackView;

  public ManagerGraduationItemActivity_ViewBinding(final T target, View source) {
    // The parent binding runs first and binds the base activity's views before this class adds the
    // subclass fields.
    super(target, source);

    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has the wrong type, so every id used here must exist in the layout with that type.
    target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
    target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
    viewYearView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another. A quick double
    // tap on the query button therefore triggers only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
    target.btQuery = Utils.castView(view, R.id.bt_query, "field 'btQuery'", Button.class);
    btQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.spinnerExam = Utils.findRequiredViewAsType(source, R.id.spinner_exam, "field 'spinnerExam'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.result_theory, "field 'resultTheory' and method 'onViewClicked'");
    target.resultTheory = Utils.castView(view, R.id.result_theory, "field 'resultTheory'", TextView.class);
    resultTheoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultTheoryBlue = Utils.findRequiredViewAsType(source, R.id.result_theory_blue, "field 'resultTheoryBlue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.result_skill, "field 'resultSkill' and method 'onViewClicked'");
    target.resultSkill = Utils.castView(view, R.id.result_skill, "field 'resultSkill'", TextView.class);
    resultSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultSkillBlue = Utils.findRequiredViewAsType(source, R.id.result_skill_blue, "field 'resultSkillBlue'", TextView.class);
    target.resultLinear = Utils.findRequiredViewAsType(source, R.id.result_linear, "field 'resultLinear'", LinearLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TextView.class);
    target.spinnerTrain = Utils.findRequiredViewAsType(source, R.id.spinner_train, "field 'spinnerTrain'", Spinner.class);
    // The back icon has no field. It is looked up only so that a click listener can be attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind, because the parent's unbind can clear its
    // own target reference.
    T target = this.target;

    super.unbind();

    target.spinnerBase = null;
    target.spinnerMajor = null;
    target.viewYear = null;
    target.btQuery = null;
    target.tvTitle = null;
    target.spinnerExam = null;
    target.resultTheory = null;
    target.resultTheoryBlue = null;
    target.resultSkill = null;
    target.resultSkillBlue = null;
    target.resultLinear = null;
    target.tabTitle = null;
    target.spinnerTrain = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point back at the activity.
    viewYearView.setOnClickListener(null);
    viewYearView = null;
    btQueryView.setOnClickListener(null);
    btQueryView = null;
    resultTheoryView.setOnClickListener(null);
    resultTheoryView = null;
    resultSkillView.setOnClickListener(null);
    resultSkillView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
