/*
 * Checks the teaching-activity screens against the seeded server. One test joins a new activity.
 * One keeps an expanded intro collapsible after its row is bound again. One rates both targets of
 * an activity and sees the stored ratings again. The last refuses a rating with a target left
 * blank. Each test starts from OldStudent.home, whose login seeds the server afresh, so a record
 * changed in one test is not seen by the next. The rating tests share the path to the form through
 * toEvaluate and evaluate.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 9, teaching activities: 教学活动 lists the new activities, where the student joins one, and
 * those to evaluate (活动评价), where he rates each target of one (HDEvalActivity); the server keeps
 * the ratings, which 查看评价 shows. A target left unrated is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JXHDActivityTest {

    /**
     * Looks up a stored activity by its activityFlow; get() fails the test if that flow is not in
     * the records.
     */
    private static JsonObject activity(String flow) {
        return BackendServer.records("activities").stream()
                .filter(a -> flow.equals(a.get("activityFlow").getAsString())).findFirst().get();
    }

    /**
     * Opens 教学活动 and switches to the 活动评价 tab (rb_hdpj); the idle lets its list load before the
     * shot looks for 急性胸痛技能培训.
     */
    private static JXHDActivity toEvaluate(NewUserCenterActivity home) {
        JXHDActivity jxhd = OldStudent.open(home, "教学活动", JXHDActivity.class);
        jxhd.findViewById(R.id.rb_hdpj).performClick();
        Screens.idle(1500);
        List<String> texts = Screens.shot(jxhd);
        assertTrue(texts.toString(), texts.contains("急性胸痛技能培训"));
        return jxhd;
    }

    /**
     * Taps 评价 in that list and waits for HDEvalActivity, checking that the target 主讲人讲解 is listed.
     */
    private static HDEvalActivity evaluate(JXHDActivity jxhd) {
        HDEvalActivity eval = OldStudent.open(jxhd, "评价", HDEvalActivity.class);
        assertTrue(Screens.texts(eval).contains("主讲人讲解"));
        return eval;
    }

    @Test
    public void joinsAnActivity() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        JXHDActivity jxhd = OldStudent.open(home, "教学活动", JXHDActivity.class);
        List<String> texts = Screens.shot(jxhd);
        assertTrue(texts.toString(), texts.contains("心电图判读讲座"));
        Screens.clickText(jxhd, "报名");
        assertTrue(OldStudent.toast("报名成功"));
        assertTrue(Screens.texts(jxhd).contains("已报名"));
        // The join is also checked on the server: activity a-1 must now carry isRegiest Y.
        assertEquals("Y", activity("a-1").get("isRegiest").getAsString());
    }

    @Test
    public void expandedIntroStaysCollapsible() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        JXHDActivity jxhd = OldStudent.open(home, "教学活动", JXHDActivity.class);
        Screens.shot(jxhd);
        View page = null;
        // The last NewHdFragment among the attached fragments gives the page searched below; page
        // stays null if none is attached, and the next lookup then fails.
        for (android.support.v4.app.Fragment f : jxhd.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.pelvilia.CharacterClient.fragment.NewHdFragment) page = f.getView();
        }
        View bar = page.findViewById(R.id.ll_expand);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Tapping the bar expands the intro of its row.
        bar.performClick();
        // The expanded row is bound again, as when it is scrolled away and back.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.lv)).getRefreshableView();
        ((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        // Lets the rebinding settle; the label must then read 收起 and the bar must still show, so
        // the expanded row can still be collapsed.
        Screens.idle(300);
        Screens.shot(jxhd);
        assertEquals("收起", ((TextView) page.findViewById(R.id.tv_zhankan)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_expand).getVisibility());
    }

    @Test
    public void ratesAnActivity() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        HDEvalActivity eval = evaluate(toEvaluate(home));
        List<RatingBar> stars = OldStudent.views(eval, R.id.ratingBarInditor);
        // The first two rating bars get 5 and 4; the server is then expected to hold the same
        // scores in the same order.
        stars.get(0).setRating(5);
        stars.get(1).setRating(4);
        eval.findViewById(R.id.btn).performClick();
        assertTrue(OldStudent.toast("评价成功"));
        assertTrue(eval.isFinishing());
        JsonArray saved = activity("a-2").getAsJsonArray("evals");
        assertEquals("5", saved.get(0).getAsJsonObject().get("evalScore").getAsString());
        assertEquals("4", saved.get(1).getAsJsonObject().get("evalScore").getAsString());
        // After rating, operId has moved from the seeded Evaluate to ShowEvaluate, and the list
        // then offers 查看评价.
        assertEquals("ShowEvaluate", activity("a-2").get("operId").getAsString());

        // The evaluation list is reached again from the same home; the shown form must read the
        // stored 5 and 4 back into its bars.
        HDEvalActivity shown = OldStudent.open(toEvaluate(home), "查看评价", HDEvalActivity.class);
        List<RatingBar> shownStars = OldStudent.views(shown, R.id.ratingBarInditor);
        assertEquals(5f, shownStars.get(0).getRating(), 0f);
        assertEquals(4f, shownStars.get(1).getRating(), 0f);
    }

    @Test
    public void unratedTargetIsRefused() throws Exception {
        HDEvalActivity eval = evaluate(toEvaluate(OldStudent.home("student", NewUserCenterActivity.class)));
        // Only the first target is rated and the second stays at zero, so the submit must be
        // refused and operId stay Evaluate.
        OldStudent.<RatingBar>views(eval, R.id.ratingBarInditor).get(0).setRating(5);
        eval.findViewById(R.id.btn).performClick();
        assertTrue(OldStudent.toast("请给主讲人讲解项打分!"));
        assertEquals("Evaluate", activity("a-2").get("operId").getAsString());
    }
}
