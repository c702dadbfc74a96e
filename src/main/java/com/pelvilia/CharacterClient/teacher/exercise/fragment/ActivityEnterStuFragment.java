/*
 * Shows a paged list of students for one activity, requested with typeId "Y" using the activity
 * flow and search text held by the host ActivityStuListActivity. The base fragment calls
 * setAdapter to build the list and requestData for each page, and RecycleViewCallBack receives
 * each page's datas. It differs from ActivitySignedStuFragment only in that typeId, the adapter's
 * boolean flag, the fully visible header and the lack of tap handling.
 */
package com.pelvilia.CharacterClient.teacher.exercise.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.exercise.activity.ActivityStuListActivity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.ActivitySingedExpandAdapter;
import com.pelvilia.CharacterClient.teacher.model.ActivityStuEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 已入场的学生名单
 */

public class ActivityEnterStuFragment extends BaseRecycleViewFragment {
    private ActivitySingedExpandAdapter adapter;

    public static ActivityEnterStuFragment getInstance(){
        ActivityEnterStuFragment fragment = new ActivityEnterStuFragment();
        return fragment;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with null data, which BaseQuickAdapter treats as an empty list; false is the
        // adapter flag that the signed list sets to true.
        adapter = new ActivitySingedExpandAdapter(null,getContext(),false);
        View view = getLayoutInflater().inflate(R.layout.header_enter_act_stu, null);
        adapter.addHeaderView(view);
        // With both false, the column header is not shown alongside the empty view when there are
        // no rows.
        adapter.setHeaderFooterEmpty(false,false);
        return adapter;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipe_refresh, BaseQuickAdapter adapter) {
        // The cast ties this fragment to ActivityStuListActivity; any other host throws
        // ClassCastException here.
        ActivityStuListActivity activity = (ActivityStuListActivity) getActivity();
        String roleId = SPUtil.getRoleId();
        // A roleId of "Teacher" picks the teacher endpoint; any other value, null included, picks
        // the kzr one.
        String url = "Teacher".equals(roleId)?HttpConfig.BASEURL + "/teacher/activityStuList"
                :HttpConfig.BASEURL + "/kzr/activityStuList";
        // Tagged with the fragment so OkGo can cancel it by tag; pageIndex is the page asked for
        // and pageSize comes from the base class.
        OkGo.<ActivityStuEntity>post(url)
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("roleId",roleId)
                .params("activityFlow",activity.activityFlow)
                .params("typeId","Y")
                .params("searchStr",activity.getSearchText())
                .params("pageIndex",page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ActivityStuEntity>(swipe_refresh,adapter, page,this) {
                    @Override
                    protected List<ActivityStuEntity.DatasBean> getSuccessList(Response<ActivityStuEntity> response) {
                        // Supplies this page's rows to RecycleViewCallBack.
                        return response.body().datas;
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

}
