package com.pelvilia.CharacterClient.student.mobilepass;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.lzy.okgo.model.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the response to a code verification request sent from MobileVerifyActivity and acts on
 * that activity. A resultId of 200 means success. If the activity's phoneVerify is 1, the entered
 * username goes back as "userPhone" with result code 2 and the activity finishes. Otherwise
 * NewPassVerifyActivity opens for a result with request code 1. Any other resultId, or a failed
 * call, shows the response's resultType, or a fixed message when there is no body. The log line in
 * the phoneVerify path is built as an AspectJ join point and passed to LogAspect. The plain Log.e
 * call lives in e_aroundBody0, which the matching closure class runs.
 */
class AuthenVerifyCodeCallback
  extends SimpleJsonCallBack<BaseData>
{
  /**
   * The static part is built once in the static block, before onSuccess can use it to make a join
   * point.
   */
  private static JoinPoint.StaticPart logJoinPoint;
  final MobileVerifyActivity activity;
  final String username;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("MobileVerifyActivity.java", AuthenVerifyCodeCallback.class);
    logJoinPoint = factory.makeSJP("method-call",
        factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 195);
  }
  
  AuthenVerifyCodeCallback(final MobileVerifyActivity activity, final String username)
  {
      this.activity = activity;
      this.username = username;
  }

  public void onSuccess(Response<BaseData> response) {
    // Any value other than 200 falls through to the toast of resultType.
    if (response.body().getResultId() == 200) {
      if (activity.phoneVerify == 1)
      {
        Intent intent = new Intent();
        intent.putExtra("userPhone", this.username);
        String msg = "此时的返回状态：2" + activity.userPhone;
        // Log.e 调用交由 LogAspect 处理
        JoinPoint point = Factory.makeJP(logJoinPoint, this, null, "test", msg);
        LogAspect.aspectOf().cat_Log_E_SS(point);
        activity.setResult(2, intent);
        activity.finish();
      }
      else {
        Intent intent = new Intent(activity, NewPassVerifyActivity.class);
        intent.putExtra("userPhone", this.username);
        // Request code 1 identifies this launch when the result returns to the activity.
        activity.startActivityForResult(intent, 1);
      }
    }
    else {
      Toast.makeText(activity, response.body().getResultType(), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Called through the closure's run() with the tag and message taken from the join point
   * arguments.
   */
  static final int e_aroundBody0(AuthenVerifyCodeCallback callback, String tag, String msg, JoinPoint point)
  {
    return Log.e(tag, msg);
  }
  
  public void onError(Response<BaseData> response)
  {
    // The response or its body can be null on a failed call, in which case the fixed text is shown
    // instead.
    if (response != null && response.body() != null) {
      Toast.makeText(activity, response.body().getResultType(), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(activity, "获取数据失败", Toast.LENGTH_LONG).show();
    }
  }
}
