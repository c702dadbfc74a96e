/*
 * Shows a paged student grid for one department from /admin/studentList, requested with typeId
 * monthSch and the frament_byck layout. onCreateView takes deptFlow from the arguments, sets up
 * the grid and the pull listener in initview, and loads page one. Later pulls call initdata again:
 * a pull down starts over at page one and a pull up asks for the next page. A successful reply
 * replaces or extends datas, switches the pull mode, sets the bottom text and refreshes MyAdapter.
 * A failed reply puts the page counter back to its value before the request.
 */
package com.pelvilia.AdminClient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelvilia.AdminClient.entity.ADMINSTUDATA;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.widget.MyGridView;
import com.pelvilia.widget.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BYLZFragment extends BaseFragment {
    View rootView;
    private String deptFlow;
    private MyAdapter myAdapter;
    private List<ADMINSTUDATA.DatasBean> datas;
    private PullToRefreshScrollView psc;
    private MyGridView gv;
    /**
     * Remembered search text; the pull handlers pass it back into initdata so every page uses the
     * same filter.
     */
    private String searchStr;
    private Integer pageSize = 20;
    /**
     * 1-based page number, advanced or reset only in initdata.
     */
    private Integer pageIndex = 1;
    private TextView bottom_textview;
    private AQuery ac;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frament_byck, container, false);
        ac = new AQuery(getContext());
        // If no arguments are set, deptFlow remains null and is sent in the parameters as null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            deptFlow = arguments.getString("deptFlow");
        }
        // Views must exist before initdata runs, since its callback touches psc, bottom_textview
        // and myAdapter.
        initview();
        initdata(-1,"");
        return rootView;
    }

    /**
     * 初始化数据
     */
    public void initdata(final int mode, String searchStr) {
        // A mode below zero means reload page 1 and replace datas; any other mode means load the
        // following page and append it.
        this.searchStr = searchStr;
        // Lets a failed request undo the change. For example, at page 3 a pull up sets 4, and an
        // error restores 3, so the same page is asked for on the next pull.
        final Integer lastIndex = pageIndex;
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("deptFlow", deptFlow);
        params.put("searchStr", searchStr);
        params.put("typeId", "monthSch");
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<ADMINSTUDATA> ajaxCallback = new AjaxCallback<ADMINSTUDATA>() {
            @Override
            public void callback(String url, ADMINSTUDATA object, AjaxStatus status) {
                // The refresh indicator is ended before the result is checked, so it stops
                // whatever the outcome.
                psc.onRefreshComplete();
                // Only a body with resultId 200 and an HTTP status of 200 counts as success; any
                // other reply leaves datas as it was.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        datas = object.getDatas();
                    } else {
                        datas.addAll(object.getDatas());
                    }
                    //如果数量大于后面的这些乘积。可以上拉加载下一页  否则底部显示已经全部加载完毕
                    if (object.getDataCount() > (pageSize * pageIndex)) {
                        // With pageSize 20 and dataCount 30: at pageIndex 1, 30 > 20, so pulling
                        // up is allowed; at pageIndex 2, 30 > 40 fails, so the mode becomes
                        // pull-down only.
                        psc.setMode(PullToRefreshBase.Mode.BOTH);
                        bottom_textview.setText("上拉加载下一页");
                    } else {
                        psc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        bottom_textview.setText("已经全部加载完毕");
                    }
                    myAdapter.notifyDataSetChanged();
                } else if (object != null) {
                    // The server answered without success: restore the counter and show its
                    // resultType message.
                    pageIndex = lastIndex;
                    Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    // Nothing was parsed: restore the counter and show a fixed failure message.
                    pageIndex = lastIndex;
                    Toast.makeText(getContext(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // The reply is parsed into ADMINSTUDATA with a 10000 ms timeout, and a loading dialog is
        // shown during the call.
        ajaxCallback.url(Url.BASEURL + "/admin/studentList").type(ADMINSTUDATA.class).method(1)
                .params(params).timeout(10000)
                .progress(Utils.createDialog(getActivity(), "加载中", R.style.dialog));
        ac.transformer(t).ajax(ajaxCallback);
    }

    private void initview() {
        gv = (MyGridView) rootView.findViewById(R.id.gv);
        myAdapter = new MyAdapter();
        gv.setAdapter(myAdapter);
        gv.setEmptyView(View.inflate(getContext(),R.layout.empt_view,null));


        psc = (PullToRefreshScrollView) rootView.findViewById(R.id.psc);
        // Pulling down reloads and pulling up pages on, both with the searchStr stored by the last
        // call.
        psc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initdata(-1,searchStr);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initdata(1,searchStr);

            }
        });
        bottom_textview = (TextView) rootView.findViewById(R.id.bottom_text);
    }


    /**
     * Does nothing; the first load happens in onCreateView.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Fills item_adminstulist rows with the name and head image of the student at each position of
     * datas.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 until the first successful reply sets datas.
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
            // A new row is inflated and its child views are found once; the holder is stored in
            // the row's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_adminstulist, null);
                viewHolder.stuname = (TextView) convertView.findViewById(R.id.tv_stuname);
                viewHolder.stuHead = (ImageView) convertView.findViewById(R.id.iv_stuhead);
                convertView.setTag(viewHolder);
            }
            // Taken from the tag for both fresh and recycled rows before the data is bound.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.stuname.setText(datas.get(position).getUserName());
            ImageUtil.showHeadImage(viewHolder.stuHead,datas.get(position).getUserHeadImg());
            return convertView;
        }
    }


    private static class ViewHolder {
        TextView stuname;
        ImageView stuHead;
    }
}
