/*
 * Shows the signed-in user's skill-assessment stations in a pull-to-refresh list and lets the user
 * join or leave a station's waiting queue. initData posts the user's userFlow and roleId to
 * "/osca" and replaces the shared data list, which MyAdapter reads directly. setPaidui posts a
 * queue change to "/lineUp" and, on success, calls initData again so the rows show the server's
 * new state. Both requests use aq from onCreate together with the inherited app and t. Loads run
 * on every onResume and on each pull-down.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.SkillData;
import com.pelvilia.CharacterClient.entity.TestA;
import com.pelvilia.CharacterClient.entity.TestB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkillTestActivity extends BaseFragmentActivity{
    private AQuery aq;
    private PullToRefreshListView vListView;
    private ImageView vReturn;
    private TextView vTitle;
    private MyAdapter adapter;

    private List<TestA> mAtest = new ArrayList<>();
    private List<TestB> mBtest = new ArrayList<>();

    /**
     * Shared by the request callback and MyAdapter; the callback replaces the whole list rather
     * than editing it. Starting empty means getCount is 0 until the first successful response, so
     * the empty view shows.
     */
    private List<SkillData.StationsBean> data = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skilltest);
        // aq must exist before initData runs; the first load comes from onResume, which the
        // framework calls after onCreate.
        aq = new AQuery(this);

        initView();

    }
    /**
     * Looks up the title, back icon and list, attaches the adapter and registers the listeners; it
     * loads no data itself.
     */
    private void initView(){
        vTitle = (TextView)findViewById(R.id.title_txt);
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        vListView = (PullToRefreshListView)findViewById(R.id.listView);

        adapter = new MyAdapter();
        vListView.setAdapter(adapter);
        // The empty view is inflated without a parent and shows while the adapter reports zero
        // rows.
        vListView.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view,null));

        vTitle.setText("技能考核");

        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only pull-down reloads the list; the pull-up handler is empty.
        vListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        
    }

    /**
     * Sends userFlow and roleId from the inherited app's user entity; the callback runs once per
     * request and drives the list state.
     */
    private void initData(){
        HashMap<String,String> parms = new HashMap<>();
        parms.put("userFlow",app.getUserInfoEntity().getUserFlow());
        parms.put("roleId",app.getUserInfoEntity().getRoleId());

        String url = Url.BASEURL+"/osca";
        AjaxCallback<SkillData> callback = new AjaxCallback<SkillData>(){
            @Override
            public void callback(String url, SkillData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                // Ends the refresh animation before checking the result, so the spinner stops on
                // failure as well as on success.
                vListView.onRefreshComplete();
                // Success needs both HTTP 200 and a body resultId of 200; a reply that parses but
                // carries another resultId falls to the next branch and shows the server's
                // resultType text.
                if (responseData != null
                        && status.getCode() == 200
                        && responseData.getResultId() == 200){
                    // The adapter reads this field on every call, so swapping the reference and
                    // then notifying is enough to redraw.
                    data = responseData.getStations();
                    // Restricts pulling to the top edge once data has loaded, so pull-up does
                    // nothing.
                    vListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    adapter.notifyDataSetChanged();
                }else if (responseData != null){
                    Toast.makeText(SkillTestActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(SkillTestActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // method 1 = POST
        callback.url(url).type(SkillData.class).method(1).params(parms)
                .timeout(10000);

        // The request goes out as a POST with a 10000 ms (10 s) timeout, wrapped by createNoHead
        // and passed through t.
        aq.transformer(t).ajax(app.createNoHead(callback));

    }

    /**
     * The adapter passes tag "Y" from the join button and "N" from the cancel button; the station
     * is identified by its roomRecordFlow, clinicalFlow and stationFlow.
     */
    private void setPaidui(final SkillData.StationsBean bean, final String tag){
        HashMap<String,String> params = new HashMap<>();
        params.put("userFlow",app.getUserInfoEntity().getUserFlow());
        params.put("roleId",app.getUserInfoEntity().getRoleId());

        params.put("roomRecordFlow",bean.getRoomRecordFlow());
        params.put("clinicalFlow",bean.getClinicalFlow());
        params.put("stationFlow",bean.getStationFlow());
        params.put("waitingFlag",tag);

        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>(){
            @Override
            public void callback(String url, BaseData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                if (responseData != null
                        && status.getCode() == 200
                        && responseData.getResultId() == 200){
                    // Rather than editing the row locally, the whole list is fetched again, so
                    // waiting counts and statuses come only from the server.
                    initData();
                }else if (responseData != null){
                    Toast.makeText(SkillTestActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(SkillTestActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        callback.url(Url.BASEURL+"/lineUp").type(BaseData.class).method(1).params(params).timeout(10000);
        aq.transformer(t).ajax(app.createNoHead(callback));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this runs, initData and setPaidui must not be called, because both dereference aq.
        aq=null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to this screen, for example after coming back from
        // AllHomeActivity.
        initData();
    }

    /**
     * Chooses a row layout from each station's room size and binds queue controls whose clicks
     * call setPaidui or open AllHomeActivity.
     */
    private class MyAdapter extends BaseAdapter{

        //1.声明Convertview的多条目类型
        private static final int TYPE_A = 0;
        /**
         * The type values must lie in 0..getViewTypeCount()-1, so 0 and 1 go with the count of 2
         * below.
         */
        private static final int TYPE_B = 1;

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int result;
            // A non-empty roomSize other than "0" selects TYPE_B. For example, "3" gives TYPE_B,
            // while null, "" or "0" give TYPE_A.
            if (!TextUtils.isEmpty(data.get(position).getRoomSize()) && !"0".equals(data.get(position).getRoomSize())){
                result = TYPE_B;
            }else
                result = TYPE_A;
            return result;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only the holder that matches this row's type is filled and used; the other stays
            // null or goes unused.
            Viewhold_A aholder = null;
            Viewhold_B bholder = null;
            int type = getItemViewType(position);
            // The ListView hands back only a convertView of the same view type, so a recycled view
            // always carries the holder under the tag key of that type.
            if (convertView == null){

                aholder = new Viewhold_A();
                bholder = new Viewhold_B();

                switch (type){
                    case TYPE_A:

                        convertView = getLayoutInflater().inflate(R.layout.type_a, null);
                        aholder.name = (TextView) convertView.findViewById(R.id.num_tv);
                        aholder.content = (TextView) convertView.findViewById(R.id.content_tv);
                        aholder.vShort_top = (ImageView) convertView.findViewById(R.id.short_top);
                        aholder.vShort_Bottom = (ImageView) convertView.findViewById(R.id.short_bottom);

                        // Type A holders use tag_first and type B holders use tag_second, which
                        // keeps the two kinds of holder apart.
                        convertView.setTag(R.id.tag_first,aholder);

                        break;
                    case TYPE_B:
                        convertView = getLayoutInflater().inflate(R.layout.type_b, null);
                        bholder.name = (TextView) convertView.findViewById(R.id.num_tv);
                        bholder.content = (TextView) convertView.findViewById(R.id.content_tv);
                        bholder.roomNum = (TextView) convertView.findViewById(R.id.roomNum_tv);
                        bholder.waitAllP = (TextView) convertView.findViewById(R.id.waitNum_tv);
                        bholder.needP = (TextView) convertView.findViewById(R.id.needWait_tv);
                        bholder.all = (TextView) convertView.findViewById(R.id.all_tv);
                        bholder.yishenhe = (ImageView) convertView.findViewById(R.id.yishenhe_iv);
                        bholder.paidui = (TextView) convertView.findViewById(R.id.paidui_tv);
                        bholder.cancel = (TextView) convertView.findViewById(R.id.cancel_tv);
                        bholder.vGroup = (LinearLayout) convertView.findViewById(R.id.group_waiting);
                        bholder.vLong_top = (ImageView) convertView.findViewById(R.id.long_top);
                        bholder.vLong_Bottom = (ImageView) convertView.findViewById(R.id.long_bottom);

                        convertView.setTag(R.id.tag_second,bholder);
                        break;
                }
            }else {
                switch (type){
                    case TYPE_A:
                        aholder = (Viewhold_A) convertView.getTag(R.id.tag_first);
                        break;
                    case TYPE_B:
                        bholder = (Viewhold_B) convertView.getTag(R.id.tag_second);
                        break;
                }
            }

            switch (type){
                case TYPE_A:
                    aholder.name.setText(data.get(position).getStationName());
                    aholder.content.setText(data.get(position).getExaminedContent());

                    // The top and bottom connector images join rows into a timeline. With three
                    // rows, row 0 hides the top image, row 2 hides the bottom image and row 1
                    // shows both. With a single row, the position 0 branch wins, so its bottom
                    // image stays visible.
                    if (position == 0){
                        aholder.vShort_top.setVisibility(View.INVISIBLE);
                        aholder.vShort_Bottom.setVisibility(View.VISIBLE);
                    }else if (position == data.size()-1){
                        aholder.vShort_top.setVisibility(View.VISIBLE);
                        aholder.vShort_Bottom.setVisibility(View.INVISIBLE);
                    }else {
                        aholder.vShort_top.setVisibility(View.VISIBLE);
                        aholder.vShort_Bottom.setVisibility(View.VISIBLE);
                    }
                    break;
                case TYPE_B:
                    bholder.name.setText(data.get(position).getStationName());
                    bholder.content.setText(data.get(position).getExaminedContent());
                    bholder.roomNum.setText("考核房间："+data.get(position).getRoomName());
                    bholder.waitAllP.setText("等待总人数："+data.get(position).getPeopleCount());

                    // Same timeline rule as the type A rows, applied to the taller connector
                    // images.
                    if (position == 0){
                        bholder.vLong_top.setVisibility(View.INVISIBLE);
                        bholder.vLong_Bottom.setVisibility(View.VISIBLE);
                    }else if (position == data.size()-1){
                        bholder.vLong_top.setVisibility(View.VISIBLE);
                        bholder.vLong_Bottom.setVisibility(View.INVISIBLE);
                    }else {
                        bholder.vLong_top.setVisibility(View.VISIBLE);
                        bholder.vLong_Bottom.setVisibility(View.VISIBLE);
                    }

                    // canClick together with examStatusId decides which of the done mark, the
                    // waiting group and the queue button show. Rows are recycled, so each matched
                    // branch sets all three visibilities explicitly.
                    if (data.get(position).getCanClick().equals("N")){
                        // A finished assessment shows only the done mark.
                        if (data.get(position).getExamStatusId().equals("Assessment")){
                            bholder.yishenhe.setVisibility(View.VISIBLE);
                            bholder.vGroup.setVisibility(View.GONE);
                            bholder.paidui.setVisibility(View.GONE);
                        }else if (data.get(position).getExamStatusId().equals("StayAssessment")){
                            if ("Y".equals(data.get(position).getShowBtn())){
                                bholder.paidui.setVisibility(View.VISIBLE);
                                // The grey background shows a queue button that the user cannot
                                // use.
                                bholder.paidui.setBackgroundResource(R.drawable.button_paiduihui);
                                // greyed button: drop any listener left from a recycled row
                                bholder.paidui.setOnClickListener(null);
                            }else
                                bholder.paidui.setVisibility(View.GONE);
                            bholder.yishenhe.setVisibility(View.GONE);
                            bholder.vGroup.setVisibility(View.GONE);
                        }else if (data.get(position).getExamStatusId().equals("AssessIng")){
                            // An assessment in progress reuses the waiting group with the text
                            // "考核中". The cancel button is INVISIBLE rather than GONE, so the
                            // layout keeps its space.
                            bholder.vGroup.setVisibility(View.VISIBLE);
                            bholder.yishenhe.setVisibility(View.GONE);
                            bholder.paidui.setVisibility(View.GONE);
                            bholder.cancel.setVisibility(View.INVISIBLE);
                            bholder.needP.setText("考核中");
                        }
                    }else if (data.get(position).getCanClick().equals("Y")){
                        // A clickable station not yet queued shows the yellow button, which joins
                        // the queue with "Y".
                        if (data.get(position).getExamStatusId().equals("StayAssessment")){
                            if ("Y".equals(data.get(position).getShowBtn())){
                                bholder.paidui.setVisibility(View.VISIBLE);
                                bholder.paidui.setBackgroundResource(R.drawable.button_huangpaidui);
                                bholder.paidui.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // position is final and is read again at click time, so
                                        // the click acts on whatever station sits at that index in
                                        // the current data list.
                                        setPaidui(data.get(position),"Y");
                                    }
                                });
                            }else
                                bholder.paidui.setVisibility(View.GONE);
                            bholder.yishenhe.setVisibility(View.GONE);
                            bholder.vGroup.setVisibility(View.GONE);
                        }else if (data.get(position).getExamStatusId().equals("Waiting")){
                            bholder.vGroup.setVisibility(View.VISIBLE);
                            bholder.paidui.setVisibility(View.GONE);
                            bholder.yishenhe.setVisibility(View.GONE);
                            bholder.cancel.setVisibility(View.VISIBLE);
                            bholder.needP.setText("还需等待"+data.get(position).getWaitingCount()+"人");
                            bholder.cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setPaidui(data.get(position),"N");
                                }
                            });
                        }
                    }
                    // Set on every type B row whatever its status. It opens AllHomeActivity for
                    // this station, passing its clinicalFlow, stationFlow and stationName as
                    // extras.
                    bholder.all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SkillTestActivity.this,AllHomeActivity.class);
                            intent.putExtra("clinicalFlow",data.get(position).getClinicalFlow());
                            intent.putExtra("stationFlow",data.get(position).getStationFlow());
                            intent.putExtra("stationName",data.get(position).getStationName());
                            startActivity(intent);
                        }
                    });

                    break;
            }

            return convertView;
        }
    }

    /**
     * Caches the views of the type_a layout so that rebinding a recycled row skips findViewById.
     */
    class Viewhold_A{
        TextView name;
        TextView content;

        ImageView vShort_top;
        ImageView vShort_Bottom;
    }

    /**
     * Caches the views of the type_b layout, including the queue button, the cancel button and the
     * waiting group that getView shows or hides by status.
     */
    class Viewhold_B{
        TextView name;
        TextView content;
        TextView roomNum;
        TextView waitAllP;
        TextView needP;
        TextView all;
        ImageView yishenhe;

        TextView paidui;
        TextView cancel;

        LinearLayout vGroup;

        ImageView vLong_top;
        ImageView vLong_Bottom;

    }

}
