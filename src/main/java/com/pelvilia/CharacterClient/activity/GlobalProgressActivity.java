/*
 * Shows the rotation progress entries of one department for the logged-in user, and opens the
 * matching entry screen when a row is tapped. The department flow comes from the launching intent.
 * getData builds a request from it and the user flow, and its callback stores the returned entries
 * in progresses and refreshes MyAdapter. Loading runs on every onResume and on each pull-down, so
 * the list is fetched again whenever the screen comes back to the front. MyAdapter picks a row
 * layout from the list position and the user's isChargeOrg flag, while the click handler routes by
 * each entry's data type and the add permission of the first entry.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.GlobalProgressEntity;
import com.pelvilia.CharacterClient.entity.GlobalProgressListData;
import com.pelvilia.CharacterClient.student.training_manual.UpLoadFormActivity;

import java.util.List;

/**
 * Uses members inherited from BaseFragmentActivity: TAG for logging, app for the user and
 * department data, and t, which getData passes to transformer.
 */
public class GlobalProgressActivity extends BaseFragmentActivity {

	private MyAdapter myAdapter;

	private TextView vTitle;
	/**
	 * The pull-to-refresh wrapper; only pulling down does anything, and it reloads the whole list.
	 */
	private PullToRefreshListView gridview;

	/**
	 * The ListView inside the wrapper; the adapter and the item click listener are attached here,
	 * not on the wrapper.
	 */
	private ListView actualView;

	/**
	 * Used for view lookup and for the network call; onDestroy sets it to null.
	 */
	private AQuery activityQuery;

