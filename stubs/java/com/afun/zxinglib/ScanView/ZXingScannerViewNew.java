/*
 * Stand-in for zxinglib's camera scanner (com.afun.zxinglib, not served here): a FrameLayout that
 * shows the screen layout given to setContentView. There is no camera here, so no preview is shown,
 * nothing is decoded and the ResultHandler is never called; the camera calls do nothing.
 */
package com.afun.zxinglib.ScanView;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.List;

public class ZXingScannerViewNew extends FrameLayout {

    public ZXingScannerViewNew(Context context) {
        super(context);
    }

    public void setContentView(int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this);
    }

    public void setQrSize(QrSize qrSize) {
    }

    public void setResultHandler(ResultHandler resultHandler) {
    }

    public void setFormats(List<BarcodeFormat> formats) {
    }

    public void startCamera(int cameraId) {
    }

    public void stopCamera() {
    }

    public void setFlash(boolean flash) {
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /** The part of the preview to decode, in view pixels; null before layout. */
    public interface QrSize {
        Rect getDetectRect();
    }
}
