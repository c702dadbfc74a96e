/*
 * Shows one of two result pages, created on first use, in the container layout and chosen by the
 * RadioGroup rp. initview wires the back icon and registers the listener before calling
 * rp.check(R.id.bt1), so the first page is built when the screen starts. Each check opens a new
 * transaction in the shared field ft and hides whichever pages already exist. It then adds the
 * chosen page the first time or shows it afterwards, and commits.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.fragment.JYCJFragment;
import com.pelvilia.CharacterClient.fragment.JYZSFragment;

//结业成绩
public class JYCXActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener{
    private RadioGroup rp;
    private JYZSFragment f2;
    private JYCJFragment f1;
    /**
     * Holds the transaction of the current onCheckedChanged call; hideAllFragment reads this
     * field, so it must be assigned before that call.
     */
    private FragmentTransaction ft;
    private LinearLayout toolbar;
    private FrameLayout container;
    private FragmentManager fm;
    private RadioButton rb1,rb2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jycx);
        fm = getSupportFragmentManager();
        initview();
    }

    private void initview() {
        toolbar = (LinearLayout) findViewById(R.id.tollbar);
        ((TextView)findViewById(R.id.title_txt)).setText("结业成绩");
        ImageView   back= (ImageView) findViewById(R.id.iv_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rb1= (RadioButton) findViewById(R.id.bt1);
        rb2= (RadioButton) findViewById(R.id.bt2);
        rp= (RadioGroup) findViewById(R.id.rp);

        rp.setOnCheckedChangeListener(this);
        container = (FrameLayout) findViewById(R.id.container);
        rp.check(R.id.bt1);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ft = fm.beginTransaction();
        hideAllFragment();
        switch (checkedId) {
            // bt2 maps to f1 (JYCJFragment) and bt1 to f2 (JYZSFragment); a null field means that
            // page was never added, so it is added under its tag instead of shown.
            case R.id.bt2:
                if (f1 == null) {
                    f1 = new JYCJFragment();
                    ft.add(R.id.container, f1, "f1");
                } else {
                    ft.show(f1);
                }
                break;
            case R.id.bt1:
                if (f2 == null) {
                    f2 = new JYZSFragment();
                    ft.add(R.id.container, f2, "f2");
                } else {
                    ft.show(f2);
                }
                break;
        }
        ft.commit();
    }
    /**
     * Hiding both existing pages first leaves only the page added or shown later in the same
     * transaction visible; while ft is still null nothing is hidden.
     */
    private void hideAllFragment() {
        if (ft != null) {
            if (f1 != null)
                ft.hide(f1);
        }
        if (ft != null) {
            if (f2 != null)
                ft.hide(f2);
        }
    }
}
