/*
 * Wires the activity's view fields for Butter Knife. The constructor finds each view by id in the
 * source view and assigns it to the matching field on the target. Clicks on the back, search and
 * cancel views are routed to onViewClicked. Those three views are also kept here, so unbind can
 * later detach their listeners, null every field and drop the target.
 */
package com.pelvilia.CharacterClient.head.trainmanage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.ClearEditText;

public class TrainStudentListActivity_ViewBinding<T extends TrainStudentListActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null, and that null marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View backIvView;
    private View searchIvView;
    private View cancelTvView;

    public TrainStudentListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the description string names the
        // field and method in that error message. castView is used here because the raw view is
        // also needed for the click listener.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        this.backIvView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a fast double tap runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no click handler are found and cast in one call.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
        target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
        this.searchIvView = view;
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
        this.cancelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backIv = null;
        target.titleTv = null;
        target.ivSub = null;
        target.searchIv = null;
        target.titleLayout = null;
        target.clearEditText = null;
        target.cancelTv = null;
        target.searchLayout = null;
        target.frameContainer = null;

        // The anonymous listeners capture target, so removing them keeps these views from holding
        // the activity after unbind.
        backIvView.setOnClickListener(null);
        backIvView = null;
        searchIvView.setOnClickListener(null);
        searchIvView = null;
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;

        this.target = null;
    }
}
