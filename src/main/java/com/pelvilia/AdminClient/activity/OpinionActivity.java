/*
 * Shows a paged list of user feedback to an admin and lets the admin reply to each entry. initdata
 * posts the page number and page size to the opinions endpoint. Its callback replaces or extends
 * the shared datas list, picks the pull mode and footer from the total count, and refreshes
 * MyAdapter, which renders each row from datas by position. Pull-down reloads page 1 and pull-up
 * asks for the next page. The reply button opens showMsgDialog, which posts the text and, on
 * success, marks the row as replied in memory without reloading the list.
 */
package com.pelvilia.AdminClient.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.AdminClient.entity.OpinionData;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.widget.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */

public class OpinionActivity extends BaseFragmentActivity {

    /**
     * Pull-to-refresh wrapper; its inner ListView, reached through getRefreshableView, carries the
     * footers and the row selection.
     */
    private PullToRefreshListView lv;
    private MyAdapter myAdapter;
    private AQuery ac;
    private Integer pageSize = 15;//每页行数
    /**
     * Last page requested. Each request takes its page as an argument, so this field only drives
     * the next pull-up and the failure rollback.
     */
    private Integer pageIndex = 1;
    /**
     * Rows shared with the adapter. It stays null until the first successful load, is replaced on
     * page 1 and appended to for later pages, and a successful reply edits its entries in place.
     */
    private List<OpinionData.DatasBean> datas;
    /**
     * Views of the most recent reply dialog, reassigned each time showMsgDialog runs.
     */
    private RelativeLayout rl_sendmsg;
    private EditText msg_Et;
    private Button bt_sendmsg;
    /**
     * Both footers are inflated once and reused. Every response removes both before adding one, so
     * at most one is attached at a time.
     */
    private View footerview_jiazai;
    private View footerview_finish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_admin_opinion);
        // AQuery bound to this activity runs both network requests on this screen.
        ac = new AQuery(this);
        // Views, adapter and footers must exist before the first request, because its callback
        // uses all of them.
        initview();
        initdata(1);
    }

    /**
     * The parameter shadows the field, so the callback chooses replace or append, and the footer,
     * by the page this request asked for, even if the field has changed since.
     */
    private void initdata(final int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        AjaxCallback<OpinionData> callback = new AjaxCallback<OpinionData>() {
            @Override
            public void callback(String url, OpinionData object, AjaxStatus status) {
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_finish);
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_jiazai);
                // Footers are cleared just above and the pull indicator stops on every response,
                // so a failed load leaves neither a stale footer nor a spinning header.
                lv.onRefreshComplete();
                // Success needs a parsed body, a resultId of 200 and an HTTP 200; anything else
                // goes to the error branch.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (pageIndex == 1) {
                        datas = object.getDatas();
                    } else {
                        datas.addAll(object.getDatas());
                    }

                    //显示脚布局
                    if (object.getDataCount() > pageSize * pageIndex) {
                        // More rows remain while the total exceeds the rows loaded so far. With 40
                        // rows and pageSize 15, page 2 gives 40 > 30, so pull-up stays on with the
                        // loading footer. Page 3 gives 40 > 45, which is false, so only pull-down
                        // remains and the finished footer shows.
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                        ((ListView) lv.getRefreshableView()).addFooterView(footerview_jiazai);
                    } else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ((ListView) lv.getRefreshableView()).addFooterView(footerview_finish);
                    }

                    // Rebinds the visible rows from datas; the empty view shows while getCount
                    // returns 0.
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Any failed response rolls the field back, so the next pull-up requests the
                    // same page again.
                    OpinionActivity.this.pageIndex--;
                    if (object != null) {
                        // Shows the server's message when a body was parsed, and the fixed text
                        // when none was.
                        Toast.makeText(OpinionActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(OpinionActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        // POST with a 10-second timeout; AQuery shows the loading dialog passed to progress while
        // the request runs.
        callback.url(Url.BASEURL + "/admin/trainingOpinions")
                .type(OpinionData.class)
                .method(AQuery.METHOD_POST)
                .params(params)
                .timeout(10000)
                .progress(com.pelvilia.CharacterClient.comm.Utils.createDialog(this, "加载中", R.style.dialog));
        ac.transformer(t).ajax(callback);
    }

    private void initview() {
        // Footers are inflated without a parent so they can be added to and removed from the
        // ListView again and again.
        footerview_jiazai = View.inflate(this, R.layout.footer_view_jiazai, null);
        footerview_finish = View.inflate(this, R.layout.footer_view_finish, null);
        ((TextView) findViewById(R.id.title_txt)).setText("意见反馈");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        // The list shows this view whenever the adapter has no rows, including before the first
        // response.
        lv.setEmptyView(View.inflate(this, R.layout.empt_view, null));//数据为空

        //让下拉刷新生效
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新, 再次获取数据
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //调用网络请求,再次获取数据
                initdata(1);
                //将当前页, 标记为第一页
                pageIndex = 1;
            }

            //上拉加载--->请求下一页
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advancing first makes the request ask for the page after the last one loaded:
                // after page 2, this asks for page 3.
                pageIndex++;
                initdata(pageIndex);
            }
        });
    }

    /**
     * getItem returns null and getItemId returns 0, so rows are reached only through datas by
     * position.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null datas before the first load counts as no rows instead of failing.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already holds its ViewHolder in its tag, so these lookups run only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(OpinionActivity.this, R.layout.item_adminopinion, null);
                holder.stuHead = (ImageView) convertView.findViewById(R.id.stuHead);//头像
                holder.stuName = (TextView) convertView.findViewById(R.id.stuname);//学员姓名
                holder.time = (TextView) convertView.findViewById(R.id.time);//反馈时间
                holder.opinion = (TextView) convertView.findViewById(R.id.opinion);//反馈意见
                holder.relay = (TextView) convertView.findViewById(R.id.relay);//回复按钮
                holder.content = (TextView) convertView.findViewById(R.id.content);//回复内容
                holder.huiFu = (TextView) convertView.findViewById(R.id.yihuifu);//已回复
                holder.replay_time = (TextView) convertView.findViewById(R.id.replay_time);//回复时间
                holder.llName = (LinearLayout) convertView.findViewById(R.id.ll_name);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();

            // Captured for the reply listener, so the dialog edits this same entry in datas.
            final OpinionData.DatasBean datasBean = datas.get(position);
            //显示头像
            ImageUtil.showHeadImage(holder.stuHead, datasBean.getUserHeadImg());
            holder.stuName.setText("姓名：" + datasBean.getUserName());//被评价人姓名
            holder.time.setText(datasBean.getEvaTime());//评价日期
            holder.opinion.setText(datasBean.getOpinionUserContent());//评价内容
            holder.content.setText(datasBean.getOpinionReplyContent());//评价回复内容
            holder.replay_time.setText(datasBean.getReplyTime());//回复日期

            // "NotRepaly" and the model sample's "NotReply" mark an unreplied row. Any other value,
            // including null, shows the row as replied.
            if ("NotRepaly".equals(datasBean.getStatusId()) || "NotReply".equals(datasBean.getStatusId())) {//未回复
                // Each bind sets all four visibilities because a recycled row keeps the state of
                // the row it showed before.
                holder.huiFu.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.replay_time.setVisibility(View.GONE);
                holder.relay.setVisibility(View.VISIBLE);//显示"回复"
            } else {//已回复
                holder.huiFu.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.VISIBLE);
                holder.replay_time.setVisibility(View.VISIBLE);
                holder.relay.setVisibility(View.GONE);//隐藏"回复"
            }
            //回复按钮
            holder.relay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ListView) lv.getRefreshableView()).setSelectionFromTop(position, -1);
                    showMsgDialog(datasBean, position);
                }
            });
            //点击姓名拨打学员电话
            holder.llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number is read from datas when the name is tapped, not when the
                    // row is bound.
                    String userPhone = datas.get(position).getUserPhone();
                    if (TextUtils.isEmpty(userPhone)) {
                        Toast.makeText(app, "该学员暂未添加手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(
                                Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the screen, shows it and forces the
     * keyboard open for the message field. Send rejects empty text and otherwise posts the reply
     * for this entry. On success it marks datasBean as replied locally instead of reloading; on
     * failure the dialog stays open and the text is kept.
     */
    private void showMsgDialog(final OpinionData.DatasBean datasBean, int position) {
        // 创建 并显示弹窗
        final Dialog dialog = new Dialog(this, R.style.msgdialog);
        Window window = dialog.getWindow();
        //获取 Window 对象
        window.setGravity(Gravity.BOTTOM);
        //设置 dialog 显示在 屏幕底部
        window.getDecorView().setPadding(0, 0, 0, 0);
        //去掉 Window 边框
        WindowManager.LayoutParams params = window.getAttributes();
        //获取   Window    窗口属性
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置    Window 窗口属性
        window.setAttributes(params);
        // The dialog's views can only be found after setContentView; before it, findViewById
        // returns null.
        dialog.setContentView(R.layout.dialog_sendmsg);
        dialog.show();
        rl_sendmsg = (RelativeLayout) dialog.findViewById(R.id.rl_sendmsg);
        msg_Et = (EditText) dialog.findViewById(R.id.msg_et);
        bt_sendmsg = (Button) dialog.findViewById(R.id.bt_sendmsg);
        //弹出软键盘
        final InputMethodManager imm;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 参数 int flags  InputMethodManager.SHOW_FORCED的值为 2
        imm.showSoftInput(msg_Et, InputMethodManager.SHOW_FORCED);
        bt_sendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送信息
                if (TextUtils.isEmpty(msg_Et.getText().toString())) {
                    Toast.makeText(OpinionActivity.this, "输入内容不得为空", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                    params.put("trainingOpinionFlow", datasBean.getTrainingOpinionFlow());
                    // Text is sent as typed, without trimming, so input made only of spaces passes
                    // the empty check.
                    params.put("replayContent", msg_Et.getText().toString());

                    AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                        @Override
                        public void callback(String url, BaseData object, AjaxStatus status) {
                            if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                                dialog.dismiss();
                                // Any value other than the two unreplied markers makes getView
                                // show the row as replied.
                                datasBean.setStatusId("Repalyed");
                                // Reads the text before the next line clears it; in the other
                                // order an empty reply would be stored.
                                datasBean.setOpinionReplyContent(msg_Et.getText().toString());
                                msg_Et.setText("");
                                // Rebinds the rows so the new reply shows without another request.
                                myAdapter.notifyDataSetChanged();
                                Toast.makeText(OpinionActivity.this, "发送成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                if (object != null) {
                                    Toast.makeText(OpinionActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(OpinionActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    };
                    // Same POST and 10-second timeout as the list load, but without a progress
                    // dialog.
                    callback.url(Url.BASEURL + "/admin/saveOpinionReply")
                            .type(BaseData.class)
                            .method(AQuery.METHOD_POST)
                            .params(params)
                            .timeout(10000);
                    ac.transformer(t).ajax(callback);
                }
            }
        });
    }

    /**
     * Holds one row's views in that row's tag so a recycled row needs no new lookups.
     */
    private static class ViewHolder {
        ImageView stuHead;
        TextView stuName;
        TextView time;
        TextView opinion;
        TextView relay;
        TextView content;
        TextView huiFu;//“已回复”标志
        TextView replay_time;//回复时间
        LinearLayout llName;
    }
}
