package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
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
 * UserCenterActivity with the profile the server holds; his push configuration pushes once, so the
 * push dialog shows on the first login only; no unread notice, so no unread mark.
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
        Dialog push = ShadowDialog.getLatestDialog();
        assertTrue(push instanceof PushDialog && push.isShowing());
        assertTrue(home.findViewById(R.id.news_dot).getVisibility() != View.VISIBLE);

        push.findViewById(R.id.iv_push_close).performClick();
        // Opened again (the server keeps that he has seen it): no second push.
        Screens.start(UserCenterActivity.class, new Intent());
        Screens.idle(2000);
        assertSame(push, ShadowDialog.getLatestDialog());
    }
}
