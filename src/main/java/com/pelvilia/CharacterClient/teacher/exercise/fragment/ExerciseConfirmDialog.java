/*
 * getInstance builds the dialog and puts its three values in the arguments Bundle. onCreate reads
 * them back, so they survive the dialog being recreated. The text shown depends on isEffective.
 * Save hands the values unchanged to the target fragment's onActivityResult, with the target
 * request code and result code 0. Either button then closes the dialog.
 */
package com.pelvilia.CharacterClient.teacher.exercise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * Asks to confirm marking one evaluation valid or invalid. On confirm it hands resultFlow, the
 * row's current isEffective and the row position back to the target fragment, which sends the
 * flipped flag.
 */
public class ExerciseConfirmDialog extends DialogFragment implements View.OnClickListener {

    private String resultFlow;
    private String isEffective;
    private int position;

    /**
     * Use this instead of the constructor; onCreate reads getArguments, which only this method
     * sets.
     */
    public static ExerciseConfirmDialog getInstance(String resultFlow, String isEffective, int position) {
        ExerciseConfirmDialog dialog = new ExerciseConfirmDialog();
        Bundle args = new Bundle();
        args.putString("resultFlow", resultFlow);
        args.putString("isEffective", isEffective);
        args.putInt("position", position);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultFlow = getArguments().getString("resultFlow");
        isEffective = getArguments().getString("isEffective");
        position = getArguments().getInt("position");
        // No title bar; the layout supplies all the content.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exercise_confirm, container, false);
        // A valid evaluation ("Y") is about to become invalid, anything else valid.
        ((TextView) view.findViewById(R.id.tv_content)).setText("Y".equals(isEffective)
                ? R.string.exercise_confirm_invalid : R.string.exercise_confirm_valid);
        view.findViewById(R.id.bt_save).setOnClickListener(this);
        view.findViewById(R.id.bt_dismiss).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Without a target fragment, Save only closes the dialog; isEffective is passed back as
        // received, not flipped.
        if (view.getId() == R.id.bt_save && getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("resultFlow", resultFlow);
            intent.putExtra("isEffective", isEffective);
            intent.putExtra("position", position);
            getTargetFragment().onActivityResult(getTargetRequestCode(), 0, intent);
        }
        // Runs for both buttons, after the result is handed over on Save.
        dismiss();
    }
}
