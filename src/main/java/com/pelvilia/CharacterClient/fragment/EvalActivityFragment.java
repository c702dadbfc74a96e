/*
 * Extends BaseFragment with an empty lazy-load hook and no other behaviour.
 */
package com.pelvilia.CharacterClient.fragment;

import com.pelvilia.CharacterClient.comm.BaseFragment;

public class EvalActivityFragment extends BaseFragment {
    @Override
    protected void lazyLoad() {

    }
}
