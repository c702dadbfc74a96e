/*
 * Callback that FileDownloadUtil invokes only after a download succeeds.
 */
package com.pelvilia.CharacterClient.util.fileUtil;

public interface downloadCallback {
    void downloadSuccess();
}
