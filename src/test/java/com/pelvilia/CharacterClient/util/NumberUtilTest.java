/*
 * Checks how NumberUtil parses numbers and what it returns for bad input, and that the app's
 * string resources resolve under a plain Application.
 */
package com.pelvilia.CharacterClient.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelvilia.CharacterClient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberUtilTest {

    @Test
    public void parsesNumbersAndFallsBackOnBadInput() {
        assertEquals(42, NumberUtil.getInt("42"));
        // A decimal is not a valid int, so the one-argument form falls back to 0.
        assertEquals(0, NumberUtil.getInt("12.5"));
        assertEquals(0, NumberUtil.getInt(null));
        // The two-argument form returns the given default instead of 0.
        assertEquals(7, NumberUtil.getInt("x", 7));
        assertEquals(7, NumberUtil.getInt("", 7));
        assertEquals(12.5f, NumberUtil.getFloat("12.5"), 0f);
        // A float that cannot be parsed also returns the supplied default.
        assertEquals(3f, NumberUtil.getFloat("abc", 3), 0f);
    }

    @Test
    public void appResourcesAreFound() {
        // Proves that Robolectric loads the app's resources even without the app's own Application
        // class.
        assertEquals("住院医师规范化培训",
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
