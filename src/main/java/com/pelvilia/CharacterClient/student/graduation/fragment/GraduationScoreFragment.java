/*
 * Lists the student's graduation scores in a multi-type list: a POST with the user flow returns
 * theory and skill score rows, which are flattened into one list with a title row before each
 * group. The base recycler fragment and RecycleViewCallBack take that list from getSuccessList and
 * fill the adapter, and the empty view set in initViews appears when the list is empty. Tapping
 * the detail view on a skill row builds nine station score lines and shows them in a
 * ScoreDetailDialogFragment.
 */
package com.pelvilia.CharacterClient.student.graduation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.graduation.adapter.GraduationScoreAdapter;
import com.pelvilia.CharacterClient.student.model.GraduationCertifyEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：学生端 毕业成绩
 */

public class GraduationScoreFragment extends BaseRecycleViewFragment {

    // 技能成绩标题
    MultiItemEntity skillTitleEntity = new MultiItemEntity() {
        @Override
        public int getItemType() {
            // The adapter picks a row layout by this type value; 1 marks the skill title here and
            // 3 marks the theory title below.
            return 1;
        }
    };

    // 理论成绩标题
    MultiItemEntity theoryTitleEntity = new MultiItemEntity() {
        @Override
        public int getItemType() {
            return 3;
        }
    };

