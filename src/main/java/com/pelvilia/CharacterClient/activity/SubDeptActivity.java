/*
 * Shows a paged list of rotation departments for one department flow, loaded from the server and
 * shown with pull-to-refresh. onCreate reads the intent extras and builds the views in initView.
 * onResume and the pull gestures call getData, whose callback fills the shared deptList and
 * refreshes FragmentAdapter. The adapter picks one of two row layouts from dataType: a progress
 * row, or a row with scores and two buttons that open EditActivity. Row clicks open ChargeActivity
 * for a result, and coming back triggers onResume, which reloads page one.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.entity.GlobalProgressEntity;
import com.pelvilia.CharacterClient.entity.SubDeptData;
import com.pelvilia.CharacterClient.entity.SubDeptEntity;

import java.util.ArrayList;
import java.util.List;

public class SubDeptActivity extends BaseFragmentActivity{
	/**
	 * Page size sent to the server, and used with pageIndex to decide whether more rows exist.
	 */
	private Integer pageSize = 10;
	/**
	 * One-based page number; getData resets it to 1 for a refresh and raises it by one for each
	 * pull-up.
	 */
	private Integer pageIndex = 1;
	private List<GlobalProgressEntity> progresses;
	private String url;
	/**
	 * Sent in every list request and passed on to each screen this activity opens.
	 */
	private String deptFlow; //院系主键
	private PullToRefreshListView listView;
	private String dataType;
	private AQuery fragmentQuery;
	private FragmentAdapter fragmentAdapter;
	
	/**
	 * Backs the adapter. A refresh replaces the list object and a pull-up appends to it; the
	 * adapter reads this field on every call, so it sees either change.
	 */
	private List<SubDeptEntity> deptList = new ArrayList<SubDeptEntity>(); //轮转科室列表
	
	/**
	 * Footer shown while more pages remain. getData removes both footers before adding one back,
	 * so at most one of them is attached.
	 */
	private View footerview_jiazai;
	private View footerview_finish;
	
	private String title;  //标题
	private TextView vTitle;
	private ImageView vReturn;
	private String isChargeOrg;
	

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subdept);
		fragmentQuery = new AQuery(SubDeptActivity.this);
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// dataType chooses the row layout, the add-button visibility and whether row clicks do
		// anything.
		deptFlow = getIntent().getStringExtra("deptFlow");
		dataType = getIntent().getStringExtra("dataType");
		title = this.getIntent().getStringExtra("title");

		vTitle.setText("轮转详情");
		initView();
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item acts as back; other items go to the base class, and its result is
		// returned.
		boolean fl = false;
		switch (item.getItemId()) {
		case android.R.id.home: {// 回退
			Log.d(TAG, "back clicked!");
			onBackPressed();
			fl = true;
			break;
		}
		default:
			fl = super.onOptionsItemSelected(item);
			break;
		}
		return fl;
	}
    
    @Override
    public void onResume(){
    	super.onResume();
    	// Reloads from page one each time the activity comes to the front, so the list is fetched
    	// again after returning from ChargeActivity or EditActivity.
    	getData(-1);
    }

	private void initView(){
		//隐藏添加按钮
		((AQuery) fragmentQuery.id(R.id.add_btn)).getView().setVisibility(View.GONE);
		// Each footer is inflated once, and getData adds and removes these same instances.
		footerview_jiazai = View.inflate(this, R.layout.footer_view_jiazai, null);
		footerview_finish = View.inflate(this, R.layout.footer_view_finish, null);
		listView = (PullToRefreshListView) fragmentQuery.id(R.id.listView).getView();
		ListView actualListView = listView.getRefreshableView();		

        //评价模式下不显示添加按钮
        if((!TextUtils.isEmpty(dataType)) && dataType.equals("evaluation")){
        	((AQuery) fragmentQuery.id(R.id.add_btn)).visibility(View.GONE);
		} else {
        	// With no dataType the button stays hidden, though the click listener below is still
        	// set; the load callback also keeps it hidden in this case.
        	if(TextUtils.isEmpty(dataType)){
        		((AQuery) fragmentQuery.id(R.id.add_btn)).visibility(View.GONE);
			}
        	//单击“添加”按钮
    		((AQuery) fragmentQuery.id(R.id.add_btn)).clicked(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				Intent intent = new Intent(SubDeptActivity.this, ChargeActivity.class);
    				intent.putExtra("deptFlow", deptFlow);
    				startActivity(intent);
    			}
    		});
		}
        //设置listView上下刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// Pull-down reloads page one, replacing the list.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(-1);
			}

			// Pull-up fetches the next page and appends it.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(1);
			}
        	
        });
        //项单击时监听
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Clicks do nothing when dataType is empty, and a click at position
				// deptList.size()+2 is ignored.
				if((!TextUtils.isEmpty(dataType)) && position!=(deptList.size()+2)){
			        // The click position is one higher than the list index, so position 1 reads
			        // deptList.get(0).
			        final SubDeptEntity deptEntity = deptList.get(position-1);
			        app.setDeptName(deptEntity.getSubDeptName());
			        
				//跳转到ChargeActivity
					Intent intent = new Intent(SubDeptActivity.this, ChargeActivity.class);

					//绑定页面传值
					intent.putExtra("sysDeptFlow", deptEntity.getSysDeptFlow());
					intent.putExtra("teacherFlow", deptEntity.getTeacherFlow());
					intent.putExtra("teacherName", deptEntity.getTeacherName());
					intent.putExtra("headFlow", deptEntity.getHeadFlow());
					intent.putExtra("headName", deptEntity.getHeadName());
					intent.putExtra("deptFlow", deptFlow);
					intent.putExtra("subDeptName", deptEntity.getSubDeptName());
					intent.putExtra("startDate", deptEntity.getStartDate());
					intent.putExtra("endDate", deptEntity.getEndDate());
					intent.putExtra("subDeptFlow", deptEntity.getSubDeptFlow());

					// Started for a result; when it returns, onResume reloads the list.
					startActivityForResult(intent, 0);
				}
			}
        	
        });
        
        //主界面列表
        fragmentAdapter = new FragmentAdapter(SubDeptActivity.this);
        // The adapter holds no data of its own and reads deptList directly.
        actualListView.setAdapter(fragmentAdapter);
        
	}

	
	/**
	 * A mode below zero means a fresh load of page one; any other value loads the next page. For
	 * example, after pages 1 and 2 have loaded, a pull-up sets pageIndex to 3 before the request
	 * is sent.
	 */
	private void getData(final int mode) {

		
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}

			// pageIndex has already been updated here, so the URL asks for the page being loaded.
			url = String.format(Url.BASEURL + "/subDeptList?userFlow=%s&deptFlow=%s&pageIndex=%s&pageSize=%s", app.getUserInfoEntity().getUserFlow(), deptFlow,String.valueOf(pageIndex),String.valueOf(pageSize));
			AjaxCallback<SubDeptData> callback = new AjaxCallback<SubDeptData>() {			
				@Override
				public void callback(String url, SubDeptData responseData, AjaxStatus status) {
					//停止动态刷新列表
					listView.onRefreshComplete();
					//移除加载更多和已经是全部
					
					((ListView)listView.getRefreshableView()).removeFooterView(footerview_finish);
					((ListView)listView.getRefreshableView()).removeFooterView(footerview_jiazai);
					
					//当返回数据与状态都正常时
					if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
						//显示添加按钮（评价模式和无类型时仍隐藏）
						if (!TextUtils.isEmpty(dataType) && !dataType.equals("evaluation")) {
							((AQuery) fragmentQuery.id(R.id.add_btn)).getView().setVisibility(View.VISIBLE);
						}

							//如果是取最初的数据，则data重新赋值； 如果是上拉加载更多的，就在原数据基础上增加新数据
							if(mode<0){
								// A fresh load replaces the list with the server's rows.
								deptList = responseData.getDepts();

							}else{
								// A pull-up appends the new page after the rows already shown.
								deptList.addAll(responseData.getDepts());
								
							}
							
							// Compares the server's total count with the number of rows requested
							// so far. With 25 rows and a page size of 10, page 2 gives 25 > 20, so
							// pull-up stays enabled with the loading footer. Page 3 gives 25 > 30,
							// which is false, so only pull-down remains and the finish footer
							// shows.
							if(responseData.getDataCount() > pageSize * pageIndex){
								listView.setMode(PullToRefreshBase.Mode.BOTH);
								//添加“加载更多”
								((ListView)listView.getRefreshableView()).addFooterView(footerview_jiazai);
								
							}else{
								//如果没有更多数据则只允许下拉，而且加上“已经是全部”
								listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								//添加"已经是全部"
								((ListView)listView.getRefreshableView()).addFooterView(footerview_finish);
							}
							
						// Redraws the rows from deptList after either a replacement or an append.
						fragmentAdapter.notifyDataSetChanged();
					} else {
						// A failed pull-up undoes the increment, so the next pull-up asks for the
						// same page again; a failed refresh leaves pageIndex at 1.
						if (mode >= 0) {
							pageIndex--;
						}
						//否则，说明数据没有正确返回，弹出异常提示信息
						if (responseData != null) {
							// Shows the server's result text when a response arrived but its codes
							// were not 200.
							Toast.makeText(SubDeptActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(SubDeptActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
						}
					}
				}
			};
			//设置请求地址与返回类型
			callback.url(url).type(SubDeptData.class)
			//超时时间设置为30秒
			.timeout(30 * 1000)
			//设置等待页面
			.progress(Utils.createDialog(SubDeptActivity.this, "加载中", R.style.dialog));
			((AQuery) fragmentQuery.transformer(t)).ajax(callback);
		
	}
	
	/**
	 * Adapter over deptList; the row count and items come straight from the activity's field.
	 */
	private class FragmentAdapter extends BaseAdapter{
		Context mContext;
		
		public FragmentAdapter(Context context){
			mContext = context;
		}

		@Override
		public int getCount() {
			return deptList.size();
		}


		@Override
		public Object getItem(int position) {
			return deptList.get(position);
		}


		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * dataType is set only in onCreate, so a recycled convertView was inflated from the same
		 * layout and has the ids this branch expects.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			
			//传过来的值为空或为enterSubDept时
			if(TextUtils.isEmpty(dataType)||dataType.equals("enterSubDept")){
				//第一次加载页面时，convertView一定是空的
				if(convertView == null){
					LayoutInflater layoutInflater = LayoutInflater.from(mContext);
					convertView = layoutInflater.inflate(R.layout.list_dept_item2, null);
				}
			
				AQuery listViewQuery = new AQuery(convertView);
				//获取当前项，赋值给deptEntity
			    final SubDeptEntity deptEntity = deptList.get(position);
			    
			    //隐藏“完成比例”等进度信息
			    ((AQuery) listViewQuery.id(R.id.rl_progress)).visibility(View.GONE);
			    
			    //显示科室包括起止时间、带教老师、负责人信息
			    ((AQuery) listViewQuery.id(R.id.tv_dept)).text(deptEntity.getSubDeptName());
				((AQuery) listViewQuery.id(R.id.startDate_txt)).text(deptEntity.getStartDate());
				((AQuery) listViewQuery.id(R.id.endDate_txt)).text(deptEntity.getEndDate());
				((AQuery) listViewQuery.id(R.id.tv_teacher)).text(deptEntity.getTeacherName());
				((AQuery) listViewQuery.id(R.id.tv_header)).text(deptEntity.getHeadName());	
				
				//完成进度
				ProgressBar progress_bar_dept = (ProgressBar) listViewQuery.id(R.id.progress_bar_dept).getView();
				// The same value feeds the bar and the label; for example, 40 sets progress 40 and
				// the text 完成比例：40%.
				progress_bar_dept.setProgress(deptEntity.getProgress());
				((AQuery) listViewQuery.id(R.id.tv_percent)).text("完成比例：" + deptEntity.getProgress() + "%");
				
			}
			else {
				
				//第一次加载页面时，convertView一定是空的
				if(convertView == null){
					LayoutInflater layoutInflater = LayoutInflater.from(mContext);
					// Evaluation layout with the score fields and the two evaluate buttons.
					convertView = layoutInflater.inflate(R.layout.list_dept_item3, null);
				}
				
				//通过AQuery对convertView进行绑定
				AQuery listViewQuery = new AQuery(convertView);
				//获取当前项，赋值给deptEntity
			    final SubDeptEntity deptEntity = deptList.get(position);
			    
			    //显示科室包括起止时间、带教老师、负责人、评分信息
			    ((AQuery) listViewQuery.id(R.id.tv_dept)).text(deptEntity.getSubDeptName());
			    ((AQuery) listViewQuery.id(R.id.startDate_txt)).text(deptEntity.getStartDate());
				((AQuery) listViewQuery.id(R.id.endDate_txt)).text(deptEntity.getEndDate());
				((AQuery) listViewQuery.id(R.id.tv_teacher)).text(deptEntity.getTeacherName());
				((AQuery) listViewQuery.id(R.id.tv_header)).text(deptEntity.getHeadName());
				((AQuery) listViewQuery.id(R.id.tv_headscore)).text(deptEntity.getDeptScore());
				((AQuery) listViewQuery.id(R.id.tv_teacherscore)).text(deptEntity.getTeacherScore());	
				
				//Teacher评价按钮
				((AQuery) listViewQuery.id(R.id.btn_teacher)).clicked(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Listeners are set again on every bind, so a recycled row's buttons act
						// on the entity now shown in it.
						Intent intent = new Intent(SubDeptActivity.this,EditActivity.class);
						
						intent.putExtra("assessType", "TeacherAssess");
						intent.putExtra("deptFlow", deptFlow);
						intent.putExtra("subtitle", "评价老师");
						intent.putExtra("subDeptFlow", deptEntity.getSubDeptFlow());
						// The department name is stored on app before EditActivity starts, as the
						// row click does before ChargeActivity.
						app.setDeptName(deptEntity.getSubDeptName());
						startActivity(intent);
						
					}
				});
				
				//Dept评价按钮
				((AQuery) listViewQuery.id(R.id.btn_dept)).clicked(new View.OnClickListener() {
													
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SubDeptActivity.this,EditActivity.class);
						intent.putExtra("deptFlow", deptFlow);
						intent.putExtra("subDeptFlow", deptEntity.getSubDeptFlow());
						intent.putExtra("assessType", "DeptAssess");
						intent.putExtra("subtitle", "评价科室");
						app.setDeptName(deptEntity.getSubDeptName());
						startActivity(intent);
						
					}
				});

			}
			return convertView;
		}
}
	

    
    
}
