/*
 * Shows the students of one department in a three-column paged grid, switched between three
 * categories by a radio group and narrowed by an optional search box. startActivity packs the
 * department flow and the three category counts into the Intent, and init reads them back and
 * writes the counts into the radio labels. Every reload goes through onRefresh, which reads and
 * trims the search text, resets pageIndex to 1 and calls requestData with the current typeId. Load
 * more asks for the next page with the same searchStr, and a failed load steps pageIndex back so
 * the same page is asked for again.
 */
package com.pelvilia.CharacterClient.admin.roundstudent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.RoundStudentEntity;
import com.pelvilia.CharacterClient.admin.roundstudent.adapter.RoundStudentAdapter;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RoundStudentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_sub)
    ImageView ivSub;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.rb_monthcurrent)
    RadioButton rbMonthcurrent;
    @BindView(R.id.rb_monthck)
    RadioButton rbMonthck;
    @BindView(R.id.rb_monthrk)
    RadioButton rbMonthrk;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rg)
    RadioGroup rg;
    private RoundStudentAdapter adapter;
    /**
     * searchStr is read from the search box on every refresh, and load more reuses it. The other
     * four come from the launching Intent.
     */
    private String searchStr, deptFlow, monthCurrent, monthSch, waitSch;
    /**
     * Category sent as typeId. It starts on the first category and onCheckedChanged replaces it
     * with the checked button's key.
     */
    private String typeId = "monthCurrent";
    private String[] titles={"本月轮转学员","本月出科学员","下月入科学员"};
    private String[] titlesnum=new String[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_round_student;
    }

    @Override
    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action starts a search. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    UiUtils.hideKeyboard(RoundStudentActivity.this);
                    return true;
                }
                return false;
            }
        });
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Binds the load-more listener to recycleView, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rg.setOnCheckedChangeListener(this);

    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        monthCurrent = getIntent().getStringExtra("monthCurrent");
        monthSch = getIntent().getStringExtra("monthSch");
        waitSch = getIntent().getStringExtra("waitSch");
        // Each count is joined into its label exactly as given, so a missing extra shows as the
        // text null.
        rbMonthcurrent.setText("本月轮转学员("+monthCurrent+"人)");
        rbMonthck.setText("本月出科学员("+monthSch+"人)");
        rbMonthrk.setText("下月入科学员("+waitSch+"人)");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {

        initSwipeRefreshLayout();
        initRecycleView();
        initTitle();
        // Checks the first category's button so the radio group starts on the same category as the
        // default typeId.
        rbMonthcurrent.setChecked(true);
    }

    private void initTitle() {
        titleTv.setText(R.string.dept);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        // Shows the spinner at once, since initRecycleView starts the first request right after
        // this.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void initRecycleView() {
        GridLayoutManager layoutManager= new GridLayoutManager(this,3);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setHasFixedSize(true);
        // bindToRecyclerView must come before setEmptyView(int), which inflates the empty layout
        // against the bound RecyclerView.
        adapter = new RoundStudentAdapter(null,this);
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // First load: page 1 of the current category with whatever the search box holds.
        onRefresh();
    }

    /**
     * The extra keys must match the ones init reads. The counts are kept as strings and only
     * displayed.
     */
    public static void startActivity(Activity activity,String deptFlow, String monthCurrent, String monthSch, String waitSch){
        Intent intent= new Intent(activity,RoundStudentActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        intent.putExtra("monthCurrent",monthCurrent);
        intent.putExtra("monthSch",monthSch);
        intent.putExtra("waitSch",waitSch);
        activity.startActivity(intent);
    }

    /**
     * The swipe layout, adapter and page go to RecycleViewCallBack, which takes the rows from
     * datas in each response. The searchStr parameter is what gets sent, not the field.
     */
    public void requestData(int pageIndex, String searchStr, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter){
        OkGo.<RoundStudentEntity>post(HttpConfig.BASEURL+"/admin/studentList")
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("deptFlow",deptFlow)
                .params("searchStr",searchStr)
                .params("typeId",typeId)
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .execute(new RecycleViewCallBack<RoundStudentEntity>(swipeRefreshLayout,adapter,pageIndex,this) {
            @Override
            protected List getSuccessList(Response<RoundStudentEntity> response) {
                return response.body().datas;
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // The box is made focusable again here because cancelling turns its focusability
                // off.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(RoundStudentActivity.this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Reloads only if a non-blank query was searched. Cancelling an empty search keeps
                // the current list.
                clearEditText.setText("");
                if (!TextUtils.isEmpty(searchStr)) {
                    onRefresh();
                }
                // Dropping focus and focusability keeps the hidden box from taking input until
                // search_iv reopens it.
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(RoundStudentActivity.this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Saved to searchStr so that load more and the cancel check see the query this refresh
        // used, not later edits in the box.
        searchStr = clearEditText.getText().toString().trim();
        pageIndex=1;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pages 1 and 2 loaded, this asks for page 3 using the last refreshed search
        // text.
        pageIndex++;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment made by onLoadMoreRequested. If page 3 fails, pageIndex drops back
        // to 2 and the next load more asks for 3 again.
        pageIndex--;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_monthcurrent:
                //本月轮转学员
                typeId="monthCurrent";
                break;
            case R.id.rb_monthck:
                //本月出科学员
                typeId="monthSch";
                break;
            case R.id.rb_monthrk:
                //下月入科学员
                typeId="waitSch";
                break;
        }
        // Each change of category restarts from page 1. For example, checking rb_monthck sends
        // typeId monthSch. An id that matches no case keeps the previous typeId but still reloads.
        onRefresh();
    }
}
