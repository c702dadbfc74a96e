/*
 * Shows the members list of an education record in a divided vertical list, with an empty-state
 * layout when it has no items. The list comes from an EducationEvent on the default EventBus,
 * joined in onCreate and left in onDestroy, and is stored in membersBeans. If the event arrives
 * before the views exist, initViews builds the adapter from that stored list; later events update
 * the adapter directly.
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
import com.pelvilia.CharacterClient.student.training_manual.adapter.IntroductionMomentAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EducationEvent;
import com.pelvilia.CharacterClient.util.DividerUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroductionMomentsFragment extends BaseFragment {
    /**
     * Null until the first EducationEvent; initViews hands whatever it holds to the adapter.
     */
    List<EducationEntity.MembersBean> membersBeans;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private IntroductionMomentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introductionmoments;
    }

    @Override
    protected void initViews(View rootView) {
        adapter = new IntroductionMomentAdapter(membersBeans);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
        adapter.setNewData(membersBeans);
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
        // Kept even when the adapter is null, which it is until initViews runs, so the first view
        // setup can still show it.
        membersBeans = event.infoBean.members;
        // Passes the same list just stored in membersBeans.
        if (adapter != null)
            adapter.setNewData(event.infoBean.members);
    }

}
