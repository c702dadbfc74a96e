/*
 * Lists student records fetched page by page from the server's delay-list endpoint. Each request
 * sends the signed-in user's flow value and the session number from the launching intent. onCreate
 * builds the views through initview, then loads page 1 with initdata(-1). Pulling down reloads
 * page 1, and pulling up appends the next page via initdata(1). The async callback updates the
 * shared datas list and pageIndex counter, which the adapter reads to draw one row per entry,
 * before it calls notifyDataSetChanged.
 */
package com.pelvilia.AdminClient.activity;

import android.content.Intent;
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
import com.pelvilia.AdminClient.entity.YQXYStuData;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.widget.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 延期学员列表
 */
public class YQXYActivity extends BaseFragmentActivity {

    private AQuery ac;
    private PullToRefreshListView lv;
    private MyAdapter myAdapter;
    /**
     * Null until the first successful response, so the adapter reports zero rows until then. A
     * refresh replaces it with the response's list, while a page load appends to it.
     */
    private List<YQXYStuData.DatasBean> datas;
    private Integer pageSize = 10;
    /**
     * One-based number of the page last requested. A failed request rolls it back, so a retry asks
     * for the same page.
     */
    private Integer pageIndex = 1;
    /**
     * Attached while more rows remain on the server. footerview_finish is attached once all rows
     * are loaded, and only one of the two is present at a time.
     */
    private View footerview_jiazai;
    private View footerview_finish;
    private Intent intent;
    private String sessionNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_zybg);
        ac = new AQuery(this);
        initview();
        // A negative mode means a full reload starting from page 1.
        initdata(-1);
    }

    private void initdata(final int mode) {
        intent = getIntent();
        // Re-read on every call, so each page request carries the session number the activity was
        // launched with.
        sessionNumber = intent.getStringExtra("sessionNumber");
        // Saved so the callback can undo the page change if the request fails.
        final Integer lastIndex = pageIndex;
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("sessionNumber", sessionNumber);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<YQXYStuData> callback = new AjaxCallback<YQXYStuData>() {
            // Both footers are removed first so exactly one can be re-added below. Without this,
            // each load would stack another footer onto the list.
            @Override
            public void callback(String url, YQXYStuData object, AjaxStatus status) {
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_finish);
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_jiazai);
                lv.onRefreshComplete();
                // Success needs a parsed body, a result id of 200 and an HTTP code of 200.
                // Anything else goes to the error branch.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        datas = object.getDatas();
                    } else {
                        datas.addAll(object.getDatas());
                    }
                    // Compares the server's total count with the rows requested so far. With
                    // pageSize 10 and pageIndex 2, a count of 25 exceeds 20, so pull-up stays on
                    // and the loading footer shows. A count of 20 does not exceed it, so only
                    // pull-down remains and the finish footer shows.
                    if (object.getDataCount() > pageSize * pageIndex)
                    {
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                        ((ListView) lv.getRefreshableView()).addFooterView(footerview_jiazai);
                    } else
                    {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ((ListView) lv.getRefreshableView()).addFooterView(footerview_finish);
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // A pull-up from page 2 sets pageIndex to 3, and on failure it returns to 2. A
                    // failed refresh made while on page 3 restores 3 rather than leaving 1.
                    pageIndex = lastIndex;
                    // Shows the server's result text when a body arrived, otherwise a generic
                    // failure message.
                    if (object != null)
                        Toast.makeText(YQXYActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(YQXYActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // method 1 = POST
        callback.url(Url.BASEURL + "/admin/delayList").type(YQXYStuData.class).method(1).params(params).timeout(10000).progress(Utils.createDialog(this, "加载中", R.style.dialog));
        // Sends the request. The callback above runs when it finishes, or after the 10-second
        // timeout.
        ac.transformer(t).ajax(callback);
    }

    private void initview() {
        footerview_jiazai = View.inflate(this, R.layout.footer_view_jiazai, null);
        footerview_finish = View.inflate(this, R.layout.footer_view_finish, null);
        ((TextView)findViewById(R.id.title_txt)).setText("延期学员");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        // Shown whenever the adapter reports no rows, including before the first load completes.
        lv.setEmptyView(View.inflate(this, R.layout.empt_view, null));
        // Pull-down always restarts from page 1, and pull-up requests the page after pageIndex.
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

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            ViewHolder holder;
            // A recycled row carries its ViewHolder in its tag, so the findViewById lookups run
            // only when a fresh row is inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(YQXYActivity.this, R.layout.item_yqxylist, null);
                holder.stuHead = (ImageView) convertView.findViewById(R.id.stuHead);
                holder.stuName = (TextView) convertView.findViewById(R.id.stuname);
                holder.reason = (TextView) convertView.findViewById(R.id.returnreason);
                holder.currentSpe = (TextView) convertView.findViewById(R.id.spe);
                holder.pastYear = (TextView) convertView.findViewById(R.id.yuanjieye);
                holder.currentYear = (TextView) convertView.findViewById(R.id.xianjieye);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The position indexes datas directly, which stays in range because getCount returns
            // datas.size().
            YQXYStuData.DatasBean datasBean = datas.get(position);
            ImageUtil.showHeadImage(holder.stuHead, datasBean.getUserHeadImg());
            holder.stuName.setText("姓名："+datasBean.getUserName());
            holder.currentSpe.setText("培训专业："+datasBean.getTrainingSpeName());
            holder.reason.setText(datasBean.getDelayreason());
            // The record's session number is labelled as the original year, and graduationYear as
            // the current one.
            holder.pastYear.setText("原结业年份："+datasBean.getSessionNumber());
            holder.currentYear.setText("现结业年份："+datasBean.getGraduationYear());
            return convertView;
        }

        private class ViewHolder {
            ImageView stuHead;
            TextView stuName;
            TextView currentSpe;
            TextView pastYear;
            TextView currentYear;
            TextView reason;
        }
    }
}
