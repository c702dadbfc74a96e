package com.pelvilia.CharacterClient.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * 加载中对话框：转圈加一行提示文字
 */
public class CommProgressDialog extends Dialog {

    /**
     * An empty message hides the text line. The dialog is not shown here; callers call show().
     */
    public CommProgressDialog(Context context, String message) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_common_pregress);
        TextView tvMessage = (TextView) findViewById(R.id.tv_msg);
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        setCanceledOnTouchOutside(false);
    }
}
