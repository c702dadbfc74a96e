package com.pelvilia.TeacherClient.activity;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import org.robolectric.RuntimeEnvironment;

import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.activity.LoginActivityTest;

/**
 * Steps of the older staff clients' tests: log in on the older login and follow the screens the
 * app starts, waiting for the texts they show.
 */
public final class Flow {
    private Flow() {
    }

    /** Logs in on the older login and returns the home that it opens, of the given class. */
    public static <T extends Activity> T home(String user, String password, Class<T> cls) throws Exception {
        return next(LoginActivityTest.logIn(user, password), cls);
    }

    /** Follows what the app started from the given screen until a screen of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Activity reached = Screens.follow(from, cls::isInstance, 10000);
        assertTrue("reached " + reached, cls.isInstance(reached));
        return cls.cast(reached);
    }

    /** Waits until the screen shows the text, and returns it. */
    public static <T extends Activity> T shows(T activity, String text) {
        boolean shown = Screens.waitFor(10000, () -> Screens.texts(activity).contains(text));
        assertTrue("\"" + text + "\" not in " + Screens.texts(activity), shown);
        return activity;
    }

    /** Waits until the screen shows the text, then taps it. */
    public static void tap(Activity activity, String text) {
        shows(activity, text);
        Screens.clickText(activity, text);
    }

    /** Taps the row showing the text in the popup list the screen opened. */
    public static void popupTap(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listView);
        Screens.idle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (rowTexts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, i);
                Screens.idle(100);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the popup");
    }

    private static java.util.List<String> rowTexts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(rowTexts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
