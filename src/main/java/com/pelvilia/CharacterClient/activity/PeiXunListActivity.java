/*
 * Shows a screen with a title bar and two radio-button tabs that switch a shared container between
 * two fragments. Each fragment is created and added the first time its tab is checked, then only
 * hidden and shown on later switches. Every tab change runs in one fragment transaction: hide
 * both, then add or show the chosen one. The right-hand add icon opens a popup below the toolbar
 * with two image buttons, each of which starts a separate list activity.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.fragment.KeyanFragment;
import com.pelvilia.CharacterClient.fragment.LunwenFragment;

/**
 * @功    能：培训记录
 */
public class PeiXunListActivity extends BaseFragmentActivity implements
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener{
    private RadioButton rb1,rb2;
    private FrameLayout container;
    /**
     * Stays null until bt1 is first checked; after that the same LunwenFragment instance is reused
     * through show rather than being added again.
     */
    private LunwenFragment f1;
    private KeyanFragment f2;
    private ImageView add;
    private LinearLayout toolbar;
    /**
     * Holds the popup from the latest add-icon click; the touch listener sets it back to null when
     * it dismisses the popup.
     */
    private PopupWindow p;
    private RadioGroup rp;
    private FragmentManager fm;
    /**
     * Replaced on every tab change; hideAllFragment reads this field, so a transaction must be
     * begun before that method is called.
     */
    private FragmentTransaction ft;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peixunlist);
        // Must be assigned before initview, because rp.check inside initview fires
        // onCheckedChanged, and that callback begins its transaction on fm.
        fm = getSupportFragmentManager();
        initview();
    }

    /*
     *布局初始化
     */
    private void initview() {
        toolbar = (LinearLayout) findViewById(R.id.tollbar);
        TextView title = (TextView) findViewById(R.id.title_txt);
        title.setText("培训记录");
        ImageView back = (ImageView) findViewById(R.id.iv_icon);
        //返回按钮监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rb1 = (RadioButton) findViewById(R.id.bt1);
        rb2 = (RadioButton) findViewById(R.id.bt2);
        rp = (RadioGroup) findViewById(R.id.rp);
        // The listener is registered before check(bt1) runs, so the initial check reaches
        // onCheckedChanged and adds the first fragment. With the order reversed, the container
        // would start empty.
        rp.setOnCheckedChangeListener(this);
        container = (FrameLayout) findViewById(R.id.container);
        rp.check(R.id.bt1);
        add = (ImageView) findViewById(R.id.iv_iconr);
        add.setVisibility(View.VISIBLE);
        add.setImageResource(R.drawable.add);
        add.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        /*
        *  当radio改变时重新开启fragmenttransaction
        * 再hide所有的fragment,check到checkid中的fragment
        * 看有没有这个fragment,没有就add有就直接show
         */
        ft = fm.beginTransaction();
        // Both fragments are hidden in the new transaction before the chosen one is shown, so only
        // one is visible at a time. On the first call neither exists yet, and nothing is hidden.
        hideAllFragment();
        switch (checkedId) {
            case R.id.bt1:
                // The first selection adds the fragment under tag "f1"; any later selection only
                // shows the instance already attached.
                if (f1 == null) {
                    f1 = new LunwenFragment();
                    ft.add(R.id.container, f1, "f1");
                } else {
                    ft.show(f1);
                }
                break;
            case R.id.bt2:
                if (f2 == null) {
                    f2 = new KeyanFragment();
                    ft.add(R.id.container, f2, "f2");
                } else {
                    ft.show(f2);
                }
                break;
        }
        // The hides and the add or show are committed together, so the switch applies as one
        // change.
        ft.commit();
    }
    /*
    *隐藏所有已添加的fragment
     */
    private void hideAllFragment(){
        // The ft check only matters if this is called before any transaction has been begun; f1
        // and f2 are skipped until they are created.
        if (ft != null && f1 != null) {
            ft.hide(f1);
        }
        if (ft != null && f2 != null) {
            ft.hide(f2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_iconr:
                // A fresh popup view and fresh listeners are created on every click of the add
                // icon.
                final View popview = View.inflate(this, R.layout.popview, null);
                final ImageView wzfb = (ImageView) popview.findViewById(R.id.wzfb);
                final ImageView kyjl = (ImageView) popview.findViewById(R.id.kyjl);
                 /*
                 * 点击右上角的add时显示popwindow
                 * 传入参数view和宽、高以及焦点
                 * 当前设备宽度减去两倍add的宽度xoffdp为popwindow的横向偏移
                 * p.showAsDropDown(anchor,xoff,yoff)以toolbar为锚点显示
                 * 触摸popview时隐藏popwindow并设为null
                 * 为控件添加点击监听,当用户点击时跳到相应的activity,并隐藏popwindow
                 */
                p = new PopupWindow(popview, WindowManager.LayoutParams.WRAP_CONTENT, Utils.dip2px(this, 90.0F), true);
                // Horizontal offset from the toolbar's left edge: screen width minus twice the
                // icon width. For example, a 1080 px screen with a 90 px icon gives 1080 - 180 =
                // 900 px, which places the popup near the right edge.
                int xoffdp = getResources().getDisplayMetrics().widthPixels - 2 * add.getWidth();
                p.showAsDropDown(toolbar, xoffdp, 0);
                // Touching the popup's root view dismisses it and clears p. Returning false means
                // the touch is not consumed.
                popview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (p != null && p.isShowing()) {
                            p.dismiss();
                            p = null;
                        }
                        return false;
                    }
                });
                wzfb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the list activity and then closes the popup that hosted the
                        // button.
                        Intent i = new Intent(PeiXunListActivity.this, LunwenListActivity.class);
                        startActivity(i);
                        p.dismiss();
                    }
                });
                kyjl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(PeiXunListActivity.this, KeYanListActivity.class);
                        startActivity(i);
                        p.dismiss();
                    }
                });
                break;
        }
    }
}
