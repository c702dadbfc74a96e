/*
 * Shows the monthly evaluation entries for the student passed in the "user" extra. initdata builds
 * a query from the logged-in user, the student's flow ids and the "biaoJi" extra. It then fetches
 * an EvalListData asynchronously through AQuery. A successful response replaces the evals list,
 * and the adapter redraws from it. Tapping a row opens KPDetailActivity with four identifiers of
 * that entry.
 */
package com.pelvilia.TeacherClient.activity;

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
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.TeacherClient.entity.EvalListData;
import com.pelvilia.TeacherClient.entity.StudentEntity;

import java.util.List;

public class XueYuanKaoPingActivity extends BaseFragmentActivity{

	private ListView lv;
	private AQuery ac;
	/**
	 * Shared by the adapter and the click listener; null until the first successful response,
	 * replaced whole on every later one.
	 */
	private List<EvalListData.EvalsBean> evals;
	private Myadapter myadapter;
	private StudentEntity entity;
	private String biaoJi;
	private Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xueyuankaoping);

		ac = new AQuery(this);
		initview();
		initdata();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the list is re-fetched each time the screen
		// returns to the foreground.
		initdata();
	}

	private void initdata(){

		intent = getIntent();
		entity = (StudentEntity) intent.getSerializableExtra("user");
		// getExtras() must return a bundle here; the "user" extra must also be present, since
		// entity is dereferenced when building the URL.
		biaoJi = intent.getExtras().getString("biaoJi");

		// Values are inserted as-is by %s, so a null value becomes the text "null" in the query
		// string.
		String url = String.format(Url.BASEURL+"/teacher/monthEvalList?userFlow=%s&roleId=%s&docFlow=%s&schResultFlow=%s&processFlow=%s&biaoJi=%s",
				app.getUserInfoEntity().getUserFlow(),app.getUserInfoEntity().getRoleId(),entity.getDocFlow(),
				entity.getSchResultFlow(),entity.getProcessFlow(),biaoJi);

		AjaxCallback<EvalListData> callback = new AjaxCallback<EvalListData>() {
			@Override
			public void callback(String url, EvalListData object, AjaxStatus status) {
				// Success needs both the body's resultId and the HTTP status to be 200. A parsed
				// body with any other result shows its resultType message. No body at all shows
				// the network-failure toast.
				if(object != null && object.getResultId() == 200 && status.getCode() == 200){
					evals = object.getEvals();
					// The adapter holds no copy of the data; getCount and getView read the evals
					// field directly, so notifying is enough.
					myadapter.notifyDataSetChanged();
				}else if(object != null){
					Toast.makeText(XueYuanKaoPingActivity.this,object.getResultType(),Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(XueYuanKaoPingActivity.this,"网络连接失败！",Toast.LENGTH_SHORT).show();
				}
			}
		};
		// Timeout is given in milliseconds, so 10 * 1000 is ten seconds.
		callback.url(url).type(EvalListData.class).timeout(10 * 1000);

		ac.transformer(t).ajax(callback);
	}

	private void initview(){
		((TextView)findViewById(R.id.title_txt)).setText("月度考评表");
		findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv = (ListView) findViewById(R.id.lv);
		
		myadapter = new Myadapter();
		lv.setAdapter(myadapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				//跳转 界面
				Intent intent = new Intent(XueYuanKaoPingActivity.this,KPDetailActivity.class);
				// The position indexes the same evals list whose size getCount reported, so the
				// row and the entry match.
				intent.putExtra("doctorFlow",evals.get(position).getDoctorFlow());
				intent.putExtra("recordFlow",evals.get(position).getRecordFlow());
				intent.putExtra("processFlow",evals.get(position).getProcessFlow());
				intent.putExtra("evalMonth",evals.get(position).getEvalMonth());
				startActivity(intent);


			}
		});
	}
	
	private class Myadapter extends BaseAdapter{
		
		

		@Override
		public int getCount() {
			// Zero rows before the first response or after a failed first load.
			return evals == null ? 0 : evals.size();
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
			// A holder is created only for freshly inflated rows; recycled rows reuse the one
			// stored in their tag.
			if(convertView == null){
				
				ViewHolder holder = new ViewHolder(); 
				convertView = View.inflate(XueYuanKaoPingActivity.this, R.layout.item_xueyuankaoping, null);
				holder.tv_time = (TextView) convertView.findViewById(R.id.time_tv);
				holder.func_iv = (ImageView) convertView.findViewById(R.id.func_iv);
				
				convertView.setTag(holder);
			}
			final EvalListData.EvalsBean evalsBean = evals.get(position);
			ViewHolder holder = (ViewHolder) convertView.getTag();
			
			// Shows the period as "(start~end)" using the two strings exactly as received.
			holder.tv_time.setText("("+evalsBean.getStartTime()+"~"+evalsBean.getEndTime()+")");
			// Exact string match on the status name; any other status, including null, gets the
			// second image.
			if("待考评".equals(evalsBean.getStatusName())){
				holder.func_iv.setImageResource(R.drawable.dkp);
			}else{
				holder.func_iv.setImageResource(R.drawable.ykp);
			}

			return convertView;
		}
		
	}
	
	/**
	 * Caches a row's two child views in its tag, so getView avoids repeated lookups.
	 */
	class ViewHolder{
		TextView tv_time;
		ImageView func_iv;
	}
}
