/*
 * Works like the incoming list, but asks /admin/baseChangeList for type "changeOut" and shows the
 * rows with OutStudentAdapter. Replies are still parsed as InstudentEntity, so both lists share
 * one reply shape. The session number again comes from the arguments, and pageSize comes from the
 * base fragment.
 */
package com.pelvilia.CharacterClient.admin.statistic.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.admin.model.InstudentEntity;
import com.pelvilia.CharacterClient.admin.statistic.adapter.OutStudentAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OutStudentFragment extends BaseRecycleViewFragment {
    private String sessionNumber;

    @Override
    public BaseQuickAdapter setAdapter() {
        // Created empty; requestData fills it page by page.
        return new OutStudentAdapter(null);
    }

    @Override
    protected void init() {
        super.init();
        Bundle arguments = getArguments();
        // Needs an arguments Bundle from whoever creates the fragment. A missing "sessionNumber"
        // key leaves the field null, and null is sent.
        sessionNumber = arguments.getString("sessionNumber");
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final
    BaseQuickAdapter
            adapter) {
        // Only typeId differs from the incoming list's request, so both lists read the same
        // endpoint and filter on the server.
        OkGo.<InstudentEntity> post(HttpConfig.BASEURL + "/admin/baseChangeList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("typeId", "changeOut")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<InstudentEntity>(swipeRefreshLayout,
                        adapter, pageIndex,
                        this) {

                    @Override
                    protected List getSuccessList(Response<InstudentEntity> response) {
                        // Hands the callback the rows of the reply for the page index it was
                        // given.
                        return response.body().datas;
                    }
                });
    }
}
