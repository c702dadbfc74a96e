/*
 * Scans a QR code with the camera and posts its text to the server's /qrCode endpoint with the
 * lecture sign-in parameters, then closes on most replies. onCreate asks the permissions
 * dispatcher for CAMERA, and only after it is granted does showCamera build the scanner, so
 * scanView stays null until then. The scanner calls getDetectRect for its crop window and
 * handleResult for each decode, which passes the text to IsSisn. onPause and onResume stop and
 * restart the camera through the shared cameraStopped flag.
 */
package com.pelvilia.CharacterClient.activity;

import android.Manifest;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afun.zxinglib.ScanView.ZXingScannerViewNew;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SearchActivity extends BaseFragmentActivity implements ZXingScannerViewNew.ResultHandler, ZXingScannerViewNew.QrSize, View.OnClickListener {

    ZXingScannerViewNew scanView;
    private ImageView vReturn;
    private TextView vTitle;
    private String codeInfo;

    private TextView result;
    private AQuery activityQuery;
    /**
     * True only between onPause stopping the camera and onResume restarting it, so onResume never
     * restarts a camera that showCamera has just started.
     */
    private boolean cameraStopped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityQuery = new AQuery(this);
        // Calls showCamera at once if CAMERA is already held; otherwise the dispatcher shows a
        // rationale or asks the system, and the answer arrives later.
        SearchActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void showCamera() {
        Log.e(TAG, "showCamera: ");
        scanView = new ZXingScannerViewNew(this);
        scanView.setContentView(R.layout.activity_search);
        scanView.setQrSize(this);
        // initUI must run after this, because findViewById searches the content view, which now
        // holds activity_search inside the scanner.
        setContentView(scanView);
        // Decoding is limited to QR codes.
        setupFormats();
        initUI();
        scanView.setResultHandler(this);
        scanView.startCamera(-1);
        scanView.setFlash(false);
        scanView.setAutoFocus(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a grant from the system dialog would never reach showCamera.
        SearchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void showRationale(PermissionRequest request) {
        DialogUtil.showRationaleDialog(this, R.string.camera_hint, request, true);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onStorageDenied() {
        finish();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAsk() {
        DialogUtil.showNeverAskDialog(this, R.string.camera_never_ask, true);
    }

    private void initUI() {
        vTitle = (TextView) findViewById(R.id.title_txt);
        vTitle.setText("扫一扫");

        vReturn = (ImageView) findViewById(R.id.iv_icon);
        vReturn.setImageResource(R.drawable.backjiantou);
        vReturn.setOnClickListener(this);
    }

    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        if (scanView != null) {
            scanView.setFormats(formats);
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        codeInfo = rawResult.toString().replace("func://", "");
        IsSisn(codeInfo);
    }

    @Override
    public Rect getDetectRect() {
        View mQrLineView = findViewById(R.id.scan_window);
        // The window's top is relative to its parent, so the parent's top is added; left is used
        // as is. E.g. a window at top 40 in a parent at top 200 gives a rect top of 240.
        int top = mQrLineView.getTop() + ((View) mQrLineView.getParent()).getTop();
        int left = mQrLineView.getLeft();
        int width =mQrLineView.getWidth();
        int height = mQrLineView.getHeight();

        Rect mCropRect = null;
        // Before layout the size is zero, so null is returned and no animation starts; a later
        // call after layout builds the rect.
        if (width == 0 || height == 0) {
        } else {
            final int x = left;
            final int y = top;
            mCropRect = new Rect(x, y, x + width, y + height);
            addLineAnim(mCropRect);
        }
        return mCropRect;
    }

    /**
     * 添加扫描动画
     */
    private void addLineAnim(Rect mCropRect) {
        //扫描动画线条
        ImageView mQrLineView = (ImageView) findViewById(R.id.scanner_line);
        mQrLineView.setVisibility(View.VISIBLE);
        // The sweep starts only when no animation is attached, so repeated getDetectRect calls
        // don't restart it.
        if (mQrLineView.getAnimation() == null) {
            //扫描动画
            TranslateAnimation mAnimation = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0f,
                    TranslateAnimation.ABSOLUTE, 0f,
                    TranslateAnimation.ABSOLUTE, 0f,
                    TranslateAnimation.ABSOLUTE, mCropRect.height());
            mAnimation.setDuration(1500);
            mAnimation.setRepeatCount(-1);
            mQrLineView.startAnimation(mAnimation);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_icon) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // scanView is null while the permission is not granted; the flag skips the first resume
        // after showCamera.
        if (scanView != null && cameraStopped) {
            scanView.startCamera(-1);
            cameraStopped = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanView != null) {
            scanView.stopCamera();
            cameraStopped = true;
        }
    }

    private void IsSisn(String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("funcTypeId", "qrCode");
        params.put("funcFlow", "lectureSignin");
        params.put("codeInfo", data);
        AjaxCallback<BaseData> cb = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData object, AjaxStatus status) {
                // Success needs a body, HTTP 200 and resultId 200; even then the screen closes
                // only when resultType equals the expected text, and otherwise stays open with no
                // message.
                if (object != null && status.getCode() == 200 && object.getResultId() == 200) {
                    if (object.getResultType().equals("交易成功")) {
                        Toast.makeText(SearchActivity.this, "扫码成功", Toast.LENGTH_LONG).show();
                        finish();
                    }
                } else if (object != null) {
                    Toast.makeText(SearchActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                    finish();
                } else
                    Toast.makeText(SearchActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
            }
        };
        cb.url(Url.BASEURL + "/qrCode").type(BaseData.class).method(AQuery.METHOD_POST)
                .params(params).timeout(10000);
        activityQuery.transformer(t).ajax(app.createNoHead(cb));
    }
    @Override
    public void onDestroy() {
        activityQuery = null;
        super.onDestroy();
    }
 }
