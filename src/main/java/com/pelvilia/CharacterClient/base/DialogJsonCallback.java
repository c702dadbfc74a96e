/*
 * Adds a progress dialog to the JSON callback: it is shown when the request starts and dismissed
 * when it finishes. Without a message, the dialog shows a default loading text.
 */
package com.pelvilia.CharacterClient.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.pelvilia.CharacterClient.util.DialogUtil;
import com.lzy.okgo.request.base.Request;

/**
 * 带等待弹窗的网络请求
 */

public abstract class DialogJsonCallback<T> extends SimpleJsonCallBack<T> {

    private Dialog dialog;
    private Context context;
    private String message;


    public DialogJsonCallback(Context context) {
        this.context = context;
    }

    public DialogJsonCallback(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        showDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        dismissDialog();
    }


    protected void showDialog() {
        // A dialog that is still showing is kept, so a repeated start does not stack a second
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            // The default is written back into the field, so later calls reuse it.
            message = "加载中";
        }

        dialog = DialogUtil.createProgressDialog(context, message);
    }

    protected void dismissDialog() {
        // Dismisses only a dialog that is still showing, so finishing twice, or finishing when no
        // dialog was created, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
