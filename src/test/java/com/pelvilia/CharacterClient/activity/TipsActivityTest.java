/*
 * Checks 住培指南. The home's 更多 link opens TipsActivity, whose list must show 年度考核报名 and leave out
 * 带教老师培训会. Opening that notice must load its page in TipsDetailActivity's WebView.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 10, residency guide: 更多 on the home's notice list opens 住培指南 (TipsActivity) with the
 * notices for students; a notice opens its page (TipsDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TipsActivityTest {

    @Test
    public void guideListAndPage() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        TipsActivity tips = OldStudent.open(home, "更多", TipsActivity.class);
        List<String> texts = Screens.shot(tips);
        assertTrue(texts.toString(), texts.contains("年度考核报名") && !texts.contains("带教老师培训会"));
        TipsDetailActivity detail = OldStudent.open(tips, "年度考核报名", TipsDetailActivity.class);
        WebView web = detail.findViewById(R.id.myweb_wv);
        // The load is read from the WebView shadow's last loaded URL and polled, because it may be
        // set after the screen opens. Only the path and recordFlow n-3 are compared, so the
        // server's host does not matter.
        assertTrue(Screens.waitFor(5000, () -> String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl())
                .endsWith("/noticePage?recordFlow=n-3")));
    }
}
