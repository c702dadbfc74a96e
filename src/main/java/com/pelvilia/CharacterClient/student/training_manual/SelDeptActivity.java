/*
 * Searchable, paged picker of the sub-departments under the department given by deptFlow.
 * requestData receives the page index and search text and POSTs them to subDeptSel with a fixed
 * page size of 20. A tap marks exactly that row as selected, posts a SelDeptEvent carrying the row
 * on EventBus, and closes the screen. The choice therefore reaches only subscribers registered at
 * that moment.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonSearchTitleActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.SelDeptEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.SelDeptAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.SelDeptEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelDeptActivity extends CommonSearchTitleActivity {

    private String deptFlow;
    public static void startActivity(Activity activity, String deptFlow){
        Intent intent=new Intent(activity,SelDeptActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // deptFlow is read once here and sent with every page request.
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    public int setPageTitle() {
        return R.string.seldept;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new SelDeptAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, String searchStr, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter quickAdapter) {
        PostRequest postRequest = OkGo.post(HttpConfig.BASEURL + "/subDeptSel")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow());
        // The page size is fixed at 20 here rather than taken from a shared setting.
        postRequest.params("deptFlow", deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", 20)
                .params("searchStr",searchStr)
                .execute(new RecycleViewCallBack<SelDeptEntity>(swipeRefreshLayout,quickAdapter, pageIndex, this) {
                    @Override
                    protected List<SelDeptEntity.SelDeptData> getSuccessList(Response<SelDeptEntity> response) {
                        // depts is returned as the list for the current page.
                        return response.body().depts;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SelDeptEntity.SelDeptData> data = adapter.getData();
        SelDeptEntity.SelDeptData selDeptData = data.get(position);
        // Every other row's isSel is cleared, so only one row stays selected. Tapping row 2 of 5
        // leaves only index 2 true.
        for(int i = 0; i < data.size(); i++) {
            data.get(i).isSel = i == position;
        }
        adapter.notifyDataSetChanged();
        // The event is posted before finish, and it carries the tapped row object itself.
        EventBus.getDefault().post(new SelDeptEvent(selDeptData));
        finish();
    }
}
