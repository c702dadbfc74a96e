/*
 * Shows the user's past lectures as a paged list whose loading and paging come from
 * BaseRecycleViewFragment. requestData posts the user flow, role id, page index and page size to
 * the history endpoint and lets RecycleViewCallBack fill the adapter with the returned datas list.
 * Tapping a row's tv_sign view opens LectureDetailActivity for that lecture, passing false for
 * "ShowLecture" rows and true for "Evaluate" rows, and remembers the row. When that activity
 * returns data, onActivityResult turns the remembered row into "ShowLecture" and redraws only that
 * row.
 */
package com.pelvilia.CharacterClient.student.lecture.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureDetailActivity;
import com.pelvilia.CharacterClient.student.lecture.adapter.HistoryLectureAdapter;
import com.pelvilia.CharacterClient.student.model.LectureEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 功能：历史讲座（RecycleView）
 */
public class HistoryLectureFragment extends BaseRecycleViewFragment {
    public static HistoryLectureFragment getInstance() {
        return new HistoryLectureFragment();
    }

    /**
     * Sent with both detail launches and checked in onActivityResult, so results from any other
     * started activity leave the list unchanged.
     */
    public static final int REQUEST_CODE_DETAIL = 1;

    /**
     * Stays -1 until the first tv_sign tap; onActivityResult skips the row update while it is -1.
     */
    private int currentPosition = -1;//记录选中的Item下标

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows arrive only through requestData.
        return new HistoryLectureAdapter(getContext(), null);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // pageSize is inherited from the base fragment; tag(this) groups the request under this
        // fragment in OkGo so it can be cancelled by that tag.
        OkGo.<LectureEntity>post(HttpConfig.BASEURL + "/getHistoryLectures")
                .params("userFlow", SPUtil.getUserFlow())//用户flow
                .params("roleId", SPUtil.getRoleId())//角色id
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<LectureEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<LectureEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LectureEntity.DataBean item = ((HistoryLectureAdapter) adapter).getData().get(position);
        if (view.getId() == R.id.tv_sign) {
            if ("ShowLecture".equals(item.operId)) {
                LectureDetailActivity.startActivityForResult(this, item.lectureFlow, false, REQUEST_CODE_DETAIL);
            } else if ("Evaluate".equals(item.operId)) {
                LectureDetailActivity.startActivityForResult(this, item.lectureFlow, true, REQUEST_CODE_DETAIL);
            }
            // Recorded for every tv_sign tap, even when operId matches neither value and no
            // activity is started.
            currentPosition = position;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从详情页返回后，将该项改为查看讲座
        if (requestCode == REQUEST_CODE_DETAIL && data != null) {
            if (currentPosition != -1) {
                HistoryLectureAdapter adapter = ((HistoryLectureAdapter) getAdapter());
                LectureEntity.DataBean dataBean = adapter.getData().get(currentPosition);
                // Example: row 2 is "Evaluate", the user opens it and the detail screen returns an
                // Intent; row 2 becomes "ShowLecture", so its next tap passes false.
                dataBean.operId = "ShowLecture";
                adapter.notifyItemChanged(currentPosition);
            }
        }
    }
}
