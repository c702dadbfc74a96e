/*
 * Runs a 60-second countdown on a button after startCountDown is called. While the countdown runs,
 * the button is disabled and shows the whole seconds left. When it ends, the button shows a retry
 * label and is enabled again. Starting again replaces any running timer. Detaching the view
 * cancels the timer so it stops touching the button.
 */
package com.pelvilia.CharacterClient.student.mobilepass;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：startCountDown() 后 60 秒内不可点击并显示剩余秒数，结束后显示"重新获取"
 */
public class CountDownTimerButton extends AppCompatButton {

    /**
     * The countdown lasts 60 000 ms and ticks every 1 000 ms.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer timer;

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        // A running timer is cancelled first so two timers never write to the text at once.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42 700 ms left shows "42s".
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText("重新获取");
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the ticks from updating a button that is no longer on screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
