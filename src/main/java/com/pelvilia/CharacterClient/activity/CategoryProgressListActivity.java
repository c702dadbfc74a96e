/*
 * Shows a paged list of categories with needed and finished counts and a completion percentage,
 * for the department and data type from the launching Intent. getData loads page 1 on create and
 * on pull-down, and appends the next page on pull-up; pageIndex and categoryProgressList are
 * shared with the adapter. Tapping a category opens its data list and records which row and page
 * were chosen. When that screen returns RESULT_OK, getDataForIndex refetches only that page and
 * swaps the updated entry in at the saved index, leaving the rest of the list and pageIndex
 * untouched.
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
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.pelvilia.CharacterClient.entity.CategoryProgressEntity;
import com.pelvilia.CharacterClient.entity.CategoryProgressListData;

import java.util.ArrayList;
import java.util.List;

public class CategoryProgressListActivity extends BaseFragmentActivity {

    private AQuery activityQuery;
    private ActivityAdapter activityAdapter;
    private PullToRefreshListView listView;
    private ImageView vReturn;
    private TextView vTitle;

    private Integer pageSize = 10;
    private Integer pageIndex = 1;
    private String dataType;
    private String deptFlow;
    private String title;
    /**
     * Replaced on refresh and appended to on load-more; the adapter reads this field directly.
     */
    private List<CategoryProgressEntity> categoryProgressList = new ArrayList<CategoryProgressEntity>();
    /**
     * Set on each item click and read back in getDataForIndex: the list index of the tapped row,
     * its cataFlow for finding the row again in the refetched page, and the 1-based page that
     * holds it.
     */
    private int selectIndex;
    private String selectCataFlow;
    private int selectPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorylistprogress);

        activityQuery = new AQuery(this);
        activityAdapter = new ActivityAdapter(this);

        //select view by its id
        vTitle = (TextView) findViewById(R.id.title_txt);
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        //加返回按钮监听器
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initView();
        getData(-1);
    }

    private void initView() {

        Intent mIntent = getIntent();

        deptFlow = mIntent.getStringExtra("deptFlow");
        dataType = mIntent.getStringExtra("dataType");
        title = mIntent.getStringExtra("title");

        // The title joins the department name held by app with the title extra.
        vTitle.setText(app.getDeptName() + "-" + title);

        /**
         * list view
         */
        listView = (PullToRefreshListView) activityQuery.id(R.id.listView).getView();
        ListView actualListView = listView.getRefreshableView();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(1);
            }
        });
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "listView.onItemClick()");

                // Position 0 is treated as a non-category row, so the category index is position
                // minus 1.
                CategoryProgressEntity categoryProgressEntity = categoryProgressList.get(position - 1);
                Intent mIntent = new Intent(CategoryProgressListActivity.this, DataListActivity.class);
                mIntent.putExtra("dataType", dataType);
                mIntent.putExtra("deptFlow", deptFlow);
                mIntent.putExtra("title", title);
                mIntent.putExtra("subtitle", categoryProgressEntity.getTitle());
                // Page number of the tapped row at 10 rows per page; for example, position 13
                // gives index 12, and 12 / 10 + 1 = 2. The literal 10 matches pageSize, so
                // changing one requires changing the other.
                selectPage = (position - 1) / 10 + 1;
                selectIndex = position - 1;
                selectCataFlow = categoryProgressEntity.getCataFlow();
                mIntent.putExtra("cataFlow", selectCataFlow);
                startActivityForResult(mIntent, 0);
            }
        });

        actualListView.setAdapter(activityAdapter);
    }

    private void getData(final int mode) {
        // A negative mode resets to page 1; otherwise pageIndex is advanced before the URL is
        // built.
        if (mode < 0) {
            pageIndex = 1;   //刷新当页
        } else {
            pageIndex++;
        }

        String url = String.format(Url.BASEURL + "/categoryProgress?userFlow=%s&deptFlow=%s&dataType=%s&pageIndex=%s&pageSize=%s",
                app.getUserInfoEntity().getUserFlow(),
                deptFlow,
                dataType,
                String.valueOf(pageIndex),
                String.valueOf(pageSize));

        AjaxCallback<CategoryProgressListData> callback = new AjaxCallback<CategoryProgressListData>() {
            @Override
            public void callback(String url, CategoryProgressListData responseData, AjaxStatus status) {
                // Stops the indicator first, whatever the outcome.
                listView.onRefreshComplete();
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    // On refresh the list reference is replaced with the server's list; on
                    // load-more the entries are appended to the current one.
                    if (mode < 0) {
                        categoryProgressList = responseData.getCatagories();
                    } else {
                        categoryProgressList.addAll(responseData.getCatagories());
                    }

                    // For example, with dataCount 15 and pageSize 10: after page 1, 15 > 10 allows
                    // pull-up; after page 2, 15 > 20 fails, so only pull-down stays.
                    if (responseData.getDataCount() > pageSize * pageIndex) {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    activityAdapter.notifyDataSetChanged();
                } else {
                    // A failed pull-up rolls back the increment so the same page is requested next
                    // time.
                    if (mode >= 0) {
                        pageIndex--;
                    }
                    if (responseData != null) {
                        Toast.makeText(CategoryProgressListActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CategoryProgressListActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        callback.url(url).type(CategoryProgressListData.class).timeout(10000);
        activityQuery
                .transformer(t)
                .ajax(app.createNoHead(callback));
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
        activityAdapter = null;
        activityQuery = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handnledFlag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action-bar home button acts like the back key; any other item is passed to
                // the base class.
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
            // Only the page holding the tapped row is refetched, so the other loaded rows and the
            // paging state stay as they are.
            getDataForIndex(selectPage);
        }
    }

    /**
     * index is a 1-based page number, not a list position.
     */
    private void getDataForIndex(int index) {
        String url = String.format(Url.BASEURL + "/categoryProgress?userFlow=%s&deptFlow=%s&dataType=%s&pageIndex=%s&pageSize=%s",
                app.getUserInfoEntity().getUserFlow(),
                deptFlow,
                dataType,
                String.valueOf(index),
                String.valueOf(pageSize));

        AjaxCallback<CategoryProgressListData> callback = new AjaxCallback<CategoryProgressListData>() {
            @Override
            public void callback(String url, CategoryProgressListData responseData, AjaxStatus status) {
                // Also ends any refresh animation in progress.
                listView.onRefreshComplete();
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    List<CategoryProgressEntity> catagories = responseData.getCatagories();
                    for (CategoryProgressEntity catagory : catagories) {
                        // Entries are matched by cataFlow rather than position, so a row is
                        // replaced only if the category is still on that page; otherwise the list
                        // is unchanged apart from the redraw.
                        if (catagory.getCataFlow().equals(selectCataFlow)) {
                            // Removing and re-adding at the same index keeps the row in place;
                            // selectIndex must still be a valid index in the current list.
                            categoryProgressList.remove(selectIndex);
                            categoryProgressList.add(selectIndex, catagory);
                        }
                    }
                    activityAdapter.notifyDataSetChanged();
                } else {
                    if (responseData != null) {
                        Toast.makeText(CategoryProgressListActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CategoryProgressListActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        callback.url(url).type(CategoryProgressListData.class).timeout(10000);
        // Here the callback is passed to ajax directly, while getData wraps it with
        // app.createNoHead.
        activityQuery
                .transformer(t)
                .ajax(callback);
    }

    private class ActivityAdapter extends BaseAdapter {
        Context mContext;

        public ActivityAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return categoryProgressList.size();
        }

        @Override
        public Object getItem(int i) {
            return categoryProgressList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.list_categoryprogress_item, null);
            }

            // Each bind overwrites every text field and the progress bar, so a recycled view shows
            // nothing from its previous row.
            AQuery listViewQuery = new AQuery(view);

            CategoryProgressEntity categoryProgressEntity = categoryProgressList.get(i);
            ((AQuery) listViewQuery.id(R.id.title_txt)).text(categoryProgressEntity.getTitle());
            ((AQuery) listViewQuery.id(R.id.neededNum_txt)).text(String.valueOf(categoryProgressEntity.getNeededNum()));
            ((AQuery) listViewQuery.id(R.id.finishedNum_txt)).text(String.valueOf(categoryProgressEntity.getFinishedNum()));
            ((AQuery) listViewQuery.id(R.id.progress_txt)).text("完成比例：" + categoryProgressEntity.getProgress() + "%");
            ProgressBar progressBar = listViewQuery.id(R.id.progress_bar).getProgressBar();
            // getProgress returns text that must be a whole number, because Integer.parseInt
            // throws NumberFormatException otherwise; the same text is shown with a % sign in
            // progress_txt.
            progressBar.setProgress(Integer.parseInt(categoryProgressEntity.getProgress()));
            return view;
        }
    }

}
