/*
 * Edits a five-part attendance breakdown passed in a string map: full-work days plus leave, sick
 * leave, maternity leave and absenteeism. startActivity packs the map, a total and an edit flag
 * into the intent, and init reads them back. initViews copies the map values into five EditTexts
 * and the float fields, and enables the fields only when the flag is true. Each of the four leave
 * watchers keeps its float in step with its text and recomputes full-work days as the total minus
 * the four leave values, undoing any edit that would make it negative. The save icon writes the
 * floats back into the same map and returns it as the result.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.EtUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;

public class CKFormAttendanceActivity extends BaseActivity {
    /**
     * Result code sent with the saved map; it is 1, so the caller can tell it apart from RESULT_OK
     * (-1) and from the RESULT_CANCELED (0) that backing out leaves.
     */
    private static final int RESULT_ATTENDANCE = 1;
    /**
     * True when the fields may be edited; it is read from the extra keyed "readonly", which
     * carries the editable argument of startActivity.
     */
    private boolean showEdit;
    private HashMap<String, String> datamap;

    /**
     * Total days from the separate "attendance" extra; every recomputation subtracts the four
     * leave values from it. It is distinct from the map's "attendance" key, which holds full-work
     * days.
     */
    private float attendance;
    /**
     * Parsed mirrors of the five fields; the watchers and the save handler read these, not the
     * EditText text.
     */
    private float leaveInt, sickLeaveInt, materLeaveInt, absenteeismInt, fullworkInt;
    /**
     * Raw strings from the map, used only to fill the fields in initViews.
     */
    private String fullwork, leave, sickLeave, materLeave, absenteeism;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_fullwork)
    EditText etFullwork;
    @BindView(R.id.et_absence)
    EditText etAbsence;
    @BindView(R.id.et_sick_leave)
    EditText etSickLeave;
    @BindView(R.id.et_maternity_leave)
    EditText etMaternityLeave;
    @BindView(R.id.et_absenteeism)
    EditText etAbsenteeism;

    /**
     * Opens the form for a result: the editable flag is stored under "readonly" and the total
     * under "attendance", the map travels as a Serializable HashMap, and requestcode comes back in
     * the caller's onActivityResult.
     */
    public static void startActivity(Activity activity, HashMap<String, String> map, String attendance, boolean editable, int requestcode) {
        Intent intent = new Intent(activity, CKFormAttendanceActivity.class);
        intent.putExtra("datamap", map);
        intent.putExtra("attendance", attendance);
        intent.putExtra("readonly", editable);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformattandance;
    }

    @Override
    protected void init() {
        // initViews reads from this map directly, so the caller must supply the "datamap" extra.
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("datamap");
        // An unparsable total, such as an empty string, becomes 0, so any positive leave entry
        // would make full-work days negative and be reverted.
        attendance = string2Int(getIntent().getStringExtra("attendance"));
        // Defaults to false, so without the extra every field is disabled.
        showEdit = getIntent().getBooleanExtra("readonly", false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        ivRightIcon.setVisibility(View.VISIBLE);

        ivRightIcon.setImageResource(R.drawable.ic_save);
        tvTitle.setText("");

        // Full-work days live under the "attendance" key, the same key the save handler writes
        // fullworkInt back to.
        fullwork = datamap.get("attendance");
        leave = datamap.get("leave");
        sickLeave = datamap.get("sickLeave");
        materLeave = datamap.get("materLeave");
        absenteeism = datamap.get("absenteeism");
        // Seeding the floats here lets a watcher that fires for one field subtract the current
        // values of the other three.
        fullworkInt = string2Int(fullwork);
        leaveInt = string2Int(leave);
        sickLeaveInt = string2Int(sickLeave);
        materLeaveInt = string2Int(materLeave);
        absenteeismInt = string2Int(absenteeism);

        etFullwork.setText(fullwork);
        etAbsence.setText(leave);
        etSickLeave.setText(sickLeave);
        etMaternityLeave.setText(materLeave);
        etAbsenteeism.setText(absenteeism);

        // The flag only enables or disables the five fields; the save icon stays visible either
        // way and writes back whatever the floats hold.
        if (showEdit) {
            etFullwork.setEnabled(true);
            etAbsence.setEnabled(true);
            etSickLeave.setEnabled(true);
            etMaternityLeave.setEnabled(true);
            etAbsenteeism.setEnabled(true);
        } else {
            etFullwork.setEnabled(false);
            etAbsence.setEnabled(false);
            etSickLeave.setEnabled(false);
            etMaternityLeave.setEnabled(false);
            etAbsenteeism.setEnabled(false);
        }

    }

    @Override
    protected void initListener() {

        // Leave watcher; the sick, maternity and absenteeism watchers repeat these steps for their
        // own field and float.
        etAbsence.addTextChangedListener(new TextWatcher() {

            // Text before the current edit, captured so an invalid or over-limit edit can be
            // undone.
            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                // Detached while it rewrites its own text so that setText does not re-enter this
                // method.
                etAbsence.removeTextChangedListener(this);
                // On a failed format check the text reverts and leaveInt keeps its previous value
                // for the recomputation below.
                if (!isNeedNumeric(s.toString())) {
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etAbsence.setText(oldString);
                } else {
                    // An empty or non-numeric field sets leaveInt to 0.
                    leaveInt = string2Int(s.toString());
                }
                // Example: total 22 with leave 2, sick 1 and the others 0 gives 19; typing leave
                // 25 gives 22 - 25 - 1 = -4, so the branch below reverts.
                fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                if (fullworkInt < 0) {
                    // Restoring the old text and re-parsing it makes leaveInt and the full-work
                    // field match what is shown again.
                    etAbsence.setText(oldString);
                    EtUtil.setEtSelection(etAbsence);
                    leaveInt = string2Int(oldString);
                    fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                    // This setText fires the full-work watcher, which only re-checks the format;
                    // 19f concatenated with "" shows as "19.0".
                    etFullwork.setText("" + fullworkInt);
                } else {
                    etFullwork.setText("" + fullworkInt);
                }
                // Re-attached last so that later user edits are tracked again.
                etAbsence.addTextChangedListener(this);
            }

        });
        etSickLeave.addTextChangedListener(new TextWatcher() {

            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etSickLeave.removeTextChangedListener(this);
                if (!isNeedNumeric(s.toString())) {
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etSickLeave.setText(oldString);
                } else {
                    sickLeaveInt = string2Int(s.toString());
                }
                // Uses the sick leave value just parsed, or the previous one when the format check
                // failed.
                fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                if (fullworkInt < 0) {
                    etSickLeave.setText(oldString);
                    EtUtil.setEtSelection(etSickLeave);
                    sickLeaveInt = string2Int(oldString);
                    fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                    etFullwork.setText("" + fullworkInt);
                } else {
                    etFullwork.setText("" + fullworkInt);
                }
                etSickLeave.addTextChangedListener(this);
            }
        });
        etMaternityLeave.addTextChangedListener(new TextWatcher() {

            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same steps for maternity leave; materLeaveInt is the only float this watcher
                // changes.
                etMaternityLeave.removeTextChangedListener(this);
                if (!isNeedNumeric(s.toString())) {
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etMaternityLeave.setText(oldString);
                } else {
                    materLeaveInt = string2Int(s.toString());
                }
                fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                if (fullworkInt < 0) {
                    etMaternityLeave.setText(oldString);
                    EtUtil.setEtSelection(etMaternityLeave);
                    materLeaveInt = string2Int(oldString);
                    fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                    etFullwork.setText("" + fullworkInt);
                } else {
                    etFullwork.setText("" + fullworkInt);
                }
                etMaternityLeave.addTextChangedListener(this);
            }
        });
        etAbsenteeism.addTextChangedListener(new TextWatcher() {

            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same steps for absenteeism.
                etAbsenteeism.removeTextChangedListener(this);
                if (!isNeedNumeric(s.toString())) {
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etAbsenteeism.setText(oldString);
                } else {
                    absenteeismInt = string2Int(s.toString());
                }
                fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                // The check is strictly below zero, so leave that uses up the total exactly,
                // giving 0 full-work days, is accepted.
                if (fullworkInt < 0) {
                    etAbsenteeism.setText(oldString);
                    EtUtil.setEtSelection(etAbsenteeism);
                    absenteeismInt = string2Int(oldString);
                    fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                    etFullwork.setText("" + fullworkInt);
                } else {
                    etFullwork.setText("" + fullworkInt);
                }
                etAbsenteeism.addTextChangedListener(this);
            }
        });
        // Full-work watcher only validates format: text typed here is never parsed into
        // fullworkInt, so the saved value is the one from the map or from the last leave-field
        // recomputation.
        etFullwork.addTextChangedListener(new TextWatcher() {

            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detached during the revert so that restoring oldString does not trigger another
                // check.
                etFullwork.removeTextChangedListener(this);
                if (!isNeedNumeric(s.toString())) {
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etFullwork.setText(oldString);
                } else {
                    TextUtils.isEmpty(s);
                }
                etFullwork.addTextChangedListener(this);
            }
        });

    }

    /**
     * Returns false only when the text has a dot followed by more than two characters: "1.25"
     * gives 4 - 1 = 3 and passes, "1.255" gives 5 - 1 = 4 and fails. Text without a dot passes,
     * whatever it contains.
     */
    public boolean isNeedNumeric(String s) {
        boolean resolt = true;
        if (s.contains(".")){
            if (s.length()-s.indexOf(".")>3){
                resolt = false;
            }
        }
        return resolt;
    }

    /**
     * Parses a float; text that throws NumberFormatException, such as an empty string or "abc",
     * yields 0, which the callers treat as zero days.
     */
    private float string2Int(String data) {
        float num = 0;
        try {
            num = Float.parseFloat(data);
        } catch (NumberFormatException e) {
            num = 0;
        }
        return num;
    }
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("-?[0-9]+.?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    /**
     * Asks for confirmation before leaving; the positive button finishes without setResult, so the
     * caller receives RESULT_CANCELED with no map and the edits are dropped.
     */
    @Override
    public void onBackPressed() {
        DialogUtil.shoTipDialog(this, "提示", "当前页未完成，确认返回？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * Both toolbar icons route here; the back arrow goes through the same confirmation as the
     * system back key.
     */
    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon:


                // The caller reads these values from the "map" extra, not "datamap", and each one
                // is a float rendered as text, such as "19.0".
                datamap.put("attendance", fullworkInt + "");
                datamap.put("leave", leaveInt + "");
                datamap.put("sickLeave", sickLeaveInt + "");
                datamap.put("materLeave", materLeaveInt + "");
                datamap.put("absenteeism", absenteeismInt + "");

                Intent intent = new Intent();
                intent.putExtra("map", datamap);
                // setResult must come before finish for the result to reach the caller.
                setResult(RESULT_ATTENDANCE, intent);
                finish();
                break;
        }
    }
}
