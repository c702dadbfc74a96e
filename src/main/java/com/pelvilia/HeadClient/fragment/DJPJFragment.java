/*
 * Loads the department's teachers page by page from /kzr/teacherGradeList and shows them in a
 * pull-to-refresh expandable list, with each teacher's grade entries as children. onCreateView
 * builds the views, then asks for page 1 with an empty teacher name. Pulling down reloads page 1
 * and pulling up asks for the next page, both with the last name searched. The list, pageIndex and
 * teaName fields are written by initdata and its callback and read by the adapter and the child
 * click listener.
 */
package com.pelvilia.HeadClient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.head.model.TeacherEvaluationEntity;
import com.pelvilia.HeadClient.activity.DJPJActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带教评价: the department's teachers with their average grade; under each teacher, the grades
 * their trainees gave. A grade opens its detail.
 */
public class DJPJFragment extends BaseFragment {
    private View v;
    /**
     * Sent with every request. Together with pageIndex it also decides whether more pages remain.
     */
    private Integer pageSize = 10;
    private Integer pageIndex = 1;
    private PullToRefreshExpandableListView lv;
    private AQuery ac;
    /**
     * A reload replaces the list and a next page is appended to it. The adapter reads this field
     * directly, so it must be updated before notifyDataSetChanged.
     */
    private List<TeacherEvaluationEntity.DatasBean> list;
    private MyAdapter myAdapter;
    /**
     * Holds the last name searched; both pull listeners reuse it, so refreshing keeps the current
     * filter.
     */
    private String teaName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_xypj, container, false);
        ac = new AQuery(getActivity());
        initview();
        // The first load asks for page 1 with an empty teacher name.
        initdata(-1, "");
        return v;
    }

    /**
     * A negative mode reloads page 1 for the teacher name s; any other mode appends the next page.
     */
    public void initdata(final int mode, String s) {
        // Saved so a failed request can roll pageIndex back; without the rollback, a failed
        // next-page pull would skip a page on the next try.
        final Integer lastIndex = pageIndex;
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Stored before the answer arrives, so later pulls use this name even if this request
        // fails.
        teaName = s;
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("teaName", s);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<TeacherEvaluationEntity> callback = new AjaxCallback<TeacherEvaluationEntity>() {
            @Override
            public void callback(String url, TeacherEvaluationEntity object, AjaxStatus status) {
                // Ends the pull animation on every outcome, success or failure.
                lv.onRefreshComplete();
                if (object != null && object.resultId == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        // A reload replaces the whole list with the new page, dropping the pages
                        // loaded before.
                        list = object.datas;
                    } else {
                        list.addAll(object.datas);
                    }
                    // For example, with dataCount 25 and pageSize 10: on page 2, 25 > 20 keeps
                    // pull-up (BOTH) enabled; on page 3, 25 > 30 is false, so only pull-down
                    // remains.
                    if (object.dataCount > (pageSize * pageIndex)) {
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    myAdapter.notifyDataSetChanged();
                } else if (object != null) {
                    // Restores the index so the next pull asks for the same page again.
                    pageIndex = lastIndex;
                    Toast.makeText(getActivity(), object.resultType, Toast.LENGTH_LONG).show();
                } else {
                    pageIndex = lastIndex;
                    Toast.makeText(getActivity(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // POST with a 10000 ms (ten-second) timeout, showing a progress dialog while it runs.
        callback.url(Url.BASEURL + "/kzr/teacherGradeList")
                .type(TeacherEvaluationEntity.class)
                .method(AQuery.METHOD_POST)
                .params(params)
                .timeout(10000).progress(Utils.createDialog(getActivity(), "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(callback);
    }

    private void initview() {
        lv = (PullToRefreshExpandableListView) v.findViewById(R.id.lv);
        // Removes the default expand arrow, so the group row is shown exactly as its layout draws
        // it.
        lv.getRefreshableView().setGroupIndicator(null);
        myAdapter = new MyAdapter();
        lv.getRefreshableView().setAdapter(myAdapter);
        View view = View.inflate(getActivity(), R.layout.empt_view, null);
        ((TextView) view.findViewById(R.id.wu1)).setText("未搜索到相关带教老师的评价");
        // Shown whenever the adapter reports no groups, for example after a search with no
        // matches.
        lv.setEmptyView(view);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                initdata(-1, teaName);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Any non-negative mode makes initdata append the next page.
                initdata(1, teaName);
            }
        });
        lv.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The positions index straight into the shared list, so they match only while the
                // list is what the adapter last drew.
                TeacherEvaluationEntity.DatasBean.GradeListBean grade = list.get(groupPosition).gradeList.get(childPosition);
                Intent intent = new Intent(getActivity(), DJPJActivity.class);
                intent.putExtra("recFlow", grade.recFlow);
                // A fixed gradeType value is sent with every grade opened from this list.
                intent.putExtra("gradeType", "TeacherGrade");
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * Groups are teachers and children are their grade entries, both read live from the shared
     * list. Ids are positions and are not stable, so each change redraws the rows in full.
     */
    private class MyAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A teacher without a gradeList shows no children instead of failing.
            List<TeacherEvaluationEntity.DatasBean.GradeListBean> grades = list.get(groupPosition).gradeList;
            return grades == null ? 0 : grades.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list.get(groupPosition).gradeList.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Group and child rows share one layout; only the label prefixes and values
                // differ.
                convertView = View.inflate(getContext(), R.layout.activity_item_ckkq, null);
            }
            TeacherEvaluationEntity.DatasBean teacher = list.get(groupPosition);
            ((TextView) convertView.findViewById(R.id.stuName)).setText("带教老师:" + teacher.userName);
            ((TextView) convertView.findViewById(R.id.score)).setText("均分:" + teacher.avg);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.activity_item_ckkq, null);
            }
            TeacherEvaluationEntity.DatasBean.GradeListBean grade = list.get(groupPosition).gradeList.get(childPosition);
            ((TextView) convertView.findViewById(R.id.stuName)).setText("学员:" + grade.docName);
            ((TextView) convertView.findViewById(R.id.score)).setText("评分:" + grade.gradeScore);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must report selectable, or the list view never calls the child click
            // listener.
            return true;
        }
    }
}
