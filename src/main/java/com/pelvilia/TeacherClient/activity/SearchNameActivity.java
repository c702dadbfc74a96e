/*
 * Searches students by name on the server and shows each match as an expandable group whose nine
 * child rows open per-student record screens. The search button and pull-down both call getData
 * with a negative mode to reload page 1, and pull-up calls it with 1 to append the next page. The
 * callback replaces or extends data, then rebuilds child so every loaded student maps to the same
 * nine-entry row list. It sets the allowed pull directions from the server's total count and
 * notifies MyAdapter, which reads data and child to draw groups and rows. Tapping a row uses its
 * position to choose the target activity and passes that group's student as "user".
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.TeacherClient.entity.StudentEntity;
import com.pelvilia.TeacherClient.entity.StudentsData;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchNameActivity extends BaseFragmentActivity implements OnClickListener {

	private ClearEditText editText;

	private Button search_bt;

	private PullToRefreshExpandableListView listView;

	private ImageView vReturn;
	/**
	 * Last trimmed search text. Only the search button sets it, and pull refreshes reuse it so
	 * every page comes from the same query.
	 */
	private String name;

	private MyAdapter adapter;
	private AQuery aquery;
	/**
	 * Maps each loaded student to its child rows. It stays null until the first successful
	 * response, while data is still empty and the adapter reports no groups.
	 */
	private Map<StudentEntity, List<StudentsExpandEntity>> child;
	/**
	 * Page number, counted from 1, of the latest request. Together with pageSize it decides
	 * whether pull-up paging stays enabled.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;

	/**
	 * Students shown as groups, where a group position is an index into this list.
	 */
	private List<StudentEntity> data = new ArrayList<StudentEntity>();

	/**
	 * The nine child entries built by getData and shared by every student in child.
	 */
	List<StudentsExpandEntity> listS = new ArrayList<StudentsExpandEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_name);
		aquery = new AQuery(this);
		initView();
	}

	private void initView() {
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		editText = (ClearEditText) findViewById(R.id.filter_edit);
		search_bt = (Button) findViewById(R.id.search_btn);
		listView = (PullToRefreshExpandableListView) findViewById(R.id.expandlistView);
		// Hides the default expand arrow on group rows.
		listView.getRefreshableView().setGroupIndicator(null);

		// Puts focus on the search box as soon as the screen opens.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		vReturn.setOnClickListener(this);
		search_bt.setOnClickListener(this);
		adapter = new MyAdapter();
		listView.getRefreshableView().setAdapter(adapter);
		// Pull-down passes a negative mode to start over at page 1, and pull-up passes 1 to fetch
		// and append the next page.
		listView.setOnRefreshListener(new OnRefreshListener2<ExpandableListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// 下拉刷新
				getData(-1, name);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// 上拉刷新
				getData(1, name);
			}
		});

		listView.getRefreshableView().setOnChildClickListener(
				new OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// childPosition follows the order of the nine entries added to listS in
						// getData, so reordering there must be matched here. Positions 0 to 4 also
						// pass a "title" string to their target screen.
						if (childPosition == 0) {
							Intent intent = new Intent(
									SearchNameActivity.this,
									CommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "mr");
							bundle.putSerializable("user",
									(Serializable) data.get(groupPosition));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						if (childPosition == 1) {
							Intent intent = new Intent(
									SearchNameActivity.this,
									BzCommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "disease");
							bundle.putSerializable("user",
									(Serializable) data.get(groupPosition));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						if (childPosition == 2) {
							Intent intent = new Intent(
									SearchNameActivity.this,
									CzCommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "skill");
							bundle.putSerializable("user",
									(Serializable) data.get(groupPosition));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						if (childPosition == 3) {
							Intent intent = new Intent(
									SearchNameActivity.this,
									SsCommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "operation");
							bundle.putSerializable("user",
									(Serializable) data.get(groupPosition));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						if (childPosition == 4) {
							Intent intent = new Intent(
									SearchNameActivity.this,
									HdCommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "activity");
							bundle.putSerializable("user",
									(Serializable) data.get(groupPosition));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						if (childPosition == 5) {
							Intent intent = new Intent(SearchNameActivity.this,
									ClinicActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("user",
									(Serializable) data.get(groupPosition));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						if (childPosition == 6) {
							Intent intent = new Intent(SearchNameActivity.this,
									MiniActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("user",
									(Serializable) data.get(groupPosition));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						// Position 7 opens its screen only when the user info's getIsChargeOrg is
						// "Y". Otherwise it shows a toast and starts nothing.
						if (childPosition == 7) {
							if ("Y".equals(app.getUserInfoEntity().getIsChargeOrg())) {
								Intent intent = new Intent(
										SearchNameActivity.this,
										XueYuanKaoPingActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("user",
										(Serializable) data.get(groupPosition));
								bundle.putString("biaoJi", "");
								intent.putExtras(bundle);
								startActivity(intent);
							}

							else {
								Toast.makeText(SearchNameActivity.this,
										"该功能需授权使用!", Toast.LENGTH_SHORT)
										.show();
							}
						}
						if (childPosition == 8) {
							Intent intent = new Intent(SearchNameActivity.this,
									FormActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("user",
									(Serializable) data.get(groupPosition));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						// Returning false leaves the click unconsumed by this listener.
						return false;
					}
				});

	}

	/**
	 * A negative mode starts over at page 1 and replaces the list; any other mode advances
	 * pageIndex and appends. pageIndex changes before the request is sent, so it already names the
	 * page being fetched; a failed append steps it back so the same page is requested again.
	 */
	private void getData(final int mode, String name) {
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		// The name goes through Uri.encode so spaces or symbols cannot break the query string, and
		// biaoJi is sent empty. With pageIndex 2 and pageSize 10 the URL ends in
		// pageIndex=2&pageSize=10.
		String url = String
				.format(Url.BASEURL
						+ "/teacher/studentList?userFlow=%s&roleId=%s&studentName=%s&biaoJi=%s&pageIndex=%s&pageSize=%s",
						app.getUserInfoEntity().getUserFlow(), app
								.getUserInfoEntity().getRoleId(), Uri.encode(name), "",
						pageIndex, pageSize);
		AjaxCallback<StudentsData> callback = new AjaxCallback<StudentsData>() {
			@Override
			public void callback(String url, StudentsData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);
				// Called before anything else so the pull indicator stops on both success and
				// failure.
				listView.onRefreshComplete();
				// Success needs a parsed body, HTTP status 200 and a resultId of 200 from the
				// server.
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					if (mode < 0) {
						// A reload replaces the list outright, and an empty result shows a toast
						// asking the user to check the name.
						data = responseData.getDatas();
						if (data.size() == 0) {
							Toast.makeText(SearchNameActivity.this,
									"暂未搜索到该学员，请核查学员姓名是否输入有误", Toast.LENGTH_LONG)
									.show();
						}

					} else {
						data.addAll(responseData.getDatas());
					}
					// child and listS are rebuilt on every success so that students added by an
					// append also get rows.
					child = new HashMap<StudentEntity, List<StudentsExpandEntity>>();
					listS = new ArrayList<StudentsExpandEntity>();
					StudentsExpandEntity expand = new StudentsExpandEntity();
					expand.setName("大病历");
					expand.setId(R.drawable.newdbl);
					listS.add(expand);
					StudentsExpandEntity expand2 = new StudentsExpandEntity();
					expand2.setName("病种");
					expand2.setId(R.drawable.newbz);
					listS.add(expand2);
					StudentsExpandEntity expand3 = new StudentsExpandEntity();
					expand3.setName("操作技能");
					expand3.setId(R.drawable.newczjn);
					listS.add(expand3);
					StudentsExpandEntity expand4 = new StudentsExpandEntity();
					expand4.setName("手术");
					expand4.setId(R.drawable.newss);
					listS.add(expand4);
					StudentsExpandEntity expand5 = new StudentsExpandEntity();
					expand5.setName("参加活动");
					expand5.setId(R.drawable.newhd);
					listS.add(expand5);
					StudentsExpandEntity expand6 = new StudentsExpandEntity();
					expand6.setName("临床操作技能评估量化表（DOPS）");
					expand6.setId(R.drawable.newlccz);
					listS.add(expand6);
					StudentsExpandEntity expand7 = new StudentsExpandEntity();
					expand7.setName("迷你临床演练评估量化表（MINI-CEX）");
					expand7.setId(R.drawable.newmnlc);
					listS.add(expand7);
					StudentsExpandEntity expand8 = new StudentsExpandEntity();
					expand8.setName("月度考评表");
					expand8.setId(R.drawable.ydkp);
					listS.add(expand8);
					StudentsExpandEntity expand9 = new StudentsExpandEntity();
					expand9.setName("出科考核表");
					expand9.setId(R.drawable.ckkhb);
					listS.add(expand9);
					// Every student key points to the same listS instance.
					for (int j = 0; j < data.size(); j++) {
						child.put(data.get(j), listS);
					}

					// Example with dataCount 25 and pageSize 10: page 1 gives 25 > 10 and page 2
					// gives 25 > 20, so both directions stay on. Page 3 gives 25 > 30, which is
					// false, so only pull-down remains.
					if (responseData.getDataCount() > pageSize * pageIndex) {
						listView.setMode(Mode.BOTH);
					} else {
						listView.setMode(Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else {
					if (mode >= 0) {
						pageIndex--;
					}
					// The error toast shows the server's resultType text when a body was parsed,
					// and a generic failure message otherwise.
					if (responseData != null) {
						Toast.makeText(SearchNameActivity.this,
								responseData.getResultType(), Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(SearchNameActivity.this, "获取数据失败!",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		// Parses the response into StudentsData and gives up after 10000 ms.
		callback.url(url).type(StudentsData.class).timeout(10000);
		aquery.transformer(t).ajax(app.createNoHead(callback));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_icon:
			finish();
			break;
		case R.id.search_btn:
			// Trimmed so that leading or trailing spaces do not change the search.
			name = editText.getText().toString().trim();
			getData(-1, name);
			break;

		default:
			break;
		}
	}

	/**
	 * One child row: a label plus the drawable resource id drawn beside it.
	 */
	private class StudentsExpandEntity {
		private String typeName;
		private int typeId;

		public String getName() {
			return typeName;
		}

		public void setName(String name) {
			this.typeName = name;
		}

		public int getId() {
			return typeId;
		}

		public void setId(int id) {
			this.typeId = id;
		}
	}

	/**
	 * Caches the group row's views in the row's tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		private TextView vName, vScore, vStar, vEnd;
		private ImageView vHead, vStatues;
	}

	/**
	 * Caches the child row's label and icon views for the same reuse.
	 */
	private static class ViewChildHolder {
		private TextView vbl_tv;
		private ImageView vbl_iv;
	}

	/**
	 * Reads data and child directly, so it must be notified after either one changes, as getData
	 * does.
	 */
	public class MyAdapter extends BaseExpandableListAdapter {
		@Override
		public Object getGroup(int groupPosition) {
			return data.get((groupPosition));
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions. Because hasStableIds returns true, they stay valid only
			// while the list order holds between refreshes.
			return childPosition;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			data.get((groupPosition));
			// Looks up the student's row list in child, then the entry at childPosition.
			return child.get(data.get((groupPosition))).get(childPosition);
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			int count = 0;
			// Guards against a position past the current data, reporting zero children instead of
			// indexing out of range.
			if (groupPosition >= data.size()) {
				return count;
			}
			StudentEntity groupEntity = data.get(groupPosition);
			// Every student maps to the same nine-entry list, so this is 9 for any loaded student.
			count = child.get(groupEntity).size();
			return count;
		}

		@Override
		public int getGroupCount() {
			return data.size();
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				// Inflates and caches views only when no recycled row is supplied, otherwise it
				// reuses the holder stored in the tag.
				convertView = LayoutInflater.from(SearchNameActivity.this)
						.inflate(R.layout.studentsexpand_item, null);
				holder.vName = (TextView) convertView
						.findViewById(R.id.name_tv);
				holder.vScore = (TextView) convertView
						.findViewById(R.id.score_tv);
				holder.vStar = (TextView) convertView
						.findViewById(R.id.start_date_tv);
				holder.vEnd = (TextView) convertView
						.findViewById(R.id.end_date_tv);
				holder.vHead = (ImageView) convertView
						.findViewById(R.id.head_iv);
				holder.vStatues = (ImageView) convertView
						.findViewById(R.id.state_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.vName.setText(data.get(groupPosition).getUserName());
			holder.vStar.setText("开始时间："
					+ data.get(groupPosition).getSchStartDate());
			holder.vEnd.setText("结束时间："
					+ data.get(groupPosition).getSchEndDate());
			holder.vScore.setText("考核分数："
					+ data.get(groupPosition).getSchScore());
			// Clears the status icon first so a recycled row does not keep the previous student's
			// image. Only the three matched status strings set an icon, and any other status
			// leaves it blank.
			holder.vStatues.setImageDrawable(null);
			if (data.get(groupPosition).getSchStatus().equals("轮转中")) {
				holder.vStatues.setImageResource(R.drawable.lzz);
			}
			if (data.get(groupPosition).getSchStatus().equals("已出科")) {
				holder.vStatues.setImageResource(R.drawable.yck);
			}
			if (data.get(groupPosition).getSchStatus().equals("未入科")) {
				holder.vStatues.setImageResource(R.drawable.drk);
			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewChildHolder holder = null;

			if (convertView == null) {
				holder = new ViewChildHolder();
				convertView = LayoutInflater.from(SearchNameActivity.this)
						.inflate(R.layout.studentchild_item, null);
				holder.vbl_tv = (TextView) convertView.findViewById(R.id.bl_tv);
				holder.vbl_iv = (ImageView) convertView.findViewById(R.id.bl_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewChildHolder) convertView.getTag();
			}

			// The label and icon both come from the entry at childPosition in this student's list
			// in child.
			holder.vbl_tv.setText(child.get(data.get(groupPosition))
					.get(childPosition).getName());
			holder.vbl_iv.setImageResource(child.get(data.get(groupPosition))
					.get(childPosition).getId());

			return convertView;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the AQuery reference when the activity is destroyed.
		aquery = null;
	}
}
