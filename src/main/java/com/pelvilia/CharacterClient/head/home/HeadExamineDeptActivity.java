/*
 * Shows a searchable list screen: a title bar that can swap to a search bar, above a list fragment
 * placed in the frame container. initViews creates and attaches the fragment. A keyboard search
 * action, or a cancel that changes the active query, calls refreshFragment. That method records
 * the query in lastQuery and makes the fragment load again. The fragment reads the current search
 * text back through getSearchStr whenever it builds a request.
 */
package com.pelvilia.CharacterClient.head.home;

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
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

public class HeadExamineDeptActivity extends BaseActivity {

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
     * Assigned in initViews; refreshFragment dereferences it, so a search cannot be handled before
     * initViews has run.
     */
    private HeadExamineDeptFragment fragment;

    /**
     * Query the list was last loaded with. It starts empty, so cancelling before any search, with
     * an empty field, triggers no reload.
     */
    private String lastQuery = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HeadExamineDeptActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_student_list;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.examinedept);
        //添加fragment显示内容
        fragment = HeadExamineDeptFragment.getInstance();
        // Using replace rather than add means a repeated call swaps the fragment instead of
        // stacking a second one in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //搜索框
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索按钮，需要执行的操作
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
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                //关闭搜索框,如果搜索框有内容或列表按搜索内容加载，刷新Fragment
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())
                        || !TextUtils.isEmpty(lastQuery)) {
                    clearEditText.setText("");
                    refreshFragment();
                }
                //清除焦点，不可获取焦点
                clearEditText.clearFocus();
                // Once unfocusable, the field cannot be tapped into until the search icon branch
                // turns both focus flags back on.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // Both flags must be restored because cancel turned focusability off; requestFocus
                // would not succeed otherwise.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
        }
    }

    /**
     * 刷新fragment
     */
    private void refreshFragment() {
        lastQuery = getSearchStr();
        // Clearing the loaded flag first is what lets the following isCanLoadData call fetch again
        // instead of treating the data as already loaded.
        fragment.setLoaded(false);//设置不是懒加载，可以重新加载数据
        fragment.isCanLoadData();
    }

    /**
     * fragment获取搜索内容
     */
    public String getSearchStr() {
        // Read fresh on every fragment request, so paging uses the field's current text, not
        // lastQuery.
        return EtUtil.getETStr(clearEditText);
    }
}
