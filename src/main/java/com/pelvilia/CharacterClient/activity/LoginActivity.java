/*
 * Login screen that fills in the last user name and password, posts them to /login, and on success
 * stores the returned user, the credentials and the department list before opening a home screen
 * chosen by role id. Students go to one of two user centres; a student whose isZJ is "Y" waits a
 * random 10–15 seconds first. Teachers, Heads and Admins get app tag "1". At start-up initView
 * checks that tag and skips straight to the Teacher or Head screen. The shared Handler holds the
 * delayed student navigation and is cleared in onDestroy, and back exits the whole app.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.AdminClient.activity.AdminMainActivity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.util.CommProgressDialog;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.entity.UserInfoData;
import com.pelvilia.CharacterClient.utils.SPUtil;
import com.pelvilia.TeacherClient.activity.NewTeacherMainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LoginActivity extends BaseFragmentActivity {
	private AQuery activityQuery;
	/**
	 * Posts the delayed student navigation; onDestroy removes its pending runnables so a closed
	 * screen does not start the next activity.
	 */
	private Handler handler = new Handler();
	private View touchView;
	long[] mHits = new long[5];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		activityQuery = new AQuery(this);
		// Keeps the soft keyboard hidden when the screen opens, even though the fields are
		// prefilled.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 进入界面时隐藏软键盘
		initView();
	}

	private void initView() {
		getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		activityQuery.id(R.id.username_txt).text(app.getUserName()); // 显示上次登陆用户名和密码
		activityQuery.id(R.id.password_txt).text(app.getPassWord());
		final EditText usernameet = (EditText) findViewById(R.id.username_txt);
		final EditText pwdEt = (EditText) findViewById(R.id.password_txt);
		// The stored values can be null, so the cursor is moved to the end only when a value
		// exists.
		if (app.getUserName() != null) {
			usernameet.setSelection(app.getUserName().length()); // 指针移动到用户名和密码的最后
		}
		if (app.getPassWord() != null) {
			pwdEt.setSelection(app.getPassWord().length());
		}
		activityQuery.id(R.id.login_btn).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both fields are trimmed, so surrounding spaces are neither checked nor sent.
				final String username = activityQuery.id(R.id.username_txt).getText().toString().trim();
				final String password = activityQuery.id(R.id.password_txt).getText().toString().trim();
				if (Utils.isEmptyStr(username)) {
					Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_LONG).show();
				} else if (Utils.isEmptyStr(password)) {
					Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
				} else {
					// Shown by hand rather than through AQuery's progress; every branch of the
					// callback dismisses it, and the isZJ branch does so only when its delayed
					// runnable runs.
					final CommProgressDialog dialog = Utils.createMyDialog(LoginActivity.this, "登录中...");
					dialog.show();
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("userCode", username);
					params.put("userPasswd", password);
					AjaxCallback<UserInfoData> callback = new AjaxCallback<UserInfoData>() {
						@Override
						public void callback(String url, UserInfoData responseData, AjaxStatus status) {

							if (responseData != null && status.getCode() == 200
									&& responseData.getResultId().intValue() == 200) {
								// The user entity is stored on app before navigation, and the
								// later role and isChargeOrg checks read it from there.
								app.setUserInfoEntity(responseData.getUserInfo());
								// The exit form screen, shared with the current client, reads the user flow there.
								com.pelvilia.CharacterClient.util.SPUtil.putUserFlow(responseData.getUserInfo().getUserFlow());
								app.setUserName(username);
								app.setPassWord(password);
								final Random random = new Random();
								// The credentials are also written to the "USER" preferences;
								// commit() writes them synchronously before navigation continues.
								SharedPreferences sp = getSharedPreferences("USER", MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("userCode", username);
								editor.putString("userPasswd", password);
								editor.commit();
								SPUtil.putDepts(LoginActivity.this, responseData.getDepts());//插入json到SP
								if("Student".equals(responseData.getUserInfo().getRoleId())){
									if("Y".equals(responseData.getUserInfo().getIsZJ())){
										// 单击登录进入我的记录界面
										// 页面停留时间
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												dialog.dismiss();
												startActivity(new Intent(LoginActivity.this, UserCenterActivity.class));
												finish();
											}
										}, (random.nextInt(6) + 10) * 1000);
									}else{
										dialog.dismiss();
										// app.getUserInfoEntity() is the object stored at the top
										// of this callback, so this tests the same user as
										// responseData.
										if("Y".equals(app.getUserInfoEntity().getIsChargeOrg())){
											startActivity(new Intent(LoginActivity.this, NewUserCenterActivity.class));
										}else{
											startActivity(new Intent(LoginActivity.this, UserCenterActivity.class));
										}
										finish();
									}
								}else if("Teacher".equals(responseData.getUserInfo().getRoleId())){
									dialog.dismiss();
									// The non-empty tag makes initView skip this form on a later
									// launch and reopen the Teacher or Head screen.
									app.setTag("1");
									startActivity(new Intent(LoginActivity.this, NewTeacherMainActivity.class));
									finish();
								}else if("Head".equals(responseData.getUserInfo().getRoleId())){
									dialog.dismiss();
									app.setTag("1");
									startActivity(new Intent(LoginActivity.this, com.pelvilia.HeadClient.activity.MainActivity.class));
									finish();
								}else if("Admin".equals(responseData.getUserInfo().getRoleId())){
									dialog.dismiss();
									app.setTag("1");
									startActivity(new Intent(LoginActivity.this, AdminMainActivity.class));
									finish();
								}else{
									// An unknown role shows a failure toast, but the user entity
									// and credentials have already been saved above.
									dialog.dismiss();
									Toast.makeText(LoginActivity.this, "登入失败!", Toast.LENGTH_LONG).show();
								}
							} else {
								if (responseData != null) {
									dialog.dismiss();
									Toast.makeText(LoginActivity.this, responseData.getResultType(), Toast.LENGTH_LONG)
											.show();
								} else {
									dialog.dismiss();
									Toast.makeText(LoginActivity.this, "登入失败!", Toast.LENGTH_LONG).show();
								}
							}
						}
					};
					callback.url(Url.BASEURL + "/login").type(UserInfoData.class).method(AQuery.METHOD_POST)
							.params(params).timeout(20 * 1000);
					// The method, params and 20-second timeout are already set on the callback;
					// only the transformer is added here.
					activityQuery.transformer(t).ajax(callback);
				}
			}
		});

