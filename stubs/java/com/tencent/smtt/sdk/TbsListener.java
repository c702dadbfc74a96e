/*
 * Stand-in for the Tencent X5 SDK (tbssdk 44286)'s TbsListener (see QbSdk).
 */
package com.tencent.smtt.sdk;

public interface TbsListener {

    void onDownloadFinish(int errorCode);

    void onInstallFinish(int errorCode);

    void onDownloadProgress(int progress);
}
