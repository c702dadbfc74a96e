/*
 * Lists the trainees returned from training for the session number passed in the launching intent,
 * one page at a time, with pull-down to refresh and pull-up to load more. initdata moves the page
 * index before the request and restores it on failure. Its callback either replaces the list with
 * page 1 or appends the next page, then sets the footer and the allowed pull directions from the
 * total count. The adapter reads the shared datas list, which is null until the first successful
 * load.
 */
package com.pelvilia.AdminClient.activity;

import android.os.Bundle;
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
import com.pelvilia.AdminClient.entity.TPXYStuData;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.widget.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPXYActivity extends BaseFragmentActivity {
    private PullToRefreshListView lv;
    private MyAdapter myAdapter;
    private View footerview_jiazai;
    private View footerview_finish;
    private AQuery ac;
    private String sessionNumber;
    private List<TPXYStuData.DatasBean> datas;
    /**
     * Rows per request, and the factor in the more-pages check.
     */
    private Integer pageSize = 10;
    private Integer pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_zybg);
        ac = new AQuery(TPXYActivity.this);
        initview();
        initdata(-1);
    }

    private void initdata(final int mode) {
        sessionNumber = getIntent().getStringExtra("sessionNumber");
        // The page before this request; failed requests put it back, so the next load-more asks
        // for the same page again.
        final Integer lastIndex = pageIndex;
        if (mode < 0) {
            //刷新下拉
            pageIndex = 1;
        } else {
            //加载更多
            pageIndex++;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("sessionNumber", sessionNumber);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<TPXYStuData> fAjaxCallback = new AjaxCallback<TPXYStuData>() {
            @Override
            public void callback(String url, TPXYStuData object, AjaxStatus status) {
                // Both footers are removed before one is added back, so the list never carries two
                // footers or a stale one.
                lv.getRefreshableView().removeFooterView(footerview_finish);
                lv.getRefreshableView().removeFooterView(footerview_jiazai);
                lv.onRefreshComplete();
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    // A load-more reply is appended to the list left by an earlier successful
                    // refresh.
                    if (mode < 0) {
                        //刷新下拉
                        datas = object.getDatas();
                    } else {
                        //加载更多
                        datas.addAll(object.getDatas());
                    }

                    // More pages exist while the total exceeds the rows fetched so far. With 25
                    // rows and a page size of 10, pages 1 and 2 keep pull-up enabled (25 > 10, 25
                    // > 20). Page 3 fails 25 > 30, so only pull-down is left and the finished
                    // footer is shown.
                    if (object.getDataCount() > pageSize * pageIndex) {
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                        lv.getRefreshableView().addFooterView(footerview_jiazai);
                    } else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        lv.getRefreshableView().addFooterView(footerview_finish);
                    }
                    myAdapter.notifyDataSetChanged();

                } else if (object != null) {
                    pageIndex = lastIndex;
                    Toast.makeText(TPXYActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    pageIndex = lastIndex;
                    Toast.makeText(TPXYActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        fAjaxCallback.url(Url.BASEURL + "/admin/returnList").type(TPXYStuData.class)
                .method(AQuery.METHOD_POST)
                .params(params)
                .timeout(10000)
                .progress(Utils.createDialog(TPXYActivity.this, "加载中", R.style.dialog));
        ac.transformer(t).ajax(fAjaxCallback);
    }

    private void initview() {
        footerview_jiazai = View.inflate(this, R.layout.footer_view_jiazai, null);
        footerview_finish = View.inflate(this, R.layout.footer_view_finish, null);
        ((TextView) findViewById(R.id.title_txt)).setText("退培学员");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        // The empty view shows while getCount returns 0, including before the first reply arrives.
        lv.setEmptyView(View.inflate(TPXYActivity.this, R.layout.empt_view, null));
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                initdata(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                initdata(1);
            }
        });

    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while no load has succeeded, because datas is still null.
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
            // New rows get their child views looked up once and kept in a ViewHolder tag. Recycled
            // rows reuse the tag, so only the texts and head image are rebound.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(TPXYActivity.this, R.layout.item_tpxylist, null);
                holder.stuHead = (ImageView) convertView.findViewById(R.id.stuHead);
                holder.stuName = (TextView) convertView.findViewById(R.id.stuname);
                holder.reason = (TextView) convertView.findViewById(R.id.reason_detail);
                holder.currentSpe = (TextView) convertView.findViewById(R.id.spe);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            TPXYStuData.DatasBean datasBean = datas.get(position);
            ImageUtil.showHeadImage(holder.stuHead, datasBean.getUserHeadImg());
            holder.stuName.setText("姓名：" + datasBean.getUserName());
            holder.currentSpe.setText("培训专业：" + datasBean.getTrainingSpeName());
            holder.reason.setText(datasBean.getReason());
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView stuHead;
        TextView stuName;
        TextView currentSpe;
        TextView reason;
    }
}
