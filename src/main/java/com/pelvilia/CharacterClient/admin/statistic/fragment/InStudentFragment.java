/*
 * Shows, page by page, the records that /admin/baseChangeList returns for type "changeIn" in one
 * session. init() reads the session number from the fragment's arguments. Each requestData call
 * posts that number with the user flow, the page index and the inherited pageSize.
 * RecycleViewCallBack receives the reply, and getSuccessList hands it the reply's datas rows for
 * the InstudentAdapter that setAdapter() creates.
 */
package com.pelvilia.CharacterClient.admin.statistic.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.admin.model.InstudentEntity;
import com.pelvilia.CharacterClient.admin.statistic.adapter.InstudentAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class InStudentFragment extends BaseRecycleViewFragment {
    private String    sessionNumber;

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; every row comes from requestData replies.
        return new InstudentAdapter(null);
    }

    @Override
    protected void init() {
        super.init();
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments Bundle, because a null from
        // getArguments() throws here. If the key is missing, sessionNumber stays null and is
        // posted that way.
        sessionNumber = arguments.getString("sessionNumber");
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final
    BaseQuickAdapter adapter) {
        // tag(this) ties the request to this fragment, so OkGo can cancel it by that tag.
        OkGo.<InstudentEntity> post(HttpConfig.BASEURL + "/admin/baseChangeList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("typeId", "changeIn")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<InstudentEntity>(swipeRefreshLayout,
                        adapter, pageIndex,
                        this) {

                    @Override
                    protected List getSuccessList(Response<InstudentEntity> response) {
                        // The callback shows these rows for the page it was given in pageIndex.
                        return response.body().datas;
                    }
                });
    }
}
