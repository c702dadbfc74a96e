/*
 * Runs WelcomeActivity.showLocation only once external storage read permission is granted, using
 * the PermissionsDispatcher helpers. showLocationWithPermissionCheck either calls it directly,
 * asks the activity to show its rationale, or requests the permission with code 2. The activity
 * must forward its permission results to onRequestPermissionsResult, which calls showLocation on a
 * grant and onStorageDenied otherwise.
 */
package com.pelvilia.CharacterClient.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissionsDispatcher {

  private static final int REQUEST_SHOWLOCATION = 2;

  private static final String[] PERMISSION_SHOWLOCATION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private WelcomeActivityPermissionsDispatcher() {
  }

  static void showLocationWithPermissionCheck(WelcomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWLOCATION)) {
      target.showLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWLOCATION)) {
        target.showRationale(new WelcomeActivityShowLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWLOCATION, REQUEST_SHOWLOCATION);
      }
    }
  }

  /**
   * Request codes other than REQUEST_SHOWLOCATION are ignored.
   */
  static void onRequestPermissionsResult(WelcomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWLOCATION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showLocation();
        } else {
          target.onStorageDenied();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Handed to showRationale so the user's choice can resume the flow: proceed requests the
   * permission and cancel reports denial. It holds the activity weakly, so both calls do nothing
   * once the activity has been collected.
   */
  private static final class WelcomeActivityShowLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<WelcomeActivity> weakTarget;

    private WelcomeActivityShowLocationPermissionRequest(WelcomeActivity target) {
      this.weakTarget = new WeakReference<WelcomeActivity>(target);
    }

    @Override
    public void proceed() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWLOCATION, REQUEST_SHOWLOCATION);
    }

    @Override
    public void cancel() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      target.onStorageDenied();
    }
  }
}
