/*
 * Edits one skills-assessment record: skill name, score, two examiner names and a theory result,
 * all read from and written back to the caller's string map. initViews fills the fields and
 * decides which ones may be edited, using the readonly flag, the isExam text and the teacherWrite
 * entry. The save icon copies the field texts into the map and returns it with RESULT_TEST.
 * Backing out needs a confirming dialog and finishes with no result.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.EtUtil;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 考核详情
 */
public class CKFormTestActivity extends BaseActivity {

    /**
     * Equal to Activity.RESULT_FIRST_USER.
     */
    private static final int RESULT_TEST = 1;

    private HashMap<String, String> datamap;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_skill)
    EditText etSkill;
    @BindView(R.id.et_realscore)
    EditText etRealscore;
    @BindView(R.id.et_examineone)
    EditText etExamineone;
    @BindView(R.id.et_examinetwo)
    EditText etExaminetwo;
    @BindView(R.id.et_score)
    EditText etScore;

    private String theoreResult;
    private String skillName;
    private String score;
    private String examiner1;
    private String examiner2;
    private String teacherWrite;

    /**
     * Locks the four text fields other than etScore; etScore follows its own rule in initViews.
     */
    private boolean readonly;
    /**
     * Compared as text against "true", so any other value, including null, takes the non-exam
     * branch.
     */
    private String isExam;
    private boolean showEdit;

    public static void startActivity(Activity context, HashMap<String, String> map, String isExam, boolean readonly, boolean showEdit, int requestCode) {
        Intent intent = new Intent(context, CKFormTestActivity.class);
        intent.putExtra("map", map);
        intent.putExtra("isExam", isExam);
        intent.putExtra("readonly", readonly);
        intent.putExtra("showEdit", showEdit);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformtest;
    }

    @Override
    protected void init() {
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        isExam = getIntent().getStringExtra("isExam");
        readonly = getIntent().getBooleanExtra("readonly", false);
        // Defaults to true when the extra is absent.
        showEdit = getIntent().getBooleanExtra("showEdit", true);
        theoreResult = datamap.get("theoreResult");
        skillName = datamap.get("skillName");
        score = datamap.get("score");
        examiner1 = datamap.get("examiner1");
        examiner2 = datamap.get("examiner2");
        // teacherWrite only decides whether etScore is editable and is never written back.
        teacherWrite = datamap.get("teacherWrite");

    }

    @Override
    protected void initViews() {
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_save);
        etSkill.setText(skillName);
        etRealscore.setText(score);
        etExamineone.setText(examiner1);
        etExaminetwo.setText(examiner2);
        if (readonly) {
            etSkill.setEnabled(false);
            etRealscore.setEnabled(false);
            etExamineone.setEnabled(false);
            etExaminetwo.setEnabled(false);
        } else {
            etSkill.setEnabled(true);
            etRealscore.setEnabled(true);
            etExamineone.setEnabled(true);
            etExaminetwo.setEnabled(true);
        }

        etScore.setText(theoreResult);
        // etScore is editable only when teacherWrite is "Y", and outside an exam showEdit must
        // also be true. Example: isExam "false", showEdit false and teacherWrite "Y" leave it
        // disabled.
        if ("true".equals(isExam)) {
            if ("Y".equals(teacherWrite)) {
                etScore.setEnabled(true);
            } else {
                etScore.setEnabled(false);
            }
        } else {
            if (showEdit) {
                if ("Y".equals(teacherWrite)) {
                    etScore.setEnabled(true);
                } else {
                    etScore.setEnabled(false);
                }
            } else {
                etScore.setEnabled(false);
            }
        }
        EtUtil.setEtSelection(etScore);
        EtUtil.setEtSelection(etSkill);
        EtUtil.setEtSelection(etRealscore);
        EtUtil.setEtSelection(etExamineone);
        EtUtil.setEtSelection(etExaminetwo);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;
            case R.id.iv_right_icon:
                // Disabled fields are read too, so their shown values are saved back unchanged.
                theoreResult = EtUtil.getETStr(etScore);
                skillName = EtUtil.getETStr(etSkill);
                score = EtUtil.getETStr(etRealscore);
                examiner1 = EtUtil.getETStr(etExamineone);
                examiner2 = EtUtil.getETStr(etExaminetwo);
                // The map received from the intent is updated and returned, so keys this screen
                // does not touch, such as teacherWrite, pass through unchanged.
                datamap.put("theoreResult", theoreResult);
                datamap.put("skillName", skillName);
                datamap.put("score", score);
                datamap.put("examiner1", examiner1);
                datamap.put("examiner2", examiner2);
                Intent intent = new Intent();
                intent.putExtra("map", datamap);
                setResult(RESULT_TEST, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the iv_back icon end up here. The listener only finishes
        // and sets no result, so the caller receives RESULT_CANCELED and none of the edits.
        DialogUtil.shoTipDialog(this, "提示", "当前页未完成，确认返回？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
    }
}
