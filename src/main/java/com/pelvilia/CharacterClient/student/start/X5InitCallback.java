/*
 * Receives the QbSdk pre-init callbacks for LoginActivity and logs each outcome at error level
 * through the xlog LogAspect. Each callback builds a JoinPoint from a static part prepared once,
 * with the tag "@@" and a message, and passes it to cat_Log_E_SS. logAround0 and logAround2 hold
 * the plain Log.e calls that the two closures invoke.
 */
package com.pelvilia.CharacterClient.student.start;

import android.util.Log;

import com.elvishew.xlog.libcat.internal.LogAspect;
import com.tencent.smtt.sdk.QbSdk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class X5InitCallback implements QbSdk.PreInitCallback {
    private static JoinPoint.StaticPart coreInitLogJoinPoint;
    private static JoinPoint.StaticPart viewInitLogJoinPoint;
    final LoginActivity activity;

    private static void initJoinPoints() {
        Factory factory = new Factory("LoginActivity.java", X5InitCallback.class);
        coreInitLogJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 384);
        viewInitLogJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 390);
    }

    static {
        // Runs at class load, so both static parts exist before any instance receives a callback.
        initJoinPoints();
    }

    X5InitCallback(LoginActivity activity) {
        this.activity = activity;
    }

    static final int logAround0(X5InitCallback callback, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    @Override
    public void onCoreInitFinished() {

        JoinPoint joinPoint = Factory.makeJP(coreInitLogJoinPoint, this, null, "@@", "加载内核是否onCoreInitFinished成功:");
        LogAspect.aspectOf().cat_Log_E_SS(joinPoint);
    }

    static final int logAround2(X5InitCallback callback, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    @Override
    public void onViewInitFinished(boolean isX5) {

        // The message ends with the isX5 flag, printed as true or false.
        JoinPoint joinPoint = Factory.makeJP(viewInitLogJoinPoint, this, null, "@@", "加载内核是否成功:" + isX5);
        LogAspect.aspectOf().cat_Log_E_SS(joinPoint);
    }
}
