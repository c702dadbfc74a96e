package com.pelvilia.CharacterClient.student.training_manual;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;

/** The way into the training manual: login, home module, rotation, department. */
final class Manual {
    private Manual() {
    }

    /** Logs in as the paid student and taps the home's module; returns the screen it opens. */
    static Activity module(String name, Class<? extends Activity> screen) {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.texts(home) + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), Screens.waitFor(15000, () -> Screens.texts(home).contains(name)));
        Screens.clickText(home, name);
        return next(home, screen, null);
    }

    /** Follows what the app starts from the screen until the given one, waiting for a text on it. */
    static Activity next(Activity from, Class<? extends Activity> screen, String shows) {
        Activity to = Screens.follow(from, screen::isInstance, 10000);
        assertTrue(to.getClass().getSimpleName(), screen.isInstance(to));
        if (shows != null) {
            assertTrue(Screens.texts(to).toString(), Screens.waitFor(5000, () -> Screens.texts(to).contains(shows)));
        }
        return to;
    }

    /** The record screens of the student's first rotation department (心内科). */
    static Activity roundData() {
        Activity select = module("培训手册", DeptSelectActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(select).contains("内科住院医师轮转方案")));
        Screens.clickText(select, "内科住院医师轮转方案");
        Activity depts = next(select, StandardDepartmentActivity.class, "心内科");
        Screens.clickText(depts, "心内科");
        return next(depts, RoundDataActivity.class, "大病历");
    }

    /** Scrolls the screen's lists to their last rows, as a user swipes up to see them. */
    private static void scrollToEnd(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Taps a row of the screen and follows to the screen it opens. */
    static Activity open(Activity from, String row, Class<? extends Activity> screen, String shows) {
        if (!Screens.texts(from).contains(row)) {
            scrollToEnd(from.getWindow().getDecorView());
            Screens.idle(300);
        }
        Screens.clickText(from, row);
        return next(from, screen, shows);
    }
}
