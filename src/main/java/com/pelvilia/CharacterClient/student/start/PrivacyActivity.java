/*
 * Shows the privacy policy screen: init puts a fixed title into tvTitle, and the tv_back control
 * just calls onBackPressed.
 */
package com.pelvilia.CharacterClient.student.start;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @Override
  protected void initViews() {
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected void init() {
    tvTitle.setText("江苏住培隐私政策");
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds tvTitle and the tv_back click handler to this activity once the base onCreate has run.
    ButterKnife.bind(this);
  }

  /**
   * 后退键
   */
  @OnClick(R.id.tv_back)
  public void onViewClicked() {
    onBackPressed();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_privacy;
  }
}
