/*
 * A BaseFragment subclass whose lazyLoad hook does nothing and adds no other behaviour.
 */
package com.pelvilia.CharacterClient.fragment;

import com.pelvilia.CharacterClient.comm.BaseFragment;

public class NewActivityFragment extends BaseFragment {
    @Override
    protected void lazyLoad() {

    }

}
