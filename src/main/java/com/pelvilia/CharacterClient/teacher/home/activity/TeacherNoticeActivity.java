package com.pelvilia.CharacterClient.teacher.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.teacher.home.adapter.TeacherNoticeAdapter;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeDetailEntity;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 消息列表（教师端）
 */

public class TeacherNoticeActivity extends BaseRecyclerViewActivity {
    /**
     * System message list shared by the teacher, head and secretary roles. The role picks the
     * endpoint.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TeacherNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new TeacherNoticeAdapter(null);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Roles other than "Teacher", "Head", "Seretary", "Nurse" and "Student" leave url empty.
        // "Seretary" must match the stored role id as written.
        String url = "";
        String roleId = SPUtil.getRoleId();
        // A switch on a String throws NullPointerException if getRoleId() returns null.
        switch (roleId) {
            case "Teacher":
                url = HttpConfig.BASEURL + "/teacher/getSysNotice";
                break;
            case "Head":
            case "Seretary":
            case "Nurse":
            case "Student":
                url = HttpConfig.BASEURL + "/kzr/getSysNotice";
                break;
        }
        OkGo.<TeacherNoticeEntity>post(url)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<TeacherNoticeEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TeacherNoticeEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.title_teacher_notice;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        TeacherNoticeAdapter teacherNoticeAdapter = (TeacherNoticeAdapter) adapter;
        final TeacherNoticeEntity.DatasBean bean = teacherNoticeAdapter.getData().get(position);

        // Same role-to-endpoint mapping as requestData; keep the two switches in step.
        String roleId = SPUtil.getRoleId();
        String url = "";
        switch (roleId) {
            case "Teacher":
                url = HttpConfig.BASEURL + "/teacher/sysNoticeDetail";
                break;
            case "Head":
            case "Seretary":
            case "Nurse":
            case "Student":
                url = HttpConfig.BASEURL + "/kzr/sysNoticeDetail";
                break;
        }
        OkGo.<TeacherNoticeDetailEntity>post(url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("infoFlow", bean.recordFlow)
                .execute(new DialogJsonCallback<TeacherNoticeDetailEntity>(this) {
                    @Override
                    public void onSuccess(Response<TeacherNoticeDetailEntity> response) {
                        TeacherNoticeDetailEntity detailEntity = response.body();
                        // Marks the row read locally only after the detail loads. The list updates
                        // without a reload, and the home screen's dot is recomputed in its
                        // onRestart.
                        if ("N".equals(bean.isRead)) {
                            bean.isRead = "Y";
                            getAdapter().notifyItemChanged(position);
                        }

                        X5WebActivity.startActivity(TeacherNoticeActivity.this, detailEntity.androidDetailUrl, detailEntity.title);
                    }
                });
    }
}
