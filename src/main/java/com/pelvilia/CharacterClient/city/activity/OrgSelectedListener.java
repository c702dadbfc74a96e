/*
 * Logs each hospital-spinner selection through a LogAspect join point, then maps the position to
 * an orgFlow and writes it into the activity that built the listener. The two static join points
 * describe Log.d(String, String) calls, one per source activity, and the static initializer builds
 * them before any instance exists. Each constructor sets exactly one of the two activity fields,
 * and onItemSelected uses that field to choose the tag, the join point and the target.
 */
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
 * Turns the hospital spinner position into the orgFlow of the screen that built it
 * (ManagerItemActivity or RecruitStudentQueryActivity). orgDataBeans must be the same list used to
 * build the spinner names, since positions are offset by the placeholder.
 */
class OrgSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Shared by all instances; onItemSelected uses the first when activity is non-null and the
         * second otherwise.
         */
        private static JoinPoint.StaticPart managerLogJoinPoint;
        private static JoinPoint.StaticPart recruitLogJoinPoint;
        final ManagerItemActivity activity;
        final RecruitStudentQueryActivity recruitActivity;
        final List orgDataBeans;

        static {
            initManagerJoinPoint();
            initRecruitJoinPoint();
        }

        // Join point of the Log.d call that is routed through the log aspect
        private static void initManagerJoinPoint() {
            // Each factory names the source file of the activity it serves and the static Log.d
            // signature with two String parameters and an int return.
            Factory factory = new Factory("ManagerItemActivity.java", OrgSelectedListener.class);
            managerLogJoinPoint = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 140);
        }

        private static void initRecruitJoinPoint() {
            Factory factory = new Factory("RecruitStudentQueryActivity.java", OrgSelectedListener.class);
            recruitLogJoinPoint = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                            "int"), 119);
        }

        OrgSelectedListener(ManagerItemActivity activity, List orgDataBeans) {
            this.activity = activity;
            this.recruitActivity = null;
            this.orgDataBeans = orgDataBeans;
        }

        OrgSelectedListener(RecruitStudentQueryActivity activity, List dataBeans) {
            this.activity = null;
            this.recruitActivity = activity;
            this.orgDataBeans = dataBeans;
        }

        /**
         * Performs the plain Log.d and returns its result; OrgSelectedListener$AjcClosure1.run
         * calls it with the unpacked state.
         */
        static final int aroundLogD(OrgSelectedListener listener, String tag, String msg, JoinPoint point) {
            return Log.d(tag, msg);
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Exactly one of the two activity fields is non-null, so this picks the tag of the
            // creating screen.
            String tag = activity != null ? activity.TAG : recruitActivity.TAG;
            String msg = "onItemSelected: " + i;
            JoinPoint point = Factory.makeJP(activity != null ? managerLogJoinPoint : recruitLogJoinPoint, this, null, tag, msg);
            // The message goes to LogAspect instead of a direct Log.d call.
            LogAspect.aspectOf().cat_Log_D_SS(point);
            String orgFlow = "";
            // Position 0 is the placeholder and leaves orgFlow empty; position i reads bean i - 1,
            // so position 1 gives the first hospital.
            if (i > 0) {
                orgFlow = ((OrgListEntity.DatasBean) orgDataBeans.get(i - 1)).orgFlow;
            }
            if (activity != null) {
                activity.orgFlow = orgFlow;
            } else {
                recruitActivity.orgFlow = orgFlow;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
}
