package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.pelvilia.CharacterClient.Screens;

import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the older student client shared by its job tests: logging in to the home the login
 * picks, and opening what a tap there starts.
 */
final class OldStudent {
    private OldStudent() {
    }

    /** Logs in on the older login and returns the home it opens (of the given class). */
    static <T extends Activity> T home(String user, Class<T> homeClass) throws Exception {
        LoginActivity login = LoginActivityTest.logIn(user, "student123");
        Activity home = Screens.follow(login, homeClass::isInstance, 20000);
        assertTrue("reached " + home, homeClass.isInstance(home));
        Screens.idle(1500);
        return homeClass.cast(home);
    }

    /** Taps the shown text and follows what that starts until a screen of the given class. */
    static <T extends Activity> T open(Activity from, String text, Class<T> target) {
        Screens.clickText(from, text);
        return follow(from, target);
    }

    static <T extends Activity> T follow(Activity from, Class<T> target) {
        Activity next = Screens.follow(from, target::isInstance, 10000);
        assertTrue("reached " + next, target.isInstance(next));
        Screens.idle(1000);
        // Toasts of earlier screens are not this screen's answers.
        org.robolectric.shadows.ShadowToast.reset();
        return target.cast(next);
    }

    /** Taps the given button of the shown alert dialog. */
    static void confirm(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.getButton(which).performClick();
        Screens.idle(1000);
    }

    static final int YES = DialogInterface.BUTTON_POSITIVE;

    /** Waits until the latest toast says the given text. */
    static boolean toast(String text) {
        boolean shown = Screens.waitFor(10000, () -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        if (!shown) {
            System.out.println("[toast] expected " + text + ", latest " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return shown;
    }


    /** The shown views with the given id (in list rows too), in layout order. */
    @SuppressWarnings("unchecked")
    static <V extends View> List<V> views(Activity activity, int id) {
        List<V> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, (List<View>) found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
