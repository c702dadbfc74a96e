/*
 * Shows a department's evaluation. It reads deptFlow from the launching intent and posts it, with
 * the current user's flow, to the deptGrade endpoint. On success it fills two score labels and the
 * list of titled sections. The adapter reads the shared titles field, which stays null until the
 * response arrives, and each row builds one KSPJView per item. Tapping the summary area opens
 * CKXQActivity with the same deptFlow.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.Constants;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.widget.MyListView;
import com.pelvilia.HeadClient.entity.DeptGradeData;
import com.pelvilia.HeadClient.view.KSPJView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSPJActivity extends BaseFragmentActivity {

	private MyAdapter myAdapter;
	private MyListView lv;
	private AQuery ac;
	private List<DeptGradeData.TitlesBean> titles;
	private TextView tv_biaozhunfen,tv_zongfen;
	private ScrollView sv;
	/**
	 * Set in initdata from the intent extra. It is sent in the request and read again at click
	 * time by the summary handler.
	 */
	private String deptFlow;
	private RelativeLayout rl_zongti;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kspj);
		ac = new AQuery(this);
		initview();
		initdata();
	}

	private void initview() {
		findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		((TextView)findViewById(R.id.title_txt)).setText("科室评价");
		sv = (ScrollView) findViewById(R.id.sv);
		// Scrolls to the top before any data is loaded. The callback and onResume repeat this so
		// the view stays at the top after the list grows.
		sv.fullScroll(ScrollView.FOCUS_UP);
		rl_zongti = (RelativeLayout) findViewById(R.id.rl_zongti);
		rl_zongti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(KSPJActivity.this,CKXQActivity.class);
				intent.putExtra("deptFlow",deptFlow);
				startActivity(intent);
			}
		});
		lv = (MyListView) findViewById(R.id.lv);
		tv_biaozhunfen = (TextView) findViewById(R.id.tv_biaozhunfen);
		tv_zongfen = (TextView) findViewById(R.id.zongfen);
		myAdapter = new MyAdapter();
		lv.setAdapter(myAdapter);
		
	}

	private void initdata() {
		deptFlow=getIntent().getStringExtra("deptFlow");
		Map<String,Object>params=new HashMap<>();
		params.put("userFlow",app.getUserInfoEntity().getUserFlow());
		params.put("deptFlow",deptFlow);
		AjaxCallback<DeptGradeData> cb=new AjaxCallback<DeptGradeData>() {
			@Override
			public void callback(String url, DeptGradeData object, AjaxStatus status) {
				// Success needs both the HTTP status and the body's resultId to be 200. If the
				// body parsed but failed, its resultType is shown; if nothing parsed, a generic
				// failure toast is shown.
				if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
					tv_biaozhunfen.setText("标准分:" + object.getAllScore() + "分");
					tv_zongfen.setText("总分:" + object.getTotalScore() + "分");
					titles = object.getTitles();
					myAdapter.notifyDataSetChanged();//刷新listview
					//scrollview滚动到最顶端
					sv.fullScroll(ScrollView.FOCUS_UP);
				}else {
					if (object != null) {
						Toast.makeText(KSPJActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(KSPJActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		// Sends a POST with a 10 second timeout, and the dialog from Utils.createDialog shows
		// while the request runs.
		cb.url(Url.BASEURL+"/kzr/deptGrade").type(DeptGradeData.class).method(Constants.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
		ac.transformer(t).ajax(cb);
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 while titles is null, so the list is empty until a successful response
			// sets it.
			return titles == null ? 0 : titles.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {

			// Views are inflated and looked up only for a new row; recycled rows reuse the holder
			// stored in the tag.
			if (view == null) {
				view = View.inflate(KSPJActivity.this, R.layout.item_kspj,
						null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.title = (TextView) view.findViewById(R.id.title);
				viewHolder.score = (TextView) view.findViewById(R.id.tv_score);
				viewHolder.ll = (LinearLayout) view.findViewById(R.id.ll);

				view.setTag(viewHolder);
			}

			ViewHolder viewHolder = (ViewHolder) view.getTag();
			DeptGradeData.TitlesBean titlesBean = titles.get(i);
			viewHolder.title.setText(titlesBean.getLabel());
			viewHolder.score.setText("(" + titlesBean.getScore() + "分)");
			// Clears a recycled row first; otherwise the previous title's item views would stay
			// and the new ones would be appended after them.
			viewHolder.ll.removeAllViews();
			if (titlesBean.getItems() != null) {
				
				// A fresh KSPJView is built for each item on every bind; for example, a title with
				// 3 items adds 3 child views to ll.
				for (final DeptGradeData.TitlesBean.ItemsBean itemsBean : titlesBean.getItems()) {
					KSPJView kPJView = new KSPJView(KSPJActivity.this);
					kPJView.setData(itemsBean);
					viewHolder.ll.addView(kPJView);
				}
			}
			return view;
		}

	}

	/**
	 * Keeps a row's three views so getView looks them up once per inflated row.
	 */
	private static class ViewHolder {
		TextView title;
		TextView score;
		LinearLayout ll;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		//scrollview滚动到最顶端
		sv.fullScroll(ScrollView.FOCUS_UP);
	}
}
