/*
 * ButterKnife-style binder for PersonCenterActivity. The constructor looks up each required view
 * in the source view, assigns it to the activity's fields and wires the four clickable views to
 * the activity's onViewClicked. unbind reverses this by clearing those fields and listeners, and
 * it may be called only once per binder.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners; the password, exit and privacy views have no
     * matching field on the activity.
     */
    private View ivRightIconView;
    private View layoutModifyPasswordView;
    private View tvExitView;
    private View layoutPrivacyView;

    public PersonCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.tvUserRole = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'tvUserRole'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.layoutUserRole = Utils.findRequiredViewAsType(source, R.id.layout_user_role, "field 'layoutUserRole'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
        target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        ivRightIconView = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding
        // them to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        // Bound for its click only; the description names just the method because no activity
        // field receives this view.
        view = Utils.findRequiredView(source, R.id.layout_modify_password, "method 'onViewClicked'");
        layoutModifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
        tvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onViewClicked'");
        layoutPrivacyView = view;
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
        // A second unbind finds target already null and throws, because the first call cleared it
        // at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUserRole = null;
        target.viewLine = null;
        target.layoutUserRole = null;
        target.ivRightIcon = null;
        target.tvLoginName = null;
        target.tvUserName = null;
        target.tvSex = null;

        // Listeners are removed before the references are dropped, so views that outlive the
        // activity no longer call back into it.
        ivRightIconView.setOnClickListener(null);
        ivRightIconView = null;
        layoutModifyPasswordView.setOnClickListener(null);
        layoutModifyPasswordView = null;
        tvExitView.setOnClickListener(null);
        tvExitView = null;
        layoutPrivacyView.setOnClickListener(null);
        layoutPrivacyView = null;

        this.target = null;
    }
}
