/*
 * Lists activities fetched by POST for the current user with a fixed evaluation type filter, ten
 * per page, in a pull-to-refresh list. onCreateView builds the list, adapter and AQuery, then
 * loads page one; pulling down reloads and pulling up appends the next page. Each row shows the
 * activity details, a collapsible intro whose state is kept on the data item, and an evaluation
 * button chosen by operId. Tapping Evaluate remembers the row and opens the evaluation screen for
 * a result. A successful return flips that row to its view-evaluation state locally.
 */
package com.pelvilia.CharacterClient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.Constants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.activity.HDEvalActivity;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.JXHDData;
import com.pelvilia.CharacterClient.util.AlignTextUtil;
import com.pelvilia.HeadClient.view.ExpandTextView;

import java.util.HashMap;
import java.util.List;

public class EvalHdFragment extends BaseFragment {
    /**
     * Built on the context rather than a view, and used here only to send requests.
     */
    private AQuery ac;
    /**
     * Null until the first successful response; refresh replaces it with the response's list, and
     * load-more appends to it.
     */
    private List<JXHDData.DatasBean> datas;
    private PullToRefreshListView lv;
    /**
     * 1-based page number: reset to 1 on refresh, raised before a load-more and lowered again if
     * that load fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private View view;
    private MyAdapter myAdapter;
    /**
     * True until the first response of any kind, after which the empty placeholder is attached
     * just once.
     */
    private boolean isFirst = true;
    /**
     * Position whose Evaluate button was last tapped, or -1; read when the evaluation screen
     * returns.
     */
    int currentSelectPos=-1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newhd, container, false);
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
        //去掉系统自带的分割线
        lv.getRefreshableView().setDivider(null);
        // The adapter reads datas on each call, so it can be attached before any data exists.
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        ac = new AQuery(getContext());
        //设置列表刷新更新加载事件
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(-1);//下拉刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(1);//上拉加载
            }
        });
        // Starts loading page one as soon as the view is built.
        initdata(-1);
        return view;
    }

    private void initdata(final int mode) {
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Sent as POST parameters: the user's userFlow, the fixed typeId isEval, and the page
        // index and size.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
        map.put("typeId", "isEval");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        AjaxCallback<JXHDData> callback = new AjaxCallback<JXHDData>() {
            @Override
            public void callback(String url, JXHDData responseData, AjaxStatus status) {
                lv.onRefreshComplete();
                // Checked after stopping the spinner: if the fragment has no context any more,
                // nothing else runs.
                if (getContext() == null) return;
                if (isFirst) {
                    isFirst = false;
                    // Attached only after the first response, so the placeholder cannot appear
                    // while the first load is still in flight.
                    lv.setEmptyView(View.inflate(getContext(), R.layout.empt_view, null));
                }
                // Success needs a parsed body, a resultId of 200 and HTTP 200 together.
                if (null != responseData && responseData.getResultId() == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        datas = responseData.datas;
                    } else {
                        datas.addAll(responseData.datas);
                    }
                    // With dataCount 12, page 1 gives 12 > 10, so pull-up stays enabled; page 2
                    // gives 12 > 20 false, leaving only pull-down.
                    if (responseData.getDataCount() > pageSize * pageIndex) {
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // A failed load-more undoes its increment so the next pull-up retries the same
                    // page.
                    if (mode >= 0) {
                        pageIndex--;
                    }
                    if (null != responseData) {
                        Toast.makeText(getContext(), responseData.getResultType(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        // POSTs to findActivityList, maps the reply to JXHDData, and uses a 10000 ms timeout.
        callback.url(Url.BASEURL + "/findActivityList").type(JXHDData.class).method(Constants.METHOD_POST).params(map).timeout(10000);
        ac.transformer(t).ajax(callback);
    }

    @Override
    protected void lazyLoad() {

    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null datas counts as an empty list, so the list can render before any response
            // arrives.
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
            final JXHDData.DatasBean datasBean = datas.get(position);
            ViewHolder holder;
            // First use inflates the row and caches its child views in a ViewHolder stored as the
            // tag; recycled rows skip the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_jxhd, null);
                holder.tvHdName = (TextView) convertView.findViewById(R.id.tv_hdtype);
                holder.tvEval = (TextView) convertView.findViewById(R.id.tv_eval);
                holder.tv_mainspeak = (TextView) convertView.findViewById(R.id.tv_mainspeak);
                holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
                holder.tv_fujian = (TextView) convertView.findViewById(R.id.tv_fujian);
                holder.tvjianjie = (ExpandTextView) convertView.findViewById(R.id.tv_jianjie);
                holder.tvExpand = (TextView) convertView.findViewById(R.id.tv_zhankan);
                holder.ll_expand = (LinearLayout) convertView.findViewById(R.id.ll_expand);
                holder.ivExpand = (ImageView) convertView.findViewById(R.id.iv_expand);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The attachment line appears only when fileName is non-empty, and its text points
            // elsewhere rather than showing the file name.
            if (TextUtils.isEmpty(datasBean.fileName)) {
                holder.tv_fujian.setVisibility(View.GONE);
            } else {
                holder.tv_fujian.setVisibility(View.VISIBLE);
                holder.tv_fujian.setText(AlignTextUtil.alignStrWithColon("附件", 4, "请至住培平台查看详情"));
            }
            holder.tvHdName.setText(datasBean.activityName);
            holder.tvEval.setText(datasBean.operName);
            holder.tv_mainspeak.setText(AlignTextUtil.alignStrWithColon("主讲人", 4, datasBean.userName));
            holder.tv_type.setText("活动形式：" + datasBean.activityTypeName);
            holder.tv_time.setText("活动时间：" + datasBean.startTime + "~" + datasBean.endTime);
            holder.tv_place.setText("活动地点：" + datasBean.activityAddress);
            holder.tvjianjie.setText("活动简介：" + datasBean.activityRemark);
            // isShou lives on the data item, so a recycled view shows each item's own collapsed or
            // expanded state.
            if (datasBean.isShou) {
                holder.tvjianjie.setShou();
                holder.ivExpand.setImageResource(R.drawable.jt_bottom);
                holder.tvExpand.setText("展开");
            } else {
                holder.tvjianjie.setExpand();
                holder.ivExpand.setImageResource(R.drawable.jt_top);
                holder.tvExpand.setText("收起");
            }
            // 简介被省略时才显示展开按钮
            final ViewHolder finalHolder1 = holder;
            // Line and ellipsis counts exist only after layout, so the check waits for the next
            // global layout pass.
            finalHolder1.tvjianjie.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Layout l = finalHolder1.tvjianjie.getLayout();
                    int lines = l.getLineCount();
                    // A count above 0 on the last line means text was cut, so the toggle is
                    // needed; an expanded row keeps it to collapse again.
                    if (l.getEllipsisCount(lines - 1) > 0 || finalHolder1.tvjianjie.isExpand()) {
                        finalHolder1.ll_expand.setVisibility(View.VISIBLE);
                    } else {
                        finalHolder1.ll_expand.setVisibility(View.GONE);
                    }
                    // Removed after one run so each bind checks only once and listeners do not
                    // pile up on reused views.
                    finalHolder1.tvjianjie.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            final ViewHolder finalHolder = holder;
            // Toggles from the view's current state and writes the result back to isShou so it
            // survives scrolling and recycling.
            holder.ll_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(finalHolder.tvjianjie.isExpand()){
                        finalHolder.tvjianjie.setShou();
                        finalHolder.ivExpand.setImageResource(R.drawable.jt_bottom);
                        finalHolder.tvExpand.setText("展开");
                        datasBean.isShou=true;
                    }else {//收起状态
                        finalHolder.tvjianjie.setExpand();
                        finalHolder.ivExpand.setImageResource(R.drawable.jt_top);
                        finalHolder.tvExpand.setText("收起");
                        datasBean.isShou=false;
                    }
                }
            });
            // operId picks the button: ShowEvaluate opens the evaluation screen with a plain
            // start, Evaluate opens it for a result, and an empty value hides the button.
            if ("ShowEvaluate".equals(datasBean.operId)) {
                holder.tvEval.setVisibility(View.VISIBLE);
                holder.tvEval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), HDEvalActivity.class);
                        intent.putExtra("title", "查看评价");
                        intent.putExtra("resultFlow", datasBean.resultFlow);
                        startActivity(intent);
                    }
                });
            } else if ("Evaluate".equals(datasBean.operId)) {
                holder.tvEval.setVisibility(View.VISIBLE);
                holder.tvEval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), HDEvalActivity.class);
                        intent.putExtra("title", "评价");
                        // Remembered so onActivityResult knows which row to update.
                        currentSelectPos=position;
                        intent.putExtra("resultFlow", datasBean.resultFlow);
                        startActivityForResult(intent,0);
                    }
                });
            } else if (TextUtils.isEmpty(datasBean.operId)) {
                holder.tvEval.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity=getActivity();
        // The row is updated only on RESULT_OK, only after an Evaluate tap has set a position, and
        // only once data exists.
        if(resultCode==activity.RESULT_OK&&currentSelectPos!=-1&&datas!=null){
           JXHDData.DatasBean bean=datas.get(currentSelectPos);
            // Switches the row to the view-evaluation state in memory instead of reloading the
            // list from the server.
            bean.operId="ShowEvaluate";
            bean.operName="查看评价";
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches one row's child views so getView avoids findViewById on recycled rows.
     */
    class ViewHolder {
        TextView tvHdName, tvEval, tv_mainspeak, tv_type, tv_time, tv_place, tv_fujian, tvExpand;
        ExpandTextView tvjianjie;
        LinearLayout ll_expand;
        ImageView ivExpand;
    }
}
