/*
 * Shows a paged, pull-to-refresh list of students loaded from the server. Each student row expands
 * into the same nine record categories, and tapping one opens a matching activity for that
 * student. initData builds the request for a page, and its callback replaces or extends data,
 * rebuilds the child map, sets which pull directions are allowed and notifies MyAdapter. MyAdapter
 * only reads data and child, so both must be updated together before notifyDataSetChanged.
 * lazyLoad starts the first load once the view is prepared and isVisible is true.
 */
package com.pelvilia.TeacherClient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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
import com.pelvilia.TeacherClient.activity.BzCommonActivity;
import com.pelvilia.TeacherClient.activity.ClinicActivity;
import com.pelvilia.TeacherClient.activity.CommonActivity;
import com.pelvilia.TeacherClient.activity.CzCommonActivity;
import com.pelvilia.TeacherClient.activity.FormActivity;
import com.pelvilia.TeacherClient.activity.HdCommonActivity;
import com.pelvilia.TeacherClient.activity.MiniActivity;
import com.pelvilia.TeacherClient.activity.SsCommonActivity;
import com.pelvilia.TeacherClient.activity.XueYuanKaoPingActivity;
import com.pelvilia.TeacherClient.entity.StudentEntity;
import com.pelvilia.TeacherClient.entity.StudentsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment keeps one inflated view across view recreations, so the list, adapter and loaded
 * pages stay in memory between visits.
 */
