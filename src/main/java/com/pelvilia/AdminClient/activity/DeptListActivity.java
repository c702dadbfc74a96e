/*
 * Shows a paged, searchable grid of departments fetched by POST from the server, inside a
 * pull-to-refresh scroll view. initdata and searchdata build the same request: user flow,
 * department-name filter, 1-based page index and page size. Their callbacks either replace the
 * shared depts list on a fresh load or append to it on a pull-up, then set the pull mode by
 * whether more pages remain. The adapter reads depts directly, so notifyDataSetChanged after each
 * change is what redraws the grid. Tapping a department sends a second request for its student
 * detail and opens LZXYActivity with the returned counts.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelvilia.AdminClient.entity.DEPTSTUDETAILDATA;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.widget.MyGridView;
import com.pelvilia.HeadClient.entity.DEPTLISTDATA;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeptListActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Items per page. It is sent to the server and is also used in the more-pages test pageSize *
     * pageIndex.
     */
    private Integer pageSize = 60;
    /**
     * 1-based number of the page last requested. initdata and searchdata share it, and their
     * callbacks read it when they run.
     */
    private Integer pageIndex = 1;
    private TextView title_tv;
    private Button bt_search;//搜索按钮
    private ImageView iv_search;
    private PullToRefreshScrollView psc;
    private MyGridView gv;
    private AQuery ac;
    private ClearEditText et;
    private ImageView close;
    private String searchStr;
    private LinearLayout search_ll;
    /**
     * Null until the first successful response. The adapter treats null as an empty list.
     */
    private List<DEPTLISTDATA.DeptsBean> depts;
    private TextView bottom_textview;
    private MyAdapter myAdapter;
    private View rl_search;
    private ImageView back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_dept_list);
        // 准备好AQuery对象
        ac = new AQuery(this);
        // Must run before the first load, because the response callback calls psc, bottom_textview
        // and myAdapter.
        initview();

        // Mode -1 asks for page 1 and replaces the list. The first load sends an empty name.
        initdata(-1,"");

    }

    private void initdata(final int mode,String deptName) {
        // Keeps the page number from before this call so a failed response can restore it. For
        // example, with pageIndex at 2 a pull-up makes it 3; a failure puts it back to 2, so the
        // next pull-up asks for page 3 again.
        final Integer lastIndex = pageIndex;
        // A negative mode restarts at page 1. Any other mode moves on by one page.
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("userFlow",app.getUserInfoEntity().getUserFlow());
        params.put("deptName",deptName);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        AjaxCallback<DEPTLISTDATA> cb = new AjaxCallback<DEPTLISTDATA>(){
            @Override
            public void callback(String url, DEPTLISTDATA object, AjaxStatus status) {
                // Runs before the success check so the refresh indicator stops whether or not the
                // request worked.
                psc.onRefreshComplete(); // 判断后台返回是否成功
                // Success needs a parsed object, a resultId of 200 in the body and HTTP status
                // 200.
                if (object != null&&object.getResultId() == 200&&status.getCode() == 200) {
                    if (mode < 0) {
                        depts = object.getDepts();
                    } else {
                        // Appending relies on depts already holding earlier pages. Pull-up is only
                        // enabled (mode BOTH) after a successful load.
                        depts.addAll(object.getDepts());
                    }
                    // More pages remain while the total count exceeds the items requested so far.
                    // With dataCount 130 and pageSize 60, page 2 covers 120 < 130, so pull-up
                    // stays on. Page 3 covers 180 ≥ 130, so only pull-down remains and the footer
                    // text says everything is loaded.
                    if (object.getDataCount() > (pageSize * pageIndex)) {
                        psc.setMode(PullToRefreshBase.Mode.BOTH);
                        bottom_textview.setText("上拉加载下一页");
                    } else {
                        psc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        bottom_textview.setText("已经全部加载完毕");
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Restores the page number saved before the request.
                    pageIndex = lastIndex;
                    // 如果你想了解请求异常的原因就需要具体处理status后再做判断
                    if (object != null){
                        // The server's resultType text is shown as the error message.
                        Toast.makeText(DeptListActivity.this,object.getResultType(),Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(DeptListActivity.this,"获取数据失败!",Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        // The response is parsed into DEPTLISTDATA with a 10-second timeout, and a loading dialog
        // is shown while the request runs.
        cb.url(Url.BASEURL+"/admin/deptList").type(DEPTLISTDATA.class).method(AQuery.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(this,"加载中",R.style.dialog));
        ac.transformer(t).ajax(cb); //进行网络请求，带AQuery
    }

    /**
     * Finds the views and wires the grid adapter, the pull-to-refresh listeners, the item click
     * and the title-bar buttons.
     */
    private void initview() {
        psc = (PullToRefreshScrollView) findViewById(R.id.psc);
        gv = (MyGridView) findViewById(R.id.gv);
        myAdapter = new MyAdapter();
        gv.setAdapter(myAdapter);
        // The inflated empty view is used when the adapter count is 0.
        gv.setEmptyView(View.inflate(this, R.layout.empt_view,null));
        psc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Both pull directions reuse the text currently in the search box, so paging keeps
                // the active filter.
                String s = et.getText().toString();
                initdata(-1,s);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                String s = et.getText().toString();
                initdata(1,s);
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header rows, so the clicked position indexes depts directly.
                final DEPTLISTDATA.DeptsBean deptsBean = depts.get(position);
                Map<String,Object> params1 = new HashMap<>();
                params1.put("userFlow",app.getUserInfoEntity().getUserFlow());
                params1.put("deptFlow",deptsBean.getDeptFlow());
                // LZXYActivity opens only after this second request succeeds. Its counts are
                // passed on as intent extras together with the department flow.
                AjaxCallback<DEPTSTUDETAILDATA> cb1 = new AjaxCallback<DEPTSTUDETAILDATA>(){
                    @Override
                    public void callback(String url, DEPTSTUDETAILDATA object, AjaxStatus status) {
                        if (object != null&&object.getResultId() == 200&&status.getCode() == 200) {
                            Intent intent = new Intent(DeptListActivity.this,LZXYActivity.class);
                            intent.putExtra("deptFlow",deptsBean.getDeptFlow());
                            intent.putExtra("monthCurrent",object.getMonthCurrent());
                            intent.putExtra("monthSch",object.getMonthSch());
                            intent.putExtra("waitSch",object.getWaitSch());
                            startActivity(intent);

                        } else {
                            if (object != null){
                                Toast.makeText(DeptListActivity.this,object.getResultType(),Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(DeptListActivity.this,"获取数据失败!",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                };
                // Unlike the list requests, this one shows no progress dialog.
                cb1.url(Url.BASEURL+"/admin/deptStuDetail").type(DEPTSTUDETAILDATA.class).method(AQuery.METHOD_POST).params(params1).timeout(10000);
                ac.transformer(t).ajax(cb1); //进行网络请求，带AQuery

            }
        });
        et = (ClearEditText) findViewById(R.id.et);
        bt_search = (Button) findViewById(R.id.search_btn);
        close = (ImageView) findViewById(R.id.close);
        title_tv = (TextView)findViewById(R.id.title_tv);
        iv_search = (ImageView)findViewById(R.id.search);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        rl_search = findViewById(R.id.rl_search);
        back = (ImageView) findViewById(R.id.back);

        bt_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        close.setOnClickListener(this);
        back.setOnClickListener(this);

        bottom_textview = (TextView) findViewById(R.id.bottom_text);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                searchStr = et.getText().toString();
                // Loads page 1 for the typed name through searchdata, then hides the soft
                // keyboard.
                searchdata(-1,searchStr);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(),0); //强制隐藏键盘
                break;
            case R.id.close:
                // Closing the search bar shows the title bar again, reloads page 1 with an empty
                // name and then clears the box.
                search_ll.setVisibility(View.GONE);
                rl_search.setVisibility(View.VISIBLE);
                initdata(-1,"");
                et.setText("");
                break;
            case R.id.search:
                search_ll.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.GONE);
                break;
            case R.id.back :
                finish();
                break;
            default:
                break;
    }
}

    /**
     * Builds the same request as initdata. Its callback also warns with a toast when the returned
     * list is empty.
     */
    private void searchdata(final int mode,String deptName) {
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("userFlow",app.getUserInfoEntity().getUserFlow());
        params.put("deptName",deptName);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        AjaxCallback<DEPTLISTDATA> cb = new AjaxCallback<DEPTLISTDATA>(){
            @Override
            public void callback(String url, DEPTLISTDATA object, AjaxStatus status) {
                psc.onRefreshComplete(); // 判断后台返回是否成功
                if (object != null&&object.getResultId() == 200&&status.getCode() == 200) {
                    if (mode < 0) {
                        depts = object.getDepts();
                    } else {
                        depts.addAll(object.getDepts());
                    }
                    if (object.getDataCount() > (pageSize * pageIndex)) {
                        psc.setMode(PullToRefreshBase.Mode.BOTH);
                        bottom_textview.setText("上拉加载下一页");
                    } else {
                        psc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        bottom_textview.setText("已经全部加载完毕");
                    }
                    // An empty list after a successful search means no department matched the
                    // typed name.
                    if (depts!= null && depts.size() == 0) {
                        Toast.makeText(DeptListActivity.this,"暂未搜到该科室，请核查科室名称是否输入有误",Toast.LENGTH_LONG).show();
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // 如果你想了解请求异常的原因就需要具体处理status后再做判断
                    if (object != null){
                        Toast.makeText(DeptListActivity.this,object.getResultType(),Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(DeptListActivity.this,"获取数据失败!",Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        cb.url(Url.BASEURL+"/admin/deptList").type(DEPTLISTDATA.class).method(AQuery.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(this,"加载中",R.style.dialog));
        ac.transformer(t).ajax(cb); //进行网络请求，带AQuery
    }

    /**
     * Reads depts directly. getItem and getItemId return fixed values, and the item click looks up
     * depts by position instead.
     */
    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return depts==null?0:depts.size();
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
            // A view is inflated only when none is recycled. Its TextView is cached in the tag so
            // later calls skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(DeptListActivity.this, R.layout.item_admin_deptlist,null);
                holder.deptName = (TextView) convertView.findViewById(R.id.dept_name);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            holder.deptName.setText(depts.get(position).getDeptName());
            // The background cycles through four drawables by position mod 4: 0 default, 1 orange,
            // 2 green, 3 pink; position 5 gets orange again. Exactly one branch matches each
            // position, so a recycled cell always gets its colour overwritten.
            if (position % 4 == 0){
                holder.deptName.setBackgroundResource(R.drawable.admin_deptlist_bg);
            }
            if (position % 4 == 3){
                holder.deptName.setBackgroundResource(R.drawable.admin_deptlist_bg_pink);
            }
             if (position % 4 == 2){
                holder.deptName.setBackgroundResource(R.drawable.admin_deptlist_bg_green);
            }
            if (position % 4 == 1){
                holder.deptName.setBackgroundResource(R.drawable.admin_deptlist_bg_org);
            }

            return convertView;
        }
    }

    /**
     * Caches the name TextView of one grid cell.
     */
    private static class ViewHolder{
        TextView deptName;
    }
}
