/*
 * Lists students for one session number from /admin/baseChangeList with typeId changeOut, ten per
 * page, in a pull-to-refresh list. onCreateView builds the list, its two footer views and the pull
 * listener in initview, then loads page one. Each initdata call reads sessionNumber from the
 * fragment arguments, steps or resets pageIndex, and posts the request. The callback replaces or
 * appends to datas, picks the pull mode, and shows either the more-to-load footer or the
 * all-loaded footer before redrawing MyAdapter. A failed call rolls pageIndex back and shows a
 * message.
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

public class LCXYFragment extends BaseFragment {
    private View rootView;
    private PullToRefreshListView lv;
    private MyAdapter myAdapter;
    /**
     * Shared row data: replaced on a reload, appended to on a page-up, and read by MyAdapter by
     * position.
     */
    private List<LRXYStuData.DatasBean> datas;
    private Bundle arguments;
    /**
     * Footer shown while more pages remain; it is created once in initview and only added to or
     * removed from the list.
     */
    private View footerview_jiazai;
    /**
     * Footer shown once every row has been loaded.
     */
    private View footerview_finish;
    /**
     * Ten rows per page; the same value is used both in the request and in the more-pages check.
     */
    private Integer pageSize = 10;
    private Integer pageIndex = 1;
    private AQuery ac;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frament_lrxy, container, false);
        ac = new AQuery(getContext());
        initview();
        initdata(-1);
        return rootView;
    }

    /**
     * 初始化数据
     */
    private void initdata(final int mode) {
        // Arguments are read again on every call, so the fragment needs arguments carrying
        // sessionNumber before the first load.
        arguments = getArguments();
        String sessionNumber = arguments.getString("sessionNumber");
        // Kept so failures can undo the step. For example, at page 1 a pull up sets 2; if the call
        // fails the counter returns to 1, and the next pull asks for page 2 again.
        final Integer previousPageIndex = pageIndex;
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("typeId", "changeOut");
        params.put("sessionNumber", sessionNumber);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<LRXYStuData> ajaxCallback = new AjaxCallback<LRXYStuData>() {
            @Override
            public void callback(String url, LRXYStuData object, AjaxStatus status) {
                // Stops the refresh indicator, then removes both footers, so a later addFooterView
                // leaves exactly one footer and never stacks copies across reloads; a failed call
                // leaves neither footer.
                lv.onRefreshComplete();
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_finish);
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_jiazai);

                // Success requires resultId 200 in the body and an HTTP status code of 200.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        datas = object.getDatas();
                    } else {
                        datas.addAll(object.getDatas());
                    }
                    //如果数量大于后面的这些乘积。可以上拉加载下一页  否则底部显示已经全部加载完毕
                    if (object.getDataCount() > (pageSize * pageIndex)) {
                        // With pageSize 10 and dataCount 25: at pageIndex 2, 25 > 20, so pull up
                        // stays on and the loading footer is shown; at pageIndex 3, 25 > 30 fails.
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                        ((ListView) lv.getRefreshableView()).addFooterView(footerview_jiazai);
                    } else {
                        // No further page: allow only pull down and show the finished footer.
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ((ListView) lv.getRefreshableView()).addFooterView(footerview_finish);
                    }
                    myAdapter.notifyDataSetChanged();
                } else if (object != null) {
                    // Unsuccessful body: restore the page counter and show the server's
                    // resultType.
                    pageIndex = previousPageIndex;
                    Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    // No parsed body: restore the counter and show a fixed failure message.
                    pageIndex = previousPageIndex;
                    Toast.makeText(getContext(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // The reply is parsed into LRXYStuData with a 10000 ms timeout, and a loading dialog is
        // shown while the call runs.
        ajaxCallback.url(Url.BASEURL + "/admin/baseChangeList").type(LRXYStuData.class).method(1)
                .params(params).timeout(10000)
                .progress(Utils.createDialog(getContext(), "加载中", R.style.dialog));
        ac.transformer(t).ajax(ajaxCallback);
    }


    private void initview() {
        // Both footers are inflated once, here, so the callback can add and remove the same
        // instances.
        footerview_jiazai = View.inflate(getContext(), R.layout.footer_view_jiazai, null);
        footerview_finish = View.inflate(getContext(), R.layout.footer_view_finish, null);
        lv = (PullToRefreshListView) rootView.findViewById(R.id.lv);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        lv.setEmptyView(View.inflate(getContext(), R.layout.empt_view, null));
        // Pulling down reloads from page one; pulling up asks for the next page.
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

    /**
     * Intentionally empty; data loading begins in onCreateView.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds item_lrxylist rows from datas by position: head image, name, training specialty and
     * current base.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while datas is null, before the first successful reply.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Child views are found once per inflated row and cached in a holder stored as the
            // row's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_lrxylist, null);
                viewHolder.stuHead = (ImageView) convertView.findViewById(R.id.stuHead);
                viewHolder.stuName = (TextView) convertView.findViewById(R.id.stuname);
                viewHolder.base = (TextView) convertView.findViewById(R.id.currentBase);
                viewHolder.currentSpe = (TextView) convertView.findViewById(R.id.currentSpe);
                convertView.setTag(viewHolder);
            }
            viewHolder = (ViewHolder) convertView.getTag();
            // Looked up once and reused for all four fields of the row.
            LRXYStuData.DatasBean datasBean = datas.get(position);
            ImageUtil.showHeadImage(viewHolder.stuHead, datasBean.getUserHeadImg());
            // Each text view gets a fixed label prefix in front of its value.
            viewHolder.stuName.setText("姓名：" + datasBean.getUserName());
            viewHolder.currentSpe.setText("培训专业：" + datasBean.getTrainingSpeName());
            viewHolder.base.setText("现基地:" + datasBean.getOrgName());
            return convertView;
        }
    }


    private static class ViewHolder {
        ImageView stuHead;
        TextView stuName;
        TextView base;
        TextView currentSpe;
    }
}
