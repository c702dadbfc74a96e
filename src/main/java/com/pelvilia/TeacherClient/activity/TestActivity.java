/*
 * Edits five text values of an OutEntity received in the "out" extra and hands the entity back to
 * the caller as the "result" extra with RESULT_OK. initView copies each non-empty value into its
 * edit field and into a matching snapshot string. The return icon and the back key both call
 * savaData, which compares the current texts with those snapshots. If nothing changed, the screen
 * closes at once. Otherwise a dialog decides whether the edited texts or the snapshot values are
 * written into the entity before finishing.
 */
package com.pelvilia.TeacherClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.TeacherClient.entity.OutEntity;

public class TestActivity extends BaseFragmentActivity{

    //返回按钮
    private ImageView vReturn;
    //title
    private TextView vTitle;
    //成绩
    private EditText vcj;
    //技能
    private EditText vjn;
    //得分
    private EditText vdf;
    //技能考官1
    private EditText vkg1;
    //技能考官2
    private EditText vkg2;

    //实体
    private OutEntity entity = new OutEntity();

    /**
     * Read from the "isExam" extra, defaulting to false; when true, the first edit field is
     * disabled so only the other four can change.
     */
    private boolean isExam;

    /**
     * Snapshot of the values shown at creation, used both to detect edits in savaData and to
     * restore the entity when the dialog is cancelled.
     */
    private String chengji = "";
    private String jineng = "";
    private String defen = "";
    private String kaoguan1 = "";
    private String kaoguan2 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        initView();
    }

    private void initView(){
        vReturn = (ImageView)findViewById(R.id.iv_icon);
        vTitle = (TextView)findViewById(R.id.title_txt);
        vcj = (EditText)findViewById(R.id.chengji_et);
        vjn = (EditText)findViewById(R.id.jineng_et);
        vdf = (EditText)findViewById(R.id.defen_et);
        vkg1 = (EditText)findViewById(R.id.kaoguan1_et);
        vkg2 = (EditText)findViewById(R.id.kaoguan2_et);

        vTitle.setVisibility(View.INVISIBLE);

        // Replaces the field initializer when the "out" extra is present. When it is absent the
        // empty entity stays, and then every snapshot field keeps "".
        OutEntity out = (OutEntity)getIntent().getSerializableExtra("out");
        if(out != null){
            entity = out;
        }
        isExam = getIntent().getBooleanExtra("isExam",false);

        //是否有考试成绩 有则成绩不可编辑
        if(isExam){
            vcj.setEnabled(false);
        }

        if(entity != null){
            // Each value is copied only when non-empty. For example, a null getChengji() leaves
            // chengji as "" and the field empty, so an untouched field still compares equal in
            // savaData. Cancelling the dialog then writes "" back where null used to be.
            if(!TextUtils.isEmpty(entity.getChengji())){
                chengji = entity.getChengji();
                vcj.setText(entity.getChengji());
            }
            if(!TextUtils.isEmpty(entity.getJineng())){
                jineng = entity.getJineng();
                vjn.setText(entity.getJineng());
            }
            if(!TextUtils.isEmpty(entity.getDefen())){
                defen = entity.getDefen();
                vdf.setText(entity.getDefen());
            }
            if(!TextUtils.isEmpty(entity.getKaoguan1())){
                kaoguan1 = entity.getKaoguan1();
                vkg1.setText(entity.getKaoguan1());
            }
            if(!TextUtils.isEmpty(entity.getKaoguan2())){
                kaoguan2 = entity.getKaoguan2();
                vkg2.setText(entity.getKaoguan2());
            }
        }

        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                savaData();
            }
        });
    }

    private void savaData(){

        String cj = vcj.getText().toString();
        String jn = vjn.getText().toString();
        String df = vdf.getText().toString();
        String kg1 = vkg1.getText().toString();
        String kg2 = vkg2.getText().toString();

        // The entity is only touched after all five comparisons; one differing field is enough to
        // take the dialog branch.
        if (chengji.equals(cj)
                && jn.equals(jineng)
                && df.equals(defen)
                && kg1.equals(kaoguan1)
                && kg2.equals(kaoguan2)){
            // The texts equal the snapshots here, so this rewrites the same values, apart from
            // turning a null entity value into "".
            entity.setChengji(vcj.getText().toString());
            entity.setJineng(vjn.getText().toString());
            entity.setDefen(vdf.getText().toString());
            entity.setKaoguan1(vkg1.getText().toString());
            entity.setKaoguan2(vkg2.getText().toString());

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("result",entity);
            intent.putExtras(bundle);
            // Every branch, including the dialog's cancel button, sets RESULT_OK. The caller can
            // only tell confirm from cancel by the returned values.
            setResult(RESULT_OK,intent);
            finish();

        }else{

            // The activity stays open until a button is pressed; each button writes the entity and
            // calls finish itself.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否确认修改");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    entity.setChengji(vcj.getText().toString());
                    entity.setJineng(vjn.getText().toString());
                    entity.setDefen(vdf.getText().toString());
                    entity.setKaoguan1(vkg1.getText().toString());
                    entity.setKaoguan2(vkg2.getText().toString());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result", entity);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Discards the edits by restoring the snapshot taken in initView, even though
                    // the edit fields still show the changed text.
                    entity.setChengji(chengji);
                    entity.setJineng(jineng);
                    entity.setDefen(defen);
                    entity.setKaoguan1(kaoguan1);
                    entity.setKaoguan2(kaoguan2);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result", entity);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same save path as the return icon, and is consumed so
        // the default handling does not finish the screen before the dialog is answered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            savaData();
            return true;
        }
        // Any other key keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }
}
