/*
 * Handles compression callbacks for an image chosen in AddTeacherExerciseImgActivity and uploads
 * the result. onStart creates the activity's shared progressDialog if needed and shows it.
 * onSuccess encodes the compressed file with ImageLoadUtil.bitmapToString and posts it with a
 * generated file name and the activity's activityFlow; after a successful upload it marks the
 * activity changed and reloads its grid. The dialog is dismissed when the upload finishes or when
 * compression fails.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Date;

import top.zibin.luban.OnCompressListener;

class ImageCompressListener implements OnCompressListener {

    /**
     * Its progressDialog, activityFlow, isRefreshResult and initData are package-private, which
     * lets this class in the same package reach them.
     */
    final AddTeacherExerciseImgActivity activity;

    ImageCompressListener(AddTeacherExerciseImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.progressDialog == null)
            activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.show();
    }

    @Override
    public void onSuccess(File file) {
                Log.i("test", file.getPath() + "-----" + file.length() + "-------" + file.getName());
        String result = ImageLoadUtil.bitmapToString(file.getAbsolutePath());
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/addActivityImage")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("uploadFileData", result)
                .params("fileName", getRandomFileName())
                .params("activityFlow", activity.activityFlow)
                .execute(new SimpleJsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
                        // The flag makes leaving the screen report Constant.Result_IMG, and the
                        // reload shows the new image.
                        activity.isRefreshResult = true;
                        activity.initData();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onError(Throwable e) {
        activity.progressDialog.dismiss();
    }

    public String getRandomFileName() {
        // Math.random() * 9 + 1 lies in [1, 10); times 10000 and cast, it gives an int from 10000
        // to 99999. getTime() + a is then summed as numbers before ".jpg" is joined, so a time of
        // 1000000 and an a of 12345 give "1012345.jpg".
        int a = (int) ((Math.random() * 9 + 1) * 10000);
        Date date = new Date();
        return date.getTime() + a + ".jpg";
    }
}
