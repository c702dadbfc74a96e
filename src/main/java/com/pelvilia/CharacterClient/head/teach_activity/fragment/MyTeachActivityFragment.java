/*
 * Shows the user's own teaching activities for one month, requested with isOwner "Y", as a paged
 * list under a header. The header carries the month's activity count and an activity-type grid.
 * Each list response rewrites the header and keeps the QR code settings used when a row's QR
 * dialog opens. onItemChildClick sends row buttons to the student list, QR code, score, audit and
 * detail screens, or to a delete that waits for confirmation.
 */
package com.pelvilia.CharacterClient.head.teach_activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.TeachActivityEntity;
import com.pelvilia.CharacterClient.head.teach_activity.HeadTeachActivityDetailActivity;
import com.pelvilia.CharacterClient.head.teach_activity.HeadTeachActivityScoreActivity;
import com.pelvilia.CharacterClient.head.teach_activity.TeacherTypeAdapter;
import com.pelvilia.CharacterClient.head.teach_activity.adapter.HeadTeachActivityAdapter;
import com.pelvilia.CharacterClient.teacher.exercise.activity.ActivityStuListActivity;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.QRCodeFragment;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.widget.MyGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyTeachActivityFragment extends BaseRecycleViewFragment {
    /**
     * This month string goes to the server as yearMonth. It is filled from the arguments during
     * init.
     */
    public String time;
    private MyGridView typeGrid;
    private TextView tv_current_teach_activity_num;
    private String codeType;
    private int activityCodeTime;

    /**
     * time travels in the arguments Bundle, so it survives when Android recreates the fragment.
     */
    public static MyTeachActivityFragment getInstance(String time) {
        MyTeachActivityFragment fragment = new MyTeachActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        time = getArguments().getString("time");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter begins with no data. requestData's callback supplies the rows.
        HeadTeachActivityAdapter adapter = new HeadTeachActivityAdapter(null);
        // The header gets no parent when inflated. Its count text and grid are kept in fields
        // because every list response writes to them.
        View headerView = getLayoutInflater().inflate(R.layout.header_departmentteach, null, false);
        tv_current_teach_activity_num = headerView.findViewById(R.id.tv_current_teach_activity_num);
        typeGrid = headerView.findViewById(R.id.type);
        adapter.addHeaderView(headerView);
        // The header remains when the list is empty, so a month with no activities still shows its
        // count and type grid.
        adapter.setHeaderAndEmpty(true);
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<TeachActivityEntity>post(HttpConfig.BASEURL + "/kzr/activityList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("isOwner", "Y")
                .params("yearMonth", time)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TeachActivityEntity>(swipeRefreshLayout, adapter
                        , pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TeachActivityEntity> response) {
                        // These values are used only by the QR dialog. Before any response they
                        // are null and 0.
                        activityCodeTime = response.body().activityCodeTime;
                        codeType = response.body().codeType;
                        List<TeachActivityEntity.ActivityTypeBean> activityTypeBeans = response.body().activityType;
                        // Each page response overwrites the header count with dataCount and gives
                        // the type grid a fresh adapter.
                        tv_current_teach_activity_num.setText("当月教学活动(" + response.body().dataCount + ")");
                        TeacherTypeAdapter teacherTypeAdapter = new TeacherTypeAdapter(getActivity(), activityTypeBeans);
                        typeGrid.setAdapter(teacherTypeAdapter);
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        final TeachActivityEntity.DatasBean bean = (TeachActivityEntity.DatasBean) getAdapter().getData().get(position);
        switch (view.getId()) {
            case R.id.tv_show_stu:
                ActivityStuListActivity.startActivity(getActivity(), bean.activityFlow);
                break;
            case R.id.tv_show_qr_code:
                // This row's two QR code values are combined with the codeType and
                // activityCodeTime from the latest list response.
                QRCodeFragment.getInstance(codeType, activityCodeTime, bean.qrCode1, bean.qrCode2).show(getChildFragmentManager(), "qrcodefragment");
                break;
            case R.id.tv_show_score:
                HeadTeachActivityScoreActivity.startActivity(getContext(), bean.activityFlow);
                break;
            // The adapter registers this click only when status is "audit" and audit is "Y".
            case R.id.audit:
                HeadTeachActivityDetailActivity.startActivityForResult(getActivity(),bean.activityFlow,1,2);
                break;
            // The delete button is visible only for items with a non-empty action list. No request
            // goes out unless the user confirms.
            case R.id.bt_del:
                DialogUtil.shoTipDialog(getContext(), "提示", "确定要删除吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/kzr/delActivity")
                                .tag(this)
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("roleId", SPUtil.getRoleId())
                                .params("activityFlow", bean.activityFlow)
                                .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                                    @Override
                                    public void onSuccess(Response<BaseEntity> response) {
                                        // After a successful delete, the row at the clicked
                                        // position is dropped locally instead of reloading the
                                        // list.
                                        adapter.remove(position);
                                    }
                                });
                    }
                });
                break;
            case R.id.rootView:
                // Tapping the row opens the detail screen with the item's status, without waiting
                // for a result.
                HeadTeachActivityDetailActivity.startActitity(getActivity(), bean.activityFlow, bean.activityStatus);
                break;
        }
    }
}