public class ListFragment extends BaseFragment {
    /**
     * Set true at the end of onCreateView; lazyLoad checks it so it does not fetch before the list
     * view and adapter exist.
     */
    private boolean isPrepared;
    private PullToRefreshExpandableListView vListView;
    private MyAdapter adapter;
    private List<StudentEntity> data = new ArrayList<StudentEntity>();
    /**
     * Maps each loaded student to its expandable child rows. It stays null until the first
     * successful response, while data is still empty and no group asks for children.
     */
    private Map<StudentEntity, List<StudentsExpandEntity>> child;
    /**
     * The nine category rows, in the order the child-click handler relies on. Every student in
     * child points at this same list instance.
     */
    List<StudentsExpandEntity> listS = new ArrayList<ListFragment.StudentsExpandEntity>();
    private View view;
    private AQuery aquery;
    private TextView tips;
    /**
     * The 1-based page last requested. initData moves it before the request, and the callback
     * moves it back when a load-more fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private StudentsData studentAll = new StudentsData();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call, and later calls reuse it, which keeps the
        // already loaded rows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_list, container, false);
        }
        aquery = new AQuery(view);
        // On the first call isPrepared is still false, so this does nothing. On later calls, with
        // the view already prepared, it can trigger a fresh page-1 load.
        lazyLoad();
        initView(view);
        isPrepared = true;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // A cached view may still be attached to the previous container. Android lets a view
            // have only one parent, so it is detached before being returned.
            parent.removeView(view);
        }
        return view;
    }

    private void initView(View view) {
        vListView = (PullToRefreshExpandableListView) view.findViewById(R.id.expandlistView);
        // Setting the indicator to null hides the default expand arrow on group rows.
        vListView.getRefreshableView().setGroupIndicator(null);
        tips = (TextView) view.findViewById(R.id.tips_id);
        adapter = new MyAdapter();
        vListView.getRefreshableView().setAdapter(adapter);
        // The tips text shows in place of the list while the adapter has no groups.
        vListView.setEmptyView(tips);
        vListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // A negative mode tells initData to reset to page 1 and replace the list.
                initData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // A non-negative mode tells initData to fetch the next page and append it.
                initData(1);
            }
        });
        
        // childPosition indexes the nine rows in listS, so this mapping must change whenever that
        // order changes. For example, 0 is the first row built in initData and 8 is the last. Each
        // branch passes the group's StudentEntity as the "user" extra.
        vListView.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

           
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                    long id) {
                // The first five categories open their activities with a "title" extra naming the
                // kind of record.
                if (childPosition == 0) {
                    Intent intent = new Intent(getActivity(), CommonActivity.class);
                    Bundle bundle = new Bundle(); 
                    bundle.putString("title", "mr");
                    bundle.putSerializable("user", data.get(groupPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (childPosition == 1) {
                    Intent intent = new Intent(getActivity(), BzCommonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "disease");
                    bundle.putSerializable("user", data.get(groupPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (childPosition == 2) {
                    Intent intent = new Intent(getActivity(), CzCommonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "skill");
                    bundle.putSerializable("user", data.get(groupPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (childPosition == 3) {
                    Intent intent = new Intent(getActivity(), SsCommonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "operation");
                    bundle.putSerializable("user", data.get(groupPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (childPosition == 4) {
                    Intent intent = new Intent(getActivity(), HdCommonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "activity");
                    bundle.putSerializable("user", data.get(groupPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (childPosition == 5) {
                    Intent intent = new Intent(getActivity(), ClinicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", data.get(groupPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (childPosition == 6) {
                    Intent intent = new Intent(getActivity(), MiniActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", data.get(groupPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (childPosition == 7) {
                    // Row 7 is allowed only when the logged-in user's isChargeOrg flag is exactly
                    // "Y". Any other value, including null, shows a toast saying the feature needs
                    // authorization.
                    if ("Y".equals(app.getUserInfoEntity().getIsChargeOrg())) {
                        Intent intent = new Intent(getActivity(), XueYuanKaoPingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user", data.get(groupPosition));
                        bundle.putString("biaoJi", "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "该功能需授权使用!", Toast.LENGTH_SHORT).show();
                    }
                }
                if (childPosition == 8) {
                    Intent intent = new Intent(getActivity(), FormActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", data.get(groupPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Exposes data as the groups and the child map as each group's children. Group and child ids
     * are simply their positions.
     */
    public class MyAdapter extends BaseExpandableListAdapter{

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            data.get(groupPosition);
            // Finds the child list by using the student object itself as the map key.
            return child.get(data.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int a = 0;
            // A position at or beyond the loaded students yields no children instead of indexing
            // past the end of data.
            if (groupPosition >= data.size()) {
                a = 0;
                return a;
            }else {
                StudentEntity  list=(StudentEntity)data.get(groupPosition);
                // Every loaded student maps to the shared nine-row list, so this returns 9 after a
                // successful load.
                int size=   child.get(list).size();
                return size;
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data .get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids equal positions, so they are stable only while rows are not inserted ahead of
            // existing ones. Appending pages keeps earlier positions unchanged.
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
           ViewHolder holder = null;
            // Rows are recycled: a new layout and holder are created only when there is no
            // convertView, otherwise the holder stored in its tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.studentsexpand_item, null);
                holder.vName = (TextView) convertView.findViewById(R.id.name_tv);
                holder.vScore = (TextView) convertView.findViewById(R.id.score_tv);
                holder.vStar = (TextView) convertView.findViewById(R.id.start_date_tv);
                holder.vEnd = (TextView) convertView.findViewById(R.id.end_date_tv);
                holder.vHead = (ImageView) convertView.findViewById(R.id.head_iv);
                holder.vStatues = (ImageView) convertView.findViewById(R.id.state_iv);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            holder.vName.setText(data.get(groupPosition).getUserName());
            holder.vStar.setText("开始时间："+data.get(groupPosition).getSchStartDate());
            holder.vEnd.setText("结束时间："+data.get(groupPosition).getSchEndDate());
            holder.vScore.setText("考核分数："+data.get(groupPosition).getSchScore());
            // The status icon is cleared first because a recycled row would otherwise keep the
            // previous student's icon. A status other than the three known strings ends with no
            // icon.
            holder.vStatues.setImageDrawable(null);
            if (data.get(groupPosition).getSchStatus().equals("轮转中")) {
                holder.vStatues.setImageResource(R.drawable.lzz);
            }
            if(data.get(groupPosition).getSchStatus().equals("已出科")){
                holder.vStatues.setImageResource(R.drawable.yck);
            }
            if(data.get(groupPosition).getSchStatus().equals("未入科")){
                holder.vStatues.setImageResource(R.drawable.drk);
            }
            
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewChildHolder holder = null;
            if (convertView == null) {
                holder = new ViewChildHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.studentchild_item, null);
                holder.vbl_tv = (TextView) convertView.findViewById(R.id.bl_tv);
                holder.vbl_iv = (ImageView) convertView.findViewById(R.id.bl_iv);
                convertView.setTag(holder);
            }else {
                holder = (ViewChildHolder) convertView.getTag();
            }
            holder.vbl_tv.setText(child.get(data.get(groupPosition)).get(childPosition).getName().toString());
            // The child's id field holds a drawable resource id, set in initData, so it is passed
            // straight to setImageResource.
            holder.vbl_iv.setImageResource(child.get(data.get(groupPosition)).get(childPosition).getId());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
        
    }
    private static class ViewHolder{
        private TextView vName,vScore,vStar,vEnd;
        private ImageView vHead,vStatues;
    }
    private static class ViewChildHolder{
        private TextView vbl_tv;
        private ImageView vbl_iv;
    }

    /**
     * One expandable category row: typeName is its label and typeId is the drawable resource shown
     * beside it.
     */
    private class StudentsExpandEntity{
        
        public String getName() {
            return typeName;
        }

        public void setName(String name) {
            this.typeName = name;
        }

