/*
 * Shows a dialog whose text is passed in through getInstance and read back from the fragment
 * arguments in onCreateDialog. Keeping the text in arguments means a recreated fragment shows the
 * same message. Tapping the ok button or anywhere outside the dialog dismisses it.
 */
package com.pelvilia.CharacterClient.student.lecture.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * 讲座报名成功的提示框，显示服务器返回的提示文字，点"知道了"关闭。
 */
public class SignUpSuccessDialog extends DialogFragment {

    public static SignUpSuccessDialog getInstance(String content) {
        SignUpSuccessDialog dialog = new SignUpSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_sign_up_success);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(getArguments().getString("content"));
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap outside closes the dialog just as tv_ok does.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
