package com.pelvilia.CharacterClient.base;

import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * 带标题栏的Activity基类。布局须含 iv_back 与 tv_title；iv_right_icon 由子类自行使用。
 */
public abstract class CommonTitleActivity extends BaseActivity {

    /**
     * 标题的字符串资源id，返回0则保留布局中的标题
     */
    protected abstract int setPageTitle();

    /**
     * Looked up here rather than bound, since subclasses carry their own bindings that do not bind
     * the fields of this class. The back handler is set here too, as subclasses override
     * initListener without calling super.
     */
    @Override
    protected void initViews() {
        if (setPageTitle() != 0) {
            ((TextView) findViewById(R.id.tv_title)).setText(setPageTitle());
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
