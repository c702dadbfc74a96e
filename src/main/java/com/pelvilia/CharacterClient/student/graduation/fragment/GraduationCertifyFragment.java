/*
 * Shows the signed-in student's graduation certificate by asking the server for an image URL tied
 * to the stored user flow. It loads that URL into a WebView built in code inside frameContainer,
 * or shows the empty layout when no URL comes back. initViews must run before any request, because
 * it creates the WebView and finds emptyLayout, and the success callback uses both. The lazy load
 * and swipe-to-refresh both go through requestData, whose finish hook clears the spinner, and
 * onDestroy detaches and destroys the WebView.
 */
package com.pelvilia.CharacterClient.student.graduation.fragment;

import android.graphics.PixelFormat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.GraduationScoreEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.BindView;

/**
 * 功能：学生端 毕业资格
 */

public class GraduationCertifyFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private WebView webView;

    private View emptyLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    public static GraduationCertifyFragment getInstance() {
        return new GraduationCertifyFragment();
    }

    @Override
    protected void init() {
        super.init();
        // Sets hardware acceleration and a translucent pixel format on the host activity's window,
        // so the change reaches every view in that activity, not only this fragment.
        Window window = getActivity().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        window.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        emptyLayout = rootView.findViewById(R.id.empty_layout);
        // The empty layout's text is set once here; requestData only switches visibility between
        // it and frameContainer.
        tvNoData.setText(R.string.no_graduation_score);
        // 防止第一次进入不刷新
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_tone));
        initWebView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void lazyLoad() {
        requestData();
    }

    private void requestData() {
        // GET with the user flow as its only parameter, tagged with this fragment so OkGo can
        // match the request by tag.
        OkGo.<GraduationScoreEntity>get(HttpConfig.BASEURL + "/showCertificate")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<GraduationScoreEntity>() {
                    @Override
                    public void onSuccess(Response<GraduationScoreEntity> response) {
                        String picUrl = response.body().imgUrl;
                        // A null or empty URL counts as no certificate: the frame is hidden and
                        // the empty layout shown, so a refresh that returns no URL also hides a
                        // page loaded earlier.
                        if (!TextUtils.isEmpty(picUrl)) {
                            frameContainer.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            webView.loadUrl(picUrl);
                        } else {
                            frameContainer.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Clears the spinner started in initViews or by the swipe gesture; placing
                        // it in onFinish rather than onSuccess ends it after a failed request too.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void initWebView() {
        // The WebView comes from the context, not the layout, and is added as a child of
        // frameContainer, which destroy later removes it from.
        webView = new WebView(getContext());
        frameContainer.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 控制页面超出屏幕后是否缩小适应屏幕内容平铺
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Network images are held back while the page loads; onPageFinished lifts the block, so
        // images are fetched only after the page itself has finished.
        webSettings.setBlockNetworkImage(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // A load failure is only logged; the frame stays visible and the empty layout is
                // not shown.
                Log.i("打印日志", "网页加载失败");
            }

            // 加载网页结束之后，将其设置为展示图片
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 在WebView内显示网页内容
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    private void destroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // Detaching from frameContainer before destroy keeps the destroyed WebView out of the
            // view tree; clearing the field at the end makes a second call do nothing.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_graduation_score;
    }
}
