/*
 * Shows a near-full-width dialog that lists evaluation items with star bars and, when submitting
 * is allowed, a submit footer. getInstance packs the items, a flow id and the submit flag into the
 * arguments, and onCreate reads them back, so the fragment must be created through getInstance.
 * The adapter edits the beans in the shared list in place. On submit the list is checked for
 * missing scores, serialized to JSON with Gson and handed with the flow id to the target
 * fragment's onActivityResult.
 */
package com.pelvilia.CharacterClient.student.exercise.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.exercise.adapter.EvaluateDialogAdapter;
import com.pelvilia.CharacterClient.student.model.EvaluateDetailEntity;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出评价项
 */

public class EvaluateDialogFragment extends DialogFragment implements View.OnClickListener {
    private List<EvaluateDetailEntity.DatasBean> list;
    private String resultFlow;
    /**
     * Decides both whether the stars can be touched and whether the submit footer is added.
     */
    private boolean hasSubmit;

    public static EvaluateDialogFragment getInstance(ArrayList<EvaluateDetailEntity.DatasBean> list, String resultFlow, boolean hasSubmit) {
        EvaluateDialogFragment fragment = new EvaluateDialogFragment();
        Bundle bundle = new Bundle();
        // Values kept in the arguments, unlike plain fields, are restored when the system
        // recreates the fragment.
        bundle.putParcelableArrayList("list", list);
        bundle.putString("resultFlow", resultFlow);
        bundle.putBoolean("hasSubmit", hasSubmit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        list = bundle.getParcelableArrayList("list");
        resultFlow = bundle.getString("resultFlow");
        hasSubmit = bundle.getBoolean("hasSubmit");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog);
        View view = View.inflate(getContext(), R.layout.dialog_evaluate, null);
        dialog.setContentView(view);
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
        // The adapter binds the beans held in list, the same objects that submit later checks and
        // serializes, so star edits show up in the JSON.
        EvaluateDialogAdapter adapter = new EvaluateDialogAdapter(list, hasSubmit);
        View footer = View.inflate(getContext(), R.layout.footer_submit, null);
        ((TextView) footer.findViewById(R.id.tv_submit)).setText(R.string.submit);
        footer.findViewById(R.id.tv_submit).setOnClickListener(this);
        if (hasSubmit) {
            //可提交时显示footerView
            adapter.setFooterView(footer);
        }
        adapter.bindToRecyclerView(recycleView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is 95% of the screen width, for example 1026 px on a 1080 px screen; the cast
        // drops any fraction.
        attributes.width = (int) (metrics.widthPixels * 0.95);
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                //点击向目标fragment返回数据
                for (EvaluateDetailEntity.DatasBean bean : list) {
                    // The first item with an empty or "0" score stops the submission with a toast
                    // naming that item, and nothing is sent.
                    if (TextUtils.isEmpty(bean.evalScore) || "0".equals(bean.evalScore)) {
                        //当评分为空或为0时不允许提交
                        ToastUtil.showToast(bean.targetName + "没有评价");
                        return;
                    }
                }
                String evaluateStr = new Gson().toJson(list);
                if (getTargetFragment() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("resultFlow", resultFlow);
                    intent.putExtra("evaluateStr", evaluateStr);
                    // Passes result code 0 straight to the target's onActivityResult. Without a
                    // target fragment nothing is delivered, and in neither case does this branch
                    // dismiss the dialog.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), 0, intent);
                }
                break;
        }
    }
}
