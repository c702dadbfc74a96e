/*
 * Stand-in for the Tencent X5 SDK (tbssdk 44286)'s WebViewClient (see WebView): the page events
 * of the system WebView; by default a link loads in the same view.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
