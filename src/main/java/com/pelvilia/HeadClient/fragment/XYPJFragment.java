/*
 * Lists students with their evaluation records in a pull-to-refresh expandable list, one group per
 * student and one child per record, loaded page by page. initdata posts the user flow, search text
 * and paging values to the student-evaluation endpoint. A reset replaces list, a load-more appends
 * to it, and the list mode then allows pulling up only while more records remain. MyAdapter reads
 * list directly, and a child click opens KPDetailActivity for records that are not still pending.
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
import com.pelvilia.HeadClient.activity.KPDetailActivity;
import com.pelvilia.HeadClient.entity.EvalStudentListData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学员评价
 */

public class XYPJFragment extends BaseFragment {
    private View v;
    /**
     * pageIndex is 1-based and names the page of the latest request, or the last loaded page after
     * a failed load. pageSize is the number of records asked for per page.
     */
    private Integer pageSize = 10;//每页记录数
    private Integer pageIndex = 1;//第几页

    private PullToRefreshExpandableListView lv;
    private AQuery ac;
    /**
     * Loaded students. The field is null until the first successful reset load, and the adapter
     * counts that as zero groups.
     */
    private List<EvalStudentListData.DatasBean> list;
    private MyAdapter myAdapter;
    /**
     * Search text of the latest request, reused by both pull gestures so refreshing and paging
     * keep the same filter.
     */
    private String seachStr;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_xypj, container, false);
        ac = new AQuery(getActivity());
        initview();
        initdata(-1, "");
        return v;
    }

    /**
     * A mode below zero restarts at page 1 and replaces the list; any other mode asks for the next
     * page and appends. lastIndex keeps the page from before the change, so a failed load can
     * restore it and the next pull-up retries the same page.
     */
    public void initdata(final int mode, String s) {

        final Integer lastIndex = pageIndex;
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        seachStr = s;
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("seachStr", s);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<EvalStudentListData> callback = new AjaxCallback<EvalStudentListData>() {
            @Override
            public void callback(String url, EvalStudentListData object, AjaxStatus status) {
                // Runs before the outcome checks, so the pull indicator stops on success and on
                // failure alike.
                lv.onRefreshComplete();

                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        list = object.getDatas();
                    } else {
                        // Appending relies on list already holding an earlier page. This callback
                        // enables pull-up only after a successful load.
                        list.addAll(object.getDatas());
                    }
                    // More records remain when the total exceeds the rows requested so far. With
                    // pageSize 10 on page 2, a dataCount of 25 beats 20 and keeps pull-up on; a
                    // dataCount of 20 does not, so only pull-down stays.
                    if (object.getDataCount() > (pageSize * pageIndex)) {
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    myAdapter.notifyDataSetChanged();
                } else if (object != null) {
                    pageIndex = lastIndex;
                    Toast.makeText(getActivity(), object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    pageIndex = lastIndex;
                    Toast.makeText(getActivity(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // Sends the params map with a 10-second timeout and the Utils dialog as the progress
        // indicator.
        callback.url(Url.BASEURL + "/kzr/evalStudentList")
                .type(EvalStudentListData.class)
                .method(1)
                .params(params)
                .timeout(10000).progress(Utils.createDialog(getActivity(), "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(callback);
    }

    private void initview() {
        lv = (PullToRefreshExpandableListView) v.findViewById(R.id.lv);
        lv.getRefreshableView().setGroupIndicator(null);
        myAdapter = new MyAdapter();
        lv.getRefreshableView().setAdapter(myAdapter);
        View view = View.inflate(getActivity(), R.layout.empt_view, null);
        TextView wu1 = (TextView) view.findViewById(R.id.wu1);
        wu1.setText("未搜索到相关学员的信息");
        // The empty view shows its not-found text whenever the adapter has no groups, including
        // before the first load.
        lv.setEmptyView(view);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                initdata(-1, seachStr);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                initdata(1, seachStr);
            }
        });
        // Records still marked with the pending status label only show a toast and consume the
        // click. Other records open KPDetailActivity with the student's doctor flow and the
        // record's flow, process flow and month.
        lv.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                EvalStudentListData.DatasBean datasBean = list.get(groupPosition);
                EvalStudentListData.DatasBean.EvalsBean evalsBean = datasBean.getEvals().get(childPosition);
                if ("待考评".equals(evalsBean.getStatusName())) {
                    Toast.makeText(getContext(), "带教老师暂未考评", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    Intent intent = new Intent(getActivity(), KPDetailActivity.class);
                    intent.putExtra("doctorFlow", datasBean.getDocFlow());
                    intent.putExtra("recordFlow", evalsBean.getRecordFlow());
                    intent.putExtra("processFlow", evalsBean.getProcessFlow());
                    intent.putExtra("evalMonth", evalsBean.getEvalMonth());
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Reads list and each student's evals live, so the notifyDataSetChanged call after a load is
     * what makes new data appear.
     */
    private class MyAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null list or a null student yields no children instead of being dereferenced.
            if (list == null || list.get(groupPosition) == null) return 0;
            EvalStudentListData.DatasBean datasBean = list.get(groupPosition);
            return datasBean.getEvals().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            EvalStudentListData.DatasBean datasBean = list.get(groupPosition);
            return datasBean.getEvals().get(childPosition);
        }

        /**
         * All ids are 0 and hasStableIds returns false, so the list does not rely on ids.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses convertView through its ViewHolder tag, so item_xypj is inflated only for new
         * rows; the four labels get fixed caption prefixes.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_xypj, null);
                viewHolder.StuName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.StuNianji = (TextView) convertView.findViewById(R.id.tv_nianji);
                viewHolder.ZhuanYe = (TextView) convertView.findViewById(R.id.tv_zhuanye);
                viewHolder.TeaName = (TextView) convertView.findViewById(R.id.tv_laoshi);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            EvalStudentListData.DatasBean datasBean = list.get(groupPosition);
            viewHolder.StuName.setText("姓名:" + datasBean.getUserName());
            viewHolder.StuNianji.setText("年级:" + datasBean.getSessionNumber());
            viewHolder.ZhuanYe.setText("专业:" + datasBean.getSpeName());
            viewHolder.TeaName.setText("带教老师:" + datasBean.getTeacherUserName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            ChildViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ChildViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_ydkp, null);
                viewHolder.Time = (TextView) convertView.findViewById(R.id.time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }
            EvalStudentListData.DatasBean.EvalsBean evalsBean = list.get(groupPosition).getEvals().get(childPosition);
            // Each record shows its start and end time in parentheses, joined by a tilde.
            viewHolder.Time.setText("("+evalsBean.getStartTime() + "~" + evalsBean.getEndTime()+")");
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    private static class ChildViewHolder {
        TextView Time;
    }

    private static class ViewHolder {
        TextView StuName;
        TextView StuNianji;
        TextView ZhuanYe;
        TextView TeaName;
    }
}
