/*
 * Lists student records from the server's speciality-change endpoint in a pull-to-refresh list,
 * loading them in pages of pageSize. The signed-in user's flow value and the session number from
 * the launching intent go with every request. onCreate sets up the views in initview and then
 * calls initdata(-1) for page 1. Pull-down repeats that reload, while pull-up calls initdata(1) to
 * append the following page. The adapter reads datas, which only the request callback replaces or
 * extends, before it is told the data changed.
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
import com.pelvilia.AdminClient.entity.ZYBGStuData;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.widget.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专业变更列表
 */
public class ZYBGActivity extends BaseFragmentActivity {

    private AQuery ac;
    private PullToRefreshListView lv;
    private MyAdapter myAdapter;
    /**
     * Stays null until a request succeeds, and the adapter's count treats null as empty. A reload
     * swaps in the new page's list, and a pull-up adds to the end.
     */
    private List<ZYBGStuData.DatasBean> datas;
    private Integer pageSize = 10;
    /**
     * Page most recently requested, starting at 1. It is restored to its prior value whenever a
     * request fails.
     */
    private Integer pageIndex = 1;
    /**
     * The loading footer signals that more pages exist. The finish footer replaces it once the
     * server's total has been reached.
     */
    private View footerview_jiazai;
    private View footerview_finish;
    private String sessionNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_zybg);
        ac = new AQuery(this);
        initview();
        initdata(-1);
    }

    private void initdata(final int mode) {
        // Read afresh each time, so reloads and page loads all use the intent's session number.
        sessionNumber = getIntent().getStringExtra("sessionNumber");
        // Kept for the callback, which puts it back if the response is unusable.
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
        AjaxCallback<ZYBGStuData> callback = new AjaxCallback<ZYBGStuData>() {
            // Detaching both footers before deciding which to attach keeps a single footer under
            // the list across repeated loads.
            @Override
            public void callback(String url, ZYBGStuData object, AjaxStatus status) {
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_finish);
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_jiazai);
                lv.onRefreshComplete();
                // Requires a non-null body, a result id of 200 and an HTTP code of 200. Otherwise
                // the page counter is reverted and a toast is shown.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        datas = object.getDatas();
                    } else {
                        datas.addAll(object.getDatas());
                    }
                    // Total rows on the server versus pageSize times pageIndex. If 15 rows exist,
                    // page 1 covers 10, so pull-up stays available. After page 2, 15 is not above
                    // 20, so loading stops at the finish footer.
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
                    // Pull-up from page 1 advances to 2, and a failure puts it back to 1, so the
                    // next pull-up retries page 2.
                    pageIndex = lastIndex;
                    if (object != null)
                        Toast.makeText(ZYBGActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(ZYBGActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // method 1 = POST
        callback.url(Url.BASEURL + "/admin/speChangeList").type(ZYBGStuData.class).method(1).params(params).timeout(10000).progress(Utils.createDialog(this, "加载中", R.style.dialog));
        // Issues the request. The callback fires once it completes or the 10-second timeout
        // elapses.
        ac.transformer(t).ajax(callback);
    }

    private void initview() {
        footerview_jiazai = View.inflate(this, R.layout.footer_view_jiazai, null);
        footerview_finish = View.inflate(this, R.layout.footer_view_finish, null);
        ((TextView)findViewById(R.id.title_txt)).setText("专业变更");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        // Visible whenever the list has no rows, including while the first request is pending.
        lv.setEmptyView(View.inflate(this, R.layout.empt_view, null));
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
            // New rows are inflated and their views cached in a ViewHolder stored as the row's
            // tag. Recycled rows reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ZYBGActivity.this, R.layout.item_zybglist, null);
                holder.stuHead = (ImageView) convertView.findViewById(R.id.stuHead);
                holder.stuName = (TextView) convertView.findViewById(R.id.stuname);
                holder.pastSpe = (TextView) convertView.findViewById(R.id.pastSpe);
                holder.currentSpe = (TextView) convertView.findViewById(R.id.currentSpe);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Valid because getCount reports datas.size(), so every position maps to an entry.
            ZYBGStuData.DatasBean datasBean = datas.get(position);
            ImageUtil.showHeadImage(holder.stuHead, datasBean.getUserHeadImg());
            holder.stuName.setText("姓名："+datasBean.getUserName());
            // The history speciality name fills the original field, and the current name fills the
            // other.
            holder.pastSpe.setText("原专业："+datasBean.getHistoryTrainingSpeName());
            holder.currentSpe.setText("现专业："+datasBean.getTrainingSpeName());
            return convertView;
        }

        private class ViewHolder {
            ImageView stuHead;
            TextView stuName;
            TextView pastSpe;
            TextView currentSpe;
        }
    }
}
