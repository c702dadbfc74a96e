/*
 * Checks the graduation screen. The scores tab must show the seeded score and year, and the
 * certificate tab must load the certificate page for cert-1 into a WebView.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;

import java.util.List;

/**
 * Job 9, graduation: 结业成绩 shows the student's theory and skill scores (JYZSFragment) and, on
 * the certificate tab (JYCJFragment), his certificate page from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JYCXActivityTest {

    @Test
    public void scoresAndCertificate() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        JYCXActivity jycx = OldStudent.open(home, "结业成绩", JYCXActivity.class);
        List<String> texts = Screens.shot(jycx);
        assertTrue(texts.toString(), texts.contains("成绩：86分") && texts.contains("成绩年份：2025"));

        // bt2 switches to the certificate tab; the idle and the shot let its fragment attach and
        // start loading before the WebView is searched.
        jycx.findViewById(R.id.bt2).performClick();
        Screens.idle(1500);
        Screens.shot(jycx);
        WebView web = null;
        // Views with id iv need not be WebViews; only the last WebView among them is kept, and url
        // stays null if none is shown, so the message prints null.
        for (android.view.View v : OldStudent.views(jycx, R.id.iv)) {
            if (v instanceof WebView) web = (WebView) v;
        }
        String url = web == null ? null : Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(String.valueOf(url), url != null && url.endsWith("/certificatePage?certFlow=cert-1"));
    }
}
