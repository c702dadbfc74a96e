/*
 * Shows admin feedback opinions in a paged, refreshable list and lets the admin call a student or
 * reply to an opinion. BaseRecyclerViewActivity calls requestData with a page index, and
 * RecycleViewCallBack feeds getSuccessList's result into the OpinionAdapter. Child-view clicks
 * arrive in onItemChildClick. A reply goes through a bottom dialog; on success, its send button
 * updates the clicked bean in place and refreshes only that row.
 */
package com.pelvilia.CharacterClient.admin.opinion;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.OpinionEntity;
import com.pelvilia.CharacterClient.admin.opinion.adapter.OpinionAdapter;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OpinionActivity extends BaseRecyclerViewActivity {

    @Override
    public int setPageTitle() {
        return R.string.title_opinion;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive through the request callbacks.
        return new OpinionAdapter(this, null);
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Posts the page request tagged with this activity, so OkGo can cancel it by tag. pageSize
        // comes from the base class.
        OkGo.<OpinionEntity>post(HttpConfig.BASEURL + "/admin/trainingOpinions")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<OpinionEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<OpinionEntity> response) {
                        // Only the datas list is passed on; the rest of the response body is not
                        // used here.
                        return response.body().datas;
                    }
                });
    }

    @Override
    protected void init() {

    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OpinionActivity.class));
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Reads the bean at the clicked position from the adapter, so position must still index
        // the adapter's current data.
        final OpinionEntity.DatasBean bean = (OpinionEntity.DatasBean) ((OpinionAdapter) getAdapter()).getData().get(position);
        switch (view.getId()) {
            case R.id.ll_name:
                //打电话
                String userPhone = bean.userPhone;
                // TextUtils.isEmpty treats null and "" alike, so either one shows the toast and no
                // dialer opens.
                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtil.showToast("该学员暂未添加手机号码");
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.relay:
                //回复
                showMsgDialog(bean, position);
                ((LinearLayoutManager)recycleView.getLayoutManager()).scrollToPositionWithOffset(position,0);
                break;

        }
    }

    /**
     * Shared with the send listener, which reads this field and not a captured local. Each
     * showMsgDialog call replaces it, so a listener from an earlier dialog would also read the
     * newest field.
     */
    private EditText msg_Et;

    private void showMsgDialog(final OpinionEntity.DatasBean bean, final int position) {
        Dialog dialog = new Dialog(this, R.style.msgdialog);
        Window window = dialog.getWindow();
        // Anchors the dialog at the bottom and removes the decor padding. The next lines set full
        // width and content height, so the dialog sits edge to edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度填满
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高度自适应
        window.setAttributes(lp);
        dialog.setContentView(R.layout.dialog_sendmsg);
        dialog.show();
        msg_Et = (EditText) dialog.findViewById(R.id.msg_et);
        Button sendMsg_Bt = (Button) dialog.findViewById(R.id.bt_sendmsg);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the message field right away, so the admin can type without
        // tapping the field first.
        inputMethodManager.showSoftInput(msg_Et, 2);
        sendMsg_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast; no request is sent.
                if (TextUtils.isEmpty(msg_Et.getText().toString())) {
                    ToastUtil.showToast("输入内容不得为空");
                    return;
                }
                // Sends the reply for this opinion. The server receives the text under the
                // parameter name replayContent.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/admin/saveOpinionReply")
                        .tag(OpinionActivity.this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("trainingOpinionFlow", bean.trainingOpinionFlow)
                        .params("replayContent", EtUtil.getETStr(msg_Et))
                        .execute(new DialogJsonCallback<BaseEntity>(OpinionActivity.this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // Mirrors the server change in the local bean, so the row can
                                // redraw without refetching the page.
                                bean.statusId = "Repalyed";
                                // Read before the next line clears the field; swapping the two
                                // lines would store an empty reply.
                                bean.opinionReplyContent = EtUtil.getETStr(msg_Et);
                                msg_Et.setText("");
                                // position was captured when the dialog opened, so only that row
                                // is redrawn.
                                getAdapter().notifyItemChanged(position);
                                ToastUtil.showToast("发送成功！");
                            }
                        });
            }
        });
    }
}
