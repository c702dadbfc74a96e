/*
 * Shows a grid of students for one department, fetched page by page from the admin studentList
 * endpoint with typeId waitSch and an optional search string. The grid sits inside a
 * pull-to-refresh scroll view. Pulling down reloads page 1 and pulling up requests the next page,
 * both through initdata with the last stored search text. Each response updates datas, pageIndex,
 * the refresh mode and a bottom text label, and MyAdapter draws each student's name and head image
 * from datas.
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

public class XYRKFragment extends BaseFragment {
   View v;
    private MyGridView gv;
    private List<ADMINSTUDATA.DatasBean> datas;
    private MyAdapter myAdapter;
    private AQuery ac;
    /**
     * Taken from the arguments when they are present; otherwise it stays null and is put into the
     * params as null.
     */
    private String deptFlow;
    private PullToRefreshScrollView psc;
    private TextView bottom_textview;
    private Integer pageIndex=1;
    private Integer pageSize=20;
    /**
     * Last search text passed to initdata, reused by the pull gestures so that paging keeps the
     * same filter.
     */
    private String searchStr;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frament_byck, container, false);
        ac = new AQuery(getContext());
        Bundle arguments = getArguments();
        if (arguments!=null){
            deptFlow=arguments.getString("deptFlow");
        }
        initview();
        // The first load uses an empty search string.
        initdata(-1,"");
        return v;
    }

    /**
     * Public, so code holding the fragment can start a new search. Pass a negative mode to restart
     * at page 1, or a non-negative one to fetch the following page.
     */
    public void initdata(final int mode, String searchStr) {
        this.searchStr=searchStr;
        // Kept so pageIndex can be restored when the request fails, which lets the next pull-up
        // retry the same page.
        final Integer lastIndex=pageIndex;
        if (mode<0){
            pageIndex=1;
        }else {
            pageIndex++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("deptFlow", deptFlow);
        params.put("searchStr",searchStr);
        params.put("typeId","waitSch");
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        AjaxCallback<ADMINSTUDATA> callback = new AjaxCallback<ADMINSTUDATA>() {
            @Override
            public void callback(String url, ADMINSTUDATA object, AjaxStatus status) {
               // Ends the pull animation whatever the outcome of the request.
               psc.onRefreshComplete();
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (mode<0){
                        datas=object.getDatas();
                    }else {
                        datas.addAll(object.getDatas());
                    }
                    // Compares the server's total with the rows loaded so far, and bottom_textview
                    // reports the result. With 45 rows and page size 20, page 2 gives 45 > 40, so
                    // pull-up stays enabled. Page 3 gives 45 > 60, which is false, so the view
                    // switches to pull-down only.
                    if (object.getDataCount()>pageSize*pageIndex){
                        psc.setMode(PullToRefreshBase.Mode.BOTH);
                        bottom_textview.setText("上拉加载下一页");
                    }else {
                        psc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        bottom_textview.setText("已经全部加载完毕");
                    }
               myAdapter.notifyDataSetChanged();

                } else if (object != null) {
                    // A response carrying an error result undoes the page change and shows the
                    // server's resultType text.
                    pageIndex=lastIndex;
                    Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    pageIndex=lastIndex;
                    Toast.makeText(getContext(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }

            }
        };
        // POSTs with a 10 second timeout and a loading dialog, and parses the body into
        // ADMINSTUDATA.
        callback.url(Url.BASEURL + "/admin/studentList").type(ADMINSTUDATA.class).method(AQuery.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(getActivity(), "加载中", R.style.dialog));
        ac.transformer(t).ajax(callback);
    }

    private void initview() {
        gv = (MyGridView) v.findViewById(R.id.gv);
        myAdapter = new MyAdapter();
        gv.setAdapter(myAdapter);
        // Shown when the adapter has no rows.
        gv.setEmptyView(View.inflate(getContext(),R.layout.empt_view,null));
        psc = (PullToRefreshScrollView) v.findViewById(R.id.psc);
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
        bottom_textview = (TextView) v.findViewById(R.id.bottom_text);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Backs the grid from datas; getCount returns 0 until a successful load sets the list.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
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
            // New cells are inflated once and their views cached in a ViewHolder tag; recycled
            // cells reuse them.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.item_adminstulist, null);

                holder.stuname = (TextView) view.findViewById(R.id.tv_stuname);
                holder.stuHead = (ImageView) view.findViewById(R.id.iv_stuhead);
                view.setTag(holder);
            }
            holder = (ViewHolder) view.getTag();
            holder.stuname.setText(datas.get(i).getUserName());
            ImageUtil.showHeadImage(holder.stuHead,datas.get(i).getUserHeadImg());
            return view;
        }
    }

    private static class ViewHolder {
        TextView stuname;
        ImageView stuHead;
    }
}
