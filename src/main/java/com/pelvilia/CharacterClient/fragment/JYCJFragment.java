/*
 * Shows the current user's certificate inside a WebView. initview sets up the WebView to zoom and
 * fit the screen, then initdata requests showCertificate with the user's userFlow and parses the
 * reply into JYCJDATA. When the reply succeeds with a non-empty imgUrl, that URL is loaded into
 * the WebView. Otherwise the WebView is hidden and the FrameLayout is shown in its place.
 * onDestroy releases the WebView.
 */
package com.pelvilia.CharacterClient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.JYCJDATA;

public class JYCJFragment extends BaseFragment {
    private WebView iv;
    private FrameLayout fl;
    View view;
    private AQuery ac;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jycj, container, false);
        ac = new AQuery(getContext());
        // initview must run before initdata, because the request callback writes to iv and fl,
        // which initview looks up.
        initview();
        initdata();
        return view;

    }

    private void initview() {
        iv = (WebView) view.findViewById(R.id.iv);
        fl = (FrameLayout) view.findViewById(R.id.fl);
        WebSettings settings = iv.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        //设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //屏蔽掉缩放控件
        settings.setDisplayZoomControls(false);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);

        settings.setBlockNetworkImage(false); //允许加载网络图片
        // Loads every followed link inside this same WebView; returning true tells the WebView the
        // URL has already been handled here.
        iv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initdata() {
        // The userFlow value is inserted as is. For example, userFlow abc gives BASEURL followed
        // by /showCertificate?userFlow=abc.
        String showCertificate = String.format(Url.BASEURL + "/showCertificate?userFlow=%s", app.getUserInfoEntity().getUserFlow());
        AjaxCallback<JYCJDATA> ajaxCallback = new AjaxCallback<JYCJDATA>() {
            @Override
            public void callback(String url, JYCJDATA object, AjaxStatus status) {
                // Success needs all three: a parsed body, resultId 200 inside that body, and HTTP
                // status 200. Any other outcome takes the fallback branch.
                if (object!=null&&object.getResultId() == 200&&status.getCode()==200) {
                    String imgUrl = object.imgUrl;
                    // A successful reply with a null or empty imgUrl is treated like a failure and
                    // shows the FrameLayout.
                    if (TextUtils.isEmpty(imgUrl)) {
                        iv.setVisibility(View.GONE);
                        fl.setVisibility(View.VISIBLE);
                    } else {
                        fl.setVisibility(View.GONE);
                        iv.setVisibility(View.VISIBLE);
                        iv.loadUrl(imgUrl);
                    }
                }else {
                    iv.setVisibility(View.GONE);
                    fl.setVisibility(View.VISIBLE);

                // The server's resultType message is shown only when a body was parsed and the
                // fragment still has a context.
                if (object!=null && getContext()!=null) {
                    Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // type makes AQuery parse the response into JYCJDATA before callback runs.
        ajaxCallback.url(showCertificate).type(JYCJDATA.class);
        ac.transformer(t).ajax(ajaxCallback);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView when the fragment is destroyed, after the base class has run its own
        // teardown.
        iv.removeAllViews();
        iv.destroy();
    }
}
