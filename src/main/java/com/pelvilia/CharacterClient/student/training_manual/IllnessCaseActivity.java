/*
 * Shows a paged list of records for one department and data type, with a header of required and
 * finished counts and an add button. Each load chains two requests: /categoryProgress picks the
 * first category, fills the counts and sets cataFlow, and only then does /dataList fetch that
 * category's rows and their column headings into head. A tap opens EditActivity for the record,
 * read-only for audited or rejected rows, and a long press deletes it after a confirm dialog.
 * EditEvent messages from EventBus either reload the list or patch the row last opened, which is
 * tracked in currentDataFlow.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.CategoryProgressListEntity;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.IllnessCaseAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EditEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IllnessCaseActivity extends BaseRecyclerViewActivity {

    private TextView tv_finished;
    private TextView tv_required;
    private TextView tv_position1;
    private TextView tv_position2;
    private TextView tv_position3;
    /**
     * Holds the column definitions from the last /dataList response. The header labels and MOD
     * patches both use entries 0 and 1, so at least two are expected. It is null until the first
     * list load succeeds.
     */
    private List<DataListListEntity.HeadEntity> head;
    private String deptFlow;
    /**
     * Set from the first category returned by /categoryProgress. The add button and row taps pass
     * it to EditActivity.
     */
    private String cataFlow;
    private String dataType;
    /**
     * The dataFlow of the row last tapped, so a MOD event knows which row to patch.
     */
    private String currentDataFlow;

    /**
     * 传送deptFlow、dataType
     */
    public static void startActivity(Activity activity, String deptFlow, String dataType) {
        Intent intent = new Intent(activity, IllnessCaseActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("dataType", dataType);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init()");
        deptFlow = getIntent().getStringExtra("deptFlow");
        dataType = getIntent().getStringExtra("dataType");
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING runs this on whatever thread posts the EditEvent, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void postEditEvent(EditEvent editEvent) {
        // ADD reloads the whole list through onRefresh. MOD patches the adapter data in place
        // without a request.
        if ("ADD".equals(editEvent.type)) {
            onRefresh();
        } else if ("MOD".equals(editEvent.type)) {
            // Keeps only the edited inputs whose inputId matches a column headId. For example,
            // inputs a, b, c against heads a, b give {a: value, b: value}.
            Map<String, String> updateMap = new HashMap<>();
            for (InputEntity inputEntity : editEvent.inputEntity) {
                for (DataListListEntity.HeadEntity headEntity : head) {
                    if (inputEntity.inputId.equals(headEntity.headId)) {
                        updateMap.put(headEntity.headId, inputEntity.value);
                    }
                }
            }
            List<Map<String, String>> datas = getAdapter().getData();
            // Only the two displayed columns of the row whose dataFlow equals currentDataFlow are
            // overwritten, and a column missing from updateMap is written as null. Other fields in
            // the row keep their old values.
            for (int i = 0; i < datas.size(); i++) {
                Map<String, String> data = datas.get(i);
                if (data.get("dataFlow").equals(currentDataFlow)) {
                    data.put(head.get(0).headId, updateMap.get(head.get(0).headId));
                    data.put(head.get(1).headId, updateMap.get(head.get(1).headId));
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int setPageTitle() {
        // languageTeaching is the only dataType with its own title. Every other value, including
        // null, falls back to the case title.
        if ("languageTeaching".equals(dataType)) {
            return R.string.languageTeaching;
        }
        return R.string.illnesscase;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        IllnessCaseAdapter illnessCaseAdapter = new IllnessCaseAdapter(null);
        // The header's TextViews are cached in fields because the network callbacks in requestData
        // fill them later.
        View headView = getLayoutInflater().inflate(R.layout.header_illnesscase, null);
        tv_required = headView.findViewById(R.id.tv_required);
        tv_finished = headView.findViewById(R.id.tv_finished);
        tv_position1 = headView.findViewById(R.id.tv_position1);
        tv_position2 = headView.findViewById(R.id.tv_position2);
        tv_position3 = headView.findViewById(R.id.tv_position3);
        if ("languageTeaching".equals(dataType)) {
            // 修改静态的文本
            ((TextView) headView.findViewById(R.id.title_request)).setText("要求数 (");
            ((TextView) headView.findViewById(R.id.title_already)).setText("完成数");
        }
        illnessCaseAdapter.addHeaderView(headView);
        // The first flag keeps the header shown when the list is empty, so the counts still appear
        // with no rows. The footer is not kept.
        illnessCaseAdapter.setHeaderFooterEmpty(true, false);


        return illnessCaseAdapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // 类别进度
        OkGo.<CategoryProgressListEntity>get(HttpConfig.BASEURL + "/categoryProgress")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("dataType", dataType)
                .params("pageIndex", 1)
                .params("pageSize", 20)
                .execute(new SimpleJsonCallBack<CategoryProgressListEntity>() {
                    @Override
                    public void onSuccess(final Response<CategoryProgressListEntity> response) {
                        List<CategoryProgressListEntity.CategoryProgressData> categoryProgressData = response.body().catagories;
                        if (categoryProgressData != null && categoryProgressData.size() != 0) {
                            CategoryProgressListEntity.CategoryProgressData data = categoryProgressData.get(0);
                            tv_required.setText(data.neededNum);
                            tv_finished.setText(data.finishedNum);
                            cataFlow = data.cataFlow;

                            // The add icon appears only once a category exists.
                            ivRightIcon.setVisibility(View.VISIBLE);
                            // N 不可以添加数据，Y 可以添加数据
                            SPUtil.getString("edit").equals("N");

                            ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The edit flag is read at click time, so a change to the
                                    // stored value takes effect without reloading. A stored "N"
                                    // blocks adding and shows the stored cfgValue text. Otherwise
                                    // EditActivity gets an empty dataFlow and true, unlike row
                                    // taps, which pass the row's dataFlow.
                                    if (SPUtil.getString("edit").equals("N")) {
                                        // 不能添加
                                        ToastUtil.showToast(SPUtil.getString("cfgValue"));
                                    } else {
                                        EditActivity.startActivity(IllnessCaseActivity.this, deptFlow, dataType, cataFlow, "", true, "");
                                    }
                                }
                            });
                            // This request is nested so that cataFlow is already set when it is
                            // sent. It uses the caller's pageIndex and the base class's pageSize.
                            OkGo.<DataListListEntity>get(HttpConfig.BASEURL + "/dataList")
                                    .tag(IllnessCaseActivity.this)
                                    .params("userFlow", SPUtil.getUserFlow())
                                    .params("deptFlow", deptFlow)
                                    .params("dataType", dataType)
                                    .params("cataFlow", cataFlow)
                                    .params("pageIndex", pageIndex)
                                    .params("pageSize", IllnessCaseActivity.this.pageSize)
                                    .execute(new RecycleViewCallBack<DataListListEntity>(swipeRefreshLayout, adapter, pageIndex, IllnessCaseActivity.this) {

                                        @Override
                                        protected List getSuccessList(Response<DataListListEntity> response) {
                                            List<Map<String, String>> dataLists = response.body().datas;
                                            return dataLists;
                                        }

                                        @Override
                                        public void onSuccess(final Response<DataListListEntity> response) {
                                            // super runs first so the adapter is filled with the
                                            // rows. head is then stored and handed to the adapter,
                                            // and the header labels are a fixed index label
                                            // followed by the first two headings.
                                            super.onSuccess(response);
                                            head = response.body().head;
                                            ((IllnessCaseAdapter) adapter).setHead(head);
                                            tv_position1.setText("序号");
                                            tv_position2.setText(head.get(0).label);
                                            tv_position3.setText(head.get(1).label);
                                        }

                                        @Override
                                        public void onFinish() {
                                            // After the base finish handling, a non-empty list is
                                            // redrawn once more. An empty one is left as it is.
                                            super.onFinish();
                                            IllnessCaseAdapter illnessCaseAdapter = (IllnessCaseAdapter) adapter;
                                            List<Map<String, String>> data1 = illnessCaseAdapter.getData();
                                            LogUtil.i(IllnessCaseActivity.this.TAG, "IllnessCaseActivity: illnessCaseAdapter.getData() = " + (data1 == null ? "null" : ("notnull, size =" + data1.size())));
                                            if (data1 != null && !data1.isEmpty()) {
                                                swipeRefreshLayout.refreshDrawableState();
                                                illnessCaseAdapter.notifyDataSetChanged();
                                                LogUtil.i(IllnessCaseActivity.this.TAG, "IllnessCaseActivity: 刷新列表");
                                            }
                                        }
                                    });
                        } else {
                            // With no category, no list request is made: refreshing stops and
                            // load-more is marked ended.
                            swipeRefreshLayout.setRefreshing(false);
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<CategoryProgressListEntity> response) {
                        super.onError(response);
                        swipeRefreshLayout.setRefreshing(false);
                        // Only a failed later page is reported as a load-more failure. A failed
                        // first page just stops the refresh spinner.
                        if (pageIndex > 1) {
                            adapter.loadMoreFail();
                            loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Rows are maps keyed by field name. The tapped row's dataFlow is remembered so a later
        // MOD event can find it.
        final Map<String, String> data = (Map<String, String>) getAdapter().getData().get(position);
        String dataFlow = data.get("dataFlow");
        currentDataFlow = dataFlow;
        String statusId = data.get("statusId");
        // Audited and Rejected rows open with false (read-only); any other status opens with true.
        // The rest of the arguments are the same in both calls.
        if (statusId.equals("Audited") || statusId.equals("Rejected")) {
            // 已审核，不能修改、不能删除
            EditActivity.startActivity(IllnessCaseActivity.this, deptFlow, dataType, cataFlow, dataFlow, false, "");
        } else {
            // 可以修改
            EditActivity.startActivity(IllnessCaseActivity.this, deptFlow, dataType, cataFlow, dataFlow, true, "");
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final Map<String, String> data = (Map<String, String>) getAdapter().getData().get(position);
        String statusId = data.get("statusId");
        // The same two statuses block deletion; only other rows get the confirm dialog.
        if (statusId.equals("Audited") || statusId.equals("Rejected")) {
            // 已审核，不能删除
            ToastUtil.showToast("该数据不能删除");
        } else {
            // 可以删除
            DialogUtil.shoTipDialog(IllnessCaseActivity.this, "提示", "是否删除", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/delData")
                            .tag(IllnessCaseActivity.this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("deptFlow", deptFlow)
                            .params("dataType", dataType)
                            .params("dataFlow", data.get("dataFlow"))
                            .execute(new DialogJsonCallback<BaseEntity>(IllnessCaseActivity.this) {
                                @Override
                                public void onSuccess(Response<BaseEntity> response) {
                                    // The row is removed only after the server call succeeds,
                                    // using the position captured at long-press time. The header
                                    // counts are not reloaded.
                                    getAdapter().remove(position);
                                    ToastUtil.showToast("删除成功");
                                }
                            });
                }
            });
        }
        // Returning true consumes the long press.
        return true;
    }
}
