/*
 * Displays eighteen counts that the caller passes in a string map, writing each into its own
 * TextView with 次 appended. startActivity packs the map into the Intent, init unpacks it into
 * datamap, and initViews reads datamap, so init must run before initViews. ButterKnife.bind in
 * onCreate fills the view fields through the matching _ViewBinding class. That class also routes
 * the back icon's click to onViewClicked.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.HashMap;

public class CKFormActivityActivity extends BaseActivity {

    /**
     * These fields are package-visible rather than private so the binding class in the same
     * package can assign them. Each one is set by ButterKnife.bind and set back to null by that
     * binding's unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivRightIcon;
    TextView jxcf;
    TextView jxbltl;
    TextView ynbltl;
    TextView wzbltl;
    TextView swbltl;
    TextView xjk;
    TextView rkjy;
    TextView yph;
    TextView jxhz;
    TextView lcczjnzd;
    TextView lcblsxzd;
    TextView ssczzd;
    TextView yxzdbgsxzd;
    TextView lcwxyd;
    TextView ryjy;
    TextView rzyjdjy;
    TextView cjbg;
    TextView bgdfx;
    private HashMap<String, String> datamap;
    private boolean showEdit;

    /**
     * Launches for a result. The map travels as a Serializable extra under "map" and the editable
     * flag under "readonly". The caller matches the reply by requestCode.
     */
    public static void startActivity(Activity activity, HashMap<String, String> map, boolean editable, int requestCode) {
        Intent intent = new Intent(activity, CKFormActivityActivity.class);
        intent.putExtra("map", map);
        intent.putExtra("readonly", editable);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformactivity;
    }

    @Override
    protected void init() {
        // Callers must supply the map. With no "map" extra, datamap is null and the first get in
        // initViews throws a NullPointerException.
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        // The editable flag travels under "readonly". It defaults to true when the extra is absent.
        showEdit = getIntent().getBooleanExtra("readonly", true);

    }

    @Override
    protected void initViews() {
        // Each line reads the key that matches its view's name. A key absent from the map yields
        // null, which string concatenation renders as "null次".
        jxcf.setText(datamap.get("jxcf") + "次");
        jxbltl.setText(datamap.get("jxbltl") + "次");
        ynbltl.setText(datamap.get("ynbltl") + "次");
        wzbltl.setText(datamap.get("wzbltl") + "次");
        swbltl.setText(datamap.get("swbltl") + "次");
        xjk.setText(datamap.get("xjk") + "次");
        rkjy.setText(datamap.get("rkjy") + "次");
        yph.setText(datamap.get("yph") + "次");
        jxhz.setText(datamap.get("jxhz") + "次");
        lcczjnzd.setText(datamap.get("lcczjnzd") + "次");
        lcblsxzd.setText(datamap.get("lcblsxzd") + "次");
        ssczzd.setText(datamap.get("ssczzd") + "次");
        yxzdbgsxzd.setText(datamap.get("yxzdbgsxzd") + "次");
        lcwxyd.setText(datamap.get("lcwxyd") + "次");
        ryjy.setText(datamap.get("ryjy") + "次");
        rzyjdjy.setText(datamap.get("rzyjdjy") + "次");
        cjbg.setText(datamap.get("cjbg") + "次");
        bgdfx.setText(datamap.get("bgdfx") + "次");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any view field is read. It assigns all twenty-one view fields
        // and the back icon's click handler.
        ButterKnife.bind(this);

    }


    /**
     * The binding's debounced listener on iv_back invokes this method. It takes no View argument
     * because only that one view is wired to it.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
