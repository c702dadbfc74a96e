/*
 * Shows five radio groups that grade clinical abilities on a four-level scale, seeded from a
 * string map and returned in it. startActivity passes the map and an edit flag; init reads them
 * and builds the code-to-label table, and initViews checks the stored choice in each group and
 * enables or disables every button. initListener copies the checked buttons back into the map as a
 * 1-based code plus its label. Leaving, by the back arrow or the back key, runs that copy and
 * returns the map as the result, so there is no separate save step.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;

public class CKFormClinicalEvalActivity extends BaseActivity {
    /**
     * Result code 1, returned on every exit, so the caller gets the map whether or not anything
     * changed.
     */
    private static final int RESULT_MEDICAL = 1;
    private boolean showEdit;
    private HashMap<String, String> datamap;
    /**
     * Maps codes "1" to "4" to the four grade labels, which are stored beside each code under a
     * "_name" key.
     */
    private HashMap<String, String> optionMap = new HashMap<>();

    /**
     * Stored codes from the map, used only to preselect buttons.
     */
    private String jbllzwcd, njbjnzwcd, lcswnl, lczlnl, jjclnl;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rg_ll)
    RadioGroup rgLl;
    @BindView(R.id.rg_jn)
    RadioGroup rgJn;
    @BindView(R.id.rg_sw)
    RadioGroup rgSw;
    @BindView(R.id.rg_zl)
    RadioGroup rgZl;
    @BindView(R.id.rg_wz)
    RadioGroup rgWz;

    /**
     * The map goes under "map", the same key the result uses; the editable flag is stored under
     * "readonly".
     */
    public static void startActivity(Activity activity, HashMap<String, String> map, boolean editable, int requestcode) {
        Intent intent = new Intent(activity, CKFormClinicalEvalActivity.class);
        intent.putExtra("map", map);
        intent.putExtra("readonly", editable);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformclinicaleval;
    }

    @Override
    protected void init() {
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        optionMap.put("1", "优");
        optionMap.put("2", "良");
        optionMap.put("3", "中");
        optionMap.put("4", "差");
        // Defaults to true here, so without the extra the buttons are enabled.
        showEdit = getIntent().getBooleanExtra("readonly", true);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        jbllzwcd = datamap.get("jbllzwcd");
        njbjnzwcd = datamap.get("njbjnzwcd");
        lcswnl = datamap.get("lcswnl");
        lczlnl = datamap.get("lczlnl");
        jjclnl = datamap.get("jjclnl");
        // A stored code n checks child n - 1, so "2" selects the second button; non-empty values
        // must lie between 1 and the group's child count, and every child must be a RadioButton.
        if (!TextUtils.isEmpty(jbllzwcd)) {
            ((RadioButton) rgLl.getChildAt(string2Int(jbllzwcd) - 1)).setChecked(true);
        }
        if (!TextUtils.isEmpty(njbjnzwcd)) {
            ((RadioButton) rgJn.getChildAt(string2Int(njbjnzwcd) - 1)).setChecked(true);
        }
        if (!TextUtils.isEmpty(lcswnl)) {
            ((RadioButton) rgSw.getChildAt(string2Int(lcswnl) - 1)).setChecked(true);
        }
        if (!TextUtils.isEmpty(lczlnl)) {
            ((RadioButton) rgZl.getChildAt(string2Int(lczlnl) - 1)).setChecked(true);
        }
        if (!TextUtils.isEmpty(jjclnl)) {
            ((RadioButton) rgWz.getChildAt(string2Int(jjclnl) - 1)).setChecked(true);
        }

        // Disabled buttons still show the preselected choice, so on exit the copy-back writes the
        // same codes again.
        if (showEdit) {
            for (int i = 0; i < rgLl.getChildCount(); i++) {
                rgLl.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgJn.getChildCount(); i++) {
                rgJn.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgSw.getChildCount(); i++) {
                rgSw.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgZl.getChildCount(); i++) {
                rgZl.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgWz.getChildCount(); i++) {
                rgWz.getChildAt(i).setEnabled(true);
            }
        } else {
            for (int i = 0; i < rgLl.getChildCount(); i++) {
                rgLl.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgJn.getChildCount(); i++) {
                rgJn.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgSw.getChildCount(); i++) {
                rgSw.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgZl.getChildCount(); i++) {
                rgZl.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgWz.getChildCount(); i++) {
                rgWz.getChildAt(i).setEnabled(false);
            }
        }


    }

    /**
     * Copies the selections into the map: in each group the checked button at index i stores code
     * i + 1 and optionMap's label for it. Example: the third button in rgSw checked gives "lcswnl"
     * = "3" and "lcswnl_name" set to the third label. A group with nothing checked leaves its keys
     * as they were, and a fifth or later button would store a null label.
     */
    @Override
    protected void initListener() {

        for (int i = 0; i < rgLl.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgLl.getChildAt(i);
            if (radioButton.isChecked()) {
                datamap.put("jbllzwcd", "" + (i + 1));
                datamap.put("jbllzwcd_name", optionMap.get("" + (i + 1)));
            }
        }
        for (int i = 0; i < rgJn.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgJn.getChildAt(i);
            if (radioButton.isChecked()) {
                datamap.put("njbjnzwcd", "" + (i + 1));
                datamap.put("njbjnzwcd_name", optionMap.get("" + (i + 1)));
            }
        }
        for (int i = 0; i < rgSw.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgSw.getChildAt(i);
            if (radioButton.isChecked()) {
                datamap.put("lcswnl", "" + (i + 1));
                datamap.put("lcswnl_name", optionMap.get("" + (i + 1)));
            }
        }
        for (int i = 0; i < rgZl.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgZl.getChildAt(i);
            if (radioButton.isChecked()) {
                datamap.put("lczlnl", "" + (i + 1));
                datamap.put("lczlnl_name", optionMap.get("" + (i + 1)));
            }
        }
        for (int i = 0; i < rgWz.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgWz.getChildAt(i);
            if (radioButton.isChecked()) {
                datamap.put("jjclnl", "" + (i + 1));
                datamap.put("jjclnl_name", optionMap.get("" + (i + 1)));
            }
        }


    }

    /**
     * Only the back arrow is bound; it reuses onBackPressed so that both ways out return the map.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }


    // String转int
    private int string2Int(String data) {
        int num = 0;
        try {
            // Empty or malformed codes fall back to 0.
            num = Integer.parseInt(data);
        } catch (NumberFormatException e) {
            num = 0;
        }
        return num;
    }

    @Override
    public void onBackPressed() {
        // Copies the final selections into the map first; setResult must come before
        // super.onBackPressed, which finishes the activity, for the result to be delivered.
        initListener();
        Intent intent = new Intent();
        intent.putExtra("map", datamap);
        setResult(RESULT_MEDICAL, intent);
        super.onBackPressed();
    }
}
