/*
 * Shows the days list of an education record in a divided vertical list, with an empty-state
 * layout when it has no items. The list comes from an EducationEvent on the default EventBus,
 * which the fragment joins in onCreate and leaves in onDestroy. It is kept in the days field, so
 * an event that arrives before the adapter exists is not lost: initViews then hands the stored
 * list to the new adapter.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseFragment;
import com.pelvilia.CharacterClient.student.model.EducationEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.FixedAcademicAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EducationEvent;
import com.pelvilia.CharacterClient.util.DividerUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FixedAcademicFragment extends BaseFragment {
    /**
     * Null until the first EducationEvent; whatever it holds when initViews runs becomes the
     * adapter's data.
     */
    List<EducationEntity.DaysBean> days;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private FixedAcademicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introductionmoments;
    }

    @Override
    protected void initViews(View rootView) {
        adapter = new FixedAcademicAdapter(days);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
        adapter.setNewData(days);
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_education);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleData(EducationEvent event) {
        days = event.infoBean.days;
        // The adapter is null until initViews runs; the stored days field covers that gap.
        if (adapter != null)
            adapter.setNewData(days);
    }
}
