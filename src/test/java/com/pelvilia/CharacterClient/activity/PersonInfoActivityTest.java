/*
 * Drives one profile session under Robolectric: the home screen's head icon opens
 * PersonInfoActivity, whose account, name and sex fields are compared with the seeded student. Its
 * exit button and a dialog answered YES then end that screen and lead to LoginActivity.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 12: from the home the student opens his profile (the head icon), sees his account, name and
 * sex, logs out and is back on the older login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonInfoActivityTest {

    @Test
    public void profileAndLogout() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        home.findViewById(R.id.iv_icon).performClick();
        // follow is given the home screen and the expected class only after the icon click, so the
        // profile screen has already been started when it is looked up.
        PersonInfoActivity info = OldStudent.follow(home, PersonInfoActivity.class);
        Screens.shot(info);
        assertEquals("student", ((TextView) info.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("张明", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_sexy)).getText().toString());

        info.findViewById(R.id.btn_exit).performClick();
        // isFinishing is checked only after the confirmation is answered YES, so the logout under
        // test is the confirmed one.
        OldStudent.confirm(OldStudent.YES);
        assertTrue(info.isFinishing());
        Activity login = OldStudent.follow(info, LoginActivity.class);
        // isShown needs the button and every ancestor to be visible, so this checks that the login
        // form is really on screen, not just created.
        assertTrue(login.findViewById(R.id.login_btn).isShown());
    }
}
