/*
 * Finds the three header TextViews of EnrollDescActivity in the source view and assigns them to
 * its fields, failing with the quoted field name if one is missing. unbind clears them after the
 * base binding has unbound.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity_ViewBinding;

public class EnrollDescActivity_ViewBinding<T extends EnrollDescActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
    @UiThread
    public EnrollDescActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_orgName, "field 'tvOrgName'", TextView.class);
        target.tvAssignYear = Utils.findRequiredViewAsType(source, R.id.tv_assignYear, "field 'tvAssignYear'", TextView.class);
        target.tvSignupMsg = Utils.findRequiredViewAsType(source, R.id.tv_signupMsg, "field 'tvSignupMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        // Held in a local before super.unbind runs, then used afterward to clear the fields.
        T target = this.target;

        super.unbind();

        target.tvOrgName = null;
        target.tvAssignYear = null;
        target.tvSignupMsg = null;
    }
}
