package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 收起软键盘
 */
public class SoftHideKeyBoardUtil {

    /**
     * Hides the keyboard from the activity's window, whichever view holds the focus.
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
