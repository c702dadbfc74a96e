/*
 * Shows one data category's needed and finished counts plus a paged list of its records, for the
 * department and data type passed in the launching Intent. onCreate reads the extras and wires the
 * list, then getData loads the category summary. Only once a category is stored does getPageData
 * fetch records: a pull-down (mode < 0) replaces the list and a pull-up appends to it. pageIndex,
 * dataList and headList are shared between the network callbacks and the adapter, which draws each
 * record as label/value rows taken from headList. A RESULT_OK from the add or edit screen reruns
 * getData, so the counts and the first page are reloaded together.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.entity.CategoryProgressEntity;
import com.pelvilia.CharacterClient.entity.CategoryProgressListData;
import com.pelvilia.CharacterClient.entity.DataListListData;
import com.pelvilia.CharacterClient.entity.HeadEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryProgressActivity extends BaseFragmentActivity {

    private AQuery activityQuery;
    private ActivityAdapter activityAdapter;
    private View headerView;
    private PullToRefreshListView listView;
    private ImageView vReturn;
    private TextView vTitle;

    /**
     * Page size sent to /dataList and combined with pageIndex to decide whether a further page
     * exists; pageIndex is 1-based and holds the page most recently requested.
     */
    private Integer pageSize = 10;
    private Integer pageIndex = 1;
    private String dataType;
    private String deptFlow;
    private String title;
    /**
     * First category returned by /categoryProgress. It stays null until a non-empty reply arrives,
     * and while it is null no records are requested and the add button only shows a message.
     */
    private CategoryProgressEntity categoryProgressEntity;
    /**
     * Records as key/value maps keyed by the headId values in headList. The list is replaced
     * wholesale on refresh, so the adapter reads this field each time instead of keeping its own
     * copy.
     */
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private List<HeadEntity> headList = new ArrayList<HeadEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryprogress);

        activityQuery = new AQuery(this);
        activityAdapter = new ActivityAdapter(this);

        //select view by its id
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        //加返回按钮监听器
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vTitle = (TextView) findViewById(R.id.title_txt);
        // initView must run before getData, because the callbacks use listView and the intent
        // extras that initView stores.
        initView();
        getData();
    }

    private void initView() {
        Intent mIntent = getIntent();
        deptFlow = mIntent.getStringExtra("deptFlow");
        dataType = mIntent.getStringExtra("dataType");
        title = mIntent.getStringExtra("title");

        //设置页面标题
        vTitle.setText(app.getDeptName() + "-" + title);
        /**
         * list view
         */
        listView = (PullToRefreshListView) activityQuery.id(R.id.listView).getView();
        ListView actualListView = listView.getRefreshableView();
        // OnRefreshListener2 separates the two gestures: a pull-down reloads page 1 and a pull-up
        // asks for the next page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPageData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPageData(1);
            }
        });

        headerView = getLayoutInflater().inflate(R.layout.categoryprogress_headview, null);
        // The header is added before setAdapter below, which older Android releases require for
        // header views.
        actualListView.addHeaderView(headerView);
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "listView.onItemClick()");
                // Rows below position 2 are treated as header rows, so the record index is
                // position minus 2; for example, tapping position 5 opens dataList.get(3).
                if (position >= 2) {
                    Map<String, String> dataListEntity = dataList.get(position - 2);
                    String statusId = dataListEntity.get("statusId");

                    // The edit screen gets the record's dataFlow plus the category's cataFlow.
                    // Request code 0 is shared with the add screen, and onActivityResult checks
                    // only for RESULT_OK.
                    Intent mIntent = new Intent(CategoryProgressActivity.this, EditActivity.class);
                    mIntent.putExtra("dataType", dataType);
                    mIntent.putExtra("deptFlow", deptFlow);
                    mIntent.putExtra("title", title);
                    mIntent.putExtra("dataFlow", dataListEntity.get("dataFlow"));
                    mIntent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
                    startActivityForResult(mIntent, 0);
                }
            }
        });

        actualListView.setAdapter(activityAdapter);

        ((AQuery) activityQuery.id(R.id.add_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a category there is no cataFlow to attach a new record to, so the input
                // screen is not opened.
                if (categoryProgressEntity == null) {
                    Toast.makeText(CategoryProgressActivity.this, "没有分类,不能添加!", Toast.LENGTH_LONG).show();
                } else {
                    Intent mIntent = new Intent(CategoryProgressActivity.this, InputActivity.class);
                    mIntent.putExtra("dataType", dataType);
                    mIntent.putExtra("deptFlow", deptFlow);
                    mIntent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
                    mIntent.putExtra("title", title);
                    startActivityForResult(mIntent, 0);
                }
            }
        });

    }

    private void getData() {
        // Asks for up to 100 categories in one page, but only the first one is used.
        String url = String.format(Url.BASEURL + "/categoryProgress?userFlow=%s&deptFlow=%s&dataType=%s&pageIndex=1&pageSize=100",
                app.getUserInfoEntity().getUserFlow(),
                deptFlow,
                dataType);

        AjaxCallback<CategoryProgressListData> callback = new AjaxCallback<CategoryProgressListData>() {
            @Override
            public void callback(String url, CategoryProgressListData responseData, AjaxStatus status) {
                // Success needs both HTTP 200 and a resultId of 200 in the body. Otherwise the
                // server's resultType text is shown, or a generic message when nothing was parsed.
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    // With an empty category list nothing is updated and no records are loaded;
                    // any earlier categoryProgressEntity is kept.
                    if (responseData.getCatagories().size() > 0) {
                        categoryProgressEntity = responseData.getCatagories().get(0);
                        ((AQuery) activityQuery.id(R.id.neededNum_txt)).text(String.valueOf(categoryProgressEntity.getNeededNum()));
                        ((AQuery) activityQuery.id(R.id.finishedNum_txt)).text(String.valueOf(categoryProgressEntity.getFinishedNum()));
                        // Records are fetched only after the category is known, because its
                        // cataFlow is part of the /dataList query.
                        getPageData(-1);
                    }
                } else {
                    if (responseData != null) {
                        Toast.makeText(CategoryProgressActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CategoryProgressActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        // The reply is parsed into CategoryProgressListData, with a 10-second timeout given in
        // milliseconds.
        callback.url(url).type(CategoryProgressListData.class).timeout(10000);
        // Only this request shows a blocking progress dialog; page loads rely on the
        // pull-to-refresh indicator.
        activityQuery
                .progress(Utils.createDialog(this, "获取数据中...", R.style.dialog))
                .transformer(t)
                .ajax(app.createNoHead(callback));
    }

    private void getPageData(final int mode) {
        // The refresh animation is still ended here, so a pull made before the category loaded
        // does not keep spinning.
        if (categoryProgressEntity == null) {
            listView.onRefreshComplete();
        } else {
            // Any negative mode reloads from page 1; zero or positive advances pageIndex before
            // the request URL is built.
            if (mode < 0) {
                pageIndex = 1;   //刷新当页
            } else {
                pageIndex++;
            }

            String url = String.format(Url.BASEURL + "/dataList?userFlow=%s&deptFlow=%s&dataType=%s&cataFlow=%s&pageIndex=%s&pageSize=%s",
                    app.getUserInfoEntity().getUserFlow(),
                    deptFlow,
                    dataType,
                    categoryProgressEntity.getCataFlow(),
                    String.valueOf(pageIndex),
                    String.valueOf(pageSize));

            AjaxCallback<DataListListData> callback = new AjaxCallback<DataListListData>() {
                @Override
                public void callback(String url, DataListListData responseData, AjaxStatus status) {
                    // Called first so the refresh indicator stops on success and failure alike.
                    listView.onRefreshComplete();
                    if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                        // headList is replaced on every reply, so the field labels follow the
                        // latest page.
                        headList = responseData.getHead();
                        if (mode < 0) {
                            dataList = responseData.getDatas();
                        } else {
                            dataList.addAll(responseData.getDatas());
                        }

                        // Pull-up stays enabled only while there are more records than the pages
                        // loaded so far. For example, with dataCount 25 and pageSize 10: after
                        // page 2, 25 > 20 keeps BOTH; after page 3, 25 > 30 fails and only
                        // pull-down remains.
                        if (responseData.getDataCount() > pageSize * pageIndex) {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                        activityAdapter.notifyDataSetChanged();
                    } else {
                        // A failed pull-up undoes the increment, so the next pull-up asks for the
                        // same page again; a failed refresh leaves pageIndex at 1.
                        if (mode >= 0) {
                            pageIndex--;
                        }
                        if (responseData != null) {
                            Toast.makeText(CategoryProgressActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CategoryProgressActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            };

            callback.url(url).type(DataListListData.class).timeout(10000);
            activityQuery
                    .transformer(t)
                    .ajax(app.createNoHead(callback));
        }
    }

    @Override
    public void onRestart() {
        Log.d(TAG, "onRestart()");
        super.onRestart();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop()");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        // Drops the adapter and AQuery references once the activity is destroyed.
        activityAdapter = null;
        activityQuery = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added; returning true only accepts the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handnledFlag = true;
        switch (item.getItemId()) {
            // The action-bar home button acts like the back key; any other item is passed to the
            // base class.
            case android.R.id.home:
                Log.d(TAG, "back clicked!");
                onBackPressed();
                break;
            default:
                handnledFlag = super.onOptionsItemSelected(item);
        }
        return handnledFlag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Reloads the category counts and page 1 of records, which resets pageIndex to 1.
            getData();
        }
    }

    /**
     * Reads dataList and headList from the activity directly, so calling notifyDataSetChanged
     * after either field changes is enough to redraw.
     */
    private class ActivityAdapter extends BaseAdapter {
        Context mContext;

        public ActivityAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.list_datalist_item, null);
            }

            // All four status icons are hidden on every bind, because a recycled convertView may
            // still show icons from its previous row.
            AQuery listViewQuery = new AQuery(view);
            ((AQuery) listViewQuery.id(R.id.fj_image)).visibility(View.GONE);
            ((AQuery) listViewQuery.id(R.id.thxg_image)).visibility(View.GONE);
            ((AQuery) listViewQuery.id(R.id.wsh_image)).visibility(View.GONE);
            ((AQuery) listViewQuery.id(R.id.ysh_image)).visibility(View.GONE);

            Map<String, String> dataListEntity = dataList.get(i);
            String statusId = dataListEntity.get("statusId");

            LinearLayout itemLayer = (LinearLayout) listViewQuery.id(R.id.item_layer).getView();
            // The field rows are rebuilt from scratch, because a recycled view keeps the children
            // of its last record and headList may now have a different length.
            itemLayer.removeAllViews();
            for (HeadEntity headEntity : headList) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.datalist_item, null);
                TextView title = (TextView) item.findViewById(R.id.item_title);
                TextView value = (TextView) item.findViewById(R.id.item_value);
                title.setText(headEntity.getLabel());
                // The value is looked up by headId. A key absent from the record gives null, which
                // TextView shows as empty text.
                value.setText(dataListEntity.get(headEntity.getHeadId()));
                itemLayer.addView(item);
            }
            return view;
        }
    }
}
