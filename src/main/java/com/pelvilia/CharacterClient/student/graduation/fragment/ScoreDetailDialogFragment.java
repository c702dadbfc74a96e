/*
 * Shows a list of score strings, one row per station, in a dialog with a close button. getInstance
 * stores the list in the fragment arguments. onCreateDialog reads it back from there and hands it
 * to ScoreDetailAdapter, so the dialog rebuilds from the same data whenever the fragment is
 * recreated.
 */
package com.pelvilia.CharacterClient.student.graduation.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.graduation.adapter.ScoreDetailAdapter;

import java.util.ArrayList;

/**
 * 技能考核各考站成绩的弹框，一行一站。
 */
public class ScoreDetailDialogFragment extends DialogFragment {

    public static ScoreDetailDialogFragment getInstance(ArrayList<String> scoreList) {
        ScoreDetailDialogFragment fragment = new ScoreDetailDialogFragment();
        Bundle bundle = new Bundle();
        // The list is kept in arguments rather than in a field because Android restores a
        // fragment's arguments when it recreates the fragment.
        bundle.putStringArrayList("scoreList", scoreList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_score_detail);
        RecyclerView recycleView = dialog.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // bindToRecyclerView attaches this adapter to the RecyclerView, which needs the layout
        // manager set just above it.
        new ScoreDetailAdapter(getArguments().getStringArrayList("scoreList")).bindToRecyclerView(recycleView);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping outside the dialog dismisses it in the same way as the close icon.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
