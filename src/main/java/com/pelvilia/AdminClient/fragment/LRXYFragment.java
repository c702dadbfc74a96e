/*
 * Shows a paged, pull-to-refresh list of students for one sessionNumber taken from the fragment
 * arguments, loaded by POST from the admin baseChangeList endpoint with typeId changeIn.
 * onCreateView inflates the layout, wires the list in initview and then fetches page 1. Pulling
 * down reloads page 1 and pulling up fetches the next page, both through initdata. The request
 * callback and MyAdapter share datas, pageIndex and the two footer views, and the adapter draws
 * each entry's head image, name, training specialty and previous organization.
 */
package com.pelvilia.AdminClient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.AdminClient.entity.LRXYStuData;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.widget.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LRXYFragment extends BaseFragment {
    private View v;
    private PullToRefreshListView lv;
    private List<LRXYStuData.DatasBean> datas;
    private MyAdapter myAdapter;
    private AQuery ac;
    private View footerview_jiazai;
    private String sessionNumber;
    private View footerview_finish;
    /**
     * Page size sent to the server, also used with pageIndex to judge whether more rows remain.
     */
    private Integer pageSize=10;
    /**
     * One-based page last requested; it is advanced before each request and restored if the
     * request fails.
     */
    private Integer pageIndex=1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frament_lrxy, container, false);
        ac = new AQuery(getContext());
        // initview must run before initdata, because the callback uses lv, the footers and
        // myAdapter.
        initview();
        initdata(-1);
        return v;
    }

    private void initdata(final int mode) {
        // Read on every call, so getArguments() must not be null whenever this fragment loads.
        sessionNumber = getArguments().getString("sessionNumber");
        // Saved so a failed response can roll pageIndex back; without it a failed pull-up would
        // make the next pull-up skip a page.
        final Integer lastIndex=pageIndex;
        // A negative mode means a full reload from page 1; any other value requests the page after
        // the current one.
        if(mode<0){
            pageIndex=1;
        }else {
            pageIndex++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("typeId", "changeIn");
        params.put("sessionNumber", sessionNumber);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        AjaxCallback<LRXYStuData> callback = new AjaxCallback<LRXYStuData>() {
            @Override
            public void callback(String url, LRXYStuData object, AjaxStatus status) {
         // Both footers are removed first so that at most one is attached after this response,
         // whichever branch runs.
         lv.onRefreshComplete();
                ((ListView)lv.getRefreshableView()).removeFooterView(footerview_finish);
               ((ListView)lv.getRefreshableView()).removeFooterView(footerview_jiazai);
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if(mode<0){
                        // A reload replaces the list with the new page; a pull-up appends to it.
                        datas=object.getDatas();
                    }else {
                        datas.addAll(object.getDatas());
                    }
                    // More rows remain when the total exceeds the rows fetched so far. With a
                    // count of 25 and page size 10, page 2 gives 25 > 20, so pull-up stays enabled
                    // with the loading footer. Page 3 gives 25 > 30, which is false, leaving only
                    // pull-down and the finished footer.
                    if (object.getDataCount() > pageSize * pageIndex) {
                   lv.setMode(PullToRefreshBase.Mode.BOTH);
                        ((ListView)lv.getRefreshableView()).addFooterView(footerview_jiazai);
                    } else {
                    lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ((ListView)lv.getRefreshableView()).addFooterView(footerview_finish);
                    }
                    myAdapter.notifyDataSetChanged();

                } else if (object != null) {
                    // The server answered but reported an error, so the page change is undone and
                    // the response's resultType text is shown.
                    pageIndex=lastIndex;
                    Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    pageIndex=lastIndex;
                    Toast.makeText(getContext(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }

            }
        };
        // Posts the params with a 10 second timeout while a loading dialog is displayed, and
        // parses the response into LRXYStuData.
        callback.url(Url.BASEURL + "/admin/baseChangeList").type(LRXYStuData.class).method(AQuery.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(getContext(), "加载中", R.style.dialog));
        ac.transformer(t).ajax(callback);
    }

    private void initview() {
        footerview_jiazai = View.inflate(getContext(), R.layout.footer_view_jiazai, null);
        footerview_finish = View.inflate(getContext(), R.layout.footer_view_finish, null);
        lv = (PullToRefreshListView) v.findViewById(R.id.lv);
        myAdapter = new MyAdapter();
            lv.setAdapter(myAdapter);
            // Shown by the list whenever the adapter reports zero rows, including before the first
            // response arrives.
            lv.setEmptyView(View.inflate(getContext(),R.layout.empt_view,null));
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
    }

    @Override
    protected void lazyLoad() {

    }
/**
 * Reads straight from datas, so it shows whatever the last successful callback stored once
 * notifyDataSetChanged runs.
 */
private class MyAdapter extends BaseAdapter{

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled rows are reused; only new rows are inflated and have their child views cached
        // in a ViewHolder tag.
        if (view==null){
            holder=new ViewHolder();
            view=View.inflate(getContext(),R.layout.item_lrxylist,null);
            holder.stuHead=(ImageView)view.findViewById(R.id.stuHead);
            holder.stuName=(TextView)view.findViewById(R.id.stuname);
            holder.base=(TextView) view.findViewById(R.id.currentBase);
            holder.currentSpe=(TextView)view.findViewById(R.id.currentSpe);
            view.setTag(holder);
        }
        holder=(ViewHolder)view.getTag();
        LRXYStuData.DatasBean datasBean=datas.get(i);
        ImageUtil.showHeadImage(holder.stuHead,datasBean.getUserHeadImg());
        holder.stuName.setText("姓名："+datasBean.getUserName());
        holder.currentSpe.setText("培训专业："+datasBean.getTrainingSpeName());
        holder.base.setText("原基地:"+datasBean.getHistoryOrgName());
        return view;
    }
}
private static class ViewHolder{
    ImageView stuHead;
    TextView stuName,base,currentSpe;
}
}
