/*
 * Connects NewPassVerifyActivity's back view to its onViewClicked method and removes that link on
 * unbind.
 */
package com.pelvilia.CharacterClient.student.mobilepass;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class NewPassVerifyActivity_ViewBinding<T extends NewPassVerifyActivity> implements Unbinder {
    protected T target;
    private View backView;

    public NewPassVerifyActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Fails at once when the layout has no R.id.back view, rather than later on a click.
        View view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.backView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    public void unbind() {
        // A second unbind throws, because target is cleared below.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }
}
