/*
 * Shows the user's exam stations, fetched in a single request from /osca and bound by
 * ExamInfoAdapter. Rows that have rooms carry three buttons. One opens AllHomeActivity for that
 * station's rooms. The other two join or leave the room queue through lineUp, which posts to
 * /lineUp and reloads the list on success.
 */
package com.pelvilia.CharacterClient.student.skill.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.ExamInfoEntity;
import com.pelvilia.CharacterClient.student.skill.adapter.ExamInfoAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SkillAssessmentActivity extends BaseRecyclerViewActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SkillAssessmentActivity.class));
    }


    @Override
    public int setPageTitle() {
        return R.string.title_skill_assessment;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new ExamInfoAdapter(this, null);
    }

    /**
     * This screen takes no intent extras, so init has nothing to read.
     */
    @Override
    protected void init() {

    }

    @Override
    public void requestData(int num, final SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter adapter) {

        // onSuccess is replaced rather than getSuccessList. The whole stations list replaces the
        // adapter data at once, and loadMoreEnd(false) ends paging with the end footer kept
        // visible. num is handed to the callback but never sent to the server.
        RecycleViewCallBack callBack = new RecycleViewCallBack<ExamInfoEntity>(mSwipeRefreshLayout, adapter, num, this) {
            @Override
            public void onSuccess(Response<ExamInfoEntity> response) {
                getAdapter().setNewData(response.body().stations);
                getAdapter().loadMoreEnd(false);
            }
        };


        // Only the user flow and roleId are sent, both read from SPUtil.
        OkGo.<ExamInfoEntity>post(HttpConfig.BASEURL + "/osca")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getUserInfo().roleId)
                .execute(callBack);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The cast runs before the type check. ExamInfoAdapter adds click listeners only to TYPE_B
        // rows, so TYPE_A rows never reach the switch.
        ExamInfoEntity.StationsBean item = (ExamInfoEntity.StationsBean) adapter.getData().get(position);
        if (ExamInfoAdapter.TYPE_B == adapter.getItemViewType(position)) {
            switch (view.getId()) {
                case R.id.all_tv://查看all
                    // The row's clinicalFlow, stationFlow and stationName become the extras that
                    // AllHomeActivity reads in init.
                    AllHomeActivity.startActivity(this, item.clinicalFlow, item.stationFlow, item.stationName);
                    break;
                case R.id.paidui_tv://排队
                    lineUp(item, false);
                    break;
                case R.id.cancel_tv://取消排队
                    lineUp(item, true);
                    break;
            }
        }
    }

    /**
     * 排队或取消排队
     *
     * @param stationsBean
     * @param isCancel     true:取消 false:排队
     */
    private void lineUp(ExamInfoEntity.StationsBean stationsBean, boolean isCancel) {
        // The request matches AllHomeActivity.lineUp: cancelling maps to clickFlag N and joining
        // to Y, sent with the row's room record and flows. Success calls onRefresh to reload the
        // list.
        String clickFlag = isCancel ? "N" : "Y";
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
