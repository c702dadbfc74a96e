/*
 * Shows the signed-in user's profile and offers logout. The user code comes from the private
 * "USER" preferences, while the name and sex come from the user entity held by app. Logout asks
 * for confirmation, then starts LoginActivity, finishes this screen and calls
 * app.detroyActivity(). The title-bar arrow and the action-bar home item both leave the screen.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;

public class PersonInfoActivity extends BaseFragmentActivity{
    private ImageView vReturn;
    private TextView vTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        initView();
    }

    private void initView() {
        // Reads the private preferences file "USER"; if the userCode key is absent, the text view
        // shows "0".
        SharedPreferences sp= this.getSharedPreferences("USER",MODE_PRIVATE);
        TextView tv_username= (TextView) findViewById(R.id.tv_username);
        TextView tv_name= (TextView) findViewById(R.id.tv_name);
        TextView tv_sexy= (TextView) findViewById(R.id.tv_sexy);
        Button btn_exited= (Button) findViewById(R.id.btn_exit);
        vTitle = (TextView) findViewById(R.id.title_txt);
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        //设置标题
        vTitle.setText("个人信息");
        vReturn.setImageResource(R.drawable.backjiantou);
        tv_username.setText(sp.getString("userCode","0"));
        // Name and sex come from the in-memory user entity, not from the preferences file.
        tv_name.setText(app.getUserInfoEntity().getUserName());
        tv_sexy.setText(app.getUserInfoEntity().getUserSex());

        //返回按钮监听
        vReturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 退出当前Activity
                finish();
            }
        });

        btn_exited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(PersonInfoActivity.this)
                        .setTitle("系统提示")//设置对话框标题
                        .setMessage("确定要注销吗？")//设置显示的内容
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After confirmation, the login screen is started first, then this
                                // activity finishes, and app.detroyActivity() is called last.
                                Intent intent=new Intent(PersonInfoActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                                app.detroyActivity();

                            }

                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling only closes the dialog and leaves the user on this
                                // screen.
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // rc stays true when the home item is handled here; every other item returns whatever the
        // superclass reports.
        boolean rc = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.d(TAG, "back clicked!");
                // Routes the action-bar home item through the same path as the system back key.
                onBackPressed();
                break;
            default:
                rc = super.onOptionsItemSelected(item);
        }
        return rc;
    }
}
