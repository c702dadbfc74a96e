/*
 * Displays an about page for the signed-in teacher. On create it configures a WebView, then asks
 * the server for a page address using the user's flow id and loads whatever address comes back.
 * The back icon simply finishes the activity. Failures show as long toasts carrying either the
 * server's result text or a connection failure message.
 */
package com.pelvilia.TeacherClient.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.TeacherClient.entity.AboutUsData;

public class AboutUsActivity extends BaseFragmentActivity {

    private TextView vTitle;
    private ImageView vReturn;
    private AQuery aQuery;
    private WebView web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        aQuery = new AQuery(this);
        initView();
        initData();
    }

    private void initView() {
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        vTitle = (TextView) findViewById(R.id.title_txt);
        vTitle.setText("关于我们");

        web = (WebView) findViewById(R.id.myweb_wv);
        // The settings enable JavaScript and DOM storage, allow pinch zoom without on-screen
        // controls, and fit wide pages to the screen through wide viewport plus overview mode.
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);

        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData(){
        // For a userFlow of u1, the request goes to BASEURL followed by
        // /teacher/aboutUs?userFlow=u1.
        String url = String.format(Url.BASEURL + "/teacher/aboutUs?userFlow=%s", app.getUserInfoEntity().getUserFlow());
        AjaxCallback<AboutUsData> cb = new AjaxCallback<AboutUsData>(){
            @Override
            public void callback(String url, AboutUsData object, AjaxStatus status) {
                super.callback(url, object, status);
                // Success needs a parsed object, HTTP 200 and a resultId of 200; an empty address
                // is skipped, which leaves the WebView blank.
                if (object != null && status.getCode() == 200 && object.getResultId() == 200) {
                    if (!"".equals(object.getAndroidimgurl())){
                        web.loadUrl(object.getAndroidimgurl());
                    }

                }else if (object != null){
                    Toast.makeText(AboutUsActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(AboutUsActivity.this, "连接服务器失败！", Toast.LENGTH_LONG).show();
                }
            }
        };

        // The request gives up after 10000 milliseconds, and the response is read as AboutUsData.
        cb.url(url).type(AboutUsData.class).timeout(10000);
        aQuery.transformer(t).ajax(app.createNoHead(cb));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        aQuery = null;
    }
}
