/*
 * Hosts two tab pages under a title bar and swaps them inside the FrameLayout fl as the radio
 * buttons change. initview looks up the views, builds the fragment list and adds the first page
 * straight away. It then registers the group listener and checks rb_zxhd, which fires
 * onCheckedChanged. That handler maps the checked button to an index into fragments. In one
 * transaction it adds or shows the page at that index and hides every other page already added.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.fragment.EvalHdFragment;
import com.pelvilia.CharacterClient.fragment.NewHdFragment;

import java.util.ArrayList;

public class JXHDActivity extends BaseFragmentActivity implements  RadioGroup.OnCheckedChangeListener {

    private FrameLayout fl;
    /**
     * Page order matters here: index 0 belongs to rb_zxhd and index 1 to rb_hdpj, as fixed by the
     * cases in onCheckedChanged.
     */
    private ArrayList<Fragment> fragments;

    private int currentPos;
    private RadioButton rb_zxhd;
    private RadioButton rb_hdpj;
    private RadioGroup rg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxhd);
        ((TextView)findViewById(R.id.title_txt)).setText("教学活动");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();

    }

    private void initview() {

        fl = (FrameLayout) findViewById(R.id.fl);
        rg = (RadioGroup) findViewById(R.id.rg);
        rb_zxhd= (RadioButton) findViewById(R.id.rb_zxhd);
        rb_hdpj= (RadioButton) findViewById(R.id.rb_hdpj);

        //初始化碎片
        initFragment();

        getSupportFragmentManager().beginTransaction().add(R.id.fl,fragments.get(0)).commit();//中间布局，FrameLayout
        // Running the add now makes fragments.get(0).isAdded() true before setChecked fires the
        // listener, so the listener shows that page instead of adding it a second time.
        getSupportFragmentManager().executePendingTransactions();

        // The listener is registered before rb_zxhd is checked, so checking it runs
        // onCheckedChanged once when the screen starts.
        rg.setOnCheckedChangeListener(this);
        rb_zxhd.setChecked(true);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        NewHdFragment newhdFragment = new NewHdFragment();
        EvalHdFragment evalHdFragment = new EvalHdFragment();
        fragments.add(newhdFragment);
        fragments.add(evalHdFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {//按radioButton,切换对应的Fragment
            //对应与碎片顺，现在千万不要调换顺序
            case R.id.rb_zxhd:
                currentPos = 0;
                break;
            case R.id.rb_hdpj:
                currentPos = 1;
                break;
        }
        // An id that matches neither case leaves currentPos at its previous value, so the page
        // chosen before stays visible.
        for (int i = 0; i < fragments.size(); i++) {   //隐藏其它的Fragment
            Fragment fragment = fragments.get(i);
            if (currentPos == i) {
                if (!fragment.isAdded()) fragmentTransaction.add(R.id.fl, fragment);
                else fragmentTransaction.show(fragment);
            } else {
                if (fragment.isAdded()) fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }

}
