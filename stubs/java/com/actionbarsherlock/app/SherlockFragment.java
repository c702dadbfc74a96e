/*
 * Stand-in for ActionBarSherlock 4.4.0's SherlockFragment (see SherlockFragmentActivity): a support
 * Fragment whose host is a SherlockFragmentActivity.
 */
package com.actionbarsherlock.app;

import android.support.v4.app.Fragment;

public class SherlockFragment extends Fragment {

    public SherlockFragmentActivity getSherlockActivity() {
        return (SherlockFragmentActivity) getActivity();
    }
}
