/*
 * Base class of the single-text education tabs. Each subclass picks one field of the InfoBean.
 * This class listens on the default EventBus for EducationEvent, keeps the picked text and shows
 * it. Registration lasts from onCreate to onDestroy, so an event that arrives before the view
 * exists is stored and later shown by initViews.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseFragment;
import com.pelvilia.CharacterClient.student.model.EducationEntity;
import com.pelvilia.CharacterClient.student.training_manual.event.EducationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入科教育中只有一段文字的标签页：从最新的 EducationEvent 取出本页那一段显示；
 * 数据可能在视图建好之前或之后到达。
 */
public abstract class EducationTextFragment extends BaseFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Latest text picked from an event; stays null until the first event arrives.
     */
    private String text;

    /**
     * 本页显示 infoBean 中的哪一段文字
     */
    protected abstract String getText(EducationEntity.InfoBean infoBean);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_education_text;
    }

    @Override
    protected void initViews(View rootView) {
        tvContent.setText(text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than with the view lets events be caught before the view
        // is built; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleData(EducationEvent event) {
        // POSTING delivers on the poster's thread, and setText must run on the main thread, so
        // events must be posted from there.
        text = getText(event.infoBean);
        // tvContent is null before the view is bound; the stored text is then shown by initViews.
        if (tvContent != null)
            tvContent.setText(text);
    }
}
