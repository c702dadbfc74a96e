/*
 * Hosts a HeadTemporaryDeptFragment list under a title bar that can be swapped for a search bar.
 * The search icon opens the text field with the keyboard. The keyboard's search action, or
 * cancelling a search, reloads the fragment through refreshFragment. The fragment reads the query
 * back through getSearchStr each time it builds a request. lastQuery records which text the last
 * reload used.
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

public class HeadTemporaryDeptActivity extends BaseActivity {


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
     * Set in initViews. refreshFragment dereferences it, so no search action may reach it before
     * initViews has run.
     */
    private HeadTemporaryDeptFragment fragment;

    /**
     * Starts empty, so cancelling a blank search before any reload sends no request.
     */
    private String lastQuery = "";

    @Override
    protected int getLayoutId() {
        // SeeTemporaryDeptActivity uses the same layout, so both screens depend on every bound id
        // existing in it.
        return R.layout.activity_train_student_list;
    }

    @Override
    protected void init() {

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HeadTemporaryDeptActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

        titleTv.setText(R.string.examineoutdept);

        fragment = HeadTemporaryDeptFragment.getInstance();
        // replace rather than add, so any fragment already in frame_container is swapped out
        // instead of stacked.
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
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshFragment();
                    UiUtils.hideKeyboard(clearEditText);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // Focusability is turned back on here because cancel switches it off. Without
                // this, requestFocus would not take and the keyboard would have no target.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // The list reloads when a non-blank query is cleared, or when it was last loaded
                // with a query. Otherwise cancelling an empty search sends no new request.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())
                        || !TextUtils.isEmpty(lastQuery)) {
                    clearEditText.setText("");
                    refreshFragment();
                }
                clearEditText.clearFocus();
                // Turning focusability off keeps the hidden field from taking input until the
                // search icon re-enables it.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    /**
     * The query is recorded before reloading so a later cancel knows whether the shown list was
     * filtered. setLoaded(false) comes first so that isCanLoadData, from the fragment's base
     * class, sees the list as not loaded.
     */
    private void refreshFragment() {
        lastQuery = getSearchStr();
        fragment.setLoaded(false);
        fragment.isCanLoadData();

    }

    /**
     * Read by the fragment at request time, so the live field text is sent, not lastQuery.
     */
    public String getSearchStr() {
        return EtUtil.getETStr(clearEditText);
    }
}
