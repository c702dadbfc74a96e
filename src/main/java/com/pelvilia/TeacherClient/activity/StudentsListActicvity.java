/*
 * Shows a paged, pull-to-refresh list of students from the teacher student-list endpoint, and
 * opens a per-student screen chosen by the DATATYPE extra. onCreate and onRestart load page 1.
 * Pull-down reloads page 1 and pull-up appends the next page. All three go through getData, whose
 * callback updates the shared data list, the page counter and the list's pull mode. MyAdapter
 * draws data row by row, and the item click listener passes the tapped StudentEntity on to the
 * target screen.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.TeacherClient.entity.StudentEntity;
import com.pelvilia.TeacherClient.entity.StudentsData;
import com.pelvilia.widget.ImageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentsListActicvity extends BaseFragmentActivity{
	
	private ImageView vIcon;
	private TextView vTitle,tips;
	
	private PullToRefreshListView vListView;
	/**
	 * Backing list read by MyAdapter and the click listener. A reload replaces it and a load-more
	 * appends to it; the adapter reads this field on every call, so replacing the reference is
	 * enough.
	 */
	private List<StudentEntity> data= new ArrayList<StudentEntity>();
	/**
	 * pageIndex is the last page requested and starts at 1. pageSize is the number of rows asked
	 * for per request, and it also decides whether more pages exist.
	 */
	private int pageIndex=1,pageSize=10;
	private StudentsData studentAll=new StudentsData();
	private AQuery activityQuery;
    private MyAdapter adapter;
	/**
	 * Re-read from the DATATYPE intent extra on each getData call. It is sent to the server and
	 * also picks the screen opened on item click.
	 */
	private String dateType;
	private Intent intent;
	/**
	 * Holds back attaching the empty view until the first response, so the tips text is not shown
	 * while the first load is still running.
	 */
	private boolean isFirst=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_students_list_acticvity);
		activityQuery=new AQuery(this);
		initView();	
		
	    // -1 means reload from page 1; any value 0 or above means load the next page.
	    getData(-1);
	}
	
	private void initView() {
		vIcon=(ImageView)findViewById(R.id.iv_icon);
		vTitle=(TextView)findViewById(R.id.title_txt);
		tips=(TextView)findViewById(R.id.tips_id);
		vTitle.setText("学员列表");
		intent=getIntent();

		vListView=(PullToRefreshListView)findViewById(R.id.listView);
	    vIcon.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				StudentsListActicvity.this.finish();
			}	
	    });
	    
	    adapter=new MyAdapter(); 
		vListView.getRefreshableView().setAdapter(adapter);
		vListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {    
            	getData(-1);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            	getData(1);
            }
		});
		
		// Each branch passes the tapped student under "user". A DATATYPE that matches none of the
		// five values makes a click do nothing.
		vListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        	   if("fiveData".equals(dateType)){
        		  Intent intent=new Intent(StudentsListActicvity.this,ReviewDataListActivity.class) ;
           		  Bundle bundle=new Bundle();
           		  // Positions here are one ahead of the indexes in data, so position-1 picks the
           		  // student for the tapped row.
           		  bundle.putSerializable("user",(Serializable) data.get(position-1));
           		  intent.putExtras(bundle);
           		  StudentsListActicvity.this.startActivity(intent);
        	   }
        	   if("after".equals(dateType)){
        		   Intent intent=new Intent(StudentsListActicvity.this,FormActivity.class) ;
            	   Bundle bundle=new Bundle();
            	   bundle.putSerializable("user",(Serializable) data.get(position-1));
            	   intent.putExtras(bundle);
            	   StudentsListActicvity.this.startActivity(intent);
        	   }
        	   if("miniCex".equals(dateType)){
        		   Intent intent=new Intent(StudentsListActicvity.this,MiniActivity.class) ;
            	   Bundle bundle=new Bundle();
            	   bundle.putSerializable("user",(Serializable) data.get(position-1));
            	   intent.putExtras(bundle);
            	   StudentsListActicvity.this.startActivity(intent);
        	   }
        	   if("dops".equals(dateType)){
        		   Intent intent=new Intent(StudentsListActicvity.this,ClinicActivity.class) ;
            	   Bundle bundle=new Bundle();
            	   bundle.putSerializable("user",(Serializable) data.get(position-1));
            	   intent.putExtras(bundle);
            	   StudentsListActicvity.this.startActivity(intent);
        	   }
        	   if("docEval".equals(dateType)){
        		   Intent intent=new Intent(StudentsListActicvity.this,XueYuanKaoPingActivity.class) ;
            	   Bundle bundle=new Bundle();
            	   bundle.putSerializable("user",(Serializable) data.get(position-1));
            	   // docEval is the only branch that adds the biaoJi flag next to the student.
            	   bundle.putString("biaoJi", "Y");//标记学员
            	   intent.putExtras(bundle);
            	   StudentsListActicvity.this.startActivity(intent);
        	   }   
           }
	   });
 	}
	private void getData(final int mode) {
		dateType=intent.getStringExtra("DATATYPE");
		// Example: after two pages pageIndex is 2; a pull-up makes it 3, and a pull-down resets it
		// to 1.
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		
		// The biaoJi parameter is always sent as "y". The page number and page size are formatted
		// into the query through %s.
		String url = String.format(Url.BASEURL + "/teacher/studentList?userFlow=%s&roleId=%s&biaoJi=%s&pageIndex=%s&pageSize=%s&dataType=%s",
				app.getUserInfoEntity().getUserFlow(),app.getUserInfoEntity().getRoleId(),"y",pageIndex,pageSize,dateType);
		
		AjaxCallback<StudentsData> callback = new AjaxCallback<StudentsData>() {
			@Override
			public void callback(String url, StudentsData responseData,AjaxStatus status) {

				// Runs first on every response, success or not, so the pull indicator always
				// stops.
				vListView.onRefreshComplete();
				if(isFirst){
					vListView.setEmptyView(tips);
					isFirst=false;
				}
				// loaded needs a non-null body, HTTP status 200 and a resultId of 200 inside the
				// body.
				boolean loaded = responseData!=null&&status.getCode()== 200 && responseData.getResultId()== 200;
				// A failed load-more undoes its increment, so the next pull-up asks for the same
				// page again; for example pageIndex 3 falls back to 2.
				if (mode >= 0 && !loaded) {
					pageIndex--;
				}
				if(loaded){
					if (mode < 0) {
						data = responseData.getDatas();
					} else {
						data.addAll(responseData.getDatas());
					}
					// Pull-up stays on only while the server count is greater than the rows
					// fetched so far. With 25 students, pageIndex 2 gives 25 > 20, so the mode is
					// BOTH. pageIndex 3 gives 25 > 30, which is false, so only pull-down remains.
					if (responseData.getDataCount() > pageSize * pageIndex) {
						vListView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						vListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();					
				}else if(responseData != null){
					Toast.makeText(StudentsListActicvity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
				}else
					Toast.makeText(StudentsListActicvity.this, "获取数据失败!",Toast.LENGTH_LONG).show();				
			}
		};
		// The response is parsed into StudentsData, and the request times out after 10000 ms.
		callback.url(url).type(StudentsData.class).timeout(10000);
		((AQuery) activityQuery.transformer(t))
				.ajax(app.createNoHead(callback));
	}
	

	/**
	 * Holds one row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		private ImageView ivHeader;
		private TextView vName;
		private TextView vScore;
		private TextView vStar;
		private TextView vEnd;
		private ImageView vStatus;
	    private  TextView tvProgress;
	    private  ProgressBar pb; 
	}
	
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means no recycled row is available, so a new row is inflated and
			// its holder built. Otherwise the holder stored by setTag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(StudentsListActicvity.this).inflate(
						R.layout.students_item, null);
				holder.vName = (TextView) convertView
						.findViewById(R.id.name_tv);
				holder.ivHeader = (ImageView) convertView
						.findViewById(R.id.head_iv);
				holder.vScore = (TextView) convertView
						.findViewById(R.id.score_tv);
				holder.vStar = (TextView) convertView
						.findViewById(R.id.start_date_tv);
				holder.vEnd = (TextView) convertView
						.findViewById(R.id.end_date_tv);
				holder.vStatus = (ImageView) convertView
						.findViewById(R.id.state_iv);
				holder.tvProgress=(TextView)convertView.findViewById(R.id.tv_progress);
			    holder.pb=(ProgressBar)convertView.findViewById(R.id.pb);
						
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			StudentEntity item = data.get(position);
			holder.vName.setText(item.getUserName());
			holder.vStar.setText("开始时间：" + item.getSchStartDate());
			holder.vEnd.setText("结束时间：" + item.getSchEndDate());
			holder.vScore.setText("考核分数：" + item.getSchScore());
			ImageUtil.showHeadImage(holder.ivHeader, item.getUserHeadImg());
			
			// per is a percent string. Empty or non-integer text shows 0%; "45" sets the bar to 45
			// and the label to 45%.
			if(TextUtils.isEmpty(item.getPer())){
				holder.pb.setProgress(0);
				holder.tvProgress.setText("已完成0%");
			}else{
				try{
				int per=Integer.parseInt(item.getPer());	
				
				holder.pb.setProgress(per);
				holder.tvProgress.setText("已完成"+per+"%");
				}catch(NumberFormatException e){
					holder.pb.setProgress(0);
					holder.tvProgress.setText("已完成0%");
				}
			}		
			// Only these three status texts set an icon. Any other status shows no icon.
			holder.vStatus.setImageDrawable(null);
			if (item.getSchStatus().equals("轮转中"))
				holder.vStatus.setImageResource(R.drawable.lzz);
			if (item.getSchStatus().equals("已出科"))
				holder.vStatus.setImageResource(R.drawable.yck);
			if (item.getSchStatus().equals("未入科"))
				holder.vStatus.setImageResource(R.drawable.drk);
			 
			return convertView;
		}

	}
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	activityQuery=null;
    }
    @Override
    public void onRestart() {
    	super.onRestart();
    	// Reloads page 1 each time the activity comes back to the front, for example after
    	// returning from a screen opened from a row.
    	getData(-1);
    }    
}
