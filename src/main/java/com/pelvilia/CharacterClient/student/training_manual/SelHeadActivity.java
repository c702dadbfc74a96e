/*
 * Searchable, paged picker of department heads for one department. Both deptFlow and sysDeptFlow
 * come from the intent and are sent with every request. requestData receives the page index and
 * search text and POSTs them to subDeptHeadSel with a fixed page size of 20. A tap marks exactly
 * that row as selected, posts a SelHeadEvent carrying the row on EventBus, and closes the screen.
 * The choice therefore reaches only subscribers registered at that moment.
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
import com.pelvilia.CharacterClient.student.model.SelHeadEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.SelHeadAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.SelHeadEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelHeadActivity extends CommonSearchTitleActivity {

    private String deptFlow;
    private String sysDeptFlow;


    public static void startActivity(Activity activity, String deptFlow, String sysDeptFlow) {
        Intent intent = new Intent(activity, SelHeadActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("sysDeptFlow",sysDeptFlow);
        activity.startActivity(intent);
    }
    @Override
    protected void init() {
        // Both ids are read once here and reused for every page request.
        deptFlow = getIntent().getStringExtra("deptFlow");
        sysDeptFlow = getIntent().getStringExtra("sysDeptFlow");
    }

    @Override
    protected int setPageTitle() {
        return R.string.selhead;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new SelHeadAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, String searchStr, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter quickAdapter) {
        PostRequest postRequest = OkGo.post(HttpConfig.BASEURL + "/subDeptHeadSel")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow());
        // sysDeptFlow is sent in addition to deptFlow, unlike the sub-department picker.
        postRequest.params("deptFlow",deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", 20)
                .params("searchStr",searchStr)
                .params("sysDeptFlow",sysDeptFlow)
                .execute(new RecycleViewCallBack<SelHeadEntity>(swipeRefreshLayout,quickAdapter, pageIndex, this) {
                    @Override
                    protected List<SelHeadEntity.selHeadData> getSuccessList(Response<SelHeadEntity> response) {
                        // heads is returned as the list for the current page.
                        return response.body().heads;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SelHeadEntity.selHeadData> data = adapter.getData();
        SelHeadEntity.selHeadData selHeadData = data.get(position);
        // Every other row's isSel is cleared, so only one row stays selected. Tapping row 0 of 3
        // leaves only index 0 true.
        for(int i = 0; i < data.size(); i++) {
            data.get(i).isSel = i == position;
        }
        adapter.notifyDataSetChanged();
        // The event is posted before finish, and it carries the tapped row object itself.
        EventBus.getDefault().post(new SelHeadEvent(selHeadData));
        finish();
    }
}