        public int getId() {
            return typeId;
        }

        public void setId(int id) {
            this.typeId = id;
        }

        String typeName ;
        int typeId ;
    }
    
   

    /**
     * For example, when mode is -1, pageIndex becomes 1. When mode is 1 after page 2, it becomes 3
     * before the URL is built. The student name and biaoJi filters are always sent empty.
     */
    private void initData(final int mode) {
        
        if (mode<0) {
            pageIndex = 1;
        }else{
            pageIndex++;
        }
        String url = String.format (Url.BASEURL + "/teacher/studentList?userFlow=%s&roleId=%s&studentName=%s&biaoJi=%s&pageIndex=%s&pageSize=%s",
                app.getUserInfoEntity().getUserFlow(),app.getUserInfoEntity().getRoleId(),"","",pageIndex,pageSize);
        AjaxCallback<StudentsData> callback = new AjaxCallback<StudentsData>() {

            @Override
            public void callback(String url, StudentsData object, AjaxStatus status) {
                // The refresh indicator is stopped first, so it ends on every outcome, success or
                // failure.
                vListView.onRefreshComplete();
                // Success needs both HTTP 200 and a resultId of 200 in the body. Otherwise the
                // body's resultType, or a generic failure message when there is no body, is shown.
                if (object != null && status.getCode() == 200 ) {
                    if (object.getResultId() == 200) {
                        studentAll = object;
                        
                        if (mode<0) {
                            // A refresh takes over the returned list as data, while a load-more
                            // appends to it. After an append the adapter positions of earlier
                            // students stay the same.
                            data = object.getDatas();
                        }else{
                            data.addAll(object.getDatas());
                        }
                        
                        // The map is rebuilt on every success so that newly appended students also
                        // get children, all sharing the single listS built below.
                        child = new HashMap<StudentEntity, List<StudentsExpandEntity>>();
                        listS = new ArrayList<ListFragment.StudentsExpandEntity>();
                        StudentsExpandEntity s = new StudentsExpandEntity();
                        s.setName("大病历");
                        s.setId(R.drawable.newdbl);
                        listS.add(s);
                        s = new StudentsExpandEntity();
                        s.setName("病种");
                        s.setId(R.drawable.newbz);
                        listS.add(s);
                        s = new StudentsExpandEntity();
                        s.setName("操作技能");
                        s.setId(R.drawable.newczjn);
                        listS.add(s);
                        s = new StudentsExpandEntity();
                        s.setName("手术");
                        s.setId(R.drawable.newss);
                        listS.add(s);
                        s = new StudentsExpandEntity();
                        s.setName("参加活动");
                        s.setId(R.drawable.newhd);
                        listS.add(s);
                        s = new StudentsExpandEntity();
                        s.setName("临床操作技能评估量化表（DOPS）");
                        s.setId(R.drawable.newlccz);
                        listS.add(s);
                        s = new StudentsExpandEntity();
                        s.setName("迷你临床演练评估量化表（MINI-CEX）");
                        s.setId(R.drawable.newmnlc);
                        listS.add(s);
                        s = new StudentsExpandEntity();
                        s.setName("月度考评表");
                        s.setId(R.drawable.ydkp);
                        listS.add(s);
                        s = new StudentsExpandEntity();
                        s.setName("出科考核表");
                        s.setId(R.drawable.ckkhb);
                        listS.add(s);
                        for (int i = 0; i < data.size(); i++) {
                            child.put(data.get(i), listS);
                        }
                        
                        
                        // Pull-up stays enabled only while more rows remain on the server. With
                        // dataCount 25 and pageSize 10, pages 1 and 2 give 25 > 10 and 25 > 20
                        // (BOTH). Page 3 gives 25 > 30, false, so only pull-down is left.
                        if (object.getDataCount()>pageIndex*pageSize) {
                            vListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }else {
                            vListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        // Undoes the increment from initData so the next pull-up asks for the same
                        // page again. A failed refresh leaves pageIndex at 1.
                        if (mode >= 0) pageIndex--;
                        Toast.makeText(getActivity(), object.getResultType(), Toast.LENGTH_LONG).show();
                    }
                }else {
                    if (mode >= 0) pageIndex--;
                    if (object != null) {
                        Toast.makeText(getActivity(), object.getResultType(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(), "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }

        };
        // The callback receives the result typed as StudentsData. The request gives up after 10000
        // ms, which arrives as a failed status.
        callback.url(url).type(StudentsData.class).timeout(10000);
        aquery.transformer(t).ajax(callback);
    }
    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be true: the view must have been built and the fragment visible. The
        // load always starts from page 1.
        if(isPrepared && isVisible){
            initData(-1);
        }
    }
    
}
