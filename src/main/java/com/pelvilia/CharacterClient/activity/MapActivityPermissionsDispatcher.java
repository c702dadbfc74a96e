/*
 * Guards MapActivity.showLocation behind three runtime permissions: coarse location, external
 * storage read and phone state. showLocationWithPermissionCheck runs it directly when all are
 * held. It asks the activity to show a rationale when the system says one is due, and otherwise
 * requests them. The system's answer must be routed back through onRequestPermissionsResult, which
 * matches it by request code.
 */
package com.pelvilia.CharacterClient.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MapActivityPermissionsDispatcher {
	/**
	 * Used by both request paths so onRequestPermissionsResult recognizes the answer.
	 */
	private static final int REQUEST_SHOWLOCATION = 0;

	private static final String[] PERMISSION_SHOWLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION","android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"};

	private MapActivityPermissionsDispatcher() {
	}

	static void showLocationWithPermissionCheck(MapActivity target) {
		if(PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWLOCATION)) {
			target.showLocation();
		} else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWLOCATION)) {
			target.showLocationRationale(new MapActivityShowLocationPermissionRequest(target));
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_SHOWLOCATION, REQUEST_SHOWLOCATION);
		}
	}

	static void onRequestPermissionsResult(MapActivity target, int requestCode, int[] grantResults) {
		switch(requestCode) {
		case REQUEST_SHOWLOCATION:
			// All granted runs the action; a denial with no rationale due anymore counts as
			// never-ask-again, and any other denial counts as a plain denial.
			if(PermissionUtils.verifyPermissions(grantResults)) {
				target.showLocation();
			} else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWLOCATION)) {
				target.onLocationNeverAsk();
			} else {
				target.onLocationDenied();
			}
			break;
		default:
			break;
		}
	}

	private static final class MapActivityShowLocationPermissionRequest implements PermissionRequest {
		/**
		 * Held weakly so a pending rationale does not keep a finished activity alive; proceed and
		 * cancel do nothing once it is gone.
		 */
		private final WeakReference<MapActivity> weakTarget;

		private MapActivityShowLocationPermissionRequest(MapActivity target) {
			this.weakTarget = new WeakReference<MapActivity>(target);
		}

		@Override
		public void proceed() {
			MapActivity target = weakTarget.get();
			if(target == null) {
				return;
			}
			ActivityCompat.requestPermissions(target, PERMISSION_SHOWLOCATION, REQUEST_SHOWLOCATION);
		}

		@Override
		public void cancel() {
			MapActivity target = weakTarget.get();
			if(target == null) {
				return;
			}
			target.onLocationDenied();
		}
	}
}
