/*
 * Shows the newest lectures as a paged list, loaded the same way as the history list but from the
 * new-lectures endpoint. A tap on a row's tv_sign view, unless operId is "IsSign", opens a
 * confirmation dialog: "NoScan" rows offer cancelling the registration, every other row offers
 * registering. Confirming stores the row position and calls UNSign or sign, which post the lecture
 * flow with the user's flow and role id. On success the stored row's operId is set to "" or
 * "NoScan" and that row is redrawn; sign then also shows SignUpSuccessDialog with the server's
 * message. currentPosition is the only link between the click handler and these response
 * callbacks.
 */
package com.pelvilia.CharacterClient.student.lecture.fragment;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.lecture.adapter.LatestLectureAdapter;
import com.pelvilia.CharacterClient.student.model.LectureEntity;
import com.pelvilia.CharacterClient.student.model.SignUpEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 功能：最新讲座（RecycleView）
 */
public class LatestLectureFragment extends BaseRecycleViewFragment {
    public static LatestLectureFragment getInstance() {
        return new LatestLectureFragment();
    }

    /**
     * Stays -1 until a dialog is confirmed; both success callbacks skip the row update while it is
     * -1.
     */
    private int currentPosition = -1;//记录选中的Item下标

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts empty; rows come only from requestData.
        return new LatestLectureAdapter(getContext(), null);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // Same parameters and paging as the history list; only the endpoint differs.
        OkGo.<LectureEntity>post(HttpConfig.BASEURL + "/getNewLectures")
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final LectureEntity.DataBean item = ((LatestLectureAdapter) adapter).getData().get(position);
        // Taps on rows whose operId is "IsSign" do nothing.
        if (view.getId() == R.id.tv_sign && !"IsSign".equals(item.operId)) {
            // Example: a row with operId "NoScan" gets the cancel prompt, while a row with "" gets
            // the register prompt.
            if ("NoScan".equals(item.operId)) {
                DialogUtil.shoTipDialog(getActivity(), "讲座报名", "要取消报名吗 ?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消报名
                        UNSign(item.lectureFlow);
                        // Stored after the request is started; the response is handled later in
                        // the callback, which reads this value.
                        currentPosition = position;
                    }
                });
            } else {
                DialogUtil.shoTipDialog(getActivity(), "讲座报名", "确定报名吗 ?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //报名
                        sign(item.lectureFlow);
                        currentPosition = position;
                    }
                });
            }
        }
    }

    /**
     * 取消报名
     */
    private void UNSign(String lectureFlow) {
        // The response body is not read here; only reaching onSuccess matters.
        OkGo.<SignUpEntity>post(HttpConfig.BASEURL + "/lectureCannelRegist")
                .params("userFlow", SPUtil.getUserFlow())//用户flow
                .params("roleId", SPUtil.getRoleId())//角色id
                .params("lectureFlow", lectureFlow)//讲座flow
                .tag(this)
                .execute(new DialogJsonCallback<SignUpEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<SignUpEntity> response) {
                        if (currentPosition != -1) {
                            LatestLectureAdapter adapter = ((LatestLectureAdapter) getAdapter());
                            LectureEntity.DataBean dataBean = adapter.getData().get(currentPosition);
                            // An empty operId sends the row's next tap to the register branch,
                            // because "" matches neither "IsSign" nor "NoScan".
                            dataBean.operId = "";
                            adapter.notifyItemChanged(currentPosition);
                        }
                        ToastUtil.showToast("取消报名成功");
                    }
                });
    }

    /**
     * 报名
     */
    private void sign(String lectureFlow) {
        OkGo.<SignUpEntity>post(HttpConfig.BASEURL + "/lectureRegist")
                .params("userFlow", SPUtil.getUserFlow())//用户flow
                .params("roleId", SPUtil.getRoleId())//角色id
                .params("lectureFlow", lectureFlow)//讲座flow
                .tag(this)
                .execute(new DialogJsonCallback<SignUpEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<SignUpEntity> response) {
                        if (currentPosition != -1) {
                            LatestLectureAdapter adapter = ((LatestLectureAdapter) getAdapter());
                            LectureEntity.DataBean dataBean = adapter.getData().get(currentPosition);
                            // "NoScan" sends the row's next tap to the cancel prompt, so the same
                            // button toggles between registering and cancelling.
                            dataBean.operId = "NoScan";
                            adapter.notifyItemChanged(currentPosition);
                        }
                        // The dialog text is the msg field of the server response, not a fixed
                        // string.
                        showSignUpSuccessDialog(response.body().msg);
                    }
                });
    }

    /**
     * 讲座报名成功
     */
    private void showSignUpSuccessDialog(String content) {
        // Shown through the host activity's fragment manager, so it is attached to the activity
        // rather than to this fragment.
        SignUpSuccessDialog.getInstance(content).show(getActivity().getSupportFragmentManager(), TAG);
    }
}
