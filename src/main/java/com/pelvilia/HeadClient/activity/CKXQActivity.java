/*
 * Shows a paged, pull-to-refresh list of student names and grade scores for the department given
 * in the deptFlow extra, fetched by POST from kzr/deptGradeList. A tapped row opens DJPJActivity
 * for its record. onCreate builds the views, then loads page 1; pull-down reloads page 1 and
 * pull-up asks for the next page. datas and pageIndex are shared by the request callback and the
 * adapter, and a failed request restores the page index it started from.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.pelvilia.HeadClient.entity.CXXQData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CKXQActivity extends BaseFragmentActivity {

	private String deptFlow;
	private AQuery ac;
	private List<CXXQData.DatasBean> datas;
	private MyAdapter myAdapter;
	private PullToRefreshListView lv;
	/**
	 * Boxed Integers; the page-count check multiplies them after unboxing.
	 */
	private Integer pageSize = 10, pageIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cxxq);
		ac = new AQuery(this);
		initview();
		initdata(-1);// 初始化数据
	}

	/**
	 * 初始化控件
	 */
	private void initview() {
		findViewById(R.id.iv_icon).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((TextView) findViewById(R.id.title_txt)).setText("总体评分");
		lv = (PullToRefreshListView) findViewById(R.id.lv);
		myAdapter = new MyAdapter();
		lv.setAdapter(myAdapter);

		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click positions count the list's header view, so position 1 maps to datas[0].
				CXXQData.DatasBean datasBean = datas.get(position - 1);
				Intent intent = new Intent(CKXQActivity.this, DJPJActivity.class);
				intent.putExtra("recFlow", datasBean.getRecFlow());
				// The grade type is fixed to DeptGrade for every row opened from this screen.
				intent.putExtra("gradeType", "DeptGrade");
				startActivity(intent);
			}
		});
	}

	private static class ViewHolder {
		TextView stuName;
		TextView stuScore;
	}

	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// datas stays null until the first successful response, so the list is empty until
			// then.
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
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(CKXQActivity.this, R.layout.activity_item_ckkq, null);
				viewHolder.stuName = (TextView) convertView.findViewById(R.id.stuName);
				viewHolder.stuScore = (TextView) convertView.findViewById(R.id.score);
				convertView.setTag(viewHolder);
			}
			// The holder is read back from the tag in both cases, including right after it was
			// stored.
			viewHolder = (ViewHolder) convertView.getTag();
			CXXQData.DatasBean datasBean = datas.get(position);
			viewHolder.stuName.setText("学员:" + datasBean.getDocName());
			viewHolder.stuScore.setText("评分:" + datasBean.getGradeScore());
			return convertView;
		}
	}

	/**
	 * 获取初始化数据
	 *
	 * @param mode
	 */
	private void initdata(final int mode) {
		// Saves the current page so a failure in either mode can restore it. If pageIndex is 3 and
		// a pull-down resets it to 1, a failed request brings it back to 3.
		final Integer lastIndex = pageIndex;
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		// deptFlow is read from the launching intent again on every request.
		deptFlow = getIntent().getStringExtra("deptFlow");
		Map<String, Object> params = new HashMap<>();
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("deptFlow", deptFlow);  //系部flow
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		AjaxCallback<CXXQData> callback = new AjaxCallback<CXXQData>() {
			@Override
			public void callback(String url, CXXQData object, AjaxStatus status) {
				lv.onRefreshComplete();
				if ((object != null) && (object.getResultId() == 200) && (status.getCode() == 200)) {
					if (mode < 0) {
						datas = object.getDatas();
					} else {
						datas.addAll(object.getDatas());
					}
					// With dataCount 15 and pageSize 10, page 1 (10 < 15) keeps pull-up enabled;
					// page 2 (20 ≥ 15) leaves only pull-down.
					if (object.getDataCount() > pageSize * pageIndex) {
						lv.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					myAdapter.notifyDataSetChanged();
				} else {
					pageIndex = lastIndex;
					if (object != null) {
						Toast.makeText(CKXQActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(CKXQActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		// POST with a 10-second timeout. A modal loading dialog stays up while the request runs.
		callback.url(Url.BASEURL + "/kzr/deptGradeList")
				.type(CXXQData.class)
				.method(AQuery.METHOD_POST)
				.params(params)
				.timeout(10000)
				.progress(Utils.createDialog(CKXQActivity.this, "加载中。。。", R.style.dialog));
		((AQuery)ac.transformer(t)).ajax(callback);
	}
}
