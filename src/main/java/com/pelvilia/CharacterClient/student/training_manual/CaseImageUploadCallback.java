/*
 * Handles the reply to an image upload. On success it shows a toast, appends the returned entity
 * to the activity's images (creating the list if it is missing) and reloads the adapter from that
 * list. On finish, which follows success or failure, it closes the progress dialog.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.widget.Toast;

import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

class CaseImageUploadCallback extends SimpleJsonCallBack<CommonDetailData.UploadImageEntity> {
    final CaseImageCompressListener listener;

    CaseImageUploadCallback(final CaseImageCompressListener listener) {
        this.listener = listener;
    }

    public void onSuccess(Response<CommonDetailData.UploadImageEntity> response) {
        Toast.makeText(this.listener.activity, "上传成功", Toast.LENGTH_SHORT).show();
        CommonDetailData.UploadImageEntity entity = response.body();
        if (this.listener.activity.images == null) {
            this.listener.activity.images = new ArrayList<>();
        }
        this.listener.activity.images.add(entity);
        // The adapter is reloaded from the whole list, so the new image appears after every
        // existing entry, including the add tile.
        this.listener.activity.adapter.setNewData(this.listener.activity.images);
    }

    public void onFinish() {
        super.onFinish();
        this.listener.activity.progressDialog.dismiss();
    }
}
