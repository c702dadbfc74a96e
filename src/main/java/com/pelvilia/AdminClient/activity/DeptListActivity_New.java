/*
 * Lists departments in a pull-to-refresh list, each row showing the name and three per-month
 * counts that come with the list response, so a tap opens LZXYActivity from loaded data without a
 * second request. initdata is the only loader. Its callback drops stale replies, replaces or
 * extends the shared depts list, and swaps the list footer between a load-more view and a finished
 * view. isFirst chooses whether a blocking progress dialog is shown: true for the first load and
 * for search or close, false for pull gestures. initview calls init first so lv and the adapter
 * exist before any load.
 */
package com.pelvilia.AdminClient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelvilia.AdminClient.entity.DeptListNewBean;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.widget.MyGridView;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeptListActivity_New extends BaseFragmentActivity implements View.OnClickListener {
    private Integer pageSize = 60;
    private Integer pageIndex = 1;
    private TextView title_tv;
    private Button bt_search;// 搜索按钮
    private ImageView iv_search;
    private PullToRefreshScrollView psc;
    private MyGridView gv;
    private AQuery ac;
    private ClearEditText et;
    private ImageView close;
    private String searchStr;
    private LinearLayout search_ll;
    private List<DeptListNewBean.DeptsBean> depts;
    private TextView bottom_textview;
    private MyAdapter myAdapter;
    private View rl_search;
    private ImageView back;
    /**
     * The list whose adapter, footers and pull mode the loader controls.
     */
    private PullToRefreshListView lv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept_list_new);
        // 准备好AQuery对象
        ac = new AQuery(this);
        initview();

        initdata(-1, "");

    }

    /**
     * Footers for "more to load" and "all loaded". After each successful load exactly one of them
     * is attached.
     */
    private View footerview_jiazai, footerview_finish;

    /**
     * Inflates both footers, sets the adapter and empty view, and wires the pull listeners and the
     * row click.
     */
    private void init() {
        footerview_jiazai = View.inflate(this, R.layout.footer_view_jiazai, null);
        footerview_finish = View.inflate(this, R.layout.footer_view_finish, null);
        lv = (PullToRefreshListView) findViewById(R.id.lv);

        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        lv.setEmptyView(View.inflate(this, R.layout.empt_view, null));
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String s = et.getText().toString();
                // Pull gestures clear isFirst so the list's own refresh indicator replaces the
                // progress dialog.
                isFirst = false;
                initdata(-1, s);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String s = et.getText().toString();
                isFirst = false;
                initdata(1, s);

            }

        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第一行是下拉刷新的头部，末尾的底部提示不对应科室
                if (depts == null || position - 1 < 0 || position - 1 >= depts.size()) {
                    return;
                }
                // Subtracts 1 for the header row. For example, the first department is at position
                // 1 and reads depts index 0.
                DeptListNewBean.DeptsBean deptsBean = depts.get(position - 1);
                Intent intent = new Intent(DeptListActivity_New.this, LZXYActivity.class);
                // All four extras come straight from the list item.
                intent.putExtra("deptFlow", deptsBean.deptFlow);
                intent.putExtra("monthCurrent", deptsBean.monthCurrent);
                intent.putExtra("monthSch", deptsBean.monthSch);
                intent.putExtra("waitSch", deptsBean.waitSch);
                startActivity(intent);
            }
        });

    }

    /**
     * When true, the next initdata call shows a progress dialog. It starts true for the load in
     * onCreate.
     */
    private boolean isFirst = true;

    private void initdata(final int mode, String deptName) {
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("deptName", deptName);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Captures the page this call asked for. The callback ignores any reply whose page no
        // longer matches pageIndex. For example, if a pull-up sets page 2 and a search resets it
        // to 1 before the reply, the page-2 reply is dropped.
        final int requestPage = pageIndex;
        AjaxCallback<DeptListNewBean> cb = new AjaxCallback<DeptListNewBean>() {
            @Override
            public void callback(String url, DeptListNewBean object, AjaxStatus status) {
                if (requestPage != pageIndex) {
                    return;
                }
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_finish);
                ((ListView) lv.getRefreshableView()).removeFooterView(footerview_jiazai);
                // Both footers are removed just above so the branch below can attach the one that
                // fits.
                lv.onRefreshComplete(); // 判断后台返回是否成功
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    // Branches on the current page rather than on mode: page 1 replaces the list,
                    // later pages append to it.
                    if (pageIndex == 1) {
                        depts = object.depts;
                    } else {
                        depts.addAll(object.depts);
                    }
                    // Same test as before: with dataCount 130 and pageSize 60, pages 1 and 2 keep
                    // pull-up and the load-more footer, and page 3 (180 ≥ 130) switches to the
                    // finished footer.
                    if (object.getDataCount() > (pageSize * pageIndex)) {
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                        ((ListView) lv.getRefreshableView()).addFooterView(footerview_jiazai);// 添加到底部，上拉加载更多
                    } else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ((ListView) lv.getRefreshableView()).addFooterView(footerview_finish);
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // 如果你想了解请求异常的原因就需要具体处理status后再做判断
                    // Any failed response steps the page number back, so the next pull-up asks
                    // for the same page again.
                    pageIndex--;
                    if (object != null) {
                        Toast.makeText(DeptListActivity_New.this, object.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(DeptListActivity_New.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        cb.url(Url.BASEURL + "/admin/deptList").type(DeptListNewBean.class).method(AQuery.METHOD_POST).params(params).timeout(10000);
        // Shows the dialog only for the first load and for explicit search or close.
        if (isFirst) {
            cb.progress(Utils.createDialog(this, "加载中", R.style.dialog));
        }
        ac.transformer(t).ajax(cb); // 进行网络请求，带AQuery
    }

    private void initview() {

        // init wires listeners that read et. They only do so when a pull happens, which is after
        // the lookups below.
        init();
        et = (ClearEditText) findViewById(R.id.et);
        bt_search = (Button) findViewById(R.id.search_btn);
        close = (ImageView) findViewById(R.id.close);
        title_tv = (TextView) findViewById(R.id.title_tv);
        iv_search = (ImageView) findViewById(R.id.search);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        rl_search = findViewById(R.id.rl_search);
        back = (ImageView) findViewById(R.id.back);

        bt_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        close.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                searchStr = et.getText().toString();
                // An explicit search sets isFirst so the dialog shows again.
                isFirst = true;
                initdata(-1, searchStr);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0); // 强制隐藏键盘
                break;
            case R.id.close:
                search_ll.setVisibility(View.GONE);
                rl_search.setVisibility(View.VISIBLE);
                isFirst = true;
                initdata(-1, "");
                et.setText("");
                break;
            case R.id.search:
                search_ll.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.GONE);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Reads depts directly. Each row shows the department name and three counts, each followed by
     * 人.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return depts == null ? 0 : depts.size();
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
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(DeptListActivity_New.this, R.layout.item_dept_list_new, null);
                holder.tvDepartment = (TextView) convertView.findViewById(R.id.tv_department);
                holder.tvBylz = (TextView) convertView.findViewById(R.id.tv_bylz);
                holder.tvByck = (TextView) convertView.findViewById(R.id.tv_byck);
                holder.tvXyrk = (TextView) convertView.findViewById(R.id.tv_xyrk);
                convertView.setTag(holder);
            }
            // Reads the holder from the tag in both the new and the recycled case.
            holder = (ViewHolder) convertView.getTag();
            DeptListNewBean.DeptsBean deptsBean = depts.get(position);
            holder.tvDepartment.setText(deptsBean.deptName);
            holder.tvBylz.setText(deptsBean.monthCurrent+"人");
            holder.tvByck.setText(deptsBean.monthSch+"人");
            holder.tvXyrk.setText(deptsBean.waitSch+"人");

            return convertView;
        }
    }

    /**
     * Caches the four TextViews of one list row.
     */
    private static class ViewHolder {
        TextView tvDepartment;
        TextView tvBylz;
        TextView tvByck;
        TextView tvXyrk;
    }
}
