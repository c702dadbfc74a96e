/*
 * Looks up the login screen's views in an inflated root, stores them in a LoginActivity's fields
 * and sends clicks on six of them to the target's single onViewClicked(View), which has to tell
 * them apart by the view it receives. Those six views are also kept here so that unbind can detach
 * their listeners. unbind clears the target's fields, removes the listeners and drops the target,
 * so a second call throws IllegalStateException.
 */
package com.pelvilia.CharacterClient.student.start;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds a view that got a click listener and is kept only so unbind can
   * remove it; views bound without a click handler are not stored.
   */
  private View viewFindpwd;

  private View viewLogin;

  private View viewBottom;

  private View viewPrivacyCb;

  private View viewPrivacyTv;

  private View viewRegister;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from source, naming the quoted field in the
    // error, so a layout without one of these ids fails at bind time.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_findpwd, "field 'tvFindpwd' and method 'onViewClicked'");
    target.tvFindpwd = Utils.castView(view, R.id.tv_findpwd, "field 'tvFindpwd'", TextView.class);
    viewFindpwd = view;
    // ButterKnife's debouncing listener ignores further clicks until a posted reset runs, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom' and method 'onViewClicked'");
    target.ivBottom = view;
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_cb, "field 'privacyCb' and method 'onViewClicked'");
    target.privacyCb = Utils.castView(view, R.id.privacy_cb, "field 'privacyCb'", CheckBox.class);
    viewPrivacyCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as fields only, with no click listener, so nothing about them is
    // kept for unbind.
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    target.rlInternalTest = Utils.findRequiredViewAsType(source, R.id.rl_internal_test, "field 'rlInternalTest'", RelativeLayout.class);
    target.btnInternalTest = Utils.findRequiredViewAsType(source, R.id.btn_internal_test, "field 'btnInternalTest'", Button.class);
    // privacy_tv and btn_register get a click handler but no target field, so viewPrivacyTv and
    // viewRegister are the only references unbind has to them.
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'onViewClicked'");
    viewPrivacyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.etPassword = null;
    target.tvFindpwd = null;
    target.tvLogin = null;
    target.ivBottom = null;
    target.privacyCb = null;
    target.people = null;
    target.rlInternalTest = null;
    target.btnInternalTest = null;

    // Listeners are detached before the references are dropped, because once nulled these views
    // could not be reached to remove the anonymous listeners that hold the target.
    viewFindpwd.setOnClickListener(null);
    viewFindpwd = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
    viewPrivacyCb.setOnClickListener(null);
    viewPrivacyCb = null;
    viewPrivacyTv.setOnClickListener(null);
    viewPrivacyTv = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;

    this.target = null;
  }
}
