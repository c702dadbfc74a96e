package uk.co.senab.photoview.log;

import android.util.Log;

import com.elvishew.xlog.libcat.internal.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Logger that does not call android.util.Log directly. Each method builds a JoinPoint and returns
 * whatever the matching LogAspect method returns.
 */
public class LoggerDefault implements Logger {

	@Override
	public int v(String tag, String msg) {
		// The join point carries this instance, then tag and msg in the order named by ajc$tjp_0's
		// signature.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
        LogAspect aspectOfF = LogAspect.aspectOf();
        return aspectOfF.cat_Log_V_SS(joinPoint);
	}

	@Override
	public int v(String tag, String msg, Throwable tr) {
		// With three arguments they go in an Object[]. The order tag, msg, tr must match the
		// parameter list in ajc$tjp_1.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, new Object[] { tag, msg, tr });
        LogAspect aspectOfT = LogAspect.aspectOf();
        return aspectOfT.cat_Log_V_SST(joinPoint);
	}

	@Override
	public int d(String tag, String msg) {
		// Each method uses the static part with its own index: v 0–1, d 2–3, i 4–5, w 6–7, e 8–9.
		// A mismatched index describes the wrong Log call.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null, tag, msg);
        LogAspect aspectOfF = LogAspect.aspectOf();
        return aspectOfF.cat_Log_D_SS(joinPoint);
	}

	@Override
	public int d(String tag, String msg, Throwable tr) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, null, new Object[] { tag, msg, tr });
        LogAspect aspectOfT = LogAspect.aspectOf();
        return aspectOfT.cat_Log_D_SST(joinPoint);
	}

	@Override
	public int i(String tag, String msg) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, null, tag, msg);
        LogAspect aspectOfF = LogAspect.aspectOf();
        return aspectOfF.cat_Log_I_SS(joinPoint);
	}

	@Override
	public int i(String tag, String msg, Throwable tr) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, null, new Object[] { tag, msg, tr });
        LogAspect aspectOfT = LogAspect.aspectOf();
        return aspectOfT.cat_Log_I_SST(joinPoint);
	}

	@Override
	public int w(String tag, String msg) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, null, tag, msg);
        LogAspect aspectOfF = LogAspect.aspectOf();
        return aspectOfF.cat_Log_W_SS(joinPoint);
	}

	@Override
	public int w(String tag, String msg, Throwable tr) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, null, new Object[] { tag, msg, tr });
        LogAspect aspectOfT = LogAspect.aspectOf();
        return aspectOfT.cat_Log_W_SST(joinPoint);
	}

	@Override
	public int e(String tag, String msg) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, null, tag, msg);
        LogAspect aspectOfF = LogAspect.aspectOf();
        return aspectOfF.cat_Log_E_SS(joinPoint);
	}

	@Override
	public int e(String tag, String msg, Throwable tr) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, null, new Object[] { tag, msg, tr });
        LogAspect aspectOfT = LogAspect.aspectOf();
        return aspectOfT.cat_Log_E_SST(joinPoint);
	}

	/**
	 * Fills the ten static parts. Each signature gives the Log method, its ':'-joined parameter
	 * types and names, and the int return type, and must agree with the arguments its caller
	 * packs.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("LoggerDefault.java", LoggerDefault.class);
		ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "v", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 27);
		ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "v", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 32);
		ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "d", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 37);
		ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "d", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 42);
		ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "i", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 47);
		ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "i", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 52);
		ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "w", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 57);
		ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "w", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 62);
		ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "e", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 67);
		ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "e", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 72);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	// 用v编写一个Android消息日志
	static final int vTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		// Returns Log.v's own int result unchanged. The other TagMsg helpers below follow the same
		// pattern for their levels.
		return Log.v(tag, msg);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_1 = null;

	// 用v编写一个Android消息日志和异常
	static final int vTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.v(tag, msg, tr);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_2 = null;

	// 用d编写一个Android消息日志
	static final int dTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		return Log.d(tag, msg);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_3 = null;

	// 用d编写一个Android消息日志和异常
	static final int dTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.d(tag, msg, tr);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_4 = null;

	// 用i编写一个Android消息日志
	static final int iTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_5 = null;

	// 用i编写一个Android消息日志和异常
	static final int iTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.i(tag, msg, tr);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_6 = null;

	// 用w编写一个Android消息日志
	static final int wTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		return Log.w(tag, msg);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_7 = null;

	// 用w编写一个Android消息日志和异常
	static final int wTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.w(tag, msg, tr);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_8 = null;

	// 编写一个Android日志消息用e
	static final int eTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		return Log.e(tag, msg);
	}

	// set by calling ajc$preClinit() in the static initializer
	private static JoinPoint.StaticPart ajc$tjp_9 = null;

	// 用e编写一个Android消息日志和异常
	static final int eTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.e(tag, msg, tr);
	}

	static {
		// This block runs after the "= null" field initializers above because static initializers
		// run in textual order. If it were moved above those fields, every static part would be
		// reset to null.
		ajc$preClinit();
	}
}
