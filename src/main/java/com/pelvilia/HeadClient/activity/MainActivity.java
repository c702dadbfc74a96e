/*
 * Hosts the head user's three-tab screen and handles a double back press to exit. onCreate first
 * sends a deptList request whose result is stored in depts, then sets up the tabs and shows the
 * first one. Each tab area's touch listener checks its own radio button, clears the other two and
 * calls switchContent. switchContent hides every fragment already added, adds the chosen one on
 * first use and shows it, all in one transaction. The evaluation-tab fragment reads depts only
 * when it is first created, so its arguments depend on whether the request has finished by then.
 */
package com.pelvilia.HeadClient.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.Constants;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.HeadClient.entity.DEPTLISTDATA;
import com.pelvilia.HeadClient.fragment.PJCXFragment;
import com.pelvilia.HeadClient.fragment.ShouYeFragment;
import com.pelvilia.HeadClient.fragment.WDFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
    private RadioGroup rg;
    private RadioButton rb_sy, rb_pjcx, rb_wd;
    /**
     * Recreated by each switchContent call; hideALL uses it as the transaction just begun.
     */
    private FragmentTransaction ft;
    private RelativeLayout rl_stutol, rl_rkjy;
    private TextView stuNum;
    private AQuery ac;
    /**
     * Time of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private long exitTime = 0;

    private ShouYeFragment shouYeFragment;
    private PJCXFragment pjcxFragment;
    private WDFragment wdFragment;
    /**
     * Filled by the deptList callback and stays null until a successful response.
     */
    private List<DEPTLISTDATA.DeptsBean> depts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_main);
        ac = new AQuery(this);
        // The request is sent before the tabs are built, but its callback runs later, so depts can
        // still be null when a tab is first shown.
        initdata();
        initview();
    }

    private void initdata() {
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        AjaxCallback<DEPTLISTDATA> cb = new AjaxCallback<DEPTLISTDATA>() {
            @Override
            public void callback(String url, DEPTLISTDATA object, AjaxStatus status) {
                // Only a body with resultId 200 and an HTTP 200 status stores depts; otherwise a
                // toast is shown and depts is left as it was.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    depts = object.getDepts();
                } else {
                    if (object != null) {
                        Toast.makeText(MainActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MainActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        cb.url(Url.BASEURL + "/kzr/deptList").type(DEPTLISTDATA.class).method(Constants.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(this, "加载中", R.style.dialog));
        ac.transformer(t).ajax(cb);

    }

    private void initFragments() {
        shouYeFragment = new ShouYeFragment();
        pjcxFragment = new PJCXFragment();
        wdFragment = new WDFragment();
    }

    private void initview() {

        rg = (RadioGroup) findViewById(R.id.rg);
        rb_sy = (RadioButton) findViewById(R.id.rb_sy);
        rb_pjcx = (RadioButton) findViewById(R.id.rb_pjcx);
        rb_wd = (RadioButton) findViewById(R.id.rb_wd);

        // Marks the first tab as chosen and shows its fragment at startup, before any touch.
        rb_sy.setSelected(true);
        rb_sy.setChecked(true);
        switchContent(1);

        View ll_sy = findViewById(R.id.ll_sy);
        ll_sy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The listener runs for every touch event, but this guard switches only when this
                // tab is not already chosen, so one gesture causes at most one switch.
                if (!rb_sy.isChecked()) {
                    rb_sy.setSelected(true);
                    rb_sy.setChecked(true);
                    rb_pjcx.setSelected(false);
                    rb_pjcx.setChecked(false);
                    rb_wd.setSelected(false);
                    rb_wd.setChecked(false);
                    switchContent(1);
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs.
                return false;
            }
        });

        View ll_pjcx = findViewById(R.id.ll_pjcx);
        ll_pjcx.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!rb_pjcx.isChecked()) {
                    rb_pjcx.setSelected(true);
                    rb_pjcx.setChecked(true);
                    rb_sy.setSelected(false);
                    rb_sy.setChecked(false);
                    rb_wd.setSelected(false);
                    rb_wd.setChecked(false);
                    switchContent(2);
                }
                return false;
            }
        });

        View ll_wd = findViewById(R.id.ll_wd);
        ll_wd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!rb_wd.isChecked()) {
                    rb_wd.setSelected(true);
                    rb_wd.setChecked(true);
                    rb_sy.setSelected(false);
                    rb_sy.setChecked(false);
                    rb_pjcx.setSelected(false);
                    rb_pjcx.setChecked(false);
                    switchContent(3);
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
    }

    private void switchContent(int i) {

        // A new transaction is opened each time; every hide, add and show below is committed
        // together at the end.
        ft = getSupportFragmentManager().beginTransaction();

        // Every fragment already added is hidden before one is shown, so only the chosen tab's
        // fragment ends up visible.
        hideALL();

        switch (i) {
            case 1:
                // Fragments are created and added to fl only on first selection; after that they
                // are only shown or hidden.
                if (shouYeFragment == null) {
                    shouYeFragment = new ShouYeFragment();
                    ft.add(R.id.fl, shouYeFragment);
                }
                ft.show(shouYeFragment);

                break;
            case 2:
                if (pjcxFragment == null) {
                    pjcxFragment = new PJCXFragment();
                    Bundle bundle = new Bundle();
                    // Arguments are fixed when the fragment is created. With 3 depts, depts is "3"
                    // and deptFlow is the first dept's flow; with an empty list only depts "0" is
                    // put; if the request has not returned, the bundle is empty.
                    if (depts != null) {
                        bundle.putString("depts", depts.size() + "");
                        if (!depts.isEmpty()) {
                            bundle.putString("deptFlow", depts.get(0).getDeptFlow());
                        }
                    }
                    pjcxFragment.setArguments(bundle);
                    ft.add(R.id.fl, pjcxFragment);
                }
                ft.show(pjcxFragment);
                break;
            case 3:
                if (wdFragment == null) {
                    wdFragment = new WDFragment();
                    ft.add(R.id.fl, wdFragment);
                }
                ft.show(wdFragment);
                break;
            default:
                break;
        }

        ft.commit();
    }

    /**
     * Works on the transaction opened in switchContent, so ft must be set before this is called.
     */
    private void hideALL() {

        if (shouYeFragment != null) {
            ft.hide(shouYeFragment);
        }
        if (pjcxFragment != null) {
            ft.hide(pjcxFragment);
        }
        if (wdFragment != null) {
            ft.hide(wdFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // exitTime starts at 0, so the first press always shows the hint. Example: a press at
            // 10000 ms stores that time; a second press at 11500 ms is 1500 ms later, not over
            // 2000, so the app exits. A second press at 12500 ms would show the hint again and
            // reset the time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                app.exit();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
