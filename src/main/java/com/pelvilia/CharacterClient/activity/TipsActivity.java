/*
 * Shows a paged, pull-to-refresh list of guide notices fetched by POST, and opens a detail screen
 * for a tapped row. onCreate builds the views and loads page 1. Pulling down reloads page 1 and
 * replaces tipList; pulling up requests the next page and appends to it. The adapter reads the
 * tipList field on every call, so the callback calls notifyDataSetChanged after each successful
 * load. pageIndex is shared between initData, which moves it before sending, and the callback,
 * which may roll it back.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.pelvilia.CharacterClient.entity.NoticesData;
import com.pelvilia.CharacterClient.entity.TipsListEntity;
import com.pelvilia.widget.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TipsActivity extends BaseFragmentActivity {
	
	private ImageView iReturn;
	private TextView vTitle;
	private AQuery activityQuery;
	private PullToRefreshListView listView ;
	private MyAdapter adapter ;
	private List<TipsListEntity> tipList = new ArrayList<TipsListEntity>() ;
	private int pageIndex = 1 ;		//分页数据集当前所在页
	private int pageSize  = 10 ;	//每页显示的条数
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tips);
		activityQuery = new AQuery(this);
		initView();

		// A negative mode resets pageIndex to 1, so the first load always asks for page 1.
		initData(-1) ;
	}

	public void initView(){
		iReturn = (ImageView) findViewById(R.id.iv_icon);
		vTitle = (TextView) findViewById(R.id.title_txt);
		vTitle.setText("住培指南") ;
		iReturn.setImageResource(R.drawable.backjiantou);
		iReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView  = (PullToRefreshListView)findViewById(R.id.listView);
		adapter = new MyAdapter() ;
		listView.setAdapter(adapter) ;
		listView.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				initData(-1) ;	
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				initData(1) ;	//mode大于0时，是上拉，否则是下拉
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {	//这儿position要注意
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(TipsActivity.this,TipsDetailActivity.class) ;
				// The code treats the reported position as one more than the tipList index, so the
				// first item arrives as position 1 and maps to index 0.
				intent.putExtra("recordflow", tipList.get(position-1).getRecordFlow()) ;
				intent.putExtras(intent) ;
				startActivity(intent);
			}
		});
	}
	/**
	 * 住培指南列表适配器
	 */
	private class MyAdapter extends BaseAdapter {	
		public MyAdapter(){
		}
		@Override
		public int getCount() {
			return tipList.size();
		}
		@Override
		public Object getItem(int position) {
			return tipList.get(position) ;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			// Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
			// a new row is inflated.
			if(convertView==null){
				holder = new ViewHolder() ;
				convertView = LayoutInflater.from(TipsActivity.this).inflate(R.layout.zhupeihzinan_item, null) ;
				holder.vTitle = (TextView) convertView.findViewById(R.id.title_tv);
				holder.vDetail = (TextView) convertView.findViewById(R.id.content_tv);
				holder.vFengmian = (ImageView) convertView.findViewById(R.id.fengmian_iv);	
				convertView.setTag(holder) ;
			} else{
				holder = (ViewHolder) convertView.getTag() ;
			}
			// Every call rebinds title, text and cover image, because a recycled row still shows
			// the data of the item it last displayed.
			holder.vTitle.setText(tipList.get(position).getResNoticeTitle());
			holder.vDetail.setText(tipList.get(position).getResNotice());
			ImageUtil.showTipImage(holder.vFengmian, tipList.get(position).getNoticePicPath());
			return convertView;
		}
	}

	private static class ViewHolder {
		private TextView vTitle ;
		private TextView vDetail ;
		private ImageView vFengmian ;
	}

	/**
	 * 获取住培指南列表
	 * @param mode 上拉加载（>0） 下拉刷新(<0)
	 */
	private void initData(final int mode) {
		// pageIndex moves before the request is built, so a pull-up asks for the page after the
		// last one loaded.
		if (mode < 0) {
			pageIndex = 1;
		} else{
			pageIndex++;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("noticeTitle", "");
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		AjaxCallback<NoticesData> callback = new AjaxCallback<NoticesData>() {
			public void callback(String url, NoticesData responseData, AjaxStatus status) {
				super.callback(url, responseData, status);
				// The refresh indicator is stopped before the result is checked, so it stops on
				// success and on every failure path.
				listView.onRefreshComplete();
				// Success needs a non-null body, HTTP 200 and a resultId of 200. A body with any
				// other resultId falls to the toast branch below.
				if (responseData != null && status.getCode()==200 && responseData.getResultId() == 200) {
					if (mode < 0) {	//下拉刷新时，清空之前的数据
						// Replacing the reference is enough, since the adapter always reads the
						// current tipList field.
						tipList = responseData.getDatas();
					} else {
						tipList.addAll(responseData.getDatas());
					}
					// For example, with dataCount 25 and pageSize 10: on page 2, 25 > 20 keeps
					// pull-up enabled. On page 3, 25 > 30 fails, so only pull-down remains.
					if (responseData.getDataCount() > (pageSize * pageIndex)) {
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else if (responseData != null) {
					// A failed load-more undoes its increment, so the next pull-up retries the
					// same page. A failed refresh leaves pageIndex at 1.
					if (mode >= 0) pageIndex--;
					Toast.makeText(TipsActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
				} else {
					if (mode >= 0) pageIndex--;
					Toast.makeText(TipsActivity.this, "获取数据失败!", Toast.LENGTH_LONG)
							.show();
				}
			}
		};
		// The request is a POST with a 10-second timeout. It is sent only on the next line, once
		// the callback is fully configured.
		callback.url(Url.BASEURL
				+ "/getZhupeiNotices")
				.type(NoticesData.class).method(AQuery.METHOD_POST)
				.params(params).timeout(10000);
		activityQuery.transformer(t).ajax(app.createNoHead(callback));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The AQuery reference is dropped when the activity is destroyed.
		activityQuery = null;
	}
}
