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
 * Turns the hospital spinner position into activity.orgFlow. orgDataBeans must be the same list
 * used to build the spinner names, since positions are offset by the placeholder.
 */
class OrgSelectedListener implements AdapterView.OnItemSelectedListener {
        private static JoinPoint.StaticPart logStaticPart;
        final ManagerItemActivity activity;
        final List orgDataBeans;

        static {
            preClinit();
        }

        // Join point of the Log.d call that is routed through the log aspect
        private static void preClinit() {
            Factory factory = new Factory("ManagerItemActivity.java", OrgSelectedListener.class);
            logStaticPart = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 140);
        }

        OrgSelectedListener(ManagerItemActivity activity, List orgDataBeans) {
            this.activity = activity;
            this.orgDataBeans = orgDataBeans;
        }

        static final int aroundLogD(OrgSelectedListener listener, String tag, String msg, JoinPoint point) {
            return Log.d(tag, msg);
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            String tag = activity.TAG;
            String msg = "onItemSelected: " + i;
            // The debug log goes through LogAspect rather than calling Log.d directly.
            JoinPoint point = Factory.makeJP(logStaticPart, this, null, tag, msg);
            LogAspect.aspectOf().cat_Log_D_SS(point);
            // Position 0 is the placeholder and clears the filter to an empty string. Otherwise
            // position i reads index i - 1, so position 3 reads orgDataBeans index 2.
            if (i > 0) {
                activity.orgFlow = ((OrgListEntity.DatasBean) orgDataBeans.get(i - 1)).orgFlow;
            } else {
                activity.orgFlow = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
}
