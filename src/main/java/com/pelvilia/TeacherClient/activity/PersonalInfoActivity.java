/*
 * Shows the signed-in user's name, login code and sex, and offers a role switch, logout, an about
 * page and a back button. The login code comes from the "USER" shared preferences, and the other
 * fields come from the app's user info entity. The role switch is visible only when the app's
 * two-roles flag is set. The role switch and logout both ask for confirmation in a dialog, then
 * open LoginActivity and call app.detroyActivity.
 */
package com.pelvilia.TeacherClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.activity.LoginActivity;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;

public class PersonalInfoActivity extends BaseFragmentActivity {

	private ImageView vReturn;
	private TextView vTitle;
	private TextView vRoleChanage;
	private TextView vloginName;
	private TextView vName;
	private TextView vSex;
	private RelativeLayout vAbout;
	private Button vExit;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		initView();
	}

	private void initView() {
		// Preferences file that holds the saved login code under "userCode"; the text shows "0"
		// when the key is missing.
		SharedPreferences sp = getSharedPreferences("USER", MODE_PRIVATE);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vTitle = (TextView) findViewById(R.id.title_txt);
		vRoleChanage = (TextView) findViewById(R.id.roleid);
		vTitle.setText("个人信息");
		vloginName = (TextView) findViewById(R.id.loginname_tv);
		vName = (TextView) findViewById(R.id.name_tv);
		vSex = (TextView) findViewById(R.id.sex_tv);
		vAbout = (RelativeLayout) findViewById(R.id.about_group);
		vExit = (Button) findViewById(R.id.btn_exit);

		vName.setText(app.getUserInfoEntity().getUserName());
		vloginName.setText(sp.getString("userCode", "0"));
		vSex.setText(app.getUserInfoEntity().getUserSex());

		// The flag is set by the home screen's summary request when the user has more than one
		// role.
		if (app.getTwoRoles()) {
			vRoleChanage.setVisibility(View.VISIBLE);
		} else {
			vRoleChanage.setVisibility(View.GONE);
		}

		vRoleChanage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(PersonalInfoActivity.this)
						.setTitle("提示")
						.setMessage("是否切换到科主任端？")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										// Switching sets roleId to "Head" on the shared user
										// entity, stores the entity back on the app, and sends the
										// user through LoginActivity.
										UserInfoEntity entity = app
												.getUserInfoEntity();
										entity.setRoleId("Head");
										app.setUserInfoEntity(entity);
										Intent intent = new Intent(
												PersonalInfoActivity.this,
												LoginActivity.class);
										startActivity(intent);
										app.detroyActivity();
									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								}).show();

			}
		});

		vExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(PersonalInfoActivity.this)
						.setTitle("系统提示")
						.setMessage("确定要注销吗？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										// Logging out clears the app tag to an empty string before
										// LoginActivity is opened and this screen is finished.
										app.setTag("");
										Intent intent = new Intent(
												PersonalInfoActivity.this,
												LoginActivity.class);
										startActivity(intent);

										finish();
										app.detroyActivity();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								}).show();
			}
		});


		// The back icon only finishes this screen and returns to the previous one.
		vReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		vAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalInfoActivity.this,
						AboutUsActivity.class);
				startActivity(intent);
			}
		});

	}
}
