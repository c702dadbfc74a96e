/*
 * Drives the base manager's query screens under Robolectric: recruitment query, trainee
 * statistics, training changes, rotation process and graduation lists, each reached from a home
 * tile and a menu. home() waits for the org and training-type lists these screens share.
 * fromMenu() taps a tile and hands over to open(), which taps 查看 in one menu row. column() reads
 * results straight from the list's BaseQuickAdapter data by reflection, so the checks don't depend
 * on how rows are drawn. select() and tap() idle the looper after each change, so each spinner or
 * click takes effect before the next step.
 */
package com.pelvilia.CharacterClient.city.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Base-manager jobs 9 to 13: the five query screens behind the home's grid. */
@RunWith(RobolectricTestRunner.class)
public class CityQueryTest {

    @Test
    public void recruitmentQuery() {
        Activity query = recruitQuery();
        // With no filter, the three rows come in this order of specialty name.
        assertEquals(Arrays.asList("内科", "全科医学", "儿科"), column(query, "speName"));

        // The training type is set before the specialty, as specialtyBeforeTrainingType shows the
        // specialty needs it; position 3 of the specialty spinner then reads 儿科.
        select(query, R.id.spinner_train, 2);
        select(query, R.id.spinner_major, 3);
        assertEquals("儿科", selected(query, R.id.spinner_major));
        tap(query, R.id.bt_query);
        assertTrue(Screens.waitFor(5000, () -> rows(query).size() == 1));
        assertEquals(Arrays.asList("儿科"), column(query, "speName"));

        // Changing the base and then the specialty gives a row at the other base.
        select(query, R.id.spinner_base, 2);
        select(query, R.id.spinner_major, 2);
        tap(query, R.id.bt_query);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(query).contains("市中心医院")));
        assertEquals(Arrays.asList("外科"), column(query, "speName"));
        // Tapping the cell showing 8 puts text on the screen that names the specialty with the
        // （本单位） marker.
        Screens.clickText(query, "8");
        assertTrue(Screens.texts(query).toString(), Screens.texts(query).contains("外科（本单位）"));
    }

    @Test
    public void examGraduationBackClosesTheScreen() {
        // The screen is built directly, without a login, and its back button alone must finish it.
        Activity exam = org.robolectric.Robolectric.buildActivity(ExamGraduationActivity.class).setup().get();
        exam.findViewById(R.id.back).performClick();
        assertTrue(exam.isFinishing());
    }

    /** The recruitment query screen, opened from 招录管理, with its three rows loaded. */
    private static Activity recruitQuery() {
        Activity home = home();
        Screens.clickText(home, "招录管理");
        Activity menu = Screens.follow(home, RecruitManagerActivity.class::isInstance, 5000);
        tap(menu, R.id.bt_see);
        Activity query = Screens.follow(menu, RecruitStudentQueryActivity.class::isInstance, 5000);
        assertEquals(RecruitStudentQueryActivity.class, query.getClass());
        // Waits for all three unfiltered rows, so each caller starts from the full list.
        assertTrue(Screens.waitFor(5000, () -> rows(query).size() == 3));
        return query;
    }

    /** Another training type, or none, drops the specialty and training type picked before. */
    @Test
    public void trainingTypeChangeClearsFilters() {
        Activity query = recruitQuery();
        select(query, R.id.spinner_train, 1);
        select(query, R.id.spinner_major, 1);
        tap(query, R.id.bt_query);
        // Training type 1 with specialty 1 narrows the result to one row.
        assertTrue(Screens.waitFor(5000, () -> Arrays.asList("全科医学").equals(column(query, "speName"))));

        select(query, R.id.spinner_train, 2);
        // Changing the training type resets the specialty spinner to its 请选择 prompt, so the next
        // query filters by type alone and gives two rows.
        assertEquals("请选择", selected(query, R.id.spinner_major));
        tap(query, R.id.bt_query);
        assertTrue(Screens.waitFor(5000, () -> Arrays.asList("内科", "儿科").equals(column(query, "speName"))));

        // Position 0 clears the training type as well, and the query returns all three rows again.
        select(query, R.id.spinner_train, 0);
        tap(query, R.id.bt_query);
        assertTrue(Screens.waitFor(5000, () -> Arrays.asList("内科", "全科医学", "儿科").equals(column(query, "speName"))));
    }

    /** The specialty spinner, touched before a training type is picked, asks for the type. */
    @Test
    public void specialtyBeforeTrainingType() {
        Activity home = home();
        Screens.clickText(home, "招录管理");
        Activity menu = Screens.follow(home, RecruitManagerActivity.class::isInstance, 5000);
        tap(menu, R.id.bt_see);
        Activity query = Screens.follow(menu, RecruitStudentQueryActivity.class::isInstance, 5000);
        View major = query.findViewById(R.id.spinner_major);
        // A down event followed by a cancel reaches the spinner's touch handling without a click;
        // with no training type picked, this raises the toast.
        major.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        major.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals("请先选择培训类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void traineeStatistics() {
        Activity item = fromMenu("学员管理", ManagerStudentActivity.class, 0, ManagerStudentItemActivity.class);
        assertTrue(Screens.texts(item).contains("在培学员统计"));
        assertTrue(Screens.waitFor(5000, () -> rows(item).size() == 2));
        // Each row's num field is read as stored, one value per row.
        assertEquals(Arrays.asList("10", "7"), column(item, "num"));
    }

    @Test
    public void trainingChanges() {
        // Row 3 of the training menu opens the deferral query, as its heading text confirms.
        Activity item = fromMenu("培训管理", ManagerTrainActivity.class, 3, ManagerItemActivity.class);
        assertTrue(Screens.texts(item).toString(), Screens.texts(item).contains("延期学员查询"));
        assertTrue(Screens.waitFor(5000, () -> rows(item).size() == 1));
        assertEquals(Arrays.asList("市第一人民医院"), column(item, "orgName"));
        select(item, R.id.spinner_base, 2);
        tap(item, R.id.bt_query);
        assertTrue(Screens.waitFor(5000, () -> Arrays.asList("市中心医院").equals(column(item, "orgName"))));
    }

    @Test
    public void rotationProcessByDatesAndYear() {
        Activity item = fromMenu("过程管理", ManagerProcessActivity.class, 0, ManagerProcessItemActivity.class);
        // An empty list can't be polled for a change, so a fixed idle of 500 comes before checking
        // that it is still empty.
        Screens.idle(500);
        assertEquals(0, rows(item).size());

        tap(item, R.id.tv_start_time);
        // Only the year wheel is turned, so the start field reads the picked year, any two-digit
        // month and day 01.
        pick(item.getWindow().getDecorView(), 2024);
        String start = String.valueOf(((TextView) item.findViewById(R.id.tv_start_time)).getText());
        assertTrue(start, start.matches("2024-\\d\\d-01"));
        tap(item, R.id.bt_query);
        assertTrue(Screens.waitFor(5000, () -> rows(item).size() == 1));
        assertEquals(Arrays.asList("内科"), column(item, "speName"));

        tap(item, R.id.view_year);
        // The year picker opens as a dialog, so its wheel is found in the latest dialog's window
        // rather than in the screen's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog.getWindow().getDecorView(), 2023);
        assertEquals("2023", String.valueOf(((TextView) item.findViewById(R.id.view_year)).getText()));
        tap(item, R.id.bt_query);
        // With 2023 as the year, no row matches.
        assertTrue(Screens.waitFor(5000, () -> rows(item).isEmpty()));
    }

    @Test
    public void graduationQualificationAuditAndScores() {
        Activity home = home();
        Screens.clickText(home, "结业管理");
        Activity menu = Screens.follow(home, ManagerGraduationActivity.class::isInstance, 5000);

        // Rows 0, 1 and 2 of the graduation menu all open ManagerGraduationItemActivity, each
        // showing its own list.
        Activity quali = open(menu, 0, ManagerGraduationItemActivity.class);
        assertTrue(Screens.waitFor(5000, () -> column(quali, "userName").equals(Arrays.asList("张明", "郑洁"))));
        // Exam spinner position 7 keeps one of the two users, and that user's status text is then
        // on screen.
        select(quali, R.id.spinner_exam, 7);
        tap(quali, R.id.bt_query);
        assertTrue(Screens.waitFor(5000, () -> column(quali, "userName").equals(Arrays.asList("张明"))));
        assertTrue(Screens.texts(quali).contains("省厅审核通过"));

        Activity resit = open(menu, 1, ManagerGraduationItemActivity.class);
        assertTrue(Screens.texts(resit).toString(), Screens.waitFor(5000, () -> Screens.texts(resit).contains("何磊")));
        assertTrue(Screens.texts(resit).contains("待市局审核"));

        Activity scores = open(menu, 2, ManagerGraduationItemActivity.class);
        assertTrue(Screens.waitFor(5000, () -> column(scores, "isPass").equals(Arrays.asList("合格"))));
        // Tapping result_skill changes the filter, so the next query returns the other pass value.
        tap(scores, R.id.result_skill);
        tap(scores, R.id.bt_query);
        assertTrue(Screens.waitFor(5000, () -> column(scores, "isPass").equals(Arrays.asList("不合格"))));
    }

    /** The base manager's home, once the org and specialty lists the query screens use are in. */
    private static Activity home() {
        Activity home = CityHomeTest.home();
        BaseActivity base = (BaseActivity) home;
        // app is a field of BaseActivity; the query screens' spinners need the org list and
        // training-type data it holds, so home() waits until both are non-null.
        assertTrue(Screens.waitFor(5000, () -> base.app.getOrgDataBeans() != null && base.app.getDoctorTrain() != null));
        return home;
    }

    private static Activity fromMenu(String tile, Class<? extends Activity> menuClass, int row, Class<? extends Activity> itemClass) {
        Activity home = home();
        Screens.clickText(home, tile);
        Activity menu = Screens.follow(home, menuClass::isInstance, 5000);
        assertEquals(menuClass, menu.getClass());
        return open(menu, row, itemClass);
    }

    /** Taps 查看 in the menu's row. */
    private static Activity open(Activity menu, int row, Class<? extends Activity> itemClass) {
        RecyclerView rows = menu.findViewById(R.id.recycle_view);
        // Scrolling and idling first lets the row be laid out, because
        // findViewHolderForAdapterPosition gives null for a row that is not.
        rows.scrollToPosition(row);
        Screens.idle(100);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.bt_see).performClick();
        Activity item = Screens.follow(menu, itemClass::isInstance, 5000);
        assertEquals(itemClass, item.getClass());
        return item;
    }

    /**
     * Taps the view. ButterKnife clicks take further clicks only once the main looper has run
     * after them.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Screens.idle(100);
    }

    /** The rows the screen's list holds. */
    private static List<?> rows(Activity screen) {
        // Requires recycle_view to use a BaseQuickAdapter; getData gives the rows that adapter
        // holds, whether or not they are drawn.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycle_view)).getAdapter()).getData();
    }

    /** One field of each row, as the row shows it. */
    private static List<String> column(Activity screen, String field) {
        List<String> values = new java.util.ArrayList<>();
        for (Object row : rows(screen)) {
            try {
                // getField finds only public fields, inherited ones included, so each row class
                // must expose the field publicly; String.valueOf turns a null value into "null".
                values.add(String.valueOf(row.getClass().getField(field).get(row)));
            } catch (ReflectiveOperationException e) {
                // A missing or unreadable field fails the test instead of being skipped.
                throw new AssertionError(e);
            }
        }
        return values;
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        Screens.idle(100);
    }

    private static String selected(Activity screen, int spinner) {
        View view = ((Spinner) screen.findViewById(spinner)).getSelectedView();
        // When the selected view is not a TextView, or is null, its string form is returned, so
        // the assertion message still shows something.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : String.valueOf(view);
    }

    /** Turns the picker's year wheel to the year and taps 确定. */
    private static void pick(View root, int year) {
        // Only the first wheel in the picker is turned; the other wheels keep their values.
        Screens.turn(Screens.wheels(root).get(0), year);
        // The confirm button is looked up by its submit tag.
        root.findViewWithTag("submit").performClick();
        Screens.idle(100);
    }
}
