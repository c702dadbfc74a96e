/*
 * Builds the two AlertDialogs a PermissionsDispatcher permission flow shows: one that explains the
 * permission before it is asked for, and one after the user has refused for good. Each dialog is
 * non-cancelable, so it closes only through its two buttons. In the rationale dialog, each button
 * settles the PermissionRequest with proceed or cancel. finishOnCancel is passed in by the caller.
 */
package com.pelvilia.CharacterClient.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import permissions.dispatcher.PermissionRequest;

/**
 * Permission dialogs of the older screens. finishOnCancel closes the screen when the user
 * declines, for screens that cannot work without the permission.
 */
public class DialogUtil {

    /**
     * Says why the permission is needed (messageResId); 确定 asks for it, 取消 gives up.
     */
    public static void showRationaleDialog(final Activity activity, int messageResId,
                                           final PermissionRequest request, final boolean finishOnCancel) {
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so the
        // request cannot be left pending without a proceed or cancel.
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed lets the library go on to the system permission prompt.
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel reports the refusal to the library; finishOnCancel then decides
                        // whether the screen closes as well.
                        request.cancel();
                        if (finishOnCancel) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * The permission was refused for good: 去设置 opens the app's system settings page.
     */
    public static void showNeverAskDialog(final Activity activity, int messageResId,
                                          final boolean finishOnCancel) {
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system settings page of this package, where the user can grant
                        // the permission by hand; with finishOnCancel the screen is also closed,
                        // as on 取消.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                        if (finishOnCancel) {
                            activity.finish();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This dialog holds no PermissionRequest, so 取消 only decides whether the
                        // screen closes.
                        if (finishOnCancel) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }
}
