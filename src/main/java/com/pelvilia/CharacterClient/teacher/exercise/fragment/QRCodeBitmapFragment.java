/*
 * Draws a QR code into an image view when the fragment lazily loads, and can redraw it on a timer.
 * With a refresh time in seconds, the code text gets "&time=" plus the current yyyyMMddHHmmss
 * stamp, so each redraw encodes a new value. The runnable r repeats this and reposts itself
 * through mHandler. onDestroyView removes pending posts of r before unbinding the image view.
 */
package com.pelvilia.CharacterClient.teacher.exercise.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.util.zxing.encoding.EncodingHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QRCodeBitmapFragment extends BaseLazyLoadFragment {

    @BindView(R.id.iv)
    ImageView iv;
    Unbinder unbinder;
    String qrcode;
    /**
     * Gives a fourteen-digit year-to-second stamp that is appended to the code text.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    int refreshTime;
    /**
     * Seconds between redraws; zero or less means the code is drawn once and never changes.
     */
    public static QRCodeBitmapFragment getInstance(String qrcode){
        QRCodeBitmapFragment fragment = new QRCodeBitmapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qrcode",qrcode);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static QRCodeBitmapFragment getInstance(String qrcode,int refreshTime){
        QRCodeBitmapFragment fragment = new QRCodeBitmapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qrcode",qrcode);
        bundle.putInt("refreshTime",refreshTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        qrcode = getArguments().getString("qrcode");
        // getInt returns 0 when the one-argument factory was used, which turns refreshing off.
        refreshTime = getArguments().getInt("refreshTime");
    }

    Handler mHandler = new Handler();
    /**
     * Each run stamps the text, encodes it at 200dp converted to pixels, draws it, and posts
     * itself again refreshTime seconds later; an exception while encoding skips the repost, so
     * refreshing stops.
     */
    Runnable r = new Runnable() {
        public void run() {

            try {
                Log.d("QRCode", "isRefresh");
                String time = simpleDateFormat.format(new Date());
                Bitmap bitmap = EncodingHandler.createQRCode(qrcode+"&time="+time, UiUtils.dp2px(200));
                iv.setImageBitmap(bitmap);
                if(refreshTime>0){
                    // For a refreshTime of 30 the next run comes 30000 ms later.
                    mHandler.postDelayed(this,refreshTime*1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void lazyLoad() {
       try {
            // The first code is drawn at once and r is only posted for the next one, so the image
            // is not blank during the first interval.
            if (refreshTime > 0) {
                String time = simpleDateFormat.format(new Date());
                Bitmap bitmap = EncodingHandler.createQRCode(qrcode+"&time="+time, UiUtils.dp2px(200));
                iv.setImageBitmap(bitmap);
                mHandler.postDelayed(r,refreshTime*1000);
            } else {
                //生成二维扫码信息
                Bitmap bitmap = EncodingHandler.createQRCode(qrcode, UiUtils.dp2px(200));
                iv.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qrcodebitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing r first stops a pending redraw from running after unbind has cleared iv.
        mHandler.removeCallbacks(r);
        unbinder.unbind();
    }
}
