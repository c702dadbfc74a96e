/*
 * Shows a paged, pull-to-refresh list of notices for the current user. initdata either reloads
 * page 1 or fetches the next page, and its callback replaces or extends datas, which MyAdapter
 * reads directly. Pulling down reloads, pulling up loads more, and the list is reloaded in
 * onResume. Tapping a row first posts a read mark for that notice and, if the server accepts it,
 * opens ErrorMsgDetailActivity with the notice text.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.ErrorNoticeDatasBean;
import com.pelvilia.CharacterClient.entity.ErrorNoticesData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorMsgActivity extends BaseFragmentActivity {

	private PullToRefreshListView lv;
	private MyAdapter myAdapter;
	private List<ErrorNoticeDatasBean> datas;
	
	private AQuery ac;
	/**
	 * The page size is sent to the server and is also used to decide whether more pages remain.
	 */
	private Integer pageSize = 10;
	private Integer pageIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_errormsg);
		ac = new AQuery(this);
		initview();
		initdata(-1);
	}
	
	/**
	 * A negative mode resets to page 1 and replaces the list. Any other mode advances pageIndex
	 * before the request, and the callback rolls it back if the request fails.
	 */
	private void initdata(final int mode){
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		
		AjaxCallback<ErrorNoticesData> callback =new AjaxCallback<ErrorNoticesData>() {
			@Override
			public void callback(String url, ErrorNoticesData object,
					AjaxStatus status) {
				// Runs first so that the refresh indicator stops whatever the outcome.
				lv.onRefreshComplete();
				if(object != null && object.getResultId().intValue() == 200&& status.getCode() == 200){
					if (mode < 0) {
						datas = object.getDatas();
					} else {
						datas.addAll(object.getDatas());
					}
					// More pages remain while the total count exceeds what has been loaded. For
					// example, 25 items with pageSize 10 at page 2 gives 25 > 20, so pull-up stays
					// on. At page 3 it becomes 25 > 30, which is false, so only pull-down is left.
					if (object.getDataCount().intValue() > pageSize * pageIndex)
						lv.setMode(PullToRefreshBase.Mode.BOTH);
					else
						lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					
					myAdapter.notifyDataSetChanged();
				}else{
					// Undoes the increment from initdata, so a retried pull-up asks for the same
					// page again.
					if (mode >= 0) pageIndex--;
					if(object != null){
						Toast.makeText(ErrorMsgActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(ErrorMsgActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
			
		};
		callback.url(Url.BASEURL + "/resErrorNotices").type(ErrorNoticesData.class).method(AQuery.METHOD_POST).params(params).timeout(10*1000).progress(Utils.createDialog(this, "加载中", R.style.dialog));
		((AQuery) ac.transformer(t)).ajax(callback);
	}
	
	private void initview(){
		((TextView)findViewById(R.id.title_txt)).setText("消息中心");
		findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		lv = (PullToRefreshListView) findViewById(R.id.lv);
		myAdapter = new MyAdapter();
		lv.setAdapter(myAdapter);
		View empt_view = View.inflate(this, R.layout.empt_view, null); 
		lv.setEmptyView(empt_view);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				initdata(-1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				initdata(1);
			}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is offset by one: the first data item arrives here as position 1.
				final ErrorNoticeDatasBean errorNoticeDatasBean = datas.get(position-1);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("userFlow", app.getUserInfoEntity().getUserFlow());
				params.put("recordFlow", errorNoticeDatasBean.getRecordFlow());
				AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
					@Override
					public void callback(String url, BaseData object,
							AjaxStatus status) {
						// The detail screen opens only after the server accepts the read mark. A
						// null response shows nothing at all.
						if(object != null && object.getResultId().intValue() == 200 && status.getCode() == 200){
							//进入详情
							Intent intent = new Intent(ErrorMsgActivity.this, ErrorMsgDetailActivity.class);
							intent.putExtra("detail", errorNoticeDatasBean.getNoticeContent());
							startActivity(intent);
						}else{
							if(object != null){
								Toast.makeText(ErrorMsgActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
							}
						}
					}
				};
				callback.url(Url.BASEURL + "/saveReadNotice").type(BaseData.class).method(AQuery.METHOD_POST).params(params).timeout(10*1000).progress(Utils.createDialog(ErrorMsgActivity.this, "加载中", R.style.dialog));
				((AQuery) ac.transformer(t)).ajax(callback);
			}
		});
		
		
	}

	/**
	 * Reads datas directly, so a list that initdata has replaced or extended appears after
	 * notifyDataSetChanged.
	 */
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Returns zero until the first successful load assigns datas.
			return datas == null ? 0 : datas.size();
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
			ViewHolder hoder;
			// Inflates a row and caches its child views once; a recycled row gets its holder back
			// from the tag.
			if(convertView == null){
				hoder = new ViewHolder();
				convertView = View.inflate(ErrorMsgActivity.this, R.layout.item_errormsg, null);
				hoder.dot = (ImageView) convertView.findViewById(R.id.red_dot);
				hoder.msg = (TextView) convertView.findViewById(R.id.content);
				hoder.time = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(hoder);
			}else{
				hoder = (ViewHolder) convertView.getTag();
			}
			
			ErrorNoticeDatasBean errorNoticeDatasBean = datas.get(position);
			// Only the status NoRead shows the dot; any other status, including null, hides it.
			if("NoRead".equals(errorNoticeDatasBean.getStatusId())){
				hoder.dot.setVisibility(View.VISIBLE);
			}else{
				hoder.dot.setVisibility(View.GONE);
			}
			hoder.msg.setText(errorNoticeDatasBean.getNoticeContent());
			hoder.time.setText(errorNoticeDatasBean.getNoticeTime());
			
			return convertView;
		}
		
	}

	private static class ViewHolder{
		ImageView dot;
		TextView msg,time;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 every time the screen returns to the foreground, so read marks saved from
		// a tap are reflected when the user comes back.
		initdata(-1);
	}
}
