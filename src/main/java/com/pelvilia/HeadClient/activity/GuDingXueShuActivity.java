/*
 * Shows a department's fixed academic and work activity schedule, which is fetched once when the
 * screen opens. onCreate binds the views and attaches an empty adapter, then initdata reads the
 * intent extras and chooses the endpoint and parameter from the user's role before posting. On
 * success the callback stores the returned days list in a field that the adapter reads, then
 * notifies the adapter. Until that list arrives the adapter reports zero rows.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.HeadClient.entity.RukeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuDingXueShuActivity extends BaseFragmentActivity {


    private AQuery ac;
    private ListView lv;
    private String url;
    private String deptFlow;
    private String srcDeptFlow;
    private RukeEntity.InfoBean info;
    /**
     * Row data for the list; it stays null until the first successful response replaces it.
     */
    private List<RukeEntity.InfoBean.DaysBean> days;
    private MyAdapter myAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fudingxueshu);
        ac = new AQuery(this);
        initview();
        initdata();


    }

    /**
     * Needs initview to have run first, because the callback calls notifyDataSetChanged on
     * myAdapter.
     */
    private void initdata() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        deptFlow = extras.getString("deptFlow");
        // The "schDeptFlow" extra is kept in srcDeptFlow and is only sent for the Student role.
        srcDeptFlow = extras.getString("schDeptFlow");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        // If the role is neither "Head" nor "Student", url stays empty and only userFlow is put in
        // the params.
        String url = "";
        if("Head".equals(app.getUserInfoEntity().getRoleId())){
            params.put("deptFlow",deptFlow);
            url = Url.BASEURL +"/kzr/inProcessInfo";
        }else if("Student".equals(app.getUserInfoEntity().getRoleId())){
            params.put("schDeptFlow",srcDeptFlow);
            url = Url.BASEURL +"/inProcessInfo";
        }

        AjaxCallback<RukeEntity> callback = new AjaxCallback<RukeEntity>() {
            @Override
            public void callback(String url, RukeEntity object, AjaxStatus status) {
                // Success needs all three: a parsed body, resultId 200 and HTTP status 200. A
                // parsed body with any other result shows its resultType text, and a null body
                // shows a network-failure toast.
                if(object!=null && (object.getResultId()==200) && (status.getCode() == 200)){
                    info = object.getInfo();
                    days = info.getDays();
                    // days is replaced as a whole, so notifying makes the list redraw from the new
                    // reference.
                    myAdapter.notifyDataSetChanged();
                }else if(object!=null){
                    Toast.makeText(GuDingXueShuActivity.this,object.getResultType(),Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(GuDingXueShuActivity.this,"网络连接失败!",Toast.LENGTH_SHORT).show();
                }

            }
        };
        // The request is a POST with a 10 000 ms timeout, and a loading dialog is passed to
        // progress for the duration of the call.
        callback.url(url).type(RukeEntity.class).method(AQuery.METHOD_POST).params(params).timeout(1000*10)
                .progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(callback);

    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.title_txt);
        title.setText("科室固定学术及业务活动安排");
        lv = (ListView) findViewById(R.id.lv);
        ImageView vReturn = (ImageView) findViewById(R.id.iv_icon);
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached before any data exists, and getCount returns 0 while days is
        // null.
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
    }

    private class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return days==null?0:days.size();
        }

        @Override
        public Object getItem(int i) {
            return days.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder mHolder = null;
            // A view is inflated and its holder built only when there is nothing to recycle;
            // recycled rows reuse the holder kept in the tag.
            if(convertView==null){
                convertView = View.inflate(GuDingXueShuActivity.this, R.layout.item_gudingxueshu, null);
                mHolder = new ViewHolder();
                mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                mHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                mHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                convertView.setTag(mHolder);
            }
            mHolder = (ViewHolder) convertView.getTag();
            RukeEntity.InfoBean.DaysBean daysBean = days.get(i);
            // Each row puts the labels time, content and place in front of the day's name, content
            // and address.
            mHolder.tv_time.setText("时间: "+daysBean.getDayName());
            mHolder.tv_content.setText("内容: "+daysBean.getContent());
            mHolder.tv_address.setText("地点: "+daysBean.getAddress());
            return convertView;
        }
    }

    /**
     * Caches a row's three text views so findViewById runs once for each inflated row, not on
     * every bind.
     */
    private static class ViewHolder{
        TextView tv_time;
        TextView tv_content;
        TextView tv_address;
    }
}
