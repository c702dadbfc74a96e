/*
 * Loads one tab of leave requests for approval. It is configured by the agreeFlag and statusId
 * fragment arguments, and it posts paging, user, role, filter and status values to the
 * leave-verify endpoint. Each response fills a QingJiaItemAdapter and reports a count to an
 * optional ChangeTitleListener, so the host can update its tab titles. The fragment refreshes on
 * resume when the host activity's isResumeRefresh is set. Tapping a card opens the detail screen
 * for a result.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.attendance.QingjiaEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假审批
 */
public class ShenHeQJListFragment extends BaseRecycleViewFragment {

    /**
     * Set from the fragment arguments. A statusId holding "Auditing" marks the pending tab. The ""
     * default survives only when there is no Bundle.
     */
    private String agreeFlag;
    private String statusId = "";

    /**
     * Sent as filter values on each request, but not assigned anywhere in this class.
     */
    private String doctorName;
    private String typeId;

    /**
     * Optional. When it is null, the counts are simply not reported.
     */
    private ChangeTitleListener changeTitleListener;

    public void setChangeTitleListener(ChangeTitleListener changeTitleListener) {
        this.changeTitleListener = changeTitleListener;
    }

    @Override
    protected void init() {
        super.init();
        Bundle b = getArguments();
        if(b != null) {
            agreeFlag = b.getString("agreeFlag");
            // If the Bundle lacks this key, getString gives null, so the null check in
            // getSuccessList is needed.
            statusId = b.getString("statusId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the fragment to be hosted by ShengHeQingJiaActivity, otherwise it
        // throws ClassCastException.
        ShengHeQingJiaActivity activity = (ShengHeQingJiaActivity) getActivity();
        if(activity.isResumeRefresh) {
            onRefresh();
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new QingJiaItemAdapter(null, getActivity());
    }

    @Override
    public void requestData(final int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {

        // The values go into a String map, so the numeric paging values are converted to text
        // first.
        Map<String,String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("doctorName", doctorName);
        map.put("typeId", typeId);
        map.put("auditStatusId", statusId);
        map.put("roleFlag", SPUtil.getRoleId());
        map.put("agreeFlag", agreeFlag);

        OkGo.<ShenHeList>post(HttpConfig.BASEURL + "/student/leaveVerifyList")
                .tag(this)
                .params(map)
                .execute(new RecycleViewCallBack<ShenHeList>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ShenHeList> response) {
                        // Only one of the two counts is filled per response, and the other is
                        // reported as 0. For example, a pending tab whose response reports 5 calls
                        // changeTitle(5, 0), and any other tab reporting 3 calls changeTitle(0,
                        // 3).
                        int auditing = 0;
                        int audited = 0;
                        if(statusId != null && statusId.contains("Auditing")) {
                            auditing = response.body().getDataCount();
                        } else {
                            audited = response.body().getDataCount();
                        }
                        if(changeTitleListener != null){
                            changeTitleListener.changeTitle(auditing, audited);
                        }
                        // The rows come from kqList, while the title count uses the response's own
                        // data count.
                        return response.body().getKqList();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data is read back as QingjiaEntity, which matches the adapter built in
        // setAdapter.
        QingjiaEntity entity = (QingjiaEntity) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), ShenHeQingjiaDetailActivity.class);
        intent.putExtra("recordFlow", entity.getRecordFlow());
        intent.putExtra("agreeFlag",agreeFlag);
        // The request starts from the activity with request code 2, so the result reaches the
        // hosting activity rather than this fragment. agreeFlag is passed so the detail screen
        // gets the same flag as this tab.
        getActivity().startActivityForResult(intent, 2);
    }

    public interface ChangeTitleListener{
        //根据数据数量修改标题
        void changeTitle(int auditing, int audited);
    }
}
