/*
 * Lets the user change their own display name and save it to the server. onCreate inflates the
 * layout, then initView reads the launch extras and fills the field, then setListener wires the
 * buttons; that order matters because the listeners read the name that initView stored. The Save
 * button shows only while the text differs from the stored name, and a tap validates the text
 * before upDateRequest posts it. On success the new name goes back to the caller through setResult
 * and the screen closes.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.HeadClient.entity.MINEDATA;

import java.util.HashMap;
import java.util.Map;

public class EditNameActivity extends BaseFragmentActivity {

    private TextView vCancel, vSave;
    /**
     * name holds the user name from the MINEDATA extra and is what Save visibility is compared
     * against; name_ed is only the initial text for the field.
     */
    private String tag, name, name_ed;
    private EditText vEditName;
    /**
     * The launch intent, kept so the success callback can add the new name to it and return it as
     * the result.
     */
    private Intent intent;
    private MINEDATA data = new MINEDATA();
    private AQuery ac;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ac = new AQuery(this);
        initView();
        setListener();

    }

    public void initView() {
        vCancel = (TextView) findViewById(R.id.cancel);
        vSave = (TextView) findViewById(R.id.save);
        vEditName = (EditText) findViewById(R.id.edit);
        intent = getIntent();
        // The caller must put a MINEDATA under the key name; if it is absent, data becomes null
        // and reading the user name from it throws.
        data = (MINEDATA) getIntent().getSerializableExtra("name");
        name_ed = getIntent().getStringExtra("name_edit");
        name = data.getUserInfo().getUserName();
        // The text is set before setListener adds the TextWatcher, so this initial fill does not
        // run afterTextChanged and Save's first state comes only from the empty check in
        // setListener.
        vEditName.setText(name_ed);


    }

    public void setListener() {
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // With no stored name, Save starts hidden; typing anything different from name then shows
        // it through afterTextChanged.
        if (TextUtils.isEmpty(name)) {
            vSave.setVisibility(View.GONE);
        }
        vEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only a warning: input is not cut off, so each change while over five characters
                // toasts again, e.g. typing a sixth and then a seventh character shows two toasts.
                if (charSequence.length() > 5) {
                    Toast.makeText(EditNameActivity.this, "输入的字符数目不得超过5", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing back to exactly the stored name hides Save again, so an unchanged name
                // cannot be submitted.
                if (editable.toString().equals(name)) {
                    vSave.setVisibility(View.GONE);
                } else {
                    vSave.setVisibility(View.VISIBLE);
                }
            }
        });

        vSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in order: empty, then more than five characters, and only text passing
                // both is sent.
                if (TextUtils.isEmpty(vEditName.getText().toString())) {
                    Toast.makeText(EditNameActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();

                } else if (vEditName.getText().toString().length() > 5) {
                    Toast.makeText(EditNameActivity.this, "输入的字符数目不得超过5", Toast.LENGTH_SHORT).show();
                } else {
                    upDateRequest(vEditName.getText().toString());
                }

            }
        });

    }

    private void upDateRequest(final String name) {
        Map<String, String> params = new HashMap<String, String>();
        // The server identifies the user by the userFlow of the logged-in user held in app, not by
        // the MINEDATA extra.
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("userName", name);
        AjaxCallback<BaseData> cb = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData object, AjaxStatus status) {
                // Success needs a parsed body, a resultId of 200 and an HTTP status of 200; a body
                // with any other resultId shows its resultType text, and no body at all, such as
                // after a timeout or parse failure, shows a generic failure toast.
                if (object != null && object.getResultId() == 200
                        && status.getCode() == 200) {
                    Toast.makeText(EditNameActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                    // Reusing the launch intent overwrites the MINEDATA stored under the key name
                    // with the new name string, which is what the caller receives with RESULT_OK.
                    intent.putExtra("name", name);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                } else if (object != null) {
                    Toast.makeText(EditNameActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(EditNameActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // POSTs userFlow and userName to saveOwnerInfo with a 10000 ms (10 second) timeout while a
        // progress dialog is shown.
        cb.url(Url.BASEURL + "/kzr/saveOwnerInfo").type(BaseData.class).method(AQuery.METHOD_POST)
                .params(params).timeout(10000).progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(cb);
    }
}