    public static GraduationScoreFragment getInstance() {
        return new GraduationScoreFragment();
    }


    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Inflated with no parent because the adapter hosts it; it shows the no-score text
        // whenever the adapter holds no items.
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText(R.string.no_score);
        getAdapter().setEmptyView(emptyView);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with null data; rows arrive only through the request callback.
        return new GraduationScoreAdapter(getContext(), null);
    }

    @Override
    public void requestData(final int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // Only the user flow is sent; pageIndex goes to the callback, not into the request.
        OkGo.<GraduationCertifyEntity>post(HttpConfig.BASEURL + "/scoreList")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new RecycleViewCallBack<GraduationCertifyEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<GraduationCertifyEntity> response) {
                        List<MultiItemEntity> list = new ArrayList<>();
                        GraduationCertifyEntity graduationCertifyEntity = response.body();
                        // Both lists must be non-null and hold at least one row between them;
                        // otherwise the empty list is returned and the empty view shows. Example:
                        // 2 theory and 3 skill rows give 7 items: theory title, 2 theory rows,
                        // skill title, 3 skill rows. With 0 theory and 3 skill rows the theory
                        // title is still added, followed directly by the skill title.
                        if (graduationCertifyEntity != null
                                && graduationCertifyEntity.theoryList != null
                                && graduationCertifyEntity.skillList != null
                                && graduationCertifyEntity.theoryList.size() + graduationCertifyEntity.skillList.size() > 0) {
                            // The same two title objects are reused on every load, one per group.
                            list.add(theoryTitleEntity);
                            list.addAll(graduationCertifyEntity.theoryList);
                            list.add(skillTitleEntity);
                            list.addAll(graduationCertifyEntity.skillList);
                        }
                        return list;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        super.onItemChildClick(baseQuickAdapter, view, position);

        // The position indexes the flattened list, title rows included, so the item's type is
        // checked before any cast.
        MultiItemEntity entity = (MultiItemEntity) ((GraduationScoreAdapter) baseQuickAdapter).getData().get(position);
        // 技能成绩条目
        if (entity.getItemType() == 2) {
            // The cast holds because type 2 rows come from skillList as SkillListBean instances.
            GraduationCertifyEntity.SkillListBean skillListBean = (GraduationCertifyEntity.SkillListBean) entity;
            switch (view.getId()) {
                case R.id.tv_score_detail:
                    showScoreDetailDialog(skillListBean);
                    break;
            }
        }
    }

    private void showScoreDetailDialog(GraduationCertifyEntity.SkillListBean skillListBean) {
        ScoreDetailDialogFragment scoreDetailDialogFragment =
                ScoreDetailDialogFragment.getInstance(createScoreList(skillListBean));
        // Shown through the activity's fragment manager under the TAG inherited from the base
        // class.
        scoreDetailDialogFragment.show(getActivity().getSupportFragmentManager(), TAG);
    }

    private ArrayList<String> createScoreList(GraduationCertifyEntity.SkillListBean bean) {
        // Always returns nine lines, one per station in order from one to nine; a null or empty
        // score uses station_score_null with the station ordinal, otherwise station_score gets the
        // ordinal and the score. Example: firstStationScore "85" and an empty secondStationScore
        // give station_score("一", "85") and then station_score_null("二").
        ArrayList<String> scoreList = new ArrayList<>();
        if (TextUtils.isEmpty(bean.firstStationScore)) {
            scoreList.add(getString(R.string.station_score_null, "一"));
        } else {
            scoreList.add(getString(R.string.station_score, "一", bean.firstStationScore));
        }
        if (TextUtils.isEmpty(bean.secondStationScore)) {
            scoreList.add(getString(R.string.station_score_null, "二"));
        } else {
            scoreList.add(getString(R.string.station_score, "二", bean.secondStationScore));
        }
        if (TextUtils.isEmpty(bean.thirdStationScore)) {
            scoreList.add(getString(R.string.station_score_null, "三"));
        } else {
            scoreList.add(getString(R.string.station_score, "三", bean.thirdStationScore));
        }
        if (TextUtils.isEmpty(bean.fourthStationScore)) {
            scoreList.add(getString(R.string.station_score_null, "四"));
        } else {
            scoreList.add(getString(R.string.station_score, "四", bean.fourthStationScore));
        }
        if (TextUtils.isEmpty(bean.fifthStationScore)) {
            scoreList.add(getString(R.string.station_score_null, "五"));
        } else {
            scoreList.add(getString(R.string.station_score, "五", bean.fifthStationScore));
        }
        if (TextUtils.isEmpty(bean.sixthStationScore)) {
            scoreList.add(getString(R.string.station_score_null, "六"));
        } else {
            scoreList.add(getString(R.string.station_score, "六", bean.sixthStationScore));
        }
        if (TextUtils.isEmpty(bean.seventhStationScore)) {
            scoreList.add(getString(R.string.station_score_null, "七"));
        } else {
            scoreList.add(getString(R.string.station_score, "七", bean.seventhStationScore));
        }
        if (TextUtils.isEmpty(bean.eighthStationScore)) {
            scoreList.add(getString(R.string.station_score_null, "八"));
        } else {
            scoreList.add(getString(R.string.station_score, "八", bean.eighthStationScore));
        }
        if (TextUtils.isEmpty(bean.ninthStationScore)) {
            scoreList.add(getString(R.string.station_score_null, "九"));
        } else {
            scoreList.add(getString(R.string.station_score, "九", bean.ninthStationScore));
        }
        return scoreList;
    }

    private List<MultiItemEntity> getFakeData() {
        // Builds a sample list in the same shape as getSuccessList: theory title, ten theory rows,
        // skill title, ten skill rows.
        List<MultiItemEntity> list = new ArrayList<>();
        list.add(theoryTitleEntity);
        for (int i = 0; i < 10; i++) {
            GraduationCertifyEntity.TheoryListBean bean = new GraduationCertifyEntity.TheoryListBean();
            bean.isPass = "是";
            bean.scoreYear = "201i";
            bean.theoryScore = "9i";
            list.add(bean);
        }
        list.add(skillTitleEntity);

        for (int i = 0; i < 10; i++) {
            GraduationCertifyEntity.SkillListBean bean = new GraduationCertifyEntity.SkillListBean();
            // Each score is the station digit followed by the loop index, so i = 3 gives "13",
            // "23" and so on; fifthStationScore is left unset, so createScoreList would show its
            // null placeholder for station five.
            bean.firstStationScore = "1" + i;
            bean.secondStationScore = "2" + i;
            bean.thirdStationScore = "3" + i;
            bean.fourthStationScore = "4" + i;
            bean.sixthStationScore = "6" + i;
            bean.seventhStationScore = "7" + i;
            bean.eighthStationScore = "8" + i;
            bean.scoreYear = "000" + i;
            bean.isPass = "N";
            list.add(bean);
        }
        return list;
    }
}
