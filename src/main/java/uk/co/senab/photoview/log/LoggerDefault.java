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
		// The join point carries this instance, then tag and msg in the order named by
		// vTagMsgJoinPoint's signature.
		JoinPoint joinPoint = Factory.makeJP(vTagMsgJoinPoint, this, null, tag, msg);
        return LogAspect.aspectOf().cat_Log_V_SS(joinPoint);
	}

	@Override
	public int v(String tag, String msg, Throwable tr) {
		// With three arguments they go in an Object[]. The order tag, msg, tr must match the
		// parameter list in vTagMsgTrJoinPoint.
		JoinPoint joinPoint = Factory.makeJP(vTagMsgTrJoinPoint, this, null, new Object[] { tag, msg, tr });
        return LogAspect.aspectOf().cat_Log_V_SST(joinPoint);
	}

	@Override
	public int d(String tag, String msg) {
		// Each method uses the static part named for it; another method's part describes the
		// wrong Log call.
		JoinPoint joinPoint = Factory.makeJP(dTagMsgJoinPoint, this, null, tag, msg);
        return LogAspect.aspectOf().cat_Log_D_SS(joinPoint);
	}

	@Override
	public int d(String tag, String msg, Throwable tr) {
		JoinPoint joinPoint = Factory.makeJP(dTagMsgTrJoinPoint, this, null, new Object[] { tag, msg, tr });
        return LogAspect.aspectOf().cat_Log_D_SST(joinPoint);
	}

	@Override
	public int i(String tag, String msg) {
		JoinPoint joinPoint = Factory.makeJP(iTagMsgJoinPoint, this, null, tag, msg);
        return LogAspect.aspectOf().cat_Log_I_SS(joinPoint);
	}

	@Override
	public int i(String tag, String msg, Throwable tr) {
		JoinPoint joinPoint = Factory.makeJP(iTagMsgTrJoinPoint, this, null, new Object[] { tag, msg, tr });
        return LogAspect.aspectOf().cat_Log_I_SST(joinPoint);
	}

	@Override
	public int w(String tag, String msg) {
		JoinPoint joinPoint = Factory.makeJP(wTagMsgJoinPoint, this, null, tag, msg);
        return LogAspect.aspectOf().cat_Log_W_SS(joinPoint);
	}

	@Override
	public int w(String tag, String msg, Throwable tr) {
		JoinPoint joinPoint = Factory.makeJP(wTagMsgTrJoinPoint, this, null, new Object[] { tag, msg, tr });
        return LogAspect.aspectOf().cat_Log_W_SST(joinPoint);
	}

	@Override
	public int e(String tag, String msg) {
		JoinPoint joinPoint = Factory.makeJP(eTagMsgJoinPoint, this, null, tag, msg);
        return LogAspect.aspectOf().cat_Log_E_SS(joinPoint);
	}

	@Override
	public int e(String tag, String msg, Throwable tr) {
		JoinPoint joinPoint = Factory.makeJP(eTagMsgTrJoinPoint, this, null, new Object[] { tag, msg, tr });
        return LogAspect.aspectOf().cat_Log_E_SST(joinPoint);
	}

	/**
	 * Fills the ten static parts. Each signature gives the Log method, its ':'-joined parameter
	 * types and names, and the int return type, and must agree with the arguments its caller
	 * packs.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("LoggerDefault.java", LoggerDefault.class);
		vTagMsgJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "v", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 27);
		vTagMsgTrJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "v", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 32);
		dTagMsgJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "d", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 37);
		dTagMsgTrJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "d", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 42);
		iTagMsgJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "i", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 47);
		iTagMsgTrJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "i", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 52);
		wTagMsgJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "w", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 57);
		wTagMsgTrJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "w", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 62);
		eTagMsgJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "e", "android.util.Log",
				"java.lang.String:java.lang.String", "tag:msg", "", "int"), 67);
		eTagMsgTrJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig(
				"9", "e", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "",
				"int"), 72);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart vTagMsgJoinPoint = null;

	// 用v编写一个Android消息日志
	static final int vTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		// Returns Log.v's own int result unchanged. The other TagMsg helpers below follow the same
		// pattern for their levels.
		return Log.v(tag, msg);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart vTagMsgTrJoinPoint = null;

	// 用v编写一个Android消息日志和异常
	static final int vTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.v(tag, msg, tr);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart dTagMsgJoinPoint = null;

	// 用d编写一个Android消息日志
	static final int dTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		return Log.d(tag, msg);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart dTagMsgTrJoinPoint = null;

	// 用d编写一个Android消息日志和异常
	static final int dTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.d(tag, msg, tr);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart iTagMsgJoinPoint = null;

	// 用i编写一个Android消息日志
	static final int iTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart iTagMsgTrJoinPoint = null;

	// 用i编写一个Android消息日志和异常
	static final int iTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.i(tag, msg, tr);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart wTagMsgJoinPoint = null;

	// 用w编写一个Android消息日志
	static final int wTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		return Log.w(tag, msg);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart wTagMsgTrJoinPoint = null;

	// 用w编写一个Android消息日志和异常
	static final int wTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.w(tag, msg, tr);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart eTagMsgJoinPoint = null;

	// 编写一个Android日志消息用e
	static final int eTagMsg(LoggerDefault logger, String tag, String msg, JoinPoint joinPoint) {
		return Log.e(tag, msg);
	}

	// set by calling initJoinPoints() in the static initializer
	private static JoinPoint.StaticPart eTagMsgTrJoinPoint = null;

	// 用e编写一个Android消息日志和异常
	static final int eTagMsgTr(LoggerDefault logger, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
		return Log.e(tag, msg, tr);
	}

	static {
		// This block runs after the "= null" field initializers above because static initializers
		// run in textual order. If it were moved above those fields, every static part would be
		// reset to null.
		initJoinPoints();
	}
}
