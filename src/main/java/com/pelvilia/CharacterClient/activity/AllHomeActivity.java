/*
 * Lists the rooms of one exam station with each room's queue state, and lets the user join or
 * leave a room's queue. The clinical and station flow ids and the title come from the launching
 * Intent. initData posts them to "/stationRooms" and replaces data with the returned stations.
 * Myadapter chooses which room widgets to show from each bean's canClick and examStatusId values.
 * The queue and cancel buttons call setPaidui with waitingFlag "Y" or "N", which posts to
 * "/lineUp" and, on success, reloads the whole list through initData.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelvilia.CharacterClient.entity.AllRoomData;
import com.pelvilia.CharacterClient.base.BaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllHomeActivity extends BaseFragmentActivity {
    private PullToRefreshListView vListView;
    private Myadapter myadapter;
    private List<AllRoomData.StationsBean> data = new ArrayList<>();
    private TextView vTitle;
    private ImageView vReturn;
    /**
     * Station identifiers read from the Intent in initView; initData sends them, so initView must
     * run first.
     */
    private String cFlow;
    private String sFlow;
    private AQuery aq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all);
        aq = new AQuery(this);
        // Must come before initData, which uses the flow ids that initView reads from the Intent.
        initView();
        initData();
    }

    private void initView() {

        vTitle = (TextView) findViewById(R.id.title_txt);
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        Intent intent = getIntent();
        cFlow = intent.getStringExtra("clinicalFlow");
        sFlow = intent.getStringExtra("stationFlow");
        String sName = intent.getStringExtra("stationName");
        vTitle.setText(sName);

        vListView = (PullToRefreshListView) findViewById(R.id.listView);
        myadapter = new Myadapter();
        vListView.setAdapter(myadapter);
        vListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }

            // Pull-up does nothing; a successful load also switches the list to pull-from-start
            // only.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllHomeActivity.this.finish();
            }
        });
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("roleId", app.getUserInfoEntity().getRoleId());
        params.put("clinicalFlow", cFlow);
        params.put("stationFlow", sFlow);
        AjaxCallback<AllRoomData> callback = new AjaxCallback<AllRoomData>() {
            @Override
            public void callback(String url, AllRoomData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                vListView.onRefreshComplete();
                // Success needs the HTTP status and the body's resultId to both be 200; any other
                // non-null body is shown through its resultType text.
                if (responseData != null && status.getCode() == 200 && responseData.getResultId().intValue() == 200) {
                    // The whole station list is replaced on each load; there is no paging here.
                    data = responseData.getStations();
                    vListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    myadapter.notifyDataSetChanged();
                } else if (responseData != null) {
                    Toast.makeText(AllHomeActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AllHomeActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        callback.url(Url.BASEURL + "/stationRooms")
                .type(AllRoomData.class)
                .method(AQuery.METHOD_POST)
                .params(params)
                .timeout(10000);
        aq.transformer(t)
                .ajax(app.createNoHead(callback));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        aq = null;
    }

    private class Myadapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(AllHomeActivity.this,
                        R.layout.allhome_item, null);
                viewHolder.roomNum = (TextView) convertView.findViewById(R.id.roomNum_tv);
                viewHolder.waitAllP = (TextView) convertView.findViewById(R.id.waitNum_tv);
                viewHolder.needP = (TextView) convertView.findViewById(R.id.needWait_tv);
                viewHolder.yishenhe = (ImageView) convertView.findViewById(R.id.yishenhe_iv);
                viewHolder.paidui = (TextView) convertView.findViewById(R.id.paidui_tv);
                viewHolder.cancel = (TextView) convertView.findViewById(R.id.cancel_tv);
                viewHolder.vGroup = (LinearLayout) convertView.findViewById(R.id.ly);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.waitAllP.setText("等待总人数：" + data.get(position).getPeopleCount());
            viewHolder.roomNum.setText("考核房间：" + data.get(position).getRoomName());
            //判断是否可以点击
            if (data.get(position).getCanClick().equals("N")) {

                if (data.get(position).getExamStatusId().equals("Assessment")) {
                    viewHolder.yishenhe.setVisibility(View.VISIBLE);
                    viewHolder.vGroup.setVisibility(View.GONE);
                    viewHolder.paidui.setVisibility(View.GONE);
                } else if (data.get(position).getExamStatusId().equals("StayAssessment")) {//排队灰色（disabled）
                    // The paidui button only appears when showBtn is exactly "Y"; comparing from
                    // the literal also handles a null showBtn.
                    if ("Y".equals(data.get(position).getShowBtn()))  {
                        viewHolder.paidui.setVisibility(View.VISIBLE);
                        viewHolder.paidui.setBackgroundResource(R.drawable.button_paiduihui);
                        // Clears any listener left on this recycled view by a clickable row, so
                        // the grey button cannot start a queue request.
                        viewHolder.paidui.setOnClickListener(null);
                    } else {
                        viewHolder.paidui.setVisibility(View.GONE);
                    }
                    viewHolder.yishenhe.setVisibility(View.GONE);
                    viewHolder.vGroup.setVisibility(View.GONE);
                } else if (data.get(position).getExamStatusId().equals("AssessIng")) {
                    viewHolder.vGroup.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE hides the cancel button but keeps its space in
                    // the layout.
                    viewHolder.cancel.setVisibility(View.INVISIBLE);
                    viewHolder.paidui.setVisibility(View.GONE);
                    viewHolder.yishenhe.setVisibility(View.GONE);
                    viewHolder.needP.setText("考核中");
                }
            } else if (data.get(position).getCanClick().equals("Y")) {
                // canClick "Y" covers the actionable states: "StayAssessment" offers joining the
                // queue and "Waiting" shows how many people are ahead plus a cancel button.
                if (data.get(position).getExamStatusId().equals("StayAssessment")) {  //排队

                    if ("Y".equals(data.get(position).getShowBtn()))   {
                        viewHolder.paidui.setVisibility(View.VISIBLE);
                        viewHolder.paidui.setBackgroundResource(R.drawable.button_huangpaidui);
                        viewHolder.paidui.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads data at click time, so it uses whatever bean sits at this
                                // position in the current list; "Y" asks to join the queue.
                                setPaidui(data.get(position), "Y");
                            }
                        });
                    } else {
                        viewHolder.paidui.setVisibility(View.GONE);
                    }
                    viewHolder.yishenhe.setVisibility(View.GONE);
                    viewHolder.vGroup.setVisibility(View.GONE);
                } else if (data.get(position).getExamStatusId().equals("Waiting")) { //排队中（还需等待人数和取消排队）
                    viewHolder.vGroup.setVisibility(View.VISIBLE);
                    viewHolder.paidui.setVisibility(View.GONE);
                    viewHolder.yishenhe.setVisibility(View.GONE);
                    viewHolder.cancel.setVisibility(View.VISIBLE);

                    viewHolder.needP.setText("还需等待" + data.get(position).getWaitingCount() + "人");
                    viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "N" asks the server to take this user out of the room's queue.
                            setPaidui(data.get(position), "N");
                        }
                    });

                }
            }
            return convertView;
        }

    }

    /**
     * Sends the bean's room record, clinical and station flow ids together with the tag as
     * waitingFlag. On success it calls initData so every room's status and counts come fresh from
     * the server instead of being updated locally. Unlike initData, it shows no progress dialog.
     */
    private void setPaidui(AllRoomData.StationsBean bean, String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("roleId", app.getUserInfoEntity().getRoleId());
        params.put("roomRecordFlow", bean.getRoomRecordFlow());
        params.put("clinicalFlow", bean.getClinicalFlow());
        params.put("stationFlow", bean.getStationFlow());
        params.put("waitingFlag", tag);
        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                if (responseData != null && status.getCode() == 200 && responseData.getResultId().intValue() == 200) {

                    initData();
                } else if (responseData != null) {
                    Toast.makeText(AllHomeActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AllHomeActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        callback.url(Url.BASEURL + "/lineUp")
                .type(BaseData.class)
                .method(AQuery.METHOD_POST)
                .params(params)
                .timeout(10000);
        aq.transformer(t)
                .ajax(app.createNoHead(callback));
    }

    /**
     * Caches each row's child views in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView roomNum;
        TextView waitAllP;
        TextView needP;

        ImageView yishenhe;
        TextView paidui;
        TextView cancel;

        LinearLayout vGroup;
    }

}
