/*
 * Routes the CAMERA permission flow for SearchActivity: it calls showCamera when the permission is
 * held, shows the activity's rationale when Android asks for one, or requests it. It then maps the
 * answer for request code 1 to showCamera, onNeverAsk or onStorageDenied. The rationale's request
 * object lets the dialog resume or cancel that same flow.
 */
package com.pelvilia.CharacterClient.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SearchActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWCAMERA = 1;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA"};

  private SearchActivityPermissionsDispatcher() {
  }

  static void showCameraWithPermissionCheck(SearchActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
        target.showRationale(new SearchActivityShowCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
      }
    }

  }

  static void onRequestPermissionsResult(SearchActivity target, int requestCode, int[] grantResults
      ) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCamera();
        } else {
          // After a denial, Android returns false here when the user chose not to be asked again,
          // which is what selects onNeverAsk.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
            target.onNeverAsk();
          } else {
          target.onStorageDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class SearchActivityShowCameraPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a rationale dialog that outlives the activity doesn't keep it alive; proceed
     * and cancel do nothing once it is gone.
     */
    private final WeakReference<SearchActivity> weakTarget;

    private SearchActivityShowCameraPermissionRequest(SearchActivity target) {
      this.weakTarget = new WeakReference<SearchActivity>(target);
    }

    @Override
    public void proceed() {
      SearchActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    @Override
    public void cancel() {
      SearchActivity target = weakTarget.get();
      if (target == null) return;
      target.onStorageDenied();
    }
  }
}
