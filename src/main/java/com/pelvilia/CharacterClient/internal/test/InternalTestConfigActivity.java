/*
 * Shows the activity_internal_test_config layout. Every BaseActivity hook is overridden with an
 * empty body, so nothing else happens.
 */
package com.pelvilia.CharacterClient.internal.test;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

public class InternalTestConfigActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_internal_test_config;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {

    }
}
