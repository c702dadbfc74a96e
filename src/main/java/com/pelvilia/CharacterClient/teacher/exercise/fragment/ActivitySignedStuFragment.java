/*
 * Shows the paged student list for one activity requested with typeId "N", with rows that expand
 * and collapse when tapped. Data flows as in ActivityEnterStuFragment: the base fragment builds
 * the adapter through setAdapter, asks for pages through requestData, and RecycleViewCallBack
 * takes each page's datas. The adapter is created with its flag set to true and the header's
 * fourth column is hidden.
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
 * 未入场的学生名单
 */

public class ActivitySignedStuFragment extends BaseRecycleViewFragment {

    private ActivitySingedExpandAdapter adapter;

    public static ActivitySignedStuFragment getInstance() {
        ActivitySignedStuFragment fragment = new ActivitySignedStuFragment();
        return fragment;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // true is the adapter flag; the entered list passes false here.
        adapter = new ActivitySingedExpandAdapter(null, getContext(), true);
        View view = getLayoutInflater().inflate(R.layout.header_enter_act_stu, null);
        // INVISIBLE rather than GONE keeps the fourth column's space, so the other header cells
        // keep their places.
        view.findViewById(R.id.tv_position4).setVisibility(View.INVISIBLE);
        adapter.addHeaderView(view);
        // Same rule as the entered list: the header is hidden while the empty view shows.
        adapter.setHeaderFooterEmpty(false,false);
        return adapter;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipe_refresh, BaseQuickAdapter adapter) {
        // Needs ActivityStuListActivity as host; any other activity fails this cast.
        ActivityStuListActivity activity = (ActivityStuListActivity) getActivity();
        String roleId = SPUtil.getRoleId();
        // Same role switch as the entered list: "Teacher" uses the teacher endpoint, anything else
        // the kzr one.
        String url = "Teacher".equals(roleId)?HttpConfig.BASEURL + "/teacher/activityStuList"
                :HttpConfig.BASEURL + "/kzr/activityStuList";
        OkGo.<ActivityStuEntity>post(url)
			.tag(this)
			.params("userFlow", SPUtil.getUserFlow())
			.params("roleId",roleId)
			.params("activityFlow", activity.activityFlow)
			.params("typeId","N")
			.params("searchStr", activity.getSearchText())
			.params("pageIndex", page)
			.params("pageSize", pageSize)
			.execute(new RecycleViewCallBack<ActivityStuEntity>(swipe_refresh,adapter, page,this) {
				@Override
				protected List<ActivityStuEntity.DatasBean> getSuccessList(Response<ActivityStuEntity> response) {
					return response.body().datas;
				}
			});

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        super.onItemClick(adapter1, view, position);
       //展开/收起条目，列表有头部所以位置加一
        ActivityStuEntity.DatasBean bean = (ActivityStuEntity.DatasBean) ((ActivitySingedExpandAdapter) adapter1).getData().get(position);
        // Only the bean's flag changes in place; no request is made.
        bean.isExpand = !bean.isExpand;
        adapter1.notifyItemChanged(position+1);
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
