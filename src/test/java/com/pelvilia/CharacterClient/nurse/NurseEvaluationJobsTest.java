/*
 * Robolectric tests of the 360 evaluation sheet. trainees() logs in, checks the welcome line for
 * the user's name and opens the 360评价 list, and score() then opens 张明's sheet from that list. The
 * nurse test fills both star bars by touch, adds a remark, saves and reads the stored grade row
 * from BackendServer, then opens the sheet again. The teacher test saves without scoring and
 * expects a refusal.
 */
package com.pelvilia.CharacterClient.nurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.CharacterClient.widget.StarBar;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 11: the 360 evaluation of a trainee by the nurse (and the teacher): scores saved and shown again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NurseEvaluationJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        Screens.enableClicks();
    }

    static Activity trainees(String user, String password, Class<? extends Activity> homeClass, String name) {
        // Login can pass through other screens first, so it follows for up to 10 seconds until the
        // given home class appears; the welcome text then confirms which account loaded.
        Activity home = Screens.follow(LoginTest.logIn(user, password), homeClass::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，" + name)));
        Screens.clickText(home, "360评价");
        // The nurse home and the teacher home both lead to the same NurseEvaluationActivity list.
        Activity list = Screens.follow(home, NurseEvaluationActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("张明")));
        return list;
    }

    static Activity score(Activity list) {
        Screens.clickText(list, "张明");
        Activity score = Screens.follow(list, EvaluationScoreActivity.class::isInstance, 5000);
        // The 医德医风 item's label shows that the sheet's items have loaded.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(score).contains("医德医风")));
        return score;
    }

    /**
     * Walks the tree depth-first, so matches come in layout order, which the nurse test relies on
     * (first EditText is the remark, second the total); it checks only each view's own visibility
     * flag, not its ancestors'.
     */
    static <T extends View> void collect(View view, Class<T> cls, List<T> found) {
        if (cls.isInstance(view) && view.getVisibility() == View.VISIBLE) found.add(cls.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), cls, found);
        }
    }

    /**
     * Returns the first stored grades row with the given resultFlow; get() throws
     * NoSuchElementException if there is none.
     */
    static JsonObject grade(String flow) {
        return BackendServer.records("grades").stream()
                .filter(r -> r.get("resultFlow").getAsString().equals(flow)).findFirst().get();
    }

    @Test
    public void nurseScoresAndSaves() {
        Activity list = trainees("nurse", "nurse123", NurseActivity.class, "周丽");
        Activity score = score(list);
        List<StarBar> stars = new ArrayList<>();
        collect(score.getWindow().getDecorView(), StarBar.class, stars);
        // The sheet must show exactly two visible star bars, one per scored item.
        assertEquals(2, stars.size());
        for (StarBar star : stars) {
            long now = SystemClock.uptimeMillis();
            // A single ACTION_DOWN at the bar's right edge (x = measured width, y = 1) selects its
            // highest star; each item then scores 5.
            star.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, star.getMeasuredWidth(), 1, 0));
        }
        // Lets the star listeners update the total field before it is read.
        Screens.idle(100);
        List<EditText> texts = new ArrayList<>();
        collect(score.getWindow().getDecorView(), EditText.class, texts);
        texts.get(0).setText("认真负责");
        // The total is derived from the stars: 5 + 5 = 10.
        assertEquals("10", texts.get(1).getText().toString());
        // The right icon saves the sheet; the toast is polled because the save replies
        // asynchronously.
        score.findViewById(R.id.iv_right_icon).performClick();
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The saved sheet is looked up by the flow of its grade row, and the stored scores, remark
        // and total must match what was entered.
        JsonObject saved = grade("grade-n1");
        assertEquals("5", saved.get("ydyf_score").getAsString());
        assertEquals("5", saved.get("gtnl_score").getAsString());
        assertEquals("认真负责", saved.get("remark").getAsString());
        assertEquals("10", saved.get("totalScore").getAsString());
        // Opened again, the sheet shows the saved scores.
        Activity again = score(list);
        // Opening the sheet from the same list must load the stored remark back into the form.
        assertTrue(Screens.texts(again).contains("认真负责"));
    }

    @Test
    public void teacherMustFillEveryItem() {
        Activity score = score(trainees("teacher", "teacher123", TeacherHomeActivity.class, "王芳"));
        // The first radio button starts checked, but no star has been set.
        assertTrue(((RadioButton) score.findViewById(R.id.rb_1)).isChecked());
        score.findViewById(R.id.iv_right_icon).performClick();
        // The toast is read right after the click, so the check for unfilled items must run on the
        // click itself, before anything is sent.
        assertEquals("填写不完整!", ShadowToast.getTextOfLatestToast());
    }
}
