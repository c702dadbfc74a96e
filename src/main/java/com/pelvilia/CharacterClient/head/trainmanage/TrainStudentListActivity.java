/*
 * Shows the students of one training category for a given year-month by hosting a
 * TrainStudentListFragment built from the type id and month passed in the launching intent. The
 * title bar can be swapped for a search bar. Submitting a search from the keyboard, or cancelling
 * while a query is typed or applied, triggers a reload in the fragment. lastQuery remembers the
 * text used by the last reload, so cancel can tell whether the list is still filtered. initViews
 * builds the fragment from the fields init fills, so init must run first.
 */
package com.pelvilia.CharacterClient.head.trainmanage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.head.trainmanage.fragment.TrainStudentListFragment;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

/**
 * Describe: 轮转出科（科长负责）点击某个住培类别后的轮转住培生列表
 */
public class TrainStudentListActivity extends BaseActivity {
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
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    /**
     * Filled from the intent extras in init and passed unchanged to the fragment; getStringExtra
     * gives null when the launcher left an extra out.
     */
    private String typeId, yearMonth;
    private TrainStudentListFragment fragment;
    /**
     * The query text the last reload was triggered with; empty means the list was loaded
     * unfiltered.
     */
    private String lastQuery = "";

    /**
     * The extra keys written here must match the keys read back in init.
     */
    public static void startActivity(Context context, String id, String yearMonth) {
        Intent intent = new Intent(context, TrainStudentListActivity.class);
        intent.putExtra("typeId", id);
        intent.putExtra("yearMonth", yearMonth);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_student_list;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeId");
        yearMonth = intent.getStringExtra("yearMonth");
    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.title_train_student_list);
        // replace swaps out any fragment already in frame_container, so this activity holds a
        // single list fragment.
        fragment = TrainStudentListFragment.getInstance(typeId,yearMonth);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshFragment();
                    UiUtils.hideKeyboard(clearEditText);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.cancel_tv, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // Focusability is turned back on here because cancel turns it off; without this
                // the field could not take focus or show the keyboard.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                //让弹出软键盘
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                //如果有输入内容或列表按搜索内容加载，清空后默认查询所有学生列表
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())
                        || !TextUtils.isEmpty(lastQuery)) {
                    // Clearing the text before refreshFragment makes lastQuery empty and reloads
                    // the full list. For example, after searching "wang" and then deleting the
                    // text without submitting, the text is empty but lastQuery is still "wang", so
                    // the list still reloads.
                    clearEditText.setText("");
                    refreshFragment();
                }
                clearEditText.clearFocus();
                // Focus is cleared and focusability dropped so the hidden field cannot grab input
                // until search_iv is pressed again.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    /**
     * 刷新视图
     */
    private void refreshFragment() {
        // lastQuery is updated before the fragment reloads, so it always matches the text that
        // this reload was started with.
        lastQuery = getSearchStr();
        fragment.setLoaded(false);
        fragment.isCanLoadData();
    }

    /**
     * Returns the search box's current text through EtUtil; public, so callers outside this class
     * can read the query.
     */
    public String getSearchStr() {
        return EtUtil.getETStr(clearEditText);
    }
}
