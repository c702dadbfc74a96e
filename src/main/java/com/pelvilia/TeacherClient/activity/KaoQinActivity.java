/*
 * Lets the user edit five day counts that arrive as a list of KaoQinData in the "kaoqin" extra,
 * keeping vQuan equal to a base total minus the four other counts. initView fills the EditTexts
 * and the shared int fields from list positions 0 to 4, then initEt attaches one watcher to each
 * of vShi, vBing, vChan and vKuang. Each watcher recomputes vQuan from all five ints and rolls
 * back any entry that would make it negative. The return icon and the back key both lead to
 * saveData, which writes the texts back into the same list and returns it as the "result" extra
 * with RESULT_OK, asking for confirmation first when something changed.
 */
package com.pelvilia.TeacherClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.TeacherClient.entity.KaoQinData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KaoQinActivity extends BaseFragmentActivity {
    private ImageView vReturn;
    private TextView vTitle;
    private EditText vQuan,vShi,vBing,vChan,vKuang;
    private Intent intent;

    /**
     * qunqinInt is the base total read from preferences; the four ints below hold the current
     * parsed count of each editable field. All four watchers read and write these shared fields,
     * so every recomputed sum sees the latest value of the other fields.
     */
    private int qunqinInt;
    private int shijiaInt;
    private int bingjiaInt;
    private int chanjiaInt;
    private int kuanggongInt;

    private int quanqinIntTemp;
    /**
     * Holds the first entry's text exactly as passed in; saveData compares vQuan against it and
     * the cancel button writes it back. It stays null when that entry is empty.
     */
    private String qunqinStrTemp;

    String quanjia,shijia,bingjia,chanjia,kuanggong;
    /**
     * These keep the entries as they arrived ("" when an entry was empty) so saveData can detect
     * edits and the cancel button can restore them. quanqinStr is the exception: it holds the
     * preference string, not the passed-in value.
     */
    private String quanqinStr ="";
    private String shijiaStr="";
    private String bingjiaStr="";
    private String chanjiaStr="";
    private String kuanggongStr="";
    /**
     * Replaced by the intent extra in initView; position 0 maps to vQuan, and positions 1 to 4 map
     * to vShi, vBing, vChan and vKuang in that order.
     */
    private List<KaoQinData> Kdata = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kao_qin);
        initView();

    }

    private void initView() {
        vTitle = (TextView) findViewById(R.id.title_txt);
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        vTitle.setVisibility(View.INVISIBLE);

        //全勤
        vQuan = (EditText) findViewById(R.id.qunqin_et);
        //事假
        vShi = (EditText) findViewById(R.id.shijia_et);
        //病假
        vBing = (EditText) findViewById(R.id.bingjia_et);
        //产假
        vChan = (EditText) findViewById(R.id.chanjia_et);
        //旷工
        vKuang = (EditText) findViewById(R.id.kuanggong_et);
        intent = getIntent();
        // When the extra is missing, Kdata is null, no field is filled and every count stays 0.
        Kdata = (List<KaoQinData>) intent.getSerializableExtra("kaoqin") ;
        if(Kdata!=null){
            if(!TextUtils.isEmpty(Kdata.get(0).getValue())){
                vQuan.setText(Kdata.get(0).getValue());
                // The field shows the passed-in value, but the base total comes from preferences.
                // A string that fails to parse sets only its own number to 0. With a base of 0,
                // any non-zero leave entry makes the sum negative and is rejected.
                quanqinStr = SPUtil.getString(KaoQinActivity.this,"quanqin");
                qunqinStrTemp = Kdata.get(0).getValue();
                try {
                    qunqinInt = Integer.parseInt(quanqinStr);
                } catch (NumberFormatException e) {
                    qunqinInt=0;
                }
                try {
                    quanqinIntTemp = Integer.parseInt(qunqinStrTemp);
                } catch (NumberFormatException e) {
                    quanqinIntTemp=0;
                }
            }
            // Each block runs only for a non-empty entry, so an empty entry leaves its string as
            // "" and its count as 0. These setText calls happen before initEt registers the
            // watchers, so filling the fields does not yet trigger any recomputation of vQuan.
            if(!TextUtils.isEmpty(Kdata.get(1).getValue())){
                vShi.setText(Kdata.get(1).getValue());
                shijiaStr = Kdata.get(1).getValue();
                try {
                    shijiaInt = Integer.parseInt(shijiaStr);
                } catch (NumberFormatException e) {
                    shijiaInt=0;
                }
            }
            if(!TextUtils.isEmpty(Kdata.get(2).getValue())){
                vBing.setText(Kdata.get(2).getValue());
                bingjiaStr = Kdata.get(2).getValue();
                try {
                    bingjiaInt = Integer.parseInt(bingjiaStr);
                } catch (NumberFormatException e) {
                    bingjiaInt=0;
                }
            }
            if(!TextUtils.isEmpty(Kdata.get(3).getValue())){
                vChan.setText(Kdata.get(3).getValue());
                chanjiaStr = Kdata.get(3).getValue();
                try {
                    chanjiaInt = Integer.parseInt(chanjiaStr);
                } catch (NumberFormatException e) {
                    chanjiaInt=0;
                }
            }
            if(!TextUtils.isEmpty(Kdata.get(4).getValue())){
                vKuang.setText(Kdata.get(4).getValue());
                kuanggongStr = Kdata.get(4).getValue();
                try {
                    kuanggongInt = Integer.parseInt(kuanggongStr);
                } catch (NumberFormatException e) {
                    kuanggongInt=0;
                }
            }
        }
        // Must run after the fields are filled; with the watchers attached earlier, each setText
        // above would recompute vQuan from partly loaded counts.
        initEt();
        //返回
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    /**
     * Attaches one watcher to each of the four editable fields. All four follow the same pattern:
     * recompute vQuan on every edit, and when the result would drop below zero, show a toast and
     * restore the field's previous text and count.
     */
    private void initEt() {
        vShi.addTextChangedListener(new TextWatcher() {
            // Snapshot of the field text taken in beforeTextChanged, so onTextChanged can roll
            // back to it.
            private String oldShijia;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldShijia = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself so that the setText used for rollback below does not
                // re-enter this callback; it is re-attached at the end. vQuan has no watcher, so
                // writing to it never recurses.
                vShi.removeTextChangedListener(this);
                if(TextUtils.isEmpty(s)){
                    shijiaInt=0;
                    // Clearing the field counts as 0. For example, with a base of 22, bingjiaInt 1
                    // and the other counts 0, vQuan becomes 21.
                    int sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                    vQuan.setText(sum+"");
                }else {
                    // Example: with a base of 22 and bingjiaInt 2, typing 25 gives a sum of -5.
                    // The toast shows, shijiaInt returns to the old text's value (say 3), vQuan
                    // shows 17, and vShi shows "3" again.
                    shijiaInt = Integer.parseInt(s.toString());
                    int sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                    if( sum < 0){
                        Toast.makeText(KaoQinActivity.this,"请输入正确的天数",Toast.LENGTH_SHORT).show();
                        // If the field was empty before the edit, the count resets to 0 and the
                        // field is cleared rather than parsed.
                        if(TextUtils.isEmpty(oldShijia)){
                            shijiaInt=0;
                            sum =qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt ;
                            vQuan.setText(sum+"");
                        }else {
                            shijiaInt = Integer.parseInt(oldShijia);
                            sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                            vQuan.setText(sum+"");
                        }
                            vShi.setText(oldShijia);
                            // After the rollback, the caret moves to the end of the restored text.
                            vShi.setSelection(vShi.getText().toString().length());
                    }else{
                        vQuan.setText(sum+"");
                    }
                }
                vShi.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same pattern as the vShi watcher, operating on bingjiaInt and vBing.
        vBing.addTextChangedListener(new TextWatcher() {
            private String oldbingjia;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldbingjia = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vBing.removeTextChangedListener(this);
                if(TextUtils.isEmpty(s)){
                    bingjiaInt=0;
                    int sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                    vQuan.setText(sum+"");
                }else {
                    bingjiaInt = Integer.parseInt(s.toString());
                    int sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                    if (sum < 0) {
                        Toast.makeText(KaoQinActivity.this,"请输入正确的天数",Toast.LENGTH_SHORT).show();
                        if (TextUtils.isEmpty(oldbingjia)) {
                            bingjiaInt = 0;
                            sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                            vQuan.setText(sum + "");
                        } else {
                            bingjiaInt = Integer.parseInt(oldbingjia);
                            sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                            vQuan.setText(sum + "");
                        }
                        vBing.setText(oldbingjia);
                        vBing.setSelection(vBing.getText().toString().length());
                    }else{
                        vQuan.setText(sum + "");
                    }
                }
                vBing.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same pattern as the vShi watcher, operating on chanjiaInt and vChan.
        vChan.addTextChangedListener(new TextWatcher() {
            private String oldchanjia;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldchanjia = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vChan.removeTextChangedListener(this);
                if(TextUtils.isEmpty(s)){
                    chanjiaInt=0;
                    int sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                    vQuan.setText(sum+"");
                }else {
                    chanjiaInt = Integer.parseInt(s.toString());
                    int sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                    if (sum < 0) {
                        Toast.makeText(KaoQinActivity.this,"请输入正确的天数",Toast.LENGTH_SHORT).show();
                        if(TextUtils.isEmpty(oldchanjia)){
                            chanjiaInt=0;
                            sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                            vQuan.setText(sum+"");
                        }else {
                            chanjiaInt = Integer.parseInt(oldchanjia);
                            sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                            vQuan.setText(sum+"");
                        }
                            vChan.setText(oldchanjia);
                            vChan.setSelection(vChan.getText().toString().length());
                    } else {
                        vQuan.setText(sum + "");
                    }
                }
                vChan.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same pattern as the vShi watcher, operating on kuanggongInt and vKuang.
        vKuang.addTextChangedListener(new TextWatcher() {
            private String oldkuanggong;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldkuanggong = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vKuang.removeTextChangedListener(this);
                if(TextUtils.isEmpty(s)){
                    kuanggongInt=0;
                    int sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                    vQuan.setText(sum+"");
                }else {
                    kuanggongInt = Integer.parseInt(s.toString());
                    int sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                    if (sum < 0) {
                        Toast.makeText(KaoQinActivity.this,"请输入正确的天数",Toast.LENGTH_SHORT).show();
                        if(TextUtils.isEmpty(oldkuanggong)){
                            kuanggongInt=0;
                            sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                            vQuan.setText(sum+"");
                        }else {
                            kuanggongInt = Integer.parseInt(oldkuanggong);
                            sum = qunqinInt - shijiaInt - bingjiaInt - chanjiaInt - kuanggongInt;
                            vQuan.setText(sum+"");
                        }
                            vKuang.setText(oldkuanggong);
                            vKuang.setSelection(vKuang.getText().toString().length());
                    }else {
                        vQuan.setText(sum + "");
                    }
                }
                vKuang.addTextChangedListener(this);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Packs the current texts into Kdata and finishes with RESULT_OK. It finishes at once when
     * nothing differs from the passed-in values; otherwise it first shows a confirm/cancel dialog.
     */
    public void saveData(){
        final String shijia = vShi.getText().toString();
        final String Bing = vBing.getText().toString();
        final String Chan = vChan.getText().toString();
        final String Kuang = vKuang.getText().toString();
        final String Quan = vQuan.getText().toString();
        // vQuan is compared against the passed-in first entry, not the preference base. When that
        // entry was empty, qunqinStrTemp is null, equals returns false, and the dialog is shown.
        if( shijia.equals(shijiaStr) && Bing.equals(bingjiaStr) && Chan.equals(chanjiaStr) && Kuang.equals(kuanggongStr) && Quan.equals(qunqinStrTemp)){
            // Writes into the same KaoQinData objects that arrived in the extra, then returns that
            // list.
            Kdata.get(1).setValue(shijia);
            Kdata.get(2).setValue(Bing);
            Kdata.get(3).setValue(Chan);
            Kdata.get(4).setValue(Kuang);
            Kdata.get(0).setValue(Quan);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", (Serializable) Kdata);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            // The confirm button stores the edited texts. The cancel button stores the original
            // strings. Both buttons finish with RESULT_OK, so the caller always receives a
            // "result" list.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否确认修改");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Kdata.get(1).setValue(shijia);
                    Kdata.get(2).setValue(Bing);
                    Kdata.get(3).setValue(Chan);
                    Kdata.get(4).setValue(Kuang);
                    Kdata.get(0).setValue(Quan);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result", (Serializable) Kdata);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Restores every entry to its value as it arrived, undoing the edits in the
                    // returned list.
                    Kdata.get(1).setValue(shijiaStr);
                    Kdata.get(2).setValue(bingjiaStr);
                    Kdata.get(3).setValue(chanjiaStr);
                    Kdata.get(4).setValue(kuanggongStr);
                    Kdata.get(0).setValue(qunqinStrTemp);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result", (Serializable) Kdata);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }).show();
        }

    }

    /**
     * The back key is routed to saveData and consumed by returning true, so the activity closes
     * only through saveData's result paths.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            saveData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
