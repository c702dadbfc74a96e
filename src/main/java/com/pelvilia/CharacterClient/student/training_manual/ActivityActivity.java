/*
 * Shows a department's activity records of one data type as a paged list under a three-column
 * header, deletes a record on long press and opens one in EditActivity on tap. requestData chains
 * two calls: categoryProgress yields the first category's cataFlow, and then dataList fetches the
 * requested page together with the column definitions in head, which set the header labels and the
 * adapter's columns. init reads the launch extras that every request uses and registers for
 * EventBus. EditEvents then either reload the list (ADD) or patch the row whose dataFlow
 * onItemClick remembered in curentDataFlow (MOD).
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
import com.pelvilia.CharacterClient.student.training_manual.adapter.ActivityAdapter;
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

//添加，编辑的activity页面
public class ActivityActivity extends BaseRecyclerViewActivity {
    /**
     * deptFlow and dataType come from the launch intent and are sent with every request;
     * addActivity hides the add icon only when it equals "N", ignoring case.
     */
    private String deptFlow, dataType,addActivity;
    private String cataFlow;//从categoryProgress里面根据requestData()传过来的参数获取
    /**
     * Column definitions from the latest dataList response; null until the first page loads, and
     * its first three entries name the header and the fields that a MOD event copies into a row.
     */
    private List<DataListListEntity.HeadEntity> head;
    private TextView tv_position1, tv_position2, tv_position3;
    /**
     * dataFlow of the row last tapped, used to find that row again when its edit comes back as a
     * MOD event.
     */
    private String curentDataFlow;
    //标头改变方式 1.编辑某一页面释放时，通知更新当前页面
    // 2.页面点击编辑赋予当前值给编辑页面，编辑页面返回时通知更新当前页面

    public static void startActivity(Activity activity, String deptFlow, String dataType,String addActivity) {
        Intent intent = new Intent(activity, ActivityActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("dataType", dataType);
        intent.putExtra("addActivity",addActivity);
        activity.startActivity(intent);
    }

    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        dataType = getIntent().getStringExtra("dataType");
        addActivity=getIntent().getStringExtra("addActivity");
        // Registration lets postEditEvent receive EditEvents posted on the default bus.
        EventBus.getDefault().register(this);
    }


    @Override
    public int setPageTitle() {
        return R.string.activity;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        BaseQuickAdapter adapter = new ActivityAdapter(null);//还不知道数据所以给空null
        // The header row is inflated here and its three TextViews are kept so requestData can fill
        // them once head is known.
        View view = getLayoutInflater().inflate(R.layout.header_subcategoryprogress, null);
        tv_position1=(TextView)view.findViewById(R.id.tv_position1);
        tv_position2=(TextView)view.findViewById(R.id.tv_position2);
        tv_position3=(TextView)view.findViewById(R.id.tv_position3);
        adapter.addHeaderView(view);
        return adapter;
    }

    /**
     * POSTING runs the handler on whatever thread posts the event, so the adapter update below
     * happens on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void postEditEvent(EditEvent editEvent) {
        // An added record is not patched locally; the whole list is reloaded through onRefresh.
        if ("ADD".equals(editEvent.type)) {
            onRefresh();
        } else if ("MOD".equals(editEvent.type)) {
            Map<String,String>map=new HashMap();
            for (InputEntity inputEntity:editEvent.inputEntity) {
                for (DataListListEntity.HeadEntity headEntity : head) {
                    if (inputEntity.inputId.equals(headEntity.headId)) {
                        map.put(headEntity.headId,inputEntity.value);
                    }
                    // For activity_way the stored value is a 1-based option index, so value "2"
                    // becomes options.get(1).optionDesc; this put runs once per head entry but
                    // always writes the same text.
                    if("activity_way".equals(inputEntity.inputId)){
                        //activity_way是个输入类型是下拉菜单的类型，其只和options有关，要使value也有对应，使用下面的。
                        map.put("activity_way", inputEntity.options.get(Integer.parseInt(inputEntity.value)-1).optionDesc);
                    }
                }
            }
            // Rows are patched in place: every row whose dataFlow equals curentDataFlow gets the
            // first three head columns from map, and a column that is missing from map is
            // overwritten with null.
            List<Map<String,String>> temp=getAdapter().getData();
            for (int i = 0; i < temp.size(); i++) {
                Map<String, String> map2 = temp.get(i);
                if(map2.get("dataFlow").equals(curentDataFlow)){
                    map2.put(head.get(0).headId,map.get(head.get(0).headId));
                    map2.put(head.get(1).headId,map.get(head.get(1).headId));
                    map2.put(head.get(2).headId,map.get(head.get(2).headId));
                }
            }
            getAdapter().notifyDataSetChanged();
            }
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {

        // The category request always asks for page 1 with size 20, whatever pageIndex is, and
        // only the first category returned is used.
        OkGo.<CategoryProgressListEntity>get(HttpConfig.BASEURL + "/categoryProgress")//
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("dataType", dataType)
                .params("pageIndex", 1)//加载的页数
                .params("pageSize", 20)//每页加载的数量
                .execute(new SimpleJsonCallBack<CategoryProgressListEntity>() {
                    @Override
                    public void onSuccess(Response<CategoryProgressListEntity> response) {
                        // With no category there is nothing to list, so the spinner is stopped and
                        // load-more is marked ended without making the second request.
                        if (response.body().catagories == null || response.body().catagories.isEmpty()) {
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            adapter.loadMoreEnd();
                            return;
                        }
                        CategoryProgressListEntity.CategoryProgressData categoryProgressData = response.body().catagories.get(0);
                        cataFlow = categoryProgressData.cataFlow;

                        // Unless it is hidden, the add icon opens EditActivity in add mode, with
                        // an empty dataFlow and editing allowed; if the stored "edit" setting is
                        // "N", the stored cfgValue text is shown as a toast instead.
                        if("N".equalsIgnoreCase(addActivity)){
                            ivRightIcon.setVisibility(View.GONE);
                        }else {
                            ivRightIcon.setVisibility(View.VISIBLE);
                            ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(SPUtil.getString("edit").equals("N")) {
                                        ToastUtil.showToast(SPUtil.getString("cfgValue"));
                                    }else {
                                    EditActivity.startActivity(ActivityActivity.this, deptFlow, dataType, cataFlow,"", true,"");
                                    }
                                }
                            });
                        }

                        // The second request uses cataFlow from the first one plus the caller's
                        // pageIndex and pageSize, so each page is fetched only after its category
                        // is known.
                        OkGo.<DataListListEntity>get(HttpConfig.BASEURL + "/dataList")//
                                .tag(ActivityActivity.this)//
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("deptFlow", deptFlow)
                                .params("dataType", dataType)
                                .params("cataFlow", cataFlow)
                                .params("pageIndex", pageIndex)
                                .params("pageSize", pageSize)
                                .execute(new RecycleViewCallBack<DataListListEntity>(swipeRefreshLayout, adapter, pageIndex, ActivityActivity.this) {
                                    @Override
                                    protected List getSuccessList(Response<DataListListEntity> response) {
                                        return response.body().datas;
                                    }

                                    @Override
                                    public void onSuccess(Response<DataListListEntity> response) {
                                        // The base callback handles the rows first; head is then
                                        // stored and passed to the adapter through setHead.
                                        super.onSuccess(response);
                                        head = response.body().head;
                                        ((ActivityAdapter) adapter).setHead(head);
                                        // The header labels come from the first three head
                                        // entries, so this relies on head having at least three.
                                        tv_position1.setText(head.get(0).label);
                                        tv_position2.setText(head.get(1).label);
                                        tv_position3.setText(head.get(2).label);

                                    }
                                });
                    }

                    @Override
                    public void onError(Response<CategoryProgressListEntity> response) {
                        super.onError(response);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed first page only stops the spinner; load-more failure is
                        // reported to the adapter and the base class only for later pages.
                        if (pageIndex > 1) {
                            adapter.loadMoreFail();
                            loadMoreFail();
                        }

                    }
                });
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // Rows are plain maps keyed by field name, and statusId and dataFlow are read from every
        // row.
        final Map<String, String> data = (Map<String, String>) getAdapter().getData().get(position);
        String statusId = data.get("statusId");
        // Audited or Rejected records are refused with a toast before any dialog appears.
        if (statusId.equals("Audited") || statusId.equals("Rejected")) {
            ToastUtil.showToast("该数据不能删除");
        } else {
            DialogUtil.shoTipDialog(this, "提示", "是否删除", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/delData")//
                            .tag(ActivityActivity.this)//
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("deptFlow", deptFlow)
                            .params("dataType", dataType)
                            .params("dataFlow", data.get("dataFlow"))
                            .execute(new DialogJsonCallback<BaseEntity>(ActivityActivity.this) {
                                // On server success, the row at the position captured at long
                                // press is removed locally without reloading the list.
                                @Override
                                public void onSuccess(Response<BaseEntity> response) {
                                    //这里要做删除之后本地的删除
                                    getAdapter().remove(position);
                                    ToastUtil.showToast("删除成功");
                                }
                            });
                }
            });
        }
        // Returns true, so the long press is consumed and does not also open the row.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> data = (Map<String, String>) getAdapter().getData().get(position);
        String dataFlow = data.get("dataFlow");
        // Remembered so that a MOD event that arrives after editing patches this row.
        curentDataFlow=dataFlow;
        String statusId = data.get("statusId");
        //如果传dataFlow就是更新，不传为add。
        //已审核或已退回的数据只能查看，不能编辑

        if (statusId.equals("Audited") || statusId.equals("Rejected")) {
            // Both branches pass the row's dataFlow, so EditActivity opens the existing record;
            // only the editable flag differs, and it is false for Audited or Rejected.
            EditActivity.startActivity(this, deptFlow, dataType, cataFlow, dataFlow, false,"");
        } else {
            EditActivity.startActivity(this, deptFlow, dataType, cataFlow, dataFlow, true,"");
        }

    }
}
