/*
 * Binds each StudentExerciseBean to an item_student_exercise row in a BaseQuickAdapter list. It
 * fills eight text views and picks the two sign-status backgrounds from the bean's signStatus. The
 * static block builds one static join point that describes Log.e(String,String). convert pairs
 * that join point with this adapter and fixed arguments and hands it to LogAspect instead of
 * calling Log.e itself. e_aroundBody0 holds the actual Log.e call, which the closure class
 * invokes.
 */
package com.pelvilia.CharacterClient.student.exercise_new;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StudentAllKeshiAdapter extends BaseQuickAdapter<StudentExerciseBean, BaseViewHolder> {
    private static JoinPoint.StaticPart logJoinPoint = null;

    static {
        initJoinPoints();
    }

    // Static join point of the Log.e call that LogAspect intercepts
    private static void initJoinPoints() {
        Factory factory = new Factory("StudentAllKeshiAdapter.java", StudentAllKeshiAdapter.class);
        logJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 32);
    }

    public StudentAllKeshiAdapter(List<StudentExerciseBean> data) {
        super(R.layout.item_student_exercise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentExerciseBean item) {
        helper.setText(R.id.exercise_name, item.getName())
                .setText(R.id.exercise_speaker, item.getSpeaker())
                .setText(R.id.exercise_modality, item.getModality())
                .setText(R.id.exercise_time, item.getTime())
                .setText(R.id.exercise_signed_num, item.getSignNum())
                .setText(R.id.exercise_address, item.getPoint())
                .setText(R.id.exercise_fileUrl, item.getFileUrl())
                .setText(R.id.exercise_brief, item.getIntroduction());
        // Statuses "1" and "2" choose different drawables. For any other value, including null,
        // neither branch runs, so convert sets no background for either view.
        if ("1".equals(item.getSignStatus())) {
            JoinPoint point = Factory.makeJP(logJoinPoint, this, null, "test", "傍花随柳过前川");
            LogAspect.aspectOf().cat_Log_E_SS(point);
            helper.setBackgroundRes(R.id.exercise_signed_status, R.drawable.exercise_sign_status2);
            helper.setBackgroundRes(R.id.exercise_signed_status2, R.drawable.go_authorize);
        }

        if ("2".equals(item.getSignStatus())) {

            helper.setBackgroundRes(R.id.exercise_signed_status, R.drawable.exercise_sign_status3);
            helper.setBackgroundRes(R.id.exercise_signed_status2, R.drawable.check_evaluate);
        }
        // Registering these child ids sends their taps to the host's item-child click listener
        // rather than to the item click.
        helper.addOnClickListener(R.id.exercise_signed_status2);        // 注册子View的点击
        helper.addOnClickListener(R.id.exercise_fileUrl);        // 注册子View的点击
    }

    /**
     * Makes the actual Log.e call for the closure's run and returns its int result.
     */
    static final int e_aroundBody0(StudentAllKeshiAdapter adapter, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }
}
