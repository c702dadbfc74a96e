package com.pelvilia.CharacterClient.comm;

import android.content.Intent;

import com.actionbarsherlock.app.SherlockFragment;
import com.androidquery.callback.Transformer;
import com.pelvilia.CharacterClient.base.App;

/**
 * Base of the older clients' fragments: the App (the session), t (the Transformer that parses
 * AQuery answers) and lazy loading in a ViewPager. isVisible follows the page's visibility and
 * lazyLoad() runs each time the page becomes visible; a fragment whose view is not ready yet
 * calls lazyLoad() again itself once it is.
 */
public class BaseFragment extends SherlockFragment {

    protected final String TAG = getClass().getSimpleName();
    protected App app = App.getInstance();
    protected Transformer t = new GsonTransformer();
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }

    /**
     * Hooks a host screen calls on its fragments: tab switched, data to reload after a result,
     * title-bar buttons.
     */
    public void onTabChange() {
    }

    public void refreshData(Intent data) {
    }

    public void onLeftButtonClick() {
    }

    public void onRightButtonClick() {
    }
}
