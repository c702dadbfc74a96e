/*
 * Builds the department head's home screen: a greeting, the current department name and tiles that
 * open student lists, personnel, department selection or entry-education screens. When the view is
 * created, index data is posted for the user, and its searchData is kept and forwarded to every
 * student-list screen. The entry-education tile instead fetches the department list on each tap
 * and picks a screen from how many departments come back. Department selection is started for a
 * result, and the returned name replaces the label.
 */
package com.pelvilia.HeadClient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.HeadClient.activity.DepartmentPersonnelActivity;
import com.pelvilia.HeadClient.activity.RuKeFirstActivity;
import com.pelvilia.HeadClient.activity.RukeJiaoYuActivity;
import com.pelvilia.HeadClient.activity.StuListActivity;
import com.pelvilia.HeadClient.entity.INDEXDATA;
import com.pelvilia.HeadClient.entity.ROOMDATE;
import com.pelvilia.TeacherClient.activity.DeptSelectActivity;
import com.pelvilia.TeacherClient.entity.SearchDataEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShouYeFragment extends BaseFragment implements View.OnClickListener {
    View v;
    private TextView tv_deptName;
    private AQuery ac;
    private List<ROOMDATE.DeptsBean> funcLists;
    private RelativeLayout rl_rkjy,rl_stutol;
    private TextView stuNum;
    /**
     * Request code for DeptSelectActivity, matched again in onActivityResult.
     */
    private static final int DEPT_SELECT = 0x00;
    /**
     * Filled by the index request and attached to student-list intents. It stays null until that
     * request succeeds.
     */
    private List<SearchDataEntity> searchData;
    private TextView tv_welcome;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_sy, container, false);
        ac = new AQuery(getActivity());
        initview();
        // Runs on every view creation, so searchData is fetched again each time the view is
        // rebuilt.
        initdata();
        return v;
    }

    private void initdata() {
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        AjaxCallback<INDEXDATA> callback = new AjaxCallback<INDEXDATA>() {
            @Override
            public void callback(String url, INDEXDATA object, AjaxStatus status) {
                // Only a response with resultId 200 and HTTP 200 replaces searchData. On failure
                // the old value, or null, stays and a toast is shown.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    searchData = object.searchData;
                } else if(object != null ){
                    Toast.makeText(getActivity(), object.getResultType(), Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getActivity(), "获取数据失败!", Toast.LENGTH_LONG).show();

                }
            }
        };

        callback.url(Url.BASEURL + "/kzr/index").type(INDEXDATA.class).method(AQuery.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(getActivity(), "加载中。。。", R.style.dialog));
        ((AQuery)ac.transformer(t)).ajax(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the department label from the stored user info each time the fragment resumes.
        tv_deptName.setText(app.getUserInfoEntity().getDeptName());
    }

    private void initview() {
        tv_deptName = (TextView) v.findViewById(R.id.tv_deptname);
        tv_deptName.setOnClickListener(this);
        tv_welcome = (TextView) v.findViewById(R.id.tv_welcome);
        // Greeting built as "您好，" + user name + "主任".
        tv_welcome.setText("您好，"+app.getUserInfoEntity().getUserName()+"主任");
        stuNum = (TextView) v.findViewById(R.id.tv_stuNum);

        rl_stutol = (RelativeLayout) v.findViewById(R.id.rl_stutol);
        rl_rkjy = (RelativeLayout) v.findViewById(R.id.rl_rkjy);

        v.findViewById(R.id.bylz).setOnClickListener(this);
        v.findViewById(R.id.byck).setOnClickListener(this);
        v.findViewById(R.id.jhrc).setOnClickListener(this);
        v.findViewById(R.id.ckyc).setOnClickListener(this);

        rl_stutol.setOnClickListener(this);
        rl_rkjy.setOnClickListener(this);//进修人科教育信息
        tv_deptName.setText(app.getUserInfoEntity().getDeptName());
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()){

            // Each student-list tile opens the same activity and differs only in the "type" extra.
            // searchData is attached only once it has loaded.
            case R.id.ckyc://查看异常
                intent = new Intent(getActivity(),StuListActivity.class);
                intent.putExtra("type", "errorSch");
                if(searchData != null) {
                    intent.putParcelableArrayListExtra("searchData", (ArrayList) searchData);
                }
                startActivity(intent);
                break;
            case R.id.tv_deptname:
                intent = new Intent(getActivity(), DeptSelectActivity.class);
                // Started for a result, so the chosen department comes back through
                // onActivityResult with DEPT_SELECT.
                startActivityForResult(intent,DEPT_SELECT);
                break;
            case R.id.rl_stutol://科室人员
                intent = new Intent(getActivity(), DepartmentPersonnelActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_rkjy://入科教育
                // Entry education does not open a screen directly; getData decides which screen to
                // open after its request returns.
                getData();
                break;
            case R.id.bylz:
                intent = new Intent(getActivity(),StuListActivity.class);
                intent.putExtra("type", "monthCurrent");
                if(searchData != null) {
                    intent.putParcelableArrayListExtra("searchData", (ArrayList) searchData);
                }
                startActivity(intent);
                break;
           case R.id.byck://本月出科
                intent = new Intent(getActivity(),StuListActivity.class);
                intent.putExtra("type", "monthSch");
                if(searchData != null) {
                    intent.putParcelableArrayListExtra("searchData", (ArrayList) searchData);
                }
                startActivity(intent);
                break;
            case R.id.jhrc://即将入科
                intent = new Intent(getActivity(),StuListActivity.class);
                intent.putExtra("type", "waitSch");
                if(searchData != null) {
                    intent.putParcelableArrayListExtra("searchData", (ArrayList) searchData);
                }
                startActivity(intent);
                break;

        }
    }

    /**
     * Posts the user's flow id to the dept-list endpoint and routes on the number of departments
     * returned. For example, 3 departments open RuKeFirstActivity with the whole list. One
     * department whose canShowInfo is "Y" opens RukeJiaoYuActivity with that department's
     * deptFlow. One department without "Y" shows a toast. With zero departments nothing happens.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        AjaxCallback<ROOMDATE> callback = new AjaxCallback<ROOMDATE>() {
            @Override
            public void callback(String url, ROOMDATE object, AjaxStatus status) {
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {

                    funcLists = object.getDepts();
                    if(funcLists.size()>=1){
                        if(funcLists.size()>1){
                            Intent intent=new Intent(getActivity(),RuKeFirstActivity.class);
                            // The list is passed as a Serializable extra, so the receiving
                            // activity gets the whole department list in one extra.
                            intent.putExtra("roomData", (Serializable) funcLists);
                            startActivity(intent);
                        }else if(funcLists.size()==1){
                            if("Y".equals(funcLists.get(0).getCanShowInfo())){
                                Intent intent=new Intent(getActivity(),RukeJiaoYuActivity.class);
                                intent.putExtra("deptFlow",funcLists.get(0).getDeptFlow());
                                startActivity(intent);
                            }else {
                                Toast.makeText(getActivity(),"科室暂未添加入科教育信息", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                } else if(object != null) {
                    Toast.makeText(getActivity(), object.getResultType(),Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(getActivity(), "获取数据失败!",Toast.LENGTH_SHORT).show();

                }
            }
        };

        // Same endpoint and parameters as the index call pattern, parsed as ROOMDATE, with a
        // 10-second timeout and a loading dialog.
        callback.url(Url.BASEURL + "/kzr/deptList").type(ROOMDATE.class).method(AQuery.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(getActivity(), "加载中。。。",R.style.dialog));
        ((AQuery)ac.transformer(t)).ajax(callback);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored. resultCode is not checked, so any returned data with a
        // deptName updates the label.
        if(data != null) {
            switch (requestCode) {
                case DEPT_SELECT:
                    String deptName = data.getStringExtra("deptName");
                    tv_deptName.setText(deptName);
                    break;
            }
        }
    }
}
