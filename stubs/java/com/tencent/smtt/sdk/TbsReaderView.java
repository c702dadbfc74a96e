/*
 * Stand-in for the Tencent X5 SDK (tbssdk 44286)'s TbsReaderView: its document reader is part of
 * the X5 core, which cannot be had here (see QbSdk), so preOpen says no format can be opened and
 * the view stays empty.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String fileExt, boolean isDownload) {
        return false;
    }

    /** Opens nothing: preOpen accepts no format. */
    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
