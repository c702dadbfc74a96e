/*
 * Opens the graduation query as the student and checks the shown scores, the skill stations'
 * detail dialog and the certificate page. The test logs in, opens the query from home and waits
 * for a score. Tapping the detail link opens a dialog, whose TextView texts are collected by
 * texts(). Tapping the certificate tab shows frame_container. webView() finds the WebView inside
 * it so the loaded URL can be read.
 */
package com.pelvilia.CharacterClient.student.graduation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Graduation scores with the skill stations' detail, and the certificate. */
@RunWith(RobolectricTestRunner.class)
public class GraduationQueryTest {

    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void showsScoresStationDetailAndCertificate() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("结业查询")));
        Screens.clickText(home, "结业查询");
        Activity query = Screens.follow(home, GraduationQueryActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(query).contains("82分")));
        // The message argument prints every screen text on failure. Both scores must be shown, and
        // no text may be exactly "Y".
        assertTrue(Screens.texts(query).toString(), Screens.texts(query).contains("86分") && !Screens.texts(query).contains("Y"));

        query.findViewById(R.id.tv_score_detail).performClick();
        Screens.idle(300);
        // The 300 ms idle before this lets the dialog show, so getLatestDialog returns the detail
        // dialog.
        Dialog detail = ShadowDialog.getLatestDialog();
        List<String> stations = texts(detail.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(stations.toString(), stations.contains("第一站：88分"));
        assertTrue(stations.contains("第二站：91分"));
        // A station without a score is listed with the no-score text instead of a number.
        assertTrue(stations.contains("第三站：暂无成绩"));
        detail.dismiss();

        Screens.clickText(query, "结业证书");
        // The container becomes visible only after the tab is tapped, so the test polls for up to
        // 5000 ms.
        assertTrue(Screens.waitFor(5000, () -> query.findViewById(R.id.frame_container).getVisibility() == View.VISIBLE));
        WebView page = webView(query.findViewById(R.id.frame_container));
        // The page URL is HttpConfig.BASEURL plus the certificate path with the flow "cert-1",
        // read from Robolectric's record of the last URL loaded.
        assertEquals(HttpConfig.BASEURL + "/certificatePage?certFlow=cert-1", shadowOf(page).getLastLoadedUrl());
    }

    private static WebView webView(View view) {
        // Returns the first WebView found depth first, or null if there is none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView hit = webView(((ViewGroup) view).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> found) {
        // Every TextView subclass counts, including buttons and inputs, whether or not it is
        // shown.
        if (view instanceof android.widget.TextView) found.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
