/*
 * Shows a pull-to-refresh list of departments handed in through the "roomData" intent extra, and
 * on a row tap posts the user and department ids to the in-process info endpoint. onCreate runs
 * initView, which wires the adapter and the click listener. getdata stores the tapped department
 * in deptFlow before sending, and the async callback reads that field to open RukeJiaoYuActivity
 * for it. A failed reply shows the server's result text, and a missing reply shows a
 * network-failure toast.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.HeadClient.entity.ROOMDATE;
import com.pelvilia.HeadClient.entity.RukeEntity;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入科第一界面：科室信息列表界面
 */

public class RuKeFirstActivity extends BaseFragmentActivity {
    private PullToRefreshListView lv;
    /**
     * Department beans from the launching intent; may be null, which the adapter treats as an
     * empty list.
     */
    private List<ROOMDATE.DeptsBean> funcLists;
    private AQuery ac;
    private MyAdapter myAdapter;
    /**
     * Id of the most recently tapped department; set in getdata and read later by the request
     * callback when it opens the next screen.
     */
    private String deptFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ru_ke_first);
        ac = new AQuery(this);
        initView();
        setListener();
    }



    public void initView() {
        TextView title_txt = (TextView) findViewById(R.id.title_txt);
        title_txt.setText("科室列表");

        ImageView vReturn = (ImageView) findViewById(R.id.iv_icon);
        vReturn.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        // Unchecked cast: the extra must be a serializable List whose elements are DeptsBean for
        // the adapter and getdata to work.
        funcLists = (List<ROOMDATE.DeptsBean>) getIntent().getSerializableExtra("roomData");
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getdata(position);
            }
        });


    }

    public void setListener() {

    }

    private void getdata(int position) {

        // The tap position is one greater than the adapter index (the first department arrives as
        // position 1), so one is subtracted before indexing funcLists.
        deptFlow = funcLists.get(position - 1).getDeptFlow();

        Map<String, Object> param = new HashMap<>();
        param.put("userFlow", app.getUserInfoEntity().getUserFlow());
        param.put("deptFlow", deptFlow);
        String url = Url.BASEURL + "/kzr/inProcessInfo";

        AjaxCallback<RukeEntity> callback = new AjaxCallback<RukeEntity>() {
            @Override
            public void callback(String url, RukeEntity object, AjaxStatus status) {
                // Success needs all three of a parsed body, resultId 200 and an HTTP 200 status;
                // e.g. HTTP 200 with resultId 500 falls through to the toast of getResultType.
                if (object != null && object.getResultId() == 200 && status.getCode() == HttpURLConnection.HTTP_OK) {
                    Intent intent = new Intent(RuKeFirstActivity.this,RukeJiaoYuActivity.class);
                    intent.putExtra("deptFlow",deptFlow);
                    startActivity(intent);
                } else if (object != null) {
                    Toast.makeText(RuKeFirstActivity.this, object.getResultType(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RuKeFirstActivity.this, "网络连接失败!", Toast.LENGTH_SHORT).show();
                }

            }
        };

        // POSTs the form params with a 10-second timeout, showing a loading dialog while the
        // request is pending.
        callback.url(url)
                .type(RukeEntity.class)
                .method(AQuery.METHOD_POST)
                .params(param)
                .timeout(10000)
                .progress(Utils.createDialog(RuKeFirstActivity.this, "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(callback);


    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return funcLists == null ? 0 : funcLists.size();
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
            // View-holder reuse: a fresh row inflates deptlist_item once and caches its text view
            // in the tag; recycled rows only rebind the department name.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = LayoutInflater.from(RuKeFirstActivity.this).inflate(R.layout.deptlist_item, null);
                holder.vRoom = (TextView) convertView.findViewById(R.id.room_tv);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.vRoom.setText(funcLists.get(position).getDeptName());
            return convertView;
        }
    }

    static class ViewHolder {
        TextView vRoom;
    }

}
