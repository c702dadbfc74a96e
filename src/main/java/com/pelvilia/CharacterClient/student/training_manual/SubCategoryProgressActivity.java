/*
 * Shows a paged table of records for one department, data type and category, with three column
 * labels taken from the server's head list. init reads the launch extras and registers on
 * EventBus. requestData loads /dataList pages of row maps, and its onSuccess stores head, passes
 * it to the adapter and writes the first three labels into the inflated header. Tapping a row
 * records its dataFlow and opens EditActivity, editable unless the status is Audited or Rejected;
 * a long press offers deletion under the same status rule. EditEvent posts return here: "ADD"
 * reloads the list, and "MOD" copies the edited values into the row matching the recorded
 * dataFlow.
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
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.SubCategoryProgressAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EditEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:子类目的主界面
 */
public class SubCategoryProgressActivity extends BaseRecyclerViewActivity {
    /**
     * Column descriptors from the latest /dataList response. The field is null until the first
     * load succeeds, and code here reads indexes 0 to 2, so the server must send at least three
     * entries.
     */
    private List<DataListListEntity.HeadEntity> head;
    private TextView tv_position1;
    private TextView tv_position2;
    private TextView tv_position3;
    private String deptFlow;
    private String dataType;
    private String cataFlow;
    private String title;
    /**
     * dataFlow of the row tapped last; a "MOD" event updates only the row with this value, so it
     * must be set in onItemClick before the edit result comes back.
     */
    private String currentDataFlow;

    /**
     * @param activity 当前上下文
     * @param deptFlow 科室code
     * @param dataType 请求数据类型
     * @param cataFlow 子类目的code
     */
    public static void startActitity(Activity activity, String deptFlow, String dataType, String title, String cataFlow) {
        Intent intent = new Intent(activity, SubCategoryProgressActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("dataType", dataType);
        intent.putExtra("cataFlow", cataFlow);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        dataType = getIntent().getStringExtra("dataType");
        cataFlow = getIntent().getStringExtra("cataFlow");
        title = getIntent().getStringExtra("title");
        // Registration lets postEditEvent receive EditEvent posts.
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING runs this handler on whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void postEditEvent(EditEvent editEvent) {
        if ("ADD".equals(editEvent.type)) {
            onRefresh();
        } else if ("MOD".equals(editEvent.type)) {
            // Builds a headId-to-value map only from inputs whose inputId matches a head id.
            // Example: inputs a="1" and x="9" with head ids a, b, c give {a:"1"}.
            Map<String, String> stringStringMap = new HashMap<>();
            for (InputEntity inputEntity : editEvent.inputEntity) {
                for (DataListListEntity.HeadEntity headEntity : head) {
                    if (inputEntity.inputId.equals(headEntity.headId)) {
                        stringStringMap.put(headEntity.headId,inputEntity.value);
                    }
                }
            }
            List<Map<String, String>> data = getAdapter().getData();
            for (int i = 0; i < data.size(); i++) {
                Map<String, String> stringStringMap1 = data.get(i);
                // Every row map must contain "dataFlow", since equals is called on that value.
                if (stringStringMap1.get("dataFlow").equals(currentDataFlow)){
                    // Copies the first three columns into the matching row; a head id missing from
                    // the map gets null. In the example above, a becomes "1" while b and c become
                    // null.
                    stringStringMap1.put(head.get(0).headId,stringStringMap.get(head.get(0).headId));
                    stringStringMap1.put(head.get(1).headId,stringStringMap.get(head.get(1).headId));
                    stringStringMap1.put(head.get(2).headId,stringStringMap.get(head.get(2).headId));
                }
            }
            // Redraws the whole list, because the row was changed in place rather than through the
            // adapter.
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText(title);


        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the "edit" flag stored by StandardDepartmentActivity; "N" blocks adding
                // and shows the stored cfgValue message instead.
                if (SPUtil.getString("edit").equals("N")) {
                    ToastUtil.showToast(SPUtil.getString("cfgValue"));
                } else {
                    // Passes an empty dataFlow, since no row is chosen, and true, the same flag
                    // onItemClick uses for editable rows.
                    EditActivity.startActivity(SubCategoryProgressActivity.this, deptFlow, dataType, cataFlow, "", true, title);
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The header is inflated here so the three label TextViews exist before any onSuccess
        // writes to them.
        SubCategoryProgressAdapter subCategoryProgressAdapter = new SubCategoryProgressAdapter(null);
        //自定义subCategoryProgressAdapter添加头部内容
        View header = getLayoutInflater().inflate(R.layout.header_subcategoryprogress, null);
        tv_position1 = (TextView) header.findViewById(R.id.tv_position1);
        tv_position2 = (TextView) header.findViewById(R.id.tv_position2);
        tv_position3 = (TextView) header.findViewById(R.id.tv_position3);

        subCategoryProgressAdapter.addHeaderView(header);
        return subCategoryProgressAdapter;
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<DataListListEntity>get(HttpConfig.BASEURL + "/dataList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("dataType", dataType)
                .params("cataFlow", cataFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", 20).execute(new RecycleViewCallBack<DataListListEntity>(refreshLayout, adapter, pageIndex, this) {
            @Override
            protected List getSuccessList(Response<DataListListEntity> response) {
                return response.body().datas;
            }

            @Override
            public void onSuccess(Response<DataListListEntity> response) {
                // super runs first so the base callback adds the rows; head is then stored and
                // handed to the adapter.
                super.onSuccess(response);
                head = response.body().head;
                ((SubCategoryProgressAdapter) adapter).setHead(head);
                // Forces the rows to redraw with the new head, which they need to pick their
                // column values.
                adapter.notifyDataSetChanged();
                tv_position1.setText(head.get(0).label);
                tv_position2.setText(head.get(1).label);
                tv_position3.setText(head.get(2).label);

            }
        });

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final Map<String, String> data = (Map<String, String>) getAdapter().getData().get(position);
        String statusId = data.get("statusId");
        // Deletion is allowed only when the status is neither Audited nor Rejected; other rows get
        // the "cannot delete" toast instead.
        if (!(statusId.equals("Audited") || statusId.equals("Rejected"))) {
            DialogUtil.shoTipDialog(this, "提示", "是否删除", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/delData").tag(SubCategoryProgressActivity.this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("deptFlow", deptFlow)
                            .params("dataType", dataType)
                            .params("dataFlow", data.get("dataFlow"))
                            .execute(new DialogJsonCallback<BaseEntity>(SubCategoryProgressActivity.this) {
                                @Override
                                public void onSuccess(Response<BaseEntity> response) {
                                    // The row is removed locally only after the server call
                                    // succeeds, using the position captured at the long press.
                                    getAdapter().remove(position);
                                    ToastUtil.showToast("删除成功");
                                }
                            });
                }
            });

        } else {
            ToastUtil.showToast("该数据不能删除");
        }
        // Returning true marks the long press as handled.
        return true;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> data = (Map<String, String>) getAdapter().getData().get(position);
        String dataFlow = data.get("dataFlow");
        currentDataFlow = dataFlow;
        String statusId = data.get("statusId");
        // Audited or Rejected rows open EditActivity with false, the read-only flag; all other
        // statuses open it with true.
        if (statusId.equals("Audited") || statusId.equals("Rejected")) {
            EditActivity.startActivity(SubCategoryProgressActivity.this, deptFlow, dataType, cataFlow, dataFlow, false, title);
        } else {
            EditActivity.startActivity(SubCategoryProgressActivity.this, deptFlow, dataType, cataFlow, dataFlow, true, title);
        }

    }

    @Override
    public int setPageTitle() {
        return R.string.disease;
    }
}
