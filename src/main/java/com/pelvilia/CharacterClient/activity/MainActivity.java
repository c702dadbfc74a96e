/*
 * Switches between two fragments in one container, found again by tag, so each keeps its state
 * while hidden. showTab shows the chosen fragment, hides the other and records the chosen one as
 * current. onActivityResult forwards successful results to current.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.fragment.DeptFragment;
import com.pelvilia.CharacterClient.fragment.LogFragment;

/**
 * 培训手册, opened from the student homes: two tabs, 轮转情况 (DeptFragment, the rotation
 * departments) and 工作日志 (LogFragment, the work-log calendar). A tab's fragment is created
 * the first time it is shown and then kept. When a screen one of them opened for a result comes
 * back with RESULT_OK, the shown fragment reloads its data.
 */
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * TAGS and TITLES share one index: 0 for the departments tab and 1 for the log tab.
     */
    private static final String[] TAGS = {"dept", "log"};
    private static final String[] TITLES = {"轮转情况", "工作日志"};

    private TextView vTitle;
    private BaseFragment current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_main);
        vTitle = (TextView) findViewById(R.id.title_txt);
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RadioGroup tabs = (RadioGroup) findViewById(R.id.tab_group);
        tabs.setOnCheckedChangeListener(this);
        // showTab is called directly here, because setting the listener does not fire it for the
        // initial checked state.
        showTab(tabs.getCheckedRadioButtonId() == R.id.tab_log ? 1 : 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showTab(checkedId == R.id.tab_log ? 1 : 0);
    }

    private void showTab(int index) {
        vTitle.setText(TITLES[index]);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            BaseFragment f = (BaseFragment) fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (f == null) {
                    // The fragment is created with null arguments. Later visits reuse this
                    // instance through its tag.
                    f = i == 0 ? DeptFragment.newInstance(null) : LogFragment.newInstance(null);
                    ft.add(R.id.content, f, TAGS[i]);
                } else {
                    ft.show(f);
                    // onTabChange runs only when an existing fragment is shown again, not when it
                    // is first added.
                    f.onTabChange();
                }
                // current is set even for a fragment just added, so a result that arrives right
                // afterwards still reaches it.
                current = f;
            } else if (f != null) {
                ft.hide(f);
            }
        }
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and any that arrive before a tab is shown, are ignored.
        // data may be null and is passed on as it is.
        if (resultCode == RESULT_OK && current != null) {
            current.refreshData(data);
        }
    }
}
