/*
 * Shows a paged, expandable list of the students for the doctorFlow passed in the launching
 * intent. Each group is a student, and each student's children are the same nine record
 * categories. initData fetches a page with AQuery and stores the results in data, child and listS,
 * which MyAdapter then reads. Pull-down reloads page 1 and replaces the list, while pull-up
 * appends the next page. Tapping a child opens the screen for that category and passes the student
 * along under the "user" key.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.TeacherClient.entity.StudentEntity;
import com.pelvilia.TeacherClient.entity.StudentsData;
import com.pelvilia.widget.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailStuListActivity extends BaseFragmentActivity {
	private PullToRefreshExpandableListView vListView;
	private TextView tips;
	/**
	 * Groups shown by the adapter. A refresh replaces this reference with the response list, and
	 * loading more appends to it.
	 */
	private List<StudentEntity> data = new ArrayList<StudentEntity>();
	/**
	 * Read once from the "doctorFlow" intent extra and sent as the doctorFlow query parameter on
	 * every page request.
	 */
	private String doctorFlow;
	private MyAdapter adapter;
	private AQuery aquery;
	
	/**
	 * 1-based number of the last page that loaded successfully. initData computes the next page
	 * from it.
	 */
	private int pageIndex=1;
	/**
	 * Sent as the page size and also used to work out whether more pages remain.
	 */
	private int pageSize=10;
	
	/**
	 * Holds the most recent successful response. A failed request leaves it unchanged.
	 */
	private StudentsData studentAll = new StudentsData();
	
	private boolean isPrepared;
	
	private View view;
	/**
	 * Maps each student in data to its child entries. It is null until the first successful load
	 * and is rebuilt after every load, because the adapter looks entries up using the objects
	 * currently in data.
	 */
	private Map<StudentEntity, List<StudentsExpandEntity>> child;
	
	/**
	 * Shared child list. Every student maps to this same instance, and its order defines the child
	 * positions handled in onChildClick.
	 */
	List<StudentsExpandEntity> listS = new ArrayList<StudentsExpandEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_stu_list);
		initIntent();
		initView();
		
		// A negative mode requests page 1 and replaces any existing list.
		initData(-1);
	}

	private void initIntent() {
		doctorFlow = getIntent().getStringExtra("doctorFlow");
	}

	private void initView() {
		aquery = new AQuery(this);
		findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.title_txt)).setText("学员列表");
		vListView = (PullToRefreshExpandableListView) findViewById(R.id.expandlistView);
		// Hides the default expand/collapse arrow on group rows.
		vListView.getRefreshableView().setGroupIndicator(null);
		tips = (TextView) findViewById(R.id.tips_id);
		adapter = new MyAdapter();
		vListView.getRefreshableView().setAdapter(adapter);
		// The tips view is shown in place of the list while the adapter has no groups.
		vListView.setEmptyView(tips);

		vListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ExpandableListView> refreshView) {
						// Pull-down restarts from page 1.
						initData(-1);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ExpandableListView> refreshView) {
						// Pull-up asks for the page after pageIndex and appends it.
						initData(1);
					}
				});
		vListView.getRefreshableView().setOnChildClickListener(
				new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// childPosition indexes the order of listS built in initData: 0 case
						// record, 1 disease, 2 skill, 3 operation, 4 activity, 5 DOPS, 6 MINI-CEX,
						// 7 monthly evaluation, 8 exit assessment. Reordering listS requires
						// changing these branches. Each branch passes the tapped student, and
						// positions 0 to 4 also pass a "title" key.
						if (childPosition==0) {
							Intent intent = new Intent(DetailStuListActivity.this, CommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "mr");
							bundle.putSerializable("user", data.get(groupPosition));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						if (childPosition==1) {
							Intent intent = new Intent(DetailStuListActivity.this, BzCommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "disease");
							bundle.putSerializable("user", data.get(groupPosition));
							intent.putExtras(bundle);;
							startActivity(intent);
						}
						if (childPosition==2) {
							Intent intent = new Intent(DetailStuListActivity.this, CzCommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "skill");
							bundle.putSerializable("user", data.get(groupPosition));
							intent.putExtras(bundle);;
							startActivity(intent);
						}
						if (childPosition==3) {
							Intent intent = new Intent(DetailStuListActivity.this, SsCommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "operation");
							bundle.putSerializable("user", data.get(groupPosition));
							intent.putExtras(bundle);;
							startActivity(intent);
						}
						if (childPosition==4) {
							Intent intent = new Intent(DetailStuListActivity.this, HdCommonActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "activity");
							bundle.putSerializable("user", data.get(groupPosition));
							intent.putExtras(bundle);;
							startActivity(intent);
						}
						if (childPosition==5) {
							Intent intent = new Intent(DetailStuListActivity.this, ClinicActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("user", data.get(groupPosition));
							intent.putExtras(bundle);;
							startActivity(intent);
						}
						if (childPosition==6) {
							Intent intent = new Intent(DetailStuListActivity.this, MiniActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("user", data.get(groupPosition));
							intent.putExtras(bundle);;
							startActivity(intent);
						}
						if (childPosition == 7) {
							// The monthly evaluation opens only when the user's isChargeOrg value
							// is "Y". Otherwise a toast says the feature needs authorization.
							if ("Y".equals(app.getUserInfoEntity().getIsChargeOrg())) {
								Intent intent = new Intent(DetailStuListActivity.this, XueYuanKaoPingActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("user", data.get(groupPosition));
								bundle.putString("biaoJi", "");
								intent.putExtras(bundle);;
								startActivity(intent);
							} else {
								Toast.makeText(DetailStuListActivity.this, "该功能需授权使用!", Toast.LENGTH_SHORT).show();
							}
							
						}
						if (childPosition == 8) {
							Intent intent = new Intent(DetailStuListActivity.this, FormActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("user", data.get(groupPosition));
							intent.putExtras(bundle);;
							startActivity(intent);
						}
						// Returning false leaves the click to the list's default handling after
						// the activity has been started.
						return false;
					}

				});
	}

	/**
	 * Loads one page of students. A negative mode restarts from page 1 and replaces the list, and
	 * any other mode moves to the next page and appends. pageIndex moves to the requested page
	 * only once that page loads successfully.
	 */
	private void initData(final int mode) {
		// The target page is computed here, but pageIndex is updated only after the request
		// succeeds. For example, with pageIndex 2, mode 1 requests page 3 and mode -1 requests
		// page 1.
		final int page;
		if (mode < 0) {
			page = 1;
		} else {
			page = pageIndex + 1;
		}
		// studentName and biaoJi are sent empty. The user, role and department values come from
		// the logged-in user info held in app.
		String url = String.format(Url.BASEURL + "/teacher/studentList?userFlow=%s&roleId=%s&studentName=%s&biaoJi=%s&pageIndex=%s&pageSize=%s&deptFlow=%s&doctorFlow=%s",
				app.getUserInfoEntity().getUserFlow(), app
						.getUserInfoEntity().getRoleId(), "","",page,pageSize,app.getUserInfoEntity().getDeptFlow(), doctorFlow);
		AjaxCallback<StudentsData> callback = new AjaxCallback<StudentsData>() {
			public void callback(String url, StudentsData responseData,
								 AjaxStatus status) {
				// Stops the refresh indicator before the result is checked, so it also stops when
				// the request fails.
				vListView.onRefreshComplete();
				// A load counts as successful only with a non-null body, HTTP status 200 and a
				// resultId of 200.
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					studentAll = responseData;
					pageIndex = page;
					if (mode < 0) {
						// On refresh, data becomes the response's own list, so later appends go
						// into that list.
						data = responseData.getDatas();
					} else {
						data.addAll(responseData.getDatas());
					}
					//关联每个学员的项目
					child = new HashMap<StudentEntity, List<StudentsExpandEntity>>();
					listS = new ArrayList<StudentsExpandEntity>();
					// Each entry pairs a label with a drawable resource id. getChildView shows the
					// label as text and the id as the icon.
					StudentsExpandEntity expandentity =new StudentsExpandEntity();
					expandentity.setName("大病历");
					expandentity.setId(R.drawable.newdbl);
					listS.add(expandentity);
					StudentsExpandEntity expandentity2 =new StudentsExpandEntity();
					expandentity2.setName("病种");
					expandentity2.setId(R.drawable.newbz);
					listS.add(expandentity2);
					StudentsExpandEntity expandentity3 =new StudentsExpandEntity();
					expandentity3.setName("操作技能");
					expandentity3.setId(R.drawable.newczjn);
					listS.add(expandentity3);
					StudentsExpandEntity expandentity4 =new StudentsExpandEntity();
					expandentity4.setName("手术");
					expandentity4.setId(R.drawable.newss);
					listS.add(expandentity4);
					StudentsExpandEntity expandentity5 =new StudentsExpandEntity();
					expandentity5.setName("参加活动");
					expandentity5.setId(R.drawable.newhd);
					listS.add(expandentity5);
					StudentsExpandEntity expandentity6 =new StudentsExpandEntity();
					expandentity6.setName("临床操作技能评估量化表（DOPS）");
					expandentity6.setId(R.drawable.newlccz);
					listS.add(expandentity6);
					StudentsExpandEntity expandentity7 =new StudentsExpandEntity();
					expandentity7.setName("迷你临床演练评估量化表（MINI-CEX）");
					expandentity7.setId(R.drawable.newmnlc);
					listS.add(expandentity7);
					//增加月度考评
					StudentsExpandEntity expandentity8 =new StudentsExpandEntity();
					expandentity8.setName("月度考评表");
					expandentity8.setId(R.drawable.ydkp);
					listS.add(expandentity8);
					//增加出科考核
					StudentsExpandEntity expandentity9 =new StudentsExpandEntity();
					expandentity9.setName("出科考核表");
					expandentity9.setId(R.drawable.ckkhb);
					listS.add(expandentity9);
					// All students share the one listS instance, so each has the same nine
					// children.
					for (int i = 0;i < data.size();i++) {
						child.put(data.get(i), listS);
					}

					// More pages remain while the server's total exceeds the rows loaded so far.
					// For example, with a total of 25 and pageSize 10, pageIndex 2 gives 25 > 20,
					// so pull-up stays enabled. At pageIndex 3, 25 > 30 is false, so only
					// pull-down remains.
					if (responseData.getDataCount() > pageSize * pageIndex) {
						vListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
					} else {
						vListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else {
					// If the server returned a body, its resultType text is shown. Otherwise a
					// generic load-failure message is shown.
					if(responseData!=null){
						Toast.makeText(DetailStuListActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(DetailStuListActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		// The response is parsed into StudentsData, with a 10000 ms timeout.
		callback.url(url).type(StudentsData.class).timeout(10000); 
		aquery.transformer(t).ajax(callback);
	}


	/**
	 * Caches the views of a recycled group row so getGroupView does not repeat findViewById. vStar
	 * holds the start date.
	 */
	private static class ViewHolder {
		private TextView vName;
		private TextView vStar;
		private TextView vScore;
		private TextView vEnd;
		private ImageView vHead;
		private ImageView vStatues;
		private TextView tvProgress;
		private ProgressBar pb;
	}
	/**
	 * Caches the label and icon views of a recycled child row.
	 */
	private static class ViewChildHolder {
		private TextView vbl_tv;
		private ImageView vbl_iv;
	}

	public class MyAdapter extends BaseExpandableListAdapter {

		public Object getGroup(int groupPosition) {
			return data.get(groupPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, so they are stable only within one group.
			return childPosition;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public Object getChild(int groupPosition, int childPosition) {
			StudentEntity groupSs = data.get(groupPosition);
			// Returns the StudentsExpandEntity at childPosition from the list shared by all
			// students.
			return child.get(data.get(groupPosition)).get(childPosition);
		}

		public boolean hasStableIds() {
			return true;
		}

		//每个学员下的项目个数
		public int getChildrenCount(int groupPosition) {
			int childCount = 0;
			// Returns 0 for a group position past the end of data instead of indexing out of
			// range.
			if (groupPosition >= data.size()) {
				return childCount;
			}
			StudentEntity ins = data.get(groupPosition);
			// child is non-null here whenever data has entries, because data only gains entries in
			// the success path that also builds child.
			childCount = child.get(ins).size();
			return childCount;
		}

		public int getGroupCount() {
			return data.size();
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
								 View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(DetailStuListActivity.this).inflate(
						R.layout.students_item, null);
				holder.vName = (TextView) convertView.findViewById(R.id.name_tv);
				holder.vScore = (TextView) convertView.findViewById(R.id.score_tv);
				holder.vStar = (TextView) convertView.findViewById(R.id.start_date_tv);
				holder.vEnd = (TextView) convertView.findViewById(R.id.end_date_tv);
				holder.vHead = (ImageView) convertView.findViewById(R.id.head_iv);
				holder.vStatues = (ImageView) convertView.findViewById(R.id.state_iv);
				holder.tvProgress = (TextView) convertView.findViewById(R.id.tv_progress);
				holder.pb = (ProgressBar) convertView.findViewById(R.id.pb);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			StudentEntity entity = data.get(groupPosition);
			holder.vName.setText(entity.getUserName());
			holder.vStar.setText("开始时间：" + entity.getSchStartDate());
			holder.vEnd.setText("结束时间：" + entity.getSchEndDate());
			holder.vScore.setText("考核分数：" + entity.getSchScore());
			ImageUtil.showHeadImage(holder.vHead, entity.getUserHeadImg());

			// per is parsed as a whole-number percentage. An empty or non-integer value shows 0%,
			// while "45" sets the bar to 45 and the text to 45%.
			if (TextUtils.isEmpty(entity.getPer())) {
				holder.pb.setProgress(0);
				holder.tvProgress.setText("已完成0%");
			} else {
				try {
					int progress = Integer.parseInt(entity.getPer());
					holder.pb.setProgress(progress);
					holder.tvProgress.setText("已完成" + progress + "%");
				} catch (NumberFormatException e) {
					holder.pb.setProgress(0);
					holder.tvProgress.setText("已完成0%");
				}
			}
			// Clears the icon first, so a recycled row never keeps the previous student's status.
			// Only the three known status strings set an icon.
			holder.vStatues.setImageDrawable(null);
			if(entity.getSchStatus().equals("轮转中"))
				holder.vStatues.setImageResource(R.drawable.lzz); 
			if(entity.getSchStatus().equals("已出科"))
				holder.vStatues.setImageResource(R.drawable.yck); 
			if(entity.getSchStatus().equals("未入科"))
				holder.vStatues.setImageResource(R.drawable.drk); 
			return convertView;
		}

		public View getChildView(int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {
			ViewChildHolder holder;
			if (convertView == null) {
				holder = new ViewChildHolder();
				convertView = LayoutInflater.from(DetailStuListActivity.this).inflate(
						R.layout.studentchild_item, null);
				holder.vbl_tv = (TextView) convertView.findViewById(R.id.bl_tv);
				holder.vbl_iv = (ImageView) convertView.findViewById(R.id.bl_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewChildHolder) convertView.getTag();
			}
			// Reads the label and icon id of the child at childPosition from the student's list in
			// child.
			holder.vbl_tv.setText(child.get(data.get(groupPosition))
					.get(childPosition).getName().toString());
			holder.vbl_iv.setImageResource((child.get(data.get(groupPosition))
					.get(childPosition).getId()));
			return convertView;
		}
	}

	//==========================子项数据类
	private class StudentsExpandEntity {
		// 项目名称
		String typeName;
		// 图标资源ID
		int typeId;
		/**
		 * The name becomes the child row's text, and the id is passed to setImageResource as a
		 * drawable resource.
		 */
		public String getName() {return typeName;}
		public void setName(String name) {typeName = name;}

		public int getId() {
			return typeId;
		}
		public void setId(int id) {
			this.typeId = id;
		}
	}
}
