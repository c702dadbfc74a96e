/*
 * Shows one month's teaching activities in a paged list, requested with isOwner "N". A header
 * above the list holds the month's activity count and a grid of activity types. setAdapter builds
 * that header and keeps its views, and each list response refreshes them and stores the QR code
 * settings later passed to the QR dialog. Row buttons route through onItemChildClick to the
 * student list, QR code, score, audit and detail screens, or to a delete that runs only after
 * confirmation.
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

public class DepartmentTeachActivityFragment extends BaseRecycleViewFragment {
    /**
     * This is the month sent as yearMonth. It is restored from the arguments in init.
     */
    public String time;
    private MyGridView typeGrid;
    private TextView tv_current_teach_activity_num;
    private String codeType;
    private int activityCodeTime;

    /**
     * Storing time in the arguments Bundle lets Android restore it when it recreates the fragment.
     * init reads it back into the field.
     */
    public static DepartmentTeachActivityFragment getInstance(String time) {
        DepartmentTeachActivityFragment departmentTeachActivityFragment = new DepartmentTeachActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        departmentTeachActivityFragment.setArguments(bundle);
        return departmentTeachActivityFragment;
    }

    @Override
    protected void init() {
        super.init();
        time = getArguments().getString("time");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts empty. Rows arrive through the callback set up in requestData.
        HeadTeachActivityAdapter adapter = new HeadTeachActivityAdapter(null);
        // The two views found here are written on every list response. setAdapter must therefore
        // have run before the first response arrives.
        View headerView = getLayoutInflater().inflate(R.layout.header_departmentteach, null, false);
        tv_current_teach_activity_num = headerView.findViewById(R.id.tv_current_teach_activity_num);
        typeGrid = headerView.findViewById(R.id.type);
        adapter.addHeaderView(headerView);
        // The header stays visible when the list is empty, so the count and type grid still show
        // for a month with no activities.
        adapter.setHeaderAndEmpty(true);
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<TeachActivityEntity>post(HttpConfig.BASEURL + "/kzr/activityList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("isOwner", "N")
                .params("yearMonth", time)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TeachActivityEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TeachActivityEntity> response) {
                        // These values are kept for the QR dialog. They stay null and 0 until the
                        // first response arrives.
                        activityCodeTime = response.body().activityCodeTime;
                        codeType = response.body().codeType;
                        List<TeachActivityEntity.ActivityTypeBean> activityTypeBeans = response.body().activityType;
                        // The count comes from the latest response's dataCount. The type grid gets
                        // a new adapter each time a page arrives.
                        tv_current_teach_activity_num.setText("当月教学活动(" + response.body().dataCount + ")");
                        TeacherTypeAdapter teacherTypeAdapter = new TeacherTypeAdapter(getActivity(), activityTypeBeans);
                        typeGrid.setAdapter(teacherTypeAdapter);
                        // The page returned here is what the callback hands to the list adapter.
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
                // The dialog pairs codeType and activityCodeTime from the latest list response
                // with this row's two QR code values.
                QRCodeFragment.getInstance(codeType, activityCodeTime, bean.qrCode1, bean.qrCode2).show(getChildFragmentManager(), "qrcodefragment");
                break;
            case R.id.tv_show_score:
                HeadTeachActivityScoreActivity.startActivity(getContext(), bean.activityFlow);
                break;
            // This case is reachable only when the adapter showed the audit button, which requires
            // status "audit" and audit "Y". The detail screen is started for a result here.
            case R.id.audit:
                HeadTeachActivityDetailActivity.startActivityForResult(getActivity(),bean.activityFlow,1,2);
                break;
            // bt_del is shown only for items with a non-empty action list. The delete request is
            // sent only after the user confirms.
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
                                        // On success, the row is removed locally at the position
                                        // captured at click time, without reloading the list.
                                        adapter.remove(position);
                                    }
                                });
                    }
                });
                break;
            case R.id.rootView:
                // A plain row tap opens the detail screen with the item's status, not for a
                // result.
                HeadTeachActivityDetailActivity.startActitity(getActivity(), bean.activityFlow, bean.activityStatus);
                break;
        }
    }
}
