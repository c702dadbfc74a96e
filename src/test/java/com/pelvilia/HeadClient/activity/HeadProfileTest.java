/*
 * Drives the head client's profile tab: each field's editor is opened, fed bad input and then good
 * input, and its result is handed back to home. An editor shows a toast and stays open on invalid
 * text; on valid text it saves and finishes. giveBack then delivers its result, because
 * Robolectric does not. The saved values are checked both on the home screen and in the test
 * server's users records. A two-role account is switched from the teacher client to the head
 * client and back, each switch going through LoginActivity.
 */
package com.pelvilia.HeadClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.activity.LoginActivity;
import com.pelvilia.TeacherClient.activity.Flow;
import com.pelvilia.TeacherClient.activity.NewTeacherMainActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older head client's profile (job 15): each field edited and saved, the sex picker's cancel,
 * logout, and the switch to the teacher client.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadProfileTest {

    @Test
    public void headEditsTheProfileAndLogsOut() throws Exception {
        // Logs in as the head and reaches the head home MainActivity.
        MainActivity home = Flow.home("head", "head1234", MainActivity.class);
        // The ll_wd tab shows the profile; it answers touches, so a plain click would not switch
        // to it.
        HeadEvaluationTest.touch(home.findViewById(R.id.ll_wd));
        // The phone number shows once the profile has loaded.
        Flow.shows(home, "13800000004");
        // A head with one role is not offered the switch to the teacher client.
        assertEquals(android.view.View.GONE, home.findViewById(R.id.roleid).getVisibility());
        TextView sex = home.findViewById(R.id.tv_sex);

        // Cancelling the sex picker of a head without a sex leaves it unset.
        home.findViewById(R.id.sex_ry).performClick();
        ChoseSexActivity sexes = Flow.next(home, ChoseSexActivity.class);
        // Leaving through back finishes the picker without choosing.
        sexes.findViewById(R.id.back).performClick();
        // The cancelled result still goes back to home, and home must leave the sex blank.
        giveBack(home, sexes);
        assertEquals("", sex.getText().toString());
        home.findViewById(R.id.sex_ry).performClick();
        sexes = Flow.next(home, ChoseSexActivity.class);
        sexes.findViewById(R.id.fmale_rl).performClick();
        // Choosing a sex saves it first, so the test waits for the picker to finish before it
        // delivers the result.
        Screens.waitFor(10000, sexes::isFinishing);
        giveBack(home, sexes);
        assertEquals("女", sex.getText().toString());

        home.findViewById(R.id.name_ry).performClick();
        EditNameActivity name = Flow.next(home, EditNameActivity.class);
        ((EditText) name.findViewById(R.id.edit)).setText("");
        name.findViewById(R.id.save).performClick();
        // An empty name is rejected with a toast and the editor stays open for the retry.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.edit)).setText("赵刚");
        name.findViewById(R.id.save).performClick();
        // A valid name saves and closes the editor; the result is delivered only after that.
        Screens.waitFor(10000, name::isFinishing);
        giveBack(home, name);

        home.findViewById(R.id.phone_ry).performClick();
        PhoneNoActivity phone = Flow.next(home, PhoneNoActivity.class);
        // Five digits is not a valid phone number, so the editor stays open and edit's wait runs
        // out.
        edit(phone, "12345");
        assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());
        edit(phone, "13912345678");
        giveBack(home, phone);

        home.findViewById(R.id.idcard_ry).performClick();
        IdentifyCardActivity id = Flow.next(home, IdentifyCardActivity.class);
        edit(id, "12345");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // A 15-digit ID number is accepted.
        edit(id, "110101199001011");
        giveBack(home, id);

        home.findViewById(R.id.email_ry).performClick();
        EmailActivity email = Flow.next(home, EmailActivity.class);
        edit(email, "zhao@");
        assertEquals("请输入合法的邮箱账号", ShadowToast.getTextOfLatestToast());
        edit(email, "zhao@example.com");
        giveBack(home, email);

        home.findViewById(R.id.zhengshu_ry).performClick();
        ZhengshuActivity certificate = Flow.next(home, ZhengshuActivity.class);
        // The certificate editor is given no invalid case; any text is saved.
        edit(certificate, "ZS-2026-001");
        giveBack(home, certificate);

        // Every edited value must now appear somewhere on the home screen.
        for (String shown : new String[]{"赵刚", "13912345678", "110101199001011", "zhao@example.com", "ZS-2026-001"}) {
            assertTrue(shown, Screens.texts(home).contains(shown));
        }
        // Reads the stored head user from the test server to prove that the edits were saved, not
        // only shown.
        JsonObject head = BackendServer.records("users").stream()
                .filter(u -> "head".equals(u.get("userCode").getAsString())).findFirst().get();
        assertEquals("赵刚", head.get("userName").getAsString());
        assertEquals("女", head.get("userSexName").getAsString());
        assertEquals("13912345678", head.get("userPhone").getAsString());
        assertEquals("ZS-2026-001", head.get("certificateId").getAsString());

        home.findViewById(R.id.btn_exit).performClick();
        // Confirms the logout dialog, which opens LoginActivity and finishes home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        LoginActivity login = Flow.next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertTrue(login.findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void headWithTwoRolesSwitchesToTeacher() throws Exception {
        // An account with both roles lands in the teacher client first.
        com.pelvilia.CharacterClient.activity.LoginActivity login =
                com.pelvilia.CharacterClient.activity.LoginActivityTest.logIn("teacherhead", "teacher123");
        NewTeacherMainActivity teacher = Flow.next(login, NewTeacherMainActivity.class);
        // From the teacher client to the head client, and back.
        Flow.shows(teacher, "您好，吴刚老师");
        // Waits for the teacher home to load fully before the header is tapped.
        Screens.idle(1000);
        teacher.findViewById(R.id.iv_header).performClick();
        Activity profile = Flow.next(teacher, com.pelvilia.TeacherClient.activity.PersonalInfoActivity.class);
        // Confirming the role switch goes through LoginActivity into the head client.
        profile.findViewById(R.id.roleid).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        MainActivity home = Flow.next(Flow.next(profile, LoginActivity.class), MainActivity.class);
        HeadEvaluationTest.touch(home.findViewById(R.id.ll_wd));
        // This phone number identifies the two-role account, not the head from the other test.
        Flow.shows(home, "13800000009");
        // Here roleid is visible, unlike for the single-role head, and confirming it goes back to
        // the teacher client.
        home.findViewById(R.id.roleid).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        Flow.shows(Flow.next(Flow.next(home, LoginActivity.class), NewTeacherMainActivity.class), "您好，吴刚老师");
    }

    /** Types the text into the editor and taps 保存. */
    private static void edit(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.edit)).setText(text);
        // For invalid text the editor does not finish, so the wait returns after 3 seconds and the
        // caller checks the toast.
        editor.findViewById(R.id.save).performClick();
        Screens.waitFor(3000, editor::isFinishing);
    }

    /** Hands the editor's result back to the head home, as Android does when it closes. */
    private static void giveBack(MainActivity home, Activity editor) {
        // Delivering a result from an editor that is still open would test nothing, so this is a
        // precondition.
        assertTrue(editor.isFinishing());
        // The intent names the editor's class so that Robolectric can match the result to the
        // request that started it; the editor's own code and data are passed through.
        shadowOf(home).receiveResult(new Intent(home, editor.getClass()), shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
        // Lets home apply the result before the next assert reads the screen.
        Screens.idle(100);
    }
}
