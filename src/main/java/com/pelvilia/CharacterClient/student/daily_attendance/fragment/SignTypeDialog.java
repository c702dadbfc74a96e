/*
 * Shows a cancelable choice dialog with a work option, a non-work option and a cancel button, and
 * reports the chosen option to the host. The host only gets calls if its attached context
 * implements OnWorkTypeClickListener. Each button closes the dialog after any call is made.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.pelvilia.CharacterClient.R;

public class SignTypeDialog extends DialogFragment implements View.OnClickListener {

    public static SignTypeDialog getInstance() {
        return new SignTypeDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface leaves listener null, so the two type
        // buttons then only dismiss.
        if(context instanceof OnWorkTypeClickListener) {
            listener = (OnWorkTypeClickListener) context;
        }
    }

    private OnWorkTypeClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All three buttons route to onClick in this class, which tells them apart by view id.
        Dialog dialog = new Dialog(getContext(), R.style.CommProgressDialog);
        dialog.setContentView(R.layout.dialog_sign_type);
        dialog.findViewById(R.id.tv_type_work).setOnClickListener(this);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_un_work_type).setOnClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_type_work:
                if(listener != null){
                    // The listener runs before dismiss, so the dialog is still showing during the
                    // call.
                    listener.workTypeClick();
                }
                dismiss();
                break;
            case R.id.tv_un_work_type:
                if(listener != null){
                    listener.unWorkTypeClick();
                }
                dismiss();
                break;
        }
    }

    public interface OnWorkTypeClickListener{
        void workTypeClick();
        void unWorkTypeClick();
    }
}