	/**
	 * Shared by the request callback, the adapter and the click handler. It stays null until the
	 * first successful load, and each later success replaces it whole.
	 */
	private List<GlobalProgressEntity> progresses;
	/**
	 * 科室ID
	 */
	private String deptFlow;
	private ImageView vReturn;
	private TextView vSmallTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_myglobalprogress);

		// Must be created before initView, which looks up the list view through it.
		activityQuery = new AQuery(this);

		vTitle = (TextView) findViewById(R.id.title_txt);
		vSmallTitle = (TextView) findViewById(R.id.small_title_text);
		// The subtitle is hidden by default in the layout or elsewhere, so it is shown here to
		// hold the department name.
		vSmallTitle.setVisibility(View.VISIBLE);
		vReturn = (ImageView) findViewById(R.id.iv_icon);

		vTitle.setText("轮转数据查看及填写");
		vSmallTitle.setText(app.getDeptName());

		// The header's back icon just closes this screen.
		vReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		initView();
	}

	private void initView() {
		// Read once here and reused by every request and by every intent this screen starts; if
		// the extra is missing, the value is null.
		deptFlow = getIntent().getStringExtra("deptFlow");

		gridview = (PullToRefreshListView) activityQuery
				.id(R.id.listView).getView();
		actualView = gridview.getRefreshableView();
		// Only pull-down is handled. onRefreshComplete is called from the request callback, so the
		// spinner stops whether the load succeeds or fails.
		gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
					getData();

			}

			// Left empty, so pulling up never loads more rows.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		// Click handling reads progresses directly because MyAdapter.getItem always returns null.
		actualView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The click position is one higher than the entry index, so position 1 maps to
				// progresses[0]. This assumes one header row above the adapter rows.
				GlobalProgressEntity globalProgressEntity = progresses.get(position - 1);
				// The add permission always comes from the first entry, whichever row was tapped.
				// Only the exact string "Y" counts as granted.
				String progress = progresses.get(0).isCanAdd();
				// Entering a sub-department is the only destination opened whatever the add
				// permission says: a department not entered yet (no permission) opens the entry
				// with its teacher and head, an entered one its sub-departments. Every other data
				// type is checked against the permission first.
				if (globalProgressEntity.getDataType().equals("enterSubDept")) {
					// Sends the same three extras as every other branch: dataType, deptFlow and
					// title.
					Intent intent = new Intent(GlobalProgressActivity.this,
							"Y".equals(progress) ? SubDeptActivity.class : EnterDeptActivity.class);
					intent.putExtra("dataType",
							globalProgressEntity.getDataType());
					intent.putExtra("deptFlow", deptFlow);
					intent.putExtra("title", globalProgressEntity.getTitle());
					startActivity(intent);

				} else {
					// Without permission, no branch below is reached, and the toast at the end is
					// shown instead.
					if ("Y".equals(progress)) {
						// When the permission is granted, evaluation rows open SubDeptActivity,
						// the same screen an entered enterSubDept row opens.
						if (globalProgressEntity.getDataType().equals(
								"evaluation")) {
							Intent intent = new Intent(GlobalProgressActivity.this,
								SubDeptActivity.class);
							intent.putExtra("dataType",
								globalProgressEntity.getDataType());
							intent.putExtra("deptFlow", deptFlow);
							intent.putExtra("title", globalProgressEntity.getTitle());
							startActivity(intent);
						} else {
							// From here on, the destinations are started with request code 0; this
							// class has no onActivityResult. The list still reloads on return
							// because onResume calls getData.
							if (globalProgressEntity.getDataType().equals(
									"inProcessInfoList")) {
								Intent intent = new Intent(GlobalProgressActivity.this,
										RukeActivity.class);
								intent.putExtra("dataType",
										globalProgressEntity.getDataType());
								intent.putExtra("deptFlow", deptFlow);
								intent.putExtra("title", globalProgressEntity.getTitle());
								startActivityForResult(intent, 0);
							} else {
								// mr, skill, disease and operation all open
								// CategoryProgressListActivity. Only the dataType extra tells them
								// apart.
								if (globalProgressEntity.getDataType().equals("mr")) {
									Intent intent = new Intent(GlobalProgressActivity.this,
											CategoryProgressListActivity.class);
									intent.putExtra("dataType",
											globalProgressEntity.getDataType());
									intent.putExtra("deptFlow", deptFlow);
									intent.putExtra("title", globalProgressEntity.getTitle());
									startActivityForResult(intent, 0);
								} else {
									if (globalProgressEntity.getDataType().equals("skill")) {
										Intent intent = new Intent(GlobalProgressActivity.this,
												CategoryProgressListActivity.class);
										intent.putExtra("dataType",
												globalProgressEntity.getDataType());
										intent.putExtra("deptFlow", deptFlow);
										intent.putExtra("title", globalProgressEntity.getTitle());
										startActivityForResult(intent, 0);
									} else {
										if (globalProgressEntity.getDataType().equals("disease")) {
											Intent intent = new Intent(GlobalProgressActivity.this,
													CategoryProgressListActivity.class);
											intent.putExtra("dataType",
													globalProgressEntity.getDataType());
											intent.putExtra("deptFlow", deptFlow);
											intent.putExtra("title", globalProgressEntity.getTitle());
											startActivityForResult(intent, 0);
										} else {
											if (globalProgressEntity.getDataType().equals("operation")) {
												Intent intent = new Intent(GlobalProgressActivity.this,
														CategoryProgressListActivity.class);
												intent.putExtra("dataType",
														globalProgressEntity.getDataType());
												intent.putExtra("deptFlow", deptFlow);
												intent.putExtra("title", globalProgressEntity.getTitle());
												startActivityForResult(intent, 0);
											} else {
												// activity and summary each get their own screen,
												// and the same extras.
												if (globalProgressEntity.getDataType().equals("activity")) {
													Intent intent = new Intent(GlobalProgressActivity.this,
															ActivityActivity.class);
													intent.putExtra("dataType",
															globalProgressEntity.getDataType());
													intent.putExtra("deptFlow", deptFlow);
													intent.putExtra("title", globalProgressEntity.getTitle());
													startActivityForResult(intent, 0);
												} else {
													if (globalProgressEntity.getDataType().equals("summary")) {
														Intent intent = new Intent(GlobalProgressActivity.this,
																EditActivity.class);
														intent.putExtra("dataType",
																globalProgressEntity.getDataType());
														intent.putExtra("deptFlow", deptFlow);
														intent.putExtra("title", globalProgressEntity.getTitle());
														startActivityForResult(intent, 0);
													} else {
														// uploadExitForm opens the form upload screen from
														// the training_manual package.
														if (globalProgressEntity.getDataType().equals("uploadExitForm")) {
															Intent intent = new Intent(GlobalProgressActivity.this,
																	UpLoadFormActivity.class);
															intent.putExtra("dataType",
																	globalProgressEntity.getDataType());
															intent.putExtra("deptFlow", deptFlow);
															intent.putExtra("title", globalProgressEntity.getTitle());
															startActivityForResult(intent, 0);
														} else {
															// evaluationCkk is the last type checked. With the
															// permission granted, any other data type is ignored
															// silently.
															if (globalProgressEntity.getDataType().equals("evaluationCkk")) {
																Intent intent = new Intent(GlobalProgressActivity.this,
																		CKLLEXAMActivity.class);
																intent.putExtra("dataType",
																		globalProgressEntity.getDataType());
																intent.putExtra("deptFlow", deptFlow);
																intent.putExtra("title", globalProgressEntity.getTitle());
																startActivityForResult(intent, 0);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					} else {
						// The message says the department information is not maintained, so
						// training data cannot be added.
						Toast.makeText(GlobalProgressActivity.this, "未维护科室信息，无法添加培训数据", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
		myAdapter = new MyAdapter();
		actualView.setAdapter(myAdapter);
	}

	/**
	 * Asks the server for the progress list of the current user in deptFlow. The result arrives
	 * through the callback, and only a full success changes the list.
	 */
	private void getData() {
		// The two %s slots take the user flow and then deptFlow, in that order. A null deptFlow is
		// formatted as the text "null".
		String url = String.format(Url.BASEURL
						+ "/globalProgress?userFlow=%s&deptFlow=%s",
				app.getUserInfoEntity().getUserFlow(),
				deptFlow);
		AjaxCallback<GlobalProgressListData> callback = new AjaxCallback<GlobalProgressListData>() {

			@Override
			public void callback(String url, GlobalProgressListData data,
					AjaxStatus status) {
				// Called first so the refresh indicator stops on every outcome, including errors.
				gridview.onRefreshComplete();
				// Success needs three checks at once: a parsed body, HTTP 200 and a resultId of
				// 200 in the body. For example, HTTP 200 with resultId 500 goes to the next
				// branch.
				if (data != null && status.getCode() == 200 && data.getResultId() == 200) {
					progresses = data.getProgresses();
					myAdapter.notifyDataSetChanged();
				} else if (data != null) {
					Toast.makeText(GlobalProgressActivity.this,
							data.getResultType(), Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(GlobalProgressActivity.this,
							"获取数据失败!", Toast.LENGTH_LONG)
							.show();
				}
			}
		};
		// The response is mapped to GlobalProgressListData, and the request times out after 10000
		// ms.
		callback.url(url).type(GlobalProgressListData.class).timeout(10000);
		// The callback is passed through app.createNoHead before it is sent with this activity's
		// AQuery.
		activityQuery.transformer(t).ajax(app.createNoHead(callback));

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

		super.onResume();
		// The first load also happens here, since onCreate only sets up the views. Returning from
		// any of the screens started above reloads the list.
		getData();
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
		// Clears the reference after super.onDestroy. A callback that arrives later still uses
		// gridview and myAdapter, not activityQuery.
		activityQuery = null;
	}

	/**
	 * Returns true without inflating anything, so the action bar shows no menu items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * The action bar's home button acts like the system back button.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Log.d(TAG, "back clicked!");
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds each row straight from progresses. A new view is inflated on every call and
	 * convertView is never reused.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns zero while progresses is null, so the list stays empty and getView is not
			// called before the first successful load.
			return progresses != null ? progresses.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GlobalProgressEntity globalProgressEntity = progresses.get(position);
			// Row 0 is the summary row, shown with global_item in every case.
			if (position == 0) {
				View view = View.inflate(getApplicationContext(),
						R.layout.global_item, null);
				AQuery aq = new AQuery(view);
				aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
				// When progress is set, it must be an integer string, because Integer.parseInt
				// would throw on anything else. For example, "45" fills the bar to 45 and shows
				// "完成比例：45%". An empty or null progress leaves the bar and the text as the layout
				// defines them.
				if(!TextUtils.isEmpty(globalProgressEntity.getProgress())) {
					ProgressBar progress_bar = (ProgressBar) aq.id(R.id.progress_bar).getView();
					progress_bar.setProgress(Integer.parseInt(globalProgressEntity.getProgress()));
					aq.id(R.id.tv_percent).text("完成比例：" + globalProgressEntity.getProgress() + "%");
				}
				return view;
			} else {
				// For rows 1 to 6, the layout depends on isChargeOrg. For "Y", row n uses the
				// layout that a non-"Y" user gets at row n-1, and the layout's own background is
				// kept.
				if (position==1) {
					// Only the exact string "Y" counts. For a "Y" user, row 1 is a title-only row
					// with no progress bar.
					if("Y".equals(app.getUserInfoEntity().getIsChargeOrg())){
						View view = View.inflate(getApplicationContext(),
								R.layout.global_itemtwo, null);
						AQuery aq = new AQuery(view);
						aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
						return view;
					}else{
						View view = View.inflate(getApplicationContext(),
								R.layout.global_itemeight, null);
						AQuery aq = new AQuery(view);
						aq.id(R.id.ll_background).background(R.drawable.rotaryfunctionbg2);
						aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
						if(!TextUtils.isEmpty(globalProgressEntity.getProgress())) {
							ProgressBar progress_bar = (ProgressBar) aq.id(R.id.progress_bar).getView();
							progress_bar.setProgress(Integer.parseInt(globalProgressEntity.getProgress()));
							aq.id(R.id.tv_percent).text("完成比例：" + globalProgressEntity.getProgress() + "%");
						}
						return view;
					}
				}else {
					// Rows 2 to 4 show the same progress bar and percentage as row 0, only in a
					// different layout.
					if (position == 2) {
						if("Y".equals(app.getUserInfoEntity().getIsChargeOrg())) {
							View view = View.inflate(getApplicationContext(),
									R.layout.global_itemeight, null);
							AQuery aq = new AQuery(view);
							aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
							if(!TextUtils.isEmpty(globalProgressEntity.getProgress())) {
								ProgressBar progress_bar = (ProgressBar) aq.id(R.id.progress_bar).getView();
								progress_bar.setProgress(Integer.parseInt(globalProgressEntity.getProgress()));
								aq.id(R.id.tv_percent).text("完成比例：" + globalProgressEntity.getProgress() + "%");
							}
							return view;
						}else{
							View view = View.inflate(getApplicationContext(),
									R.layout.global_itemthree, null);
							AQuery aq = new AQuery(view);
							aq.id(R.id.ll_background).background(R.drawable.rotaryfunctionbg3);
							aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
							if(!TextUtils.isEmpty(globalProgressEntity.getProgress())) {
								ProgressBar progress_bar = (ProgressBar) aq.id(R.id.progress_bar).getView();
								progress_bar.setProgress(Integer.parseInt(globalProgressEntity.getProgress()));
								aq.id(R.id.tv_percent).text("完成比例：" + globalProgressEntity.getProgress() + "%");
							}
							return view;
						}
					}else {
						if (position == 3) {
							if("Y".equals(app.getUserInfoEntity().getIsChargeOrg())) {
								View view = View.inflate(getApplicationContext(),
										R.layout.global_itemthree, null);
								AQuery aq = new AQuery(view);
								aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
								if(!TextUtils.isEmpty(globalProgressEntity.getProgress())) {
									ProgressBar progress_bar = (ProgressBar) aq.id(R.id.progress_bar).getView();
									progress_bar.setProgress(Integer.parseInt(globalProgressEntity.getProgress()));
									aq.id(R.id.tv_percent).text("完成比例：" + globalProgressEntity.getProgress() + "%");
								}
								return view;
							} else {
								View view = View.inflate(getApplicationContext(),
										R.layout.global_itemfour, null);
								AQuery aq = new AQuery(view);
								aq.id(R.id.ll_background).background(R.drawable.rotaryfunctionbg4);
								aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
								if(!TextUtils.isEmpty(globalProgressEntity.getProgress())) {
									ProgressBar progress_bar = (ProgressBar) aq.id(R.id.progress_bar).getView();
									progress_bar.setProgress(Integer.parseInt(globalProgressEntity.getProgress()));
									aq.id(R.id.tv_percent).text("完成比例：" + globalProgressEntity.getProgress() + "%");
								}
								return view;
							}
						} else {
							if (position == 4) {
								if("Y".equals(app.getUserInfoEntity().getIsChargeOrg())) {
									View view = View.inflate(getApplicationContext(),
											R.layout.global_itemfour, null);
									AQuery aq = new AQuery(view);
									aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
									if(!TextUtils.isEmpty(globalProgressEntity.getProgress())) {
										ProgressBar progress_bar = (ProgressBar) aq.id(R.id.progress_bar).getView();
										progress_bar.setProgress(Integer.parseInt(globalProgressEntity.getProgress()));
										aq.id(R.id.tv_percent).text("完成比例：" + globalProgressEntity.getProgress() + "%");
									}
									return view;
								} else {
									View view = View.inflate(getApplicationContext(),
											R.layout.global_itemfive, null);
									AQuery aq = new AQuery(view);
									aq.id(R.id.ll_background).background(R.drawable.rotaryfunctionbg5);
									aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
									if(!TextUtils.isEmpty(globalProgressEntity.getProgress())) {
										ProgressBar progress_bar = (ProgressBar) aq.id(R.id.progress_bar).getView();
										progress_bar.setProgress(Integer.parseInt(globalProgressEntity.getProgress()));
										aq.id(R.id.tv_percent).text("完成比例：" + globalProgressEntity.getProgress() + "%");
									}
									return view;
								}
							} else {
								// At row 5, the non-"Y" case switches to a label row with no
								// progress bar. The "Y" case does the same one row later.
								if (position == 5) {
									if("Y".equals(app.getUserInfoEntity().getIsChargeOrg())) {
										View view = View.inflate(getApplicationContext(),
												R.layout.global_itemfive, null);
										AQuery aq = new AQuery(view);
										aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
										if(!TextUtils.isEmpty(globalProgressEntity.getProgress())) {
											ProgressBar progress_bar = (ProgressBar) aq.id(R.id.progress_bar).getView();
											progress_bar.setProgress(Integer.parseInt(globalProgressEntity.getProgress()));
											aq.id(R.id.tv_percent).text("完成比例：" + globalProgressEntity.getProgress() + "%");
										}
										return view;
									} else {
										View view = View.inflate(getApplicationContext(),
												R.layout.global_itemsix, null);
										AQuery aq = new AQuery(view);
										aq.id(R.id.ll_background).background(R.drawable.rotaryfunctionbg6);
										aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
										aq.id(R.id.label_name).text(globalProgressEntity.getLabel());
										return view;
									}
								} else {
									// At row 6, an entry of type evaluation gets the teacher icon.
									// Any other type keeps the layout's icon.
									if (position == 6) {
										if("Y".equals(app.getUserInfoEntity().getIsChargeOrg())) {
											View view = View.inflate(getApplicationContext(),
													R.layout.global_itemsix, null);
											AQuery aq = new AQuery(view);
											if (globalProgressEntity.getDataType().equals(
													"evaluation")) {
												aq.id(R.id.iv_icon).image(R.drawable.teacher);
											}
											aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
											aq.id(R.id.label_name).text(globalProgressEntity.getLabel());
											return view;
										} else {
											View view = View.inflate(getApplicationContext(),
													R.layout.global_itemseven, null);
											AQuery aq = new AQuery(view);
											aq.id(R.id.ll_background).background(R.drawable.rotaryfunctionbg8);
											if (globalProgressEntity.getDataType().equals(
													"evaluation")) {
												aq.id(R.id.iv_icon).image(R.drawable.teacher);
											}
											aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
											aq.id(R.id.label_name).text(globalProgressEntity.getLabel());
											return view;

										}
									} else {
										// Row 7 ignores isChargeOrg. It always uses
										// global_itemseven, and an entry of type evaluationCkk
										// gets the exam icon.
										if (position == 7) {
											View view = View.inflate(getApplicationContext(),
													R.layout.global_itemseven, null);
											AQuery aq = new AQuery(view);
											aq.id(R.id.ll_background).background(R.drawable.rotaryufunctionbg9);
											if (globalProgressEntity.getDataType().equals(
													"evaluationCkk")) {
												aq.id(R.id.iv_icon).image(R.drawable.exam);
											}
											aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
											aq.id(R.id.label_name).text(globalProgressEntity.getLabel());
											return view;

										}else {
											View view = View.inflate(getApplicationContext(),
													R.layout.global_itemseven, null);
											AQuery aq = new AQuery(view);
											aq.id(R.id.func_name).text(globalProgressEntity.getTitle());
											aq.id(R.id.label_name).text(globalProgressEntity.getLabel());
											return view;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
