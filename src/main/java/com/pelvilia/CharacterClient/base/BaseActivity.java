/*
 * Gives every screen a common lifecycle and an idle logout. onCreate locks the screen to portrait,
 * inflates getLayoutId(), binds views, optionally tints the status bar, then calls init,
 * initViews, initListener and initData in that order and registers the activity with App. After
 * startTimer runs, a background task checks once a second how long ago the screen was last
 * touched. Touches refresh the static mLastActionTime. After 15 idle minutes the task stops the
 * timer and posts message 1 to the main-thread handler, which shows a re-login dialog. onDestroy
 * unbinds views, cancels OkGo requests tagged with this activity and removes it from App.
 */
package com.pelvilia.CharacterClient.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类、自动计时、记录每个Activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    public App app;
    /**
     * Takes the simple name of the runtime subclass, so each screen logs under its own name.
     */
    public final String TAG = this.getClass().getSimpleName();

    protected TimeUtil timeUtil = new TimeUtil();                //提供时间工具
    protected SimpleDateFormat baseformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);    //提供SimpleDateFormat

    /**
     * Next page to request; BaseRecyclerViewActivity resets it to 1 on refresh and moves it up or
     * down for paging.
     */
    protected int pageIndex = 1;//提供控制分页的属性，子类可以根据该属性控制分页
    protected int pageSize = 10;//提供控制分页的属性，子类可以根据该属性控制分页

    /**
     * Butter Knife
     */
    private Unbinder unbinder;
    /**
     * Assigned only by startTimer; stopTimer and resetSprfMain cancel it, so they need startTimer
     * to have run first.
     */
    private Timer mTimer;
    private MyTimerTask mTimerTask;

    /**
     * 上一次接触屏幕的时间
     */
    public static long mLastActionTime;
    /**
     * 返回该Activity对应的布局资源id
     *
     * @return 布局资源id
     */
    protected abstract int getLayoutId();

    //初始化：视图、事件、数据
    protected abstract void initViews();
    protected abstract void initListener();
    protected abstract void initData();
    protected abstract void init();

    /**
     * Kept so resetSprfMain does not stack a second dialog while one is showing; it is cleared
     * when the user confirms.
     */
    private AlertDialog reLoginTipDialog;

    /**
     * The timer task runs on a background thread, so it posts message 1 here to build the dialog
     * on the thread that created this activity.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg  " + msg.what);
            if (msg.what == 1) {
                resetSprfMain();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Counts the idle time from this call. The task runs at once and then every 1000 ms.
     */
    public void startTimer() {
        mTimer = new Timer();
        mTimerTask = new MyTimerTask();
        mLastActionTime = System.currentTimeMillis();
        mTimer.schedule(mTimerTask, 0, 1000);
        Log.d(TAG, "登录成功开始计时");

    }

    /**
     * The limit is 1000 * 60 * 15 = 900,000 ms. With the last touch at time T, the first check
     * after T + 900,000 ms fires.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mLastActionTime > 1000 * 60 * 15) {
                Log.e(TAG, "10秒到了");
                // Cancels the timer before posting, so the expiry message is sent only once.
                stopTimer();
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Returns early while the dialog is already up. The dialog is built on the activity that
     * app.getmActivity() returns, not necessarily on this one.
     */
    public void resetSprfMain() { //执行销毁
        mTimer.cancel();
        if (reLoginTipDialog != null && reLoginTipDialog.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(app.getmActivity());
        builder.setTitle("温馨提示")
                .setCancelable(false)
                .setMessage("当前登录已失效，请重新登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // On confirm: drop the dialog, run app.destroyActivity(), then open
                        // LoginActivity from this activity.
                        if (reLoginTipDialog != null) {
                            reLoginTipDialog.dismiss();
                            reLoginTipDialog = null;
                        }

                        app.destroyActivity();
                        Intent intent = new Intent();
                        intent.setClass(BaseActivity.this, LoginActivity.class);
                        startActivity(intent);

                    }
                });

        reLoginTipDialog = builder.create();
        reLoginTipDialog.show();

    }

    public void stopTimer() {
        mTimer.cancel();
        Log.e("", "取消计时");
    }

    /**
     * mLastActionTime is static, so a touch on any BaseActivity resets the idle countdown of
     * whichever timer is running.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /**
         * 记录最后一次活动的时间（通过触屏活动时间）
         */
        mLastActionTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }
    /**
     * setContentView must come before ButterKnife.bind so the bound views exist, and app is set
     * before the hooks so subclasses can use it in them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //初始化并绑定布局
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        app = App.getInstance();

        if(isGrayBar()){
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        }

        //初始化
        init();
        initViews();
        initListener();
        initData();

        App.getInstance().addActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops pending OkGo requests tagged with this activity so their callbacks do not reach a
        // destroyed screen.
        OkGo.cancelTag(App.getInstance().getOkHttpClient(), this);
        App.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);

    }


    /**
     * 提示对话框
     */
    protected void showConfirmDialog() {
        // Finishes the activity only when the user confirms. Dismissing the dialog keeps the
        // activity open.
        DialogUtil.shoTipDialog(this, "提示", "还有信息尚未完成，确认退出？", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BaseActivity.this.finish();
            }
        });
    }

    /**
     * An empty main-thread default that subclasses may override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {

    }

    /**
     * 如果设置成 true，状态栏将设为白色
     * 适用于大部分白色的背景页面
     */
    protected boolean isGrayBar(){
        // Subclasses return true to get a white status bar; it is checked once in onCreate.
        return false;
    }
}
