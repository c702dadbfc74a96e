/*
 * Shows the admin home screen, where a profile icon and four menu entries each open their own
 * activity through one shared click handler. The back key needs two presses within two seconds to
 * quit: the first only shows a hint and records the time in exitTime.
 */
package com.pelvilia.AdminClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.activity.PersonInfoActivity;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;

public class AdminMainActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView personInfo;//个人信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adminmain);
        initview();
    }


    /**
     * Registers this activity as the listener for all five clickable views, so onClick can route
     * each tap by view id.
     */
    private void initview() {
        findViewById(R.id.lzxy).setOnClickListener(this);
        findViewById(R.id.ckyc).setOnClickListener(this);
        findViewById(R.id.tjcx).setOnClickListener(this);
        findViewById(R.id.yjfk).setOnClickListener(this);
        personInfo = (ImageView) findViewById(R.id.iv_icon);
        personInfo.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_txt)).setText("首页");
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each listed id starts exactly one activity; an id not listed here falls through, so
        // nothing starts and intent stays null.
        switch (v.getId()) {
            case R.id.iv_icon:
                intent = new Intent(this, PersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.lzxy:
                intent = new Intent(this, DeptListActivity_New.class);
                startActivity(intent);
                break;
            case R.id.ckyc:
                intent = new Intent(this, CKErrorActivity.class);
                startActivity(intent);
                break;
            case R.id.tjcx:
                intent = new Intent(this, TJCXActivity.class);
                startActivity(intent);
                break;
            case R.id.yjfk:
                intent = new Intent(this, OpinionActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Time of the last back press that only showed the hint. Starting at 0 means the first press
     * always takes the hint branch.
     */
    private long exitTime = 0;// 记录退出的时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the hint and stores 10000. A second press at
            // 11500 ms is 1500 ms later, not over 2000, so the app exits. A press at 12500 ms
            // instead shows the hint again and starts a new window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                app.exit();
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // never runs for it.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
