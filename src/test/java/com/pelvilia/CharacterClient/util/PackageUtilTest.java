/*
 * Checks that version strings compare part by part as numbers and that missing parts count as
 * zero.
 */
package com.pelvilia.CharacterClient.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageUtilTest {

    @Test
    public void compareVersionOrdersPartsAsNumbers() {
        // Compared as text, "1.10" would sort before "1.9"; compared as numbers, 10 is greater
        // than 9.
        assertEquals(1, PackageUtil.compareVersion("1.10", "1.9"));
        assertEquals(-1, PackageUtil.compareVersion("1.9", "1.10"));
        assertEquals(1, PackageUtil.compareVersion("2.0", "1.9.9"));
        // The missing third part of "1.2" is treated as 0, so the two versions are equal.
        assertEquals(0, PackageUtil.compareVersion("1.2", "1.2.0"));
        assertEquals(1, PackageUtil.compareVersion("1.2.1", "1.2"));
        // An empty version ranks below any real one.
        assertEquals(-1, PackageUtil.compareVersion("", "1.0"));
    }
}
