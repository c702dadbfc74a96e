/*
 * Tests the head's exit audit of a trainee's rotation. form() logs in, opens the audit list,
 * selects the trainee, opens that rotation's exit form and waits for the trainee's name on it. One
 * test checks pass and submits, then reads the stored form from BackendServer. The other submits
 * an incomplete form and finds the stored value unchanged. value() looks up one field of a stored
 * form by its recFlow.
 */
package com.pelvilia.CharacterClient.head.home;

import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.shows;
import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the exit assessment of a trainee's rotation, passed by the head. */
/* A tall screen, so that lists show all their rows. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class HeadExamineDeptTest {

    private static Activity form(String trainee, String rotation) {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity audit = tap(home, "出科审核", HeadExamineDeptActivity.class);
        shows(audit, trainee);
        Screens.clickText(audit, trainee);
        shows(audit, rotation);
        Activity form = tap(audit, rotation, CKFormActivity.class);
        shows(form, trainee);
        return form;
    }

    @Test
    public void passesTheRotation() {
        Activity form = form("张明", "内科一病区");
        ((android.widget.RadioButton) form.findViewById(R.id.rb_pass)).setChecked(true);
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(3000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", value("ar-1", "szkskhxzztpj"));
        assertEquals("基础扎实", value("ar-1", "teacherComment"));
    }

    @Test
    public void refusesAnIncompleteForm() {
        Activity form = form("郑洁", "内科二病区");
        form.findViewById(R.id.tv_submit).performClick();
        // Read at once with no wait: the form is refused before anything is saved, so the stored
        // value is still "1".
        assertEquals("请完善全勤信息", ShadowToast.getTextOfLatestToast());
        assertEquals("1", value("ar-3", "szkskhxzztpj"));
    }

    /** A value of the stored exit form. */
    private static String value(String recFlow, String inputId) {
        for (JsonObject form : BackendServer.records("forms")) {
            if (recFlow.equals(form.get("recFlow").getAsString())) {
                // Returns null when the form lacks the field, and also after the loop when no form
                // has that recFlow.
                return form.has(inputId) ? form.get(inputId).getAsString() : null;
            }
        }
        return null;
    }
}
