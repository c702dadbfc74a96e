/*
 * Shows a paged, pull-to-refresh list of people fetched by POST from the orgDocList endpoint,
 * filtered by the session number and status passed in the launching Intent. onCreate builds the
 * views through initview, which reads the Intent extras and wires the refresh listener, then calls
 * initdata(-1) for the first page. initdata keeps pageIndex and the shared datas list in step: a
 * negative mode reloads page 1 and replaces the list, any other mode asks for the next page and
 * appends to it. MyAdapter renders datas, and after each successful response the list's refresh
 * mode is switched to allow or stop loading further pages.
 */
package com.pelvilia.CharacterClient.activity;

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
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.ZPRYData;
import com.pelvilia.widget.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZPRYStuListActivity extends BaseFragmentActivity {


    private MyAdapter myAdapter;
    private AQuery ac;
    private PullToRefreshListView lv;
    private TextView title;
    private String sessionNumber;
    private String statusId;
    private List<ZPRYData.DatasBean> datas;
    private String trainingTypeId;
    private String sessionNumber1;
    private String trainingSpeId;
    private String userName;
    private String doctorTypeId;
    /**
     * 1-based page number last requested; the callback puts it back when a request fails, so the
     * next pull-up asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Rows per page; together with pageIndex it decides whether more pages remain.
     */
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zpry);
        ac = new AQuery(this);
        // initview must run before initdata: it reads the Intent filters that initdata sends and
        // creates lv and myAdapter, which the callback uses.
        initview();
        initdata(-1);
    }

    /**
     * mode < 0 means reload from the first page (first load and pull-down); any other value means
     * load the next page (pull-up).
     */
    private void initdata(final int mode) {
        // Saved so a failed or rejected response can undo the step below, e.g. a failed request
        // for page 3 puts pageIndex back to 2.
        final int previousPageIndex = pageIndex;
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
        map.put("sessionNumber", sessionNumber);
        map.put("statusId", statusId);
        map.put("trainingTypeId", trainingTypeId);
        map.put("trainingSpeId", trainingSpeId);
        map.put("userName", userName);
        map.put("doctorTypeId", doctorTypeId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        AjaxCallback<ZPRYData> callback = new AjaxCallback<ZPRYData>() {
            @Override
            public void callback(String url, ZPRYData object, AjaxStatus status) {
                // Ends the refresh indicator whether the request succeeded or not.
                lv.onRefreshComplete();
                // Success needs a non-null parsed body, resultId 200 inside that body and HTTP
                // status 200.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        datas = object.datas;
                    } else {
                        // Appending relies on datas already holding the list from an earlier
                        // successful reload.
                        datas.addAll(object.datas);
                    }
                    // More pages remain while the server's total count exceeds the rows asked for
                    // so far: with 25 records and pageSize 10, page 2 gives 25 > 20 so pull-up
                    // stays on, page 3 gives 25 > 30, false, so only pull-down is left.
                    if (object.getDataCount() > pageIndex * pageSize) {
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Undo the page step so a retry requests the same page.
                    pageIndex = previousPageIndex;
                    if (object != null) {
                        // Shows the server's message from the parsed body; the else branch covers
                        // a body that could not be obtained at all.
                        Toast.makeText(ZPRYStuListActivity.this, object.getResultType(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ZPRYStuListActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Posts the filter map to the base URL plus /admin/orgDocList and parses the reply as
        // ZPRYData.
        callback.url(Url.BASEURL + "/admin/orgDocList").type(ZPRYData.class)
                .method(AQuery.METHOD_POST).params(map);
        ((AQuery) ac.transformer(t)).ajax(callback);

    }

    private void initview() {
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title_txt);
        Intent intent = getIntent();
        sessionNumber = intent.getStringExtra("sessionNumber");
        statusId = intent.getStringExtra("statusId");
        // The heading is chosen from the status: Training, Graduation and WaitGraduation each get
        // their own text; any other value leaves the layout's title as it is.
        if ("Training".equals(statusId)) {
            title.setText("在培人员");
        } else {
            if ("Graduation".equals(statusId)) {
                title.setText("已结人员");
            } else {
                if ("WaitGraduation".equals(statusId)) {
                    title.setText("待结人员");
                }
            }
        }


        // Shown by the list whenever the adapter reports zero rows, including before the first
        // response while datas is still null.
        View emptyview = View.inflate(this, R.layout.empt_view, null);
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        myAdapter = new MyAdapter();
        lv.setEmptyView(emptyview);
        lv.setAdapter(myAdapter);
        // OnRefreshListener2 tells the two gestures apart: pull-down reloads from page 1, pull-up
        // fetches the next page.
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
            // datas stays null until the first successful response, so the count is 0 until then.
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
            // Rows are recycled: a new row is inflated and its ViewHolder stored in the tag only
            // when no view is passed in; later calls reuse the tag.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = View.inflate(ZPRYStuListActivity.this, R.layout.item_zpry, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.type = (TextView) convertView.findViewById(R.id.type);
                holder.trainType = (TextView) convertView.findViewById(R.id.taaintype);
                holder.spe = (TextView) convertView.findViewById(R.id.train_spe);
                holder.ivHeader = (ImageView) convertView.findViewById(R.id.iv_head);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            ZPRYData.DatasBean datasBean = datas.get(position);
            // Each field follows a fixed label; a null field shows as the text "null" after the
            // label, per Java string concatenation.
            holder.name.setText("姓名："+datasBean.userName);
            holder.type.setText("人员类型："+datasBean.doctorTypeName);
            holder.trainType.setText("培训类型："+datasBean.trainingTypeName);
            holder.spe.setText("培训专业："+datasBean.trainingSpeName);
            // Hands the record's userHeadImg to ImageUtil to fill this row's image view.
            ImageUtil.showHeadImage(holder.ivHeader,datasBean.userHeadImg);
            return convertView;
        }
    }

    /**
     * Caches the five views of one row so getView does not repeat findViewById on reuse.
     */
    class ViewHolder {
        public ImageView ivHeader;
        public TextView trainType;
        public TextView spe;
        public TextView type;
        public TextView name;
    }
}
