/*
 * Lists the rooms of one exam station and lets the user join or leave a room's queue.
 * startActivity packs the station's two flows and name into the intent, init reads them back, and
 * initViews puts the name in the title. requestData posts the flows with the stored user flow and
 * roleId to /stationRooms. Each row's queue buttons go through onItemChildClick to lineUp, which
 * posts to /lineUp and then reloads the list so every row shows the server's new state.
 */
package com.pelvilia.CharacterClient.student.skill.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.AllRoomEntity;
import com.pelvilia.CharacterClient.student.skill.adapter.AllHomeAdapter;
import com.pelvilia.CharacterClient.student.skill.adapter.ExamInfoAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AllHomeActivity extends BaseRecyclerViewActivity {

    /**
     * Filled from the launching intent in init; clinicalFlow and stationFlow go out with every
     * /stationRooms request, and stationName becomes the title.
     */
    private String clinicalFlow;
    private String stationFlow;
    private String stationName;

    /**
     * The extra keys written here must match the ones init reads back.
     */
    public static void startActivity(Context context, String clinicalFlow, String stationFlow, String stationName) {
        Intent intent = new Intent(context, AllHomeActivity.class);
        intent.putExtra("clinicalFlow", clinicalFlow);
        intent.putExtra("stationFlow", stationFlow);
        intent.putExtra("stationName", stationName);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        clinicalFlow = intent.getStringExtra("clinicalFlow");
        stationFlow = intent.getStringExtra("stationFlow");
        stationName = intent.getStringExtra("stationName");
    }

    @Override
    protected void initViews() {
        // setPageTitle returns 0 and names no string resource, so the station name written into
        // tv_title here is the only title text this class sets.
        super.initViews();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(stationName);
    }

    @Override
    public int setPageTitle() {
        return 0;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new AllHomeAdapter(this, null);
    }

    @Override
    public void requestData(int num, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter adapter) {
        RecycleViewCallBack callBack = new RecycleViewCallBack<AllRoomEntity>(mSwipeRefreshLayout, adapter, num, this) {

            @Override
            protected List getSuccessList(Response<AllRoomEntity> response) {
                // Only the list extraction is overridden: the stations field of the response body
                // supplies the rows for this load.
                return response.body().stations;
            }
        };


        // tag(this) ties the request to this activity in OkGo, so it can be cancelled by that tag.
        // The page number num is not sent, so every call posts the same parameters.
        OkGo.<AllRoomEntity>post(HttpConfig.BASEURL + "/stationRooms")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getUserInfo().roleId)
                .params("clinicalFlow", clinicalFlow)
                .params("stationFlow", stationFlow)
                .execute(callBack);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The cast relies on setAdapter having built an AllHomeAdapter, whose data is StationsBean
        // rows.
        AllRoomEntity.StationsBean item = (AllRoomEntity.StationsBean) adapter.getData().get(position);
        // Every row of AllHomeAdapter (a single-type list) is a room with both queue buttons.
        switch (view.getId()) {
            case R.id.paidui_tv://排队
                lineUp(item, false);
                break;
            case R.id.cancel_tv://取消排队
                lineUp(item, true);
                break;
        }
    }

    /**
     * 排队或取消排队
     *
     * @param stationsBean
     * @param isCancel     true:取消 false:排队
     */
    private void lineUp(AllRoomEntity.StationsBean stationsBean, boolean isCancel) {
        // Cancelling sends "N" and joining sends "Y", as clickFlag beside the user's roleId.
        String clickFlag = isCancel ? "N" : "Y";
        // The room record and both flows come from the clicked row, not from the activity's
        // fields, so the request names that exact room. On success onRefresh reloads the list, and
        // the adapter rebinds each row's buttons and counts from the new data.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/lineUp")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getUserInfo().roleId)
                .params("roomRecordFlow", stationsBean.roomRecordFlow)
                .params("clinicalFlow", stationsBean.clinicalFlow)
                .params("stationFlow", stationsBean.stationFlow)
                .params("clickFlag", clickFlag)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        onRefresh();
                    }
                });
    }

}
