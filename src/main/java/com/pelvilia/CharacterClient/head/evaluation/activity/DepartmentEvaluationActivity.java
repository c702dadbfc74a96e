/*
 * Hosts the evaluation fragment for one department under the common title bar. startActivity packs
 * the department flow into the intent, init reads it back, and initData then puts a fragment built
 * from it into frame_container, so the value must be read before initData runs.
 */
package com.pelvilia.CharacterClient.head.evaluation.activity;

import android.content.Context;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.head.evaluation.fragment.DepartmentEvaluationFragment;

public class DepartmentEvaluationActivity extends CommonTitleActivity {
    private String deptFlow;

    public static void startActivity(Context context, String deptFlow) {
        Intent intent = new Intent(context, DepartmentEvaluationActivity.class);
        // The key must match the one read in init; without it the fragment gets null.
        intent.putExtra("deptFlow", deptFlow);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    protected void initData() {
        // replace swaps out whatever fragment is already in the container instead of stacking
        // another.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, DepartmentEvaluationFragment.getInstance(deptFlow))
                .commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_evaluation;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_department_evaluation;
    }

    @Override
    protected void initListener() {

    }

}
