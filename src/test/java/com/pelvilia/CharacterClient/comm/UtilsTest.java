/*
 * Checks the static helpers in Utils under Robolectric with a plain Application. The helpers cover
 * joining and splitting delimited strings, month bounds and date parsing in yyyy-MM-dd form, and
 * the phone, ID card, email and blank-string checks. Each test only calls those helpers and
 * compares their results, so the tests share no state and can run in any order.
 */
package com.pelvilia.CharacterClient.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void checkboxValuesSurviveJoinAndSplit() {
        List<String> ids = Arrays.asList("a1", "b2", "c3");
        String joined = Utils.listToString(ids, ",");
        assertEquals("a1,b2,c3", joined);
        assertEquals(ids, Utils.stringToList(joined, ","));
        // An empty string splits and rejoins to an empty string, so an empty selection makes the
        // round trip without a stray delimiter.
        assertEquals("", Utils.listToString(Utils.stringToList("", ","), ","));
        List<String> values = Utils.stringToList("x", ",");
        // The list that stringToList returns must accept add; a fixed-size list such as one from
        // Arrays.asList would throw UnsupportedOperationException here.
        values.add("y");
        assertEquals("x,y", Utils.listToString(values, ","));
    }

    @Test
    public void monthBoundsAndDates() {
        Calendar feb = Utils.stringToCalendar("2024-02-14");
        assertEquals("2024-02-01", Utils.getFirstDayOfMonth(feb));
        // 2024 is a leap year, so its February ends on the 29th, while the next line checks that
        // 2023's ends on the 28th.
        assertEquals("2024-02-29", Utils.getLastDayOfMonth(feb));
        assertEquals("2023-02-28", Utils.getLastDayOfMonth(Utils.stringToCalendar("2023-02-01")));
        assertEquals("2024-02-14", Utils.dateToStr(feb.getTime()));
        // A date in another layout yields null instead of throwing.
        assertEquals(null, Utils.stringToCalendar("14/02/2024"));
    }

    @Test
    public void profileChecks() {
        assertTrue(Utils.checkPhoneNo("13812345678"));
        assertFalse(Utils.checkPhoneNo("12812345678"));
        assertFalse(Utils.checkPhoneNo("1381234567"));
        // An 18-digit number ending in X passes in either case, the same digits with a different
        // final character are refused, and the 15-digit form also passes.
        assertTrue(Utils.checkIdentifycard("11010519491231002X"));
        assertTrue(Utils.checkIdentifycard("11010519491231002x"));
        assertFalse(Utils.checkIdentifycard("110105194912310021"));
        assertTrue(Utils.checkIdentifycard("110105491231002"));
        assertTrue(Utils.checkEmail("li.ming@example.com"));
        assertFalse(Utils.checkEmail("li.ming@example"));
        assertTrue(Utils.isEmptyStr("  "));
    }
}
