/*
 * Checks the admin statistics screen. For the default grade year it reads the chart title, the
 * count tiles and the bar chart's first data set, then repeats the checks after picking another
 * year from the popup list. open() waits until the title starts with the default year. drill()
 * taps a tile, follows to the expected activity and waits for a given text, returning that
 * activity so a test can go further inside it. text() reads a TextView's text by id.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.admin.home.AdminHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Admin jobs 3 and 4: the statistics overview for a picked year, and its drill-down lists. */
@RunWith(RobolectricTestRunner.class)
public class StatisticTest {

    @Test
    public void overviewWithChartAndYearPicker() {
        Activity stats = open();
        // The title carries the grade year and the total count in brackets; each tile shows a
        // count followed by 人.
        assertEquals("2024级各专业培训学员数据统计(9人)", text(stats, R.id.charttitle));
        assertEquals("6人", text(stats, R.id.zpry_tv));
        assertEquals("2人", text(stats, R.id.djry_tv));
        assertEquals("1人", text(stats, R.id.tpxy_tv));
        HorizontalBarChart chart = stats.findViewById(R.id.chart);
        // The first data set has four bars, and the bar at index 0 has the value 5.
        assertEquals(4, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        stats.findViewById(R.id.tv_selnianji).performClick();
        // The year list lives in a PopupWindow, reached through the application shadow's latest
        // popup rather than through the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView years = popup.getContentView().findViewById(R.id.lv);
        // The year's position is the year minus 1900: 2023 - 1900 = 123, so the list must start at
        // 1900 for this tap to pick 2023.
        int position = 2023 - 1900;
        // getView builds the row's view from the adapter, so performItemClick gets a view without
        // the list being scrolled.
        years.performItemClick(years.getAdapter().getView(position, null, years), position, position);
        assertTrue(Screens.waitFor(5000, () -> "2023级各专业培训学员数据统计(10人)".equals(text(stats, R.id.charttitle))));
        assertEquals("6人", text(stats, R.id.zpry_tv));
        assertEquals("2人", text(stats, R.id.yjry_tv));
        assertEquals("1人", text(stats, R.id.tpxy_tv));
    }

    @Test
    public void drillDownLists() {
        Activity stats = open();
        Activity list = drill(stats, R.id.zpry, StatisticStudentListActivity.class, "姓名：张明");
        assertTrue(Screens.texts(list).contains("培训专业：儿科"));
        // The first drill-down list holds only its own group: a trainee shown under another tile
        // must be absent.
        assertTrue(!Screens.texts(list).contains("姓名：郑洁"));
        // Each drill starts again from the same statistics activity, so the lists open one after
        // another from stats.
        drill(stats, R.id.djry, StatisticStudentListActivity.class, "姓名：郑洁");
        drill(stats, R.id.tpxy, TPXYActivity.class, "个人原因申请退培");
        drill(stats, R.id.zybg, ZYBGActivity.class, "原专业：外科");
        drill(stats, R.id.yqxy, YQXYActivity.class, "病假延期一年");
        Activity jdbg = drill(stats, R.id.jdbg, JDBGActivity.class, "原基地:市中心医院");
        // The transfer list opens on a tab showing each trainee's original base; tapping 转出学员
        // shows the current base instead.
        Screens.clickText(jdbg, "转出学员");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(jdbg).contains("现基地:市中心医院")));
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("admin", "admin1234"), AdminHomeActivity.class::isInstance, 10000);
        home.findViewById(R.id.tjcx).performClick();
        Activity stats = Screens.follow(home, StatisticActivity.class::isInstance, 5000);
        assertEquals(StatisticActivity.class, stats.getClass());
        assertTrue(Screens.waitFor(5000, () -> text(stats, R.id.charttitle).startsWith("2024")));
        return stats;
    }

    private static Activity drill(Activity stats, int tile, Class<? extends Activity> cls, String shown) {
        stats.findViewById(tile).performClick();
        Activity list = Screens.follow(stats, cls::isInstance, 5000);
        assertEquals(cls, list.getClass());
        assertTrue(Screens.texts(list).toString(), Screens.waitFor(5000, () -> Screens.texts(list).contains(shown)));
        return list;
    }

    private static String text(Activity activity, int id) {
        // String.valueOf turns the CharSequence into a String, and gives "null" instead of
        // throwing if getText returns null.
        return String.valueOf(((android.widget.TextView) activity.findViewById(id)).getText());
    }
}
