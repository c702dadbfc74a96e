/*
 * Reports whether the app currently holds each of several runtime permissions by comparing
 * ContextCompat.checkSelfPermission against PERMISSION_GRANTED. These methods only check
 * permissions and never request them.
 */
package com.pelvilia.CharacterClient.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    public static boolean checkStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
    public static boolean checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Unlike the other checks, an exception thrown here is printed and treated as granted. So this
     * returns false only when the check completes and reports the permission as not granted.
     */
    public static boolean checkPhoneStatePermission(Context context) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
}
