package com.pelvilia.CharacterClient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Drives the app under Robolectric the way Android would: starts activities from the intents the
 * app itself fires, lets the main looper run (the replacement server answers on other threads),
 * and keeps a PNG and the visible texts of each screen shown.
 */
public final class Screens {
    private static final File DIR = new File("target/screens");
    private static int shots;

    private Screens() {
    }

    /** Starts an activity as Android starts a declared one, and waits for its first answers. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        enableClicks();
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        return activity;
    }

    /**
     * Turns ButterKnife's click guard back on: it ignores clicks until the main looper has run
     * after the last one, and its flag is static, so a test that ended right after a click would
     * leave the next test's clicks ignored.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for about the given real time, so that network answers arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Waits, at most the given time, until the condition holds. */
    public static boolean waitFor(long millis, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle(50);
        }
        return true;
    }

    /**
     * Follows the activities the app starts by itself, beginning with the given one, until one of
     * them satisfies the goal or nothing more is started within the wait.
     */
    public static Activity follow(Activity current, Predicate<Activity> goal, long waitMillis) {
        Application app = RuntimeEnvironment.getApplication();
        while (!goal.test(current)) {
            Intent next = shadowOf(app).getNextStartedActivity();
            long end = System.currentTimeMillis() + waitMillis;
            while (next == null && System.currentTimeMillis() < end) {
                idle(100);
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) return current;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>)
                        Class.forName(next.getComponent().getClassName());
                current = start(cls, next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            shot(current);
        }
        return current;
    }

    /** Writes the screen as a PNG to target/screens and prints its visible texts. */
    public static List<String> shot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = texts(activity);
        String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            DIR.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(DIR, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        System.out.println("[screen " + name + "] " + String.join(" | ", texts));
        return texts;
    }

    /**
     * Taps the shown text as a user would: the nearest clickable view holding it (the text's own
     * view, a list row or a card). Fails when the screen does not show it.
     */
    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + texts(activity));
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                idle(100);
                return;
            }
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        idle(100);
    }

    /** The first shown text view (in view order) below the given view that holds the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The view of the given id in the list row that shows the text. */
    public static View inRow(Activity activity, String text, int id) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** The number wheels below the given view, in view order. */
    public static List<NumberPicker> wheels(View view) {
        List<NumberPicker> wheels = new ArrayList<>();
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels.addAll(wheels(((ViewGroup) view).getChildAt(i)));
        }
        return wheels;
    }

    /** Turns the wheel to the value, telling its listener as a swipe does. */
    public static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** The texts the screen shows now. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
