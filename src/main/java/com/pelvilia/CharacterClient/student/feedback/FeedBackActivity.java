/*
 * Lists the current user's feedback entries page by page and opens AddFeedbackActivity to add or
 * edit them. The base recycler activity calls requestData for each page, and RecycleViewCallBack
 * fills the adapter from the response's datas list. The add icon passes an empty key and empty
 * text, and a row tap passes that row's key and text. Both launches use REQUEST_CODE, and
 * onActivityResult reloads the list when the editor reports a save. A long press asks for
 * confirmation, then deletes the entry on the server and removes its row.
 */
package com.pelvilia.CharacterClient.student.feedback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.FeedBackEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class FeedBackActivity extends BaseRecyclerViewActivity {

    /**
     * One request code serves both the add and the edit launch, so a single check in
     * onActivityResult covers both.
     */
    private static final int REQUEST_CODE = 1;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The base class provides the right icon; here it is shown and used as the add button.
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty key and empty text mark a new entry; the editor then opens with a blank
                // field and the save icon hidden.
                AddFeedbackActivity.startActivity(FeedBackActivity.this, "", "", REQUEST_CODE);
            }
        });
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive through requestData.
        return new FeedBackAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // pageIndex comes from the base class's paging, and pageSize is a base field.
        OkGo.<FeedBackEntity>post(HttpConfig.BASEURL + "/suggestions")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<FeedBackEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<FeedBackEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because the adapter is the FeedBackAdapter built in setAdapter, which
        // holds AdviceEntity items.
        FeedBackEntity.AdviceEntity item = (FeedBackEntity.AdviceEntity) getAdapter().getData().get
                (position);
        AddFeedbackActivity.startActivity(this, item.trainingOpinionFlow, item.opinionUserContent, REQUEST_CODE);
    }

    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Declared final so the dialog's click handler can read the entry after the long press
        // returns.
        final FeedBackEntity.AdviceEntity adviceEntity = (FeedBackEntity.AdviceEntity) getAdapter().getData().get(position);
        DialogUtil.shoTipDialog(this, "提示", "是否删除？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/delOpinions")
                        .tag(FeedBackActivity.this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("trainingOpinionFlow", adviceEntity.trainingOpinionFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(FeedBackActivity.this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // Removes the row at the position captured when the long press
                                // happened. The list is not reloaded from the server.
                                adapter.remove(position);
                                ToastUtil.showToast("删除成功");
                            }
                        });
            }
        });
        // Returns true, so the long press is consumed and does not also open the row.
        return true;
    }

    @Override
    public int setPageTitle() {
        return R.string.feedback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddFeedbackActivity sets RESULT_CODE_FEEDBACK after a save. Any other outcome leaves the
        // list unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Constant.RESULT_CODE_FEEDBACK) {
            onRefresh();
        }
    }

    @Override
    protected void init() {

    }
}
