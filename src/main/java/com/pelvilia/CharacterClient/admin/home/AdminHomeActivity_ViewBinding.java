/*
 * Connects AdminHomeActivity's layout views to its fields and its click handler. The constructor
 * looks up each view in source by id and casts it into the matching field of target. It gives the
 * five clickable views listeners that call target.onViewClicked. unbind reverses all of this and
 * may run only once, because a second call finds target null and throws.
 */
package com.pelvilia.CharacterClient.admin.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class AdminHomeActivity_ViewBinding<T extends AdminHomeActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Views that received click listeners, kept only so unbind can detach those listeners later.
     */
    private View ivBackView;
    private View lzxyView;
    private View ckycView;
    private View tjcxView;
    private View yjfkView;

    public AdminHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // the re-enable it posts after each click. A fast double tap therefore fires onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title view is bound as a field only. It gets no listener, so there is no saved view
        // for it.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lzxy, "field 'lzxy' and method 'onViewClicked'");
        target.lzxy = Utils.castView(view, R.id.lzxy, "field 'lzxy'", ImageView.class);
        lzxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ckyc, "field 'ckyc' and method 'onViewClicked'");
        target.ckyc = Utils.castView(view, R.id.ckyc, "field 'ckyc'", ImageView.class);
        ckycView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tjcx, "field 'tjcx' and method 'onViewClicked'");
        target.tjcx = Utils.castView(view, R.id.tjcx, "field 'tjcx'", ImageView.class);
        tjcxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yjfk, "field 'yjfk' and method 'onViewClicked'");
        target.yjfk = Utils.castView(view, R.id.yjfk, "field 'yjfk'", ImageView.class);
        yjfkView = view;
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
        // Read into a local first, so the null check and every clearing step act on the same
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.lzxy = null;
        target.ckyc = null;
        target.tjcx = null;
        target.yjfk = null;

        // Detaching the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        lzxyView.setOnClickListener(null);
        lzxyView = null;
        ckycView.setOnClickListener(null);
        ckycView = null;
        tjcxView.setOnClickListener(null);
        tjcxView = null;
        yjfkView.setOnClickListener(null);
        yjfkView = null;

        // Cleared last; a null here marks this binding as spent.
        this.target = null;
    }
}
