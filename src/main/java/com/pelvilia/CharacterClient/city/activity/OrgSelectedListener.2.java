package com.pelvilia.CharacterClient.city.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.city.bean.OrgListEntity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Turns the organisation spinner position into activity.orgFlow, allowing for the placeholder at
 * position 0.
 */
class OrgSelectedListener implements AdapterView.OnItemSelectedListener {
    private static JoinPoint.StaticPart logCallPart;
    final RecruitStudentQueryActivity activity;
    final List orgDataBeans;

    static {
        initStaticParts();
    }

    /**
     * The static part describing the Log.d(String, String) call is built once and reused for every
     * join point.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("RecruitStudentQueryActivity.java", OrgSelectedListener.class);
        logCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 119);
    }

    OrgSelectedListener(RecruitStudentQueryActivity activity, List dataBeans) {
        this.activity = activity;
        this.orgDataBeans = dataBeans;
    }

    static final int logAroundBody(OrgSelectedListener listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.d(tag, msg);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String tag = activity.TAG;
        String msg = "onItemSelected: " + position;
        // The Log.d call is handed to the xlog LogAspect
        JoinPoint point = Factory.makeJP(logCallPart, this, null, tag, msg);
        LogAspect.aspectOf().cat_Log_D_SS(point);
        // Position p maps to orgDataBeans.get(p - 1), so position 1 gives the first organisation.
        // Position 0 clears the filter to "".
        if (position > 0) {
            activity.orgFlow = ((OrgListEntity.DatasBean) orgDataBeans.get(position - 1)).orgFlow;
        }else {
            activity.orgFlow="";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
