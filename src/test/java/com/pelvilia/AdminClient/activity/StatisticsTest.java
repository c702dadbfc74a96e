/*
 * Logs in as the admin and opens the statistics of the default session. It checks the session
 * title with its total and five counts, then opens each drill-down list from the same statistics
 * screen. It then picks another session from the year popup and checks that the title and a count
 * change.
 */
package com.pelvilia.AdminClient.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.activity.ZPRYStuListActivity;
import com.pelvilia.TeacherClient.activity.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older admin client's statistics (job 18): a session's counts and their drill-downs, and
 * another session picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsTest {

    @Test
    public void adminReadsTheStatisticsOfASession() throws Exception {
        AdminMainActivity home = Flow.home("admin", "admin1234", AdminMainActivity.class);
        home.findViewById(R.id.tjcx).performClick();
        TJCXActivity stats = Flow.next(home, TJCXActivity.class);
        // The title carries both the session and its total of 9 trainees.
        Flow.shows(stats, "2024级各专业培训学员数据统计(9人)");
        assertEquals("6人", text(stats, R.id.zpry_tv));
        assertEquals("2人", text(stats, R.id.djry_tv));
        assertEquals("0人", text(stats, R.id.yjry_tv));
        assertEquals("2人", text(stats, R.id.jdbg_tv));
        assertEquals("1人", text(stats, R.id.yqxy_tv));

        // Each tile starts its own list activity, and Flow.next picks up that activity. The next
        // click goes to the same stats object, so no back navigation is needed.
        stats.findViewById(R.id.zpry).performClick();
        Flow.shows(Flow.next(stats, ZPRYStuListActivity.class), "姓名：张明");
        stats.findViewById(R.id.tpxy).performClick();
        Flow.shows(Flow.next(stats, TPXYActivity.class), "个人原因申请退培");
        stats.findViewById(R.id.yqxy).performClick();
        Flow.shows(Flow.next(stats, YQXYActivity.class), "现结业年份：2028");
        stats.findViewById(R.id.zybg).performClick();
        Flow.shows(Flow.next(stats, ZYBGActivity.class), "原专业：外科");
        stats.findViewById(R.id.jdbg).performClick();
        JDBGActivity bases = Flow.next(stats, JDBGActivity.class);
        Flow.shows(bases, "原基地:市中心医院");
        // The bases list first shows trainees moved in; tapping 转出学员 switches it to those moved
        // out.
        Flow.tap(bases, "转出学员");
        Flow.shows(bases, "姓名：施雨");

        // Another session from the year picker.
        stats.findViewById(R.id.tv_selnianji).performClick();
        // The year picker is the latest popup window, and its content holds a ListView with the id
        // lv.
        ListView years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv);
        // Position 2022 - 1900 = 122 assumes the list holds one year per row starting at 1900. The
        // item is clicked with a null view, which the click path must tolerate.
        years.performItemClick(null, 2022 - 1900, 2022 - 1900);
        Flow.shows(stats, "2022级各专业培训学员数据统计(1人)");
        assertEquals("0人", text(stats, R.id.zpry_tv));
        // Writes the screen to target/screens and prints its texts.
        Screens.shot(stats);
    }

    private static String text(TJCXActivity stats, int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }
}
