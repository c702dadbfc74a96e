/*
 * Shows short toasts through one shared Toast, so a new message replaces the current text instead
 * of queueing another toast.
 */
package com.pelvilia.CharacterClient.util;

import android.widget.Toast;

import com.pelvilia.CharacterClient.base.App;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(String msg) {
        if (toast == null)
            toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        else
            toast.setText(msg);
        toast.show();
    }

    /**
     * Resolves a string resource id through the application instance, then reuses the String
     * overload.
     */
    public static void showToast(int msg) {
        showToast(App.getInstance().getResources().getString(msg));
    }
}
