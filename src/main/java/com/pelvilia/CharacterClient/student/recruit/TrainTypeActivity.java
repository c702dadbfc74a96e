/*
 * Screen that only supplies the `activity_train_type` layout. All four hooks from `BaseActivity`
 * are empty, so it sets up no views, listeners or data of its own.
 */
package com.pelvilia.CharacterClient.student.recruit;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

public class TrainTypeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_type;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
