/*
 * Shows a SeeTemporaryDeptFragment under a title bar that toggles into a search field, using the
 * same layout as the audit screen. Searching from the keyboard, or cancelling a search that has
 * text or an earlier query, reloads the fragment. Before each reload refreshFragment stores the
 * query in lastQuery. getSearchStr exposes the field's current text.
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

public class SeeTemporaryDeptActivity extends BaseActivity {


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
     * Assigned in initViews. refreshFragment uses it, so it must exist before any search action.
     */
    private SeeTemporaryDeptFragment fragment;

    /**
     * Text used by the last reload. It starts empty, so a first cancel on a blank field does not
     * reload.
     */
    private String lastQuery = "";

    @Override
    protected int getLayoutId() {
        // Same layout as HeadTemporaryDeptActivity, so the ids bound above must exist in it.
        return R.layout.activity_train_student_list;
    }

    @Override
    protected void init() {

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SeeTemporaryDeptActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

        // Only the title and the fragment type differ from HeadTemporaryDeptActivity's setup.
        titleTv.setText(R.string.examineoutdeptsee);

        fragment = SeeTemporaryDeptFragment.getInstance();
        // replace swaps out any fragment already in frame_container.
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
                // Other editor actions return false and keep their default behaviour.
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
                // The cancel branch disables focusability, so it is restored here before
                // requestFocus. Otherwise the field could not take focus or receive typing.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // A blank query needs no reload when the search is cancelled, unless the list was
                // last loaded with a query. Otherwise clearing real text refetches the list.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())
                        || !TextUtils.isEmpty(lastQuery)) {
                    clearEditText.setText("");
                    refreshFragment();
                }
                // Focus is cleared and disabled so the hidden field cannot keep receiving keys.
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    /**
     * setLoaded(false) precedes isCanLoadData so the base fragment's check treats the list as
     * unloaded and fetches again. lastQuery is updated first so cancel can tell whether the list
     * is filtered.
     */
    private void refreshFragment() {
        lastQuery = getSearchStr();
        fragment.setLoaded(false);
        fragment.isCanLoadData();

    }

    /**
     * Returns the field's text at call time, regardless of lastQuery. It is public so code outside
     * the activity can read it.
     */
    public String getSearchStr() {
        return EtUtil.getETStr(clearEditText);
    }
}
