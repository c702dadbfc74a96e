/*
 * Shows a paged, pull-to-refresh list of activities from "/findActivityList" with typeId "isNew"
 * and lets the user join one through "/joinActivity". initdata sets pageIndex; its callback
 * replaces or extends datas and picks the pull mode from the server's total, and MyAdapter binds
 * each DatasBean to a recycled row. Each row's description can be collapsed or expanded, and the
 * choice is stored in the bean's isShou field so it survives recycling. A successful join clears
 * the bean's operId and operName and rebinds, which moves the join button to its disabled state.
 */
package com.pelvilia.CharacterClient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.JXHDData;
import com.pelvilia.CharacterClient.util.AlignTextUtil;
import com.pelvilia.HeadClient.view.ExpandTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHdFragment extends BaseFragment {

    private PullToRefreshListView lv;
    /**
     * Null until the first successful load; getCount treats null as empty. A pull-down reload
     * replaces the reference.
     */
    private List<JXHDData.DatasBean> datas;
    private MyAdapter myAdapter;
    private AQuery ac;
    private View view;
    private int pageIndex = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and adapter are rebuilt on every call, and each call starts a fresh first-page
        // load.
        view = inflater.inflate(R.layout.fragment_newhd, container, false);
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
        lv.getRefreshableView().setDivider(null);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        // Bound to the context rather than to a view; used for both the list and join requests.
        ac = new AQuery(getContext());
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(1);
            }
        });
        initdata(-1);
        return view;
    }
    /**
     * Cleared by the first callback, which installs the empty view only then, so the placeholder
     * stays hidden while the first request is in flight.
     */
    private boolean isFirst=true;//是否是第一次请求数据
    /**
     * A negative mode resets to page 1 and replaces datas. Any other value advances one page and
     * appends to datas. On failure a page advance is undone.
     */
    private void initdata(final int mode) {
        if(mode<0){
            pageIndex=1;
        }else{
            pageIndex++;
        }
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userFlow", app.getUserInfoEntity().getUserFlow());
        maps.put("typeId", "isNew");
        // The paging values go out as Integer objects here, not as strings.
        maps.put("pageIndex", pageIndex);
        maps.put("pageSize", pageSize);
        AjaxCallback<JXHDData> cb = new AjaxCallback<JXHDData>() {

            @Override
            public void callback(String url, JXHDData object, AjaxStatus status) {
                lv.onRefreshComplete();
                // Stops once the fragment is detached, since the empty view and toasts below need
                // a context.
                if (getContext() == null) return;
                if (isFirst) {
                    isFirst = false;
                    lv.setEmptyView(View.inflate(getContext(), R.layout.empt_view, null));
                }
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (mode<0){
                        datas = object.datas;
                    }else{
                        // Appending needs datas to be set. The BOTH mode that enables pull-up is
                        // set below only after a successful load has assigned datas.
                        datas.addAll(object.datas);
                    }
                    // With dataCount 15, pageSize 10 and pageIndex 1, 15 > 10, so BOTH keeps
                    // pull-up enabled. After page 2, 15 > 20 fails, so only pull-down remains.
                    if(object.getDataCount()>pageSize*pageIndex){
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    }else{
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Rolls back a failed page advance so the next pull-up retries the same page.
                    if(mode>=0){
                        pageIndex--;
                    }
                    if (object != null) {
                        Toast.makeText(NewHdFragment.this.getContext(),
                                object.getResultType(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NewHdFragment.this.getContext(), "网络连接错误", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        };

        // POST with a 10 second timeout; the response body is parsed into JXHDData.
        cb.url(Url.BASEURL + "/findActivityList").type(JXHDData.class)
                .method(AQuery.METHOD_POST).params(maps).timeout(10000);
        ac.transformer(t).ajax(cb);
    }


    @Override
    protected void lazyLoad() {

    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        /**
         * getItem returns null and getItemId returns 0 for every position. getView reads datas
         * directly instead of calling them.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View itemView, ViewGroup viewGroup) {
            final JXHDData.DatasBean datasBean = datas.get(i);
            ViewHolder holder;
            // A new row is inflated and its holder stored as the tag only when there is no view to
            // recycle.
            if (itemView == null) {
                holder =new ViewHolder();
                itemView = View.inflate(getContext(), R.layout.item_jxhd, null);
                holder.tvHdName = (TextView) itemView.findViewById(R.id.tv_hdtype);
                holder.tvEval = (TextView) itemView.findViewById(R.id.tv_eval);
                holder.tv_mainspeak = (TextView) itemView.findViewById(R.id.tv_mainspeak);
                holder.tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                holder.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                holder.tv_place = (TextView) itemView.findViewById(R.id.tv_place);
                holder.tv_fujian = (TextView) itemView.findViewById(R.id.tv_fujian);
                holder.tvjianjie = (ExpandTextView) itemView.findViewById(R.id.tv_jianjie);
                holder.tvExpand = (TextView) itemView.findViewById(R.id.tv_zhankan);
                holder.ll_expand = (LinearLayout) itemView.findViewById(R.id.ll_expand);
                holder.ivExpand = (ImageView) itemView.findViewById(R.id.iv_expand);
                itemView.setTag(holder);
            }
            // Read back from the tag on both paths, so new and recycled rows are bound the same
            // way.
            holder = (ViewHolder) itemView.getTag();
            // The attachment line is shown only when the bean has a file name. It is set in both
            // cases so a recycled row does not keep the other state.
            if (TextUtils.isEmpty(datasBean.fileName)) {
                holder.tv_fujian.setVisibility(View.GONE);
            } else {
                holder.tv_fujian.setVisibility(View.VISIBLE);
                holder.tv_fujian.setText(AlignTextUtil.alignStrWithColon("附件", 4, "请至住培平台查看详情"));
            }
            // Labels the join button with the bean's operName. After a successful join the else
            // branch below overwrites it.
            holder.tvEval.setText(datasBean.operName);
            holder.tvHdName.setText(datasBean.activityName);
            holder.tv_mainspeak.setText(AlignTextUtil.alignStrWithColon("主讲人", 4, datasBean.userName));
            holder.tv_type.setText("活动形式：" + datasBean.activityTypeName);
            holder.tv_time.setText("活动时间：" + datasBean.startTime + "~" + datasBean.endTime);
            holder.tv_place.setText("活动地点：" + datasBean.activityAddress);
            holder.tvjianjie.setText("活动简介：" + datasBean.activityRemark);
            final ViewHolder finalHolder = holder;
            // The text Layout exists only after measurement, so the truncation check waits for a
            // layout pass. An ellipsis on the last line means the text is cut off, which shows the
            // expand bar; an expanded row keeps it to collapse again. INVISIBLE keeps the bar's
            // space so row heights stay the same.
            holder.tvjianjie.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Layout layout = finalHolder.tvjianjie.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        if (layout.getEllipsisCount(lines - 1) > 0 || finalHolder.tvjianjie.isExpand()) {
                            finalHolder.ll_expand.setVisibility(View.VISIBLE);

                        } else {
                            finalHolder.ll_expand.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The listener removes itself after one pass, so each bind adds one listener
                    // and checks truncation once.
                    finalHolder.tvjianjie.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
            // isShou true means collapsed. Applying it on every bind gives a recycled row the
            // state of the item it now shows.
            if (datasBean.isShou) {
                holder.tvjianjie.setShou();
                holder.ivExpand.setImageResource(R.drawable.jt_bottom);
                holder.tvExpand.setText("展开");
            } else {
                holder.tvjianjie.setExpand();
                holder.ivExpand.setImageResource(R.drawable.jt_top);
                holder.tvExpand.setText("收起");
            }
            final ViewHolder clickHolder = holder;
            // Toggles from the view's current state and writes the result back to the bean so the
            // choice survives scrolling.
            holder.ll_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //展开收起的按钮 和图片的切换
                    if (clickHolder.tvjianjie.isExpand()) {
                        clickHolder.tvjianjie.setShou();
                        clickHolder.ivExpand.setImageResource(R.drawable.jt_bottom);
                        clickHolder.tvExpand.setText("展开");
                        datasBean.isShou = true;
                    } else {
                        clickHolder.tvjianjie.setExpand();
                        clickHolder.ivExpand.setImageResource(R.drawable.jt_top);
                        clickHolder.tvExpand.setText("收起");
                        datasBean.isShou = false;
                    }

                }
            });
            // Only an operId of "Regiest" makes the button active. Any other value, including the
            // one written after a successful join, takes the disabled branch.
            if ("Regiest".equals(datasBean.operId)) {
                holder.tvEval.setBackgroundResource(R.drawable.shape_pj);
                holder.tvEval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Identifies the user and the activity to join.
                        Map<String, String> hashmap = new HashMap<String, String>();
                        hashmap.put("userFlow", app.getUserInfoEntity().getUserFlow());
                        hashmap.put("activityFlow", datasBean.activityFlow);
                        AjaxCallback<BaseData> cb = new AjaxCallback<BaseData>() {
                            @Override
                            public void callback(String url, BaseData object, AjaxStatus status) {
                                // Success needs a body, resultId 200 and HTTP 200; any failure
                                // shows one generic toast.
                                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                                    // Changes the bean locally instead of reloading the list, so
                                    // the rebind moves this row to the disabled branch.
                                    datasBean.operId = "";
                                    datasBean.operName = "";
                                    myAdapter.notifyDataSetChanged();
                                    Toast.makeText(NewHdFragment.this.getContext(), "报名成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(NewHdFragment.this.getContext(), "报名失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        // POST with a 20 second timeout, twice that of the list request.
                        cb.url(Url.BASEURL + "/joinActivity")
                                .type(BaseData.class).method(AQuery.METHOD_POST).params(hashmap).timeout(20000);
                        ac.transformer(t).ajax(cb);
                    }
                });
            } else {
                holder.tvEval.setBackgroundResource(R.drawable.shape_pj_not_enable);
                holder.tvEval.setText("已报名");
                // Clears any listener the recycled row kept from an earlier joinable item, so taps
                // on the disabled label do nothing.
                holder.tvEval.setOnClickListener(null);
            }
            return itemView;
        }


    }
    /**
     * Caches a row's views. It is non-static, so each holder keeps a reference to the fragment.
     */
    class ViewHolder {
        TextView tvHdName, tvEval, tv_mainspeak, tv_type, tv_time, tv_place,
                tv_fujian, tvExpand;
        ExpandTextView tvjianjie;
        ImageView ivExpand;
        LinearLayout ll_expand;
    }
}
