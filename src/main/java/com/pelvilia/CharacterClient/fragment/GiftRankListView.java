package com.pelvilia.CharacterClient.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Dialog shown after signing up for a lecture: the message the server returned with the sign-up,
 * closed with 确定.
 */
public class GiftRankListView extends DialogFragment {

    private static final String MSG = "msg";

    public static GiftRankListView getInstance(String msg) {
        GiftRankListView dialog = new GiftRankListView();
        Bundle args = new Bundle();
        args.putString(MSG, msg);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("报名成功")
                .setMessage(getArguments().getString(MSG))
                .setPositiveButton("确定", null)
                .create();
    }
}
