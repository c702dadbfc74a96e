/*
 * Receives the outcome of compressing one picked image for AddCaseActivity. Start shows the
 * activity's shared progress dialog, creating it on first use. Success logs the file details,
 * turns the file into a string with ImageLoadUtil and posts it to /addCaseImage with the user flow
 * and a generated file name; CaseImageUploadCallback handles the reply and closes the dialog.
 * Error closes the dialog directly.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.ProgressDialog;
import android.util.Log;

import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.Date;
import java.util.Random;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import top.zibin.luban.OnCompressListener;

class CaseImageCompressListener implements OnCompressListener {
    private static JoinPoint.StaticPart logJoinPoint;
    /**
     * The activity whose images, adapter and progressDialog fields this listener and its upload
     * callback change.
     */
    final AddCaseActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AddCaseActivity.java", CaseImageCompressListener.class);
        logJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 165);
    }

    CaseImageCompressListener(final AddCaseActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        // One dialog per activity is reused across uploads, so repeat picks do not stack dialogs.
        if (this.activity.progressDialog == null) {
            this.activity.progressDialog = new ProgressDialog(this.activity);
        }
        this.activity.progressDialog.show();
    }

    // Body of the original Log.i call, run through the AspectJ around-closure
    static final int logInfo(CaseImageCompressListener listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    public void onSuccess(File file) {
        JoinPoint joinPoint = Factory.makeJP(logJoinPoint, this, null, "test", file.getPath() + "-----" + file.length() + "-------" + file.getName());
        LogAspect.aspectOf().cat_Log_I_SS(joinPoint);
        String code = ImageLoadUtil.bitmapToString(file.getAbsolutePath());
        // Tagging the request with this listener lets OkGo cancel it by that tag.
        OkGo.<CommonDetailData.UploadImageEntity>post(HttpConfig.BASEURL + "/addCaseImage")
                .tag(this).params("userFlow", SPUtil.getUserFlow())
                .params("uploadFileData", code)
                .params("fileName", getRandomFileName())
                .execute(new CaseImageUploadCallback(this));
    }

    public void onError(Throwable e) {
        // Depends on onStart having created the dialog before compression fails.
        this.activity.progressDialog.dismiss();
    }

    public String getRandomFileName() {
        // The long timestamp and the int are added as numbers before ".jpg" is appended. The
        // random part runs from 10000 to 99999: a draw of 0.5 gives 45000 + 10000 = 55000, and a
        // timestamp of 1000000 then gives "1055000.jpg".
        return new Date().getTime() + (((int) (new Random().nextDouble() * 90000.0d)) + 10000) + ".jpg";
    }
}
