package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.Intent;

import com.pelvilia.CharacterClient.student.model.RecruitActivity;

/**
 * 未付费基地学员的首页：招录首页（报考信息、学员报名、报考记录、报送信息）
 */
public class NoPaidStudentHomeActivity extends RecruitActivity {

    /**
     * Opens this subclass of RecruitActivity, which adds no behavior of its own beyond this
     * launcher.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NoPaidStudentHomeActivity.class);
        context.startActivity(intent);
    }
}