//		提示文字
		touchView=findViewById(R.id.touchview);
//		点击显示版本号
		final TextView tv_touchVersion=(TextView)findViewById(R.id.tv_touchVersion);
		tv_touchVersion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The text is swapped for 3000 ms and the view made unclickable, so repeated taps
				// cannot stack restore runnables.
				tv_touchVersion.setText("Copyright © 2014 - 2017 Sample Software, Inc. 版本号1.4.15");
				tv_touchVersion.setClickable(false);
				tv_touchVersion.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv_touchVersion.setText("Copyright © 2014 - 2017 Sample Software, Inc. All rights reserved.");
						tv_touchVersion.setClickable(true);
					}
				},3000);
			}
		});
		findViewById(R.id.tv_forgetpsd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final AlertDialog.Builder builder =new AlertDialog.Builder(LoginActivity.this);
				builder.setTitle("提示");
				builder.setMessage("请联系管理员修改密码");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						builder.create().dismiss();
					}
				});
				builder.show();
			}
		});
		// Redirect only for Teacher and Head; a tagged Admin or any other role still sees the
		// login form.
		if(!TextUtils.isEmpty(app.getTag())){
			if("Teacher".equals(app.getUserInfoEntity().getRoleId())){
				startActivity(new Intent(this, NewTeacherMainActivity.class));
				finish();
			}else if("Head".equals(app.getUserInfoEntity().getRoleId())){
				startActivity(new Intent(this, com.pelvilia.HeadClient.activity.MainActivity.class));
				finish();
			}
		}
	}

	@Override
	public void onRestart() {
		Log.d(TAG, "onRestart()");
		super.onRestart();
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");

		Log.i("test1", "app.training.example");
		Log.i("test1", "/login");
		Log.i("test1", "/getZhupeiNotices");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause()");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.d(TAG, "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
		// Removes any pending delayed navigation from the student branch along with all other
		// queued runnables.
		handler.removeCallbacksAndMessages(null);
		activityQuery = null;
	}

	@Override
	public void onBackPressed() {
		// Back calls app.exit() instead of the default finish().
		app.exit();
	}
}
