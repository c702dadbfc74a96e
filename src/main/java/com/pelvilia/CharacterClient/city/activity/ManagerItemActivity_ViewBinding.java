/*
 * Connects ManagerItemActivity to its layout through ButterKnife. The constructor looks up each
 * required view in the source view and stores it in the activity's field. For the year text, query
 * button and back icon it also registers a debouncing click listener that forwards to
 * onViewClicked. Those three clickable views are kept in this object so that unbind can detach
 * their listeners and drop the activity's view fields.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity_ViewBinding;

public class ManagerItemActivity_ViewBinding<T extends ManagerItemActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  private View view7f09017a;

  private View view7f0904b5;

  private View view7f090064;

  public ManagerItemActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
    target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
    // The message names both the field and the method, so a missing view id gives a readable error
    // from Utils.
    view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
    view7f0904b5 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two year
    // dialogs or start two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
    target.btQuery = Utils.castView(view, R.id.bt_query, "field 'btQuery'", Button.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.spinnerTrain = Utils.findRequiredViewAsType(source, R.id.spinner_train, "field 'spinnerTrain'", Spinner.class);
    target.skillTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'skillTitle'", TextView.class);
    target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.grade_title, "field 'gradeTitle'", TextView.class);
    // The back icon gets a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps the target in a local before super.unbind and clears the fields through that local.
    T target = this.target;
    super.unbind();

    target.spinnerBase = null;
    target.spinnerMajor = null;
    target.viewYear = null;
    target.btQuery = null;
    target.tvTitle = null;
    target.spinnerTrain = null;
    target.skillTitle = null;
    target.gradeTitle = null;

    // Detaching each listener ends its hold on the activity through target.
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
  }
}
