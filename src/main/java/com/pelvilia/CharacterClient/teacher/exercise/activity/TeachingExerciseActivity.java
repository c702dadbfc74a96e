/*
 * Lists the teacher's exercises in a paged, pull-to-refresh list and routes each row's buttons to
 * delete, review, student list, QR code and score screens. Paging and list filling come from
 * BaseRecyclerViewActivity and RecycleViewCallBack. requestData supplies the server call for each
 * page, and on success it also keeps the QR code type and time from the response for later QR
 * dialogs. The add icon opens the detail screen with REQUEST_CODE_ADD. Only a result for that code
 * that carries data reloads the list.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

import android.content.Context;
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
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.TeachingExerciseAdapter;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.QRCodeFragment;
import com.pelvilia.CharacterClient.teacher.model.TeacherExerciseEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeachingExerciseActivity extends BaseRecyclerViewActivity {


    /**
     * Request code for creating a new exercise; onActivityResult reloads the list only for this
     * code.
     */
    public static final int REQUEST_CODE_ADD = 1;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, TeachingExerciseActivity.class));
    }

    /**
     * QR settings copied from the latest list response in getSuccessList; they stay at their
     * defaults until the first page loads and are passed to every QR dialog.
     */
    private int activityCodeTime;
    private String codeType;

    @Override
    protected void initViews() {
        super.initViews();
        recycleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recycleView.addItemDecoration(DividerUtil.getDashDivider(this));

        // The add icon opens the detail screen with an empty activity flow and REQUEST_CODE_ADD,
        // so the list reloads when that screen returns data.
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachingExerciseDetailActivity.startActivityForResult(TeachingExerciseActivity.this,
                        "", REQUEST_CODE_ADD, "");
            }
        });

    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {

        // Both lines read the row at the clicked position, one through getAdapter and one through
        // the adapter passed to this callback; the cases below use either.
        final TeacherExerciseEntity.DatasBean datasBean = (TeacherExerciseEntity.DatasBean) getAdapter().getData().get(position);
        TeacherExerciseEntity.DatasBean bean1 = (TeacherExerciseEntity.DatasBean) ((TeachingExerciseAdapter) adapter).getData().get(position);

        switch (view.getId()) {
            case R.id.bt_del:
                // Asks for confirmation first. The row is removed by position only after the
                // server call succeeds, without reloading the list.
                DialogUtil.shoTipDialog(this, "提示", "确定要删除吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/delActivity")
                                .tag(TeachingExerciseActivity.this)
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("roleId", SPUtil.getRoleId())
                                .params("activityFlow", datasBean.activityFlow)
                                .execute(new DialogJsonCallback<BaseEntity>(TeachingExerciseActivity.this) {
                                    @Override
                                    public void onSuccess(Response<BaseEntity> response) {
                                        adapter.remove(position);
                                    }
                                });
                    }
                });

                break;

            case R.id.audit:
                // Opens the detail screen with request code 0 and a fixed status of 2, so its
                // result does not reload the list.
                TeachingExerciseDetailActivity.startActivityForResult(this, datasBean.activityFlow,
                        0, 2);

                break;

            case R.id.tv_show_stu:
                ActivityStuListActivity.startActivity(this, datasBean.activityFlow);

                break;
            case R.id.tv_show_qr_code:
                // The dialog gets the code type and time saved from the last loaded page plus this
                // row's two QR codes.
                QRCodeFragment.getInstance(codeType, activityCodeTime, datasBean.qrCode1, datasBean.qrCode2)
                        .show(getSupportFragmentManager(),"qrcodefragment");
                break;
            case R.id.tv_show_score:
                ExerciseScoreActivity.startActivity(this,bean1.activityFlow);
                break;

            case R.id.rootView:
                // A row tap opens the detail screen with the row's own status; request code 0
                // means no reload on return.
                TeachingExerciseDetailActivity.startActivityForResult(this, datasBean.activityFlow,
                        0, bean1.activityStatus);

                break;


        }
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A screen that returns no data leaves the list as it is; otherwise onRefresh reloads it.
        if (requestCode == REQUEST_CODE_ADD && data != null) {
            onRefresh();
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no rows; requestData fills the adapter through its callback.
        return new TeachingExerciseAdapter(null);
    }

    @Override
    public int setPageTitle() {
        return R.string.title_teaching_exercise;
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter baseQuickAdapter) {

        // Posts the user, role, page index and the page size from the base class. The callback
        // gets the refresh layout, adapter and page index so it can place the returned rows.
        OkGo.<TeacherExerciseEntity>post(HttpConfig.BASEURL + "/teacher/activityList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TeacherExerciseEntity>(swipeRefreshLayout,
                        baseQuickAdapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<TeacherExerciseEntity> response) {
                        // Besides returning the rows, copies the QR settings from the same body;
                        // this runs for every page, so the latest page loaded sets them.
                        activityCodeTime = response.body().activityCodeTime;
                        codeType = response.body().codeType;
                        return response.body().datas;
                    }

                    @Override
                    public void onError(Response<TeacherExerciseEntity> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    protected void init() {

    }

}
