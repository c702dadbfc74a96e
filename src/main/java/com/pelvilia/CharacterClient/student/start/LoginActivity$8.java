package com.pelvilia.CharacterClient.student.start;

import android.util.Log;

import com.elvishew.xlog.libcat.internal.LogAspect;
import com.tencent.smtt.sdk.QbSdk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LoginActivity$8 implements QbSdk.PreInitCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final LoginActivity this$0;

    private static void ajc$preClinit() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity$8.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 384);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 390);
    }

    static {
        ajc$preClinit();
    }

    LoginActivity$8(LoginActivity this$0) {
        this.this$0 = this$0;
    }

    static final int logAround0(LoginActivity$8 callback, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    @Override
    public void onCoreInitFinished() {

        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "@@", "加载内核是否onCoreInitFinished成功:");
        LogAspect.aspectOf().cat_Log_E_SS(joinPoint);
    }

    static final int logAround2(LoginActivity$8 callback, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    @Override
    public void onViewInitFinished(boolean isX5) {

        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "@@", "加载内核是否成功:" + isX5);
        LogAspect.aspectOf().cat_Log_E_SS(joinPoint);
    }
}
