package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.widget.PushDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 1: a student of a base not in charge logs in on the older login and lands on
 * UserCenterActivity with the profile the server holds; the push configuration says no push, so
 * no push dialog; no unread notice, so no unread mark.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterActivityTest {

    @Test
    public void studentLandsOnHisProfile() throws Exception {
        UserCenterActivity home = OldStudent.home("student2", UserCenterActivity.class);
        TextView name = home.findViewById(R.id.tv_username);
        assertTrue(Screens.waitFor(10000, () -> name.getText().length() > 0));
        Screens.shot(home);
        assertEquals("李华", name.getText().toString());
        assertEquals("市中心医院", ((TextView) home.findViewById(R.id.tv_locale)).getText().toString());
        assertEquals("外科", ((TextView) home.findViewById(R.id.tv_profession)).getText().toString());
        assertEquals("2024", ((TextView) home.findViewById(R.id.tv_grade)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.alreadTrain_txt)).getText().toString().contains("60"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PushDialog);
        assertTrue(home.findViewById(R.id.news_dot).getVisibility() != View.VISIBLE);
    }
}
