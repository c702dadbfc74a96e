/*
 * Shows a read-only summary of clinical-practice assessment counts that the caller passes in as a
 * string map. startActivity packs the map and a flag into the intent, init unpacks them, and
 * initViews fills twelve text views from formatted string resources: four rows of three values
 * each (required, done, percentage). The view fields carry no annotations;
 * CKFormClinicalFirmActivity_ViewBinding assigns them and wires the back icon to onViewClicked.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.HashMap;

/**
 * 临床实习考核情况
 */
public class CKFormClinicalFirmActivity extends BaseActivity {

    /**
     * Caller's map, deserialized from the "map" extra. initViews dereferences it, so the activity
     * needs that extra or it fails with a NullPointerException.
     */
    private HashMap<String, String> datamap;

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivRightIcon;
    TextView tvCaseShould;
    TextView tvCaseFinished;
    TextView tvCasePersent;
    TextView tvDiseaseShould;
    TextView tvDiseaseFinished;
    TextView tvDiseasePercent;
    TextView tvOperationShould;
    TextView tvOperationFinished;
    TextView tvOperationPercent;
    TextView tvSsShould;
    TextView tvSsFinished;
    TextView tvSsPercent;

    private boolean showEdit;

    /**
     * The editable argument is stored under the "readonly" key, and init reads that same key into
     * showEdit, so the value carried is the caller's editable flag.
     */
    public static void startActivity(Activity context, HashMap<String, String> map, boolean editable, int requestCode) {
        Intent intent = new Intent(context, CKFormClinicalFirmActivity.class);
        intent.putExtra("map", map);
        intent.putExtra("readonly", editable);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformclinicalfirm;
    }

    @Override
    protected void init() {
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        showEdit = getIntent().getBooleanExtra("readonly", false);
    }

    @Override
    protected void initViews() {
        tvCaseShould.setText(getString(R.string.clinical_firm_should, datamap.get("blsywc")));
        tvCaseFinished.setText(getString(R.string.clinical_firm_finished, datamap.get("blsyjwc")));
        // The percentage gets a literal "%" appended before formatting. A missing key shows as
        // "null%", because string concatenation turns null into "null".
        tvCasePersent.setText(getString(R.string.clinical_firm_percent, datamap.get("blswcbl") + "%"));
        tvDiseaseShould.setText(getString(R.string.clinical_firm_should, datamap.get("bzsywc")));
        tvDiseaseFinished.setText(getString(R.string.clinical_firm_finished, datamap.get("bzsyjwc")));
        tvDiseasePercent.setText(getString(R.string.clinical_firm_percent, datamap.get("bzswcbl") + "%"));
        tvOperationShould.setText(getString(R.string.clinical_firm_should, datamap.get("czsywc")));
        tvOperationFinished.setText(getString(R.string.clinical_firm_finished, datamap.get("czsyjwc")));
        tvOperationPercent.setText(getString(R.string.clinical_firm_percent, datamap.get("czswcbl") + "%"));
        tvSsShould.setText(getString(R.string.clinical_firm_should, datamap.get("sssywc")));
        tvSsFinished.setText(getString(R.string.clinical_firm_finished, datamap.get("sssyjwc")));
        tvSsPercent.setText(getString(R.string.clinical_firm_percent, datamap.get("ssswcbl") + "%"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The binding class's click listener on iv_back calls this. It takes no View, unlike the
     * handlers in the other activities.
     */
    public void onViewClicked() {
        //返回
        onBackPressed();
    }


}
