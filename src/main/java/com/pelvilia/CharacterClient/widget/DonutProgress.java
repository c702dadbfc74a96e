package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 环形进度：circleprogress 的 DonutProgress，可直接设小数进度
 */
public class DonutProgress extends com.github.lzyzsd.circleprogress.DonutProgress {

    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The ring shows whole units: the fraction is dropped, so 99.6 shows as 99, not as complete.
     */
    public void setProgress(float progress) {
        setProgress((int) progress);
    }
}
