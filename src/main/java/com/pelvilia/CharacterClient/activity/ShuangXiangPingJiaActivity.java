/*
 * Lists the user's departments for two-way evaluation in a pull-to-refresh list, one page at a
 * time, and opens EditActivity to assess a teacher or a department. initdata(-1) reloads page 1
 * and replaces deptList, while a non-negative mode fetches the next page and appends it. The
 * reply's dataCount decides whether pull-up stays enabled. Loads run in onCreate, in onResume and
 * on each pull; the adapter reads deptList directly, so each change is followed by
 * notifyDataSetChanged.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.ShuangXiangData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShuangXiangPingJiaActivity extends BaseFragmentActivity {
    private PullToRefreshListView listView;
    private MyAdapter myAdapter;
    private List<ShuangXiangData.DeptsBean> deptList;
    private AQuery activityQuery;
    /**
     * pageIndex is the last page requested, starting at 1; pageSize is fixed at 10 and sent with
     * every request.
     */
    private int pageIndex = 1, pageSize = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_sxpj);
        activityQuery = new AQuery(this);
        initview();
        initdata(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        initdata(-1);
    }

    private void initdata(final int mode) {
        if (mode < 0)
            pageIndex = 1;
        else
            pageIndex++;
        // page keeps the page this request asked for, so the callback can tell whether a newer
        // request has moved pageIndex since.
        final int page = pageIndex;
        Map<String, Object> map = new HashMap<>();
        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        AjaxCallback<ShuangXiangData> cb = new AjaxCallback<ShuangXiangData>() {
            @Override
            public void callback(String url, ShuangXiangData object, AjaxStatus status) {
                // Called first so the refresh indicator stops whether or not the load worked.
                listView.onRefreshComplete();
                boolean loaded = object != null && status.getCode() == 200 && object.getResultId() == 200;
                // A failed load-more undoes its increment only if no other request changed
                // pageIndex meanwhile; e.g. page 3 fails while pageIndex is still 3, so it drops
                // to 2 and the next pull-up asks for 3 again.
                if (mode >= 0 && pageIndex == page && !loaded)
                    pageIndex--;
                if (loaded) {
                    if (mode < 0)
                        deptList = object.getDepts();
                    else {
                        deptList.addAll(object.getDepts());
                    }
                    // More pages remain while the total exceeds the rows covered so far: with
                    // dataCount 25, page 2 covers 20, so pull-up stays on; page 3 covers 30, so
                    // only pull-down is left.
                    if (object.getDataCount() > pageSize * pageIndex)

                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    else
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    myAdapter.notifyDataSetChanged();

                } else if (object != null) {
                    Toast.makeText(ShuangXiangPingJiaActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ShuangXiangPingJiaActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // 10-second timeout; the reply is parsed into ShuangXiangData.
        cb.url(Url.BASEURL + "/gradeDeptList").type(ShuangXiangData.class).timeout(10000).params(map);
        activityQuery.transformer(t).ajax(app.createNoHead(cb));

    }

    private void initview() {
        ((TextView) findViewById(R.id.title_txt)).setText("双向评价");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // The list shows this whenever the adapter's count is zero, including before the first
        // reply.
        listView.setEmptyView(View.inflate(this, R.layout.empty_view, null));
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Any non-negative mode means load more; 1 is the value passed.
                initdata(1);
            }
        });
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Zero until the first successful load sets deptList.
            return deptList == null ? 0 : deptList.size();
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
            // Recycled rows are reused as is; every text field and both click handlers are set
            // again below, so nothing from the previous row remains.
            if (view == null)
                view = LayoutInflater.from(ShuangXiangPingJiaActivity.this).inflate(R.layout.list_dept_item3, null);
            AQuery listViewQuery = new AQuery(view);
            final ShuangXiangData.DeptsBean deptsBean = deptList.get(i);
            listViewQuery.id(R.id.tv_dept).text(deptsBean.getSubDeptName());
            listViewQuery.id(R.id.startDate_txt).text(deptsBean.getStartDate());
            listViewQuery.id(R.id.endDate_txt).text(deptsBean.getEndDate());
            listViewQuery.id(R.id.tv_teacher).text(deptsBean.getTeacherName());
            listViewQuery.id(R.id.tv_header).text(deptsBean.getHeadName());
            listViewQuery.id(R.id.tv_headscore).text(deptsBean.getDeptScore());
            listViewQuery.id(R.id.tv_teacherscore).text(deptsBean.getTeacherScore());

            // Both buttons open EditActivity with the row's deptFlow and subDeptFlow; assessType
            // selects teacher or department assessment, and subtitle gives its heading. The
            // sub-department name goes to app.setDeptName before the start.
            listViewQuery.id(R.id.btn_teacher).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShuangXiangPingJiaActivity.this, EditActivity.class);
                    intent.putExtra("assessType", "TeacherAssess");
                    intent.putExtra("deptFlow",deptsBean.getDeptFlow());
                    intent.putExtra("subtitle", "评价老师");
                    intent.putExtra("subDeptFlow",deptsBean.getSubDeptFlow());
                    app.setDeptName(deptsBean.getSubDeptName());
                    startActivity(intent);
                }
            });
            listViewQuery.id(R.id.btn_dept).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShuangXiangPingJiaActivity.this, EditActivity.class);
                    intent.putExtra("deptFlow",deptsBean.getDeptFlow());
                   intent.putExtra("subDeptFlow",deptsBean.getSubDeptFlow());
                    intent.putExtra("assessType", "DeptAssess");
                    intent.putExtra("subtitle", "评价科室");
                    app.setDeptName(deptsBean.getSubDeptName());
                    startActivity(intent);
                }
            });
            return view;
        }
    }


}
