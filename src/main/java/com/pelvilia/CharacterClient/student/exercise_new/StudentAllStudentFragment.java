/*
 * Shows StudentExerciseBean rows through StudentAllKeshiAdapter inside the list set up by
 * BaseRecycleViewFragment. getInstance stores a flag string under "activityFlag". init reads that
 * flag into time and logs it through LogAspect. setAdapter then fills the list with four fixed
 * sample beans whose signStatus depends on the flag. requestData posts through OkGo and passes
 * results to RecycleViewCallBack, and onItemChildClick reads the same datas list to choose between
 * opening EvaluateDetailActivity and showing a dialog.
 */
package com.pelvilia.CharacterClient.student.exercise_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.student.evaluate.EvaluateDetailActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*
全部科室
 */
public class StudentAllStudentFragment extends BaseRecycleViewFragment {
    private static JoinPoint.StaticPart logJoinPoint = null;
    /**
     * Backs the adapter. setAdapter appends to it and onItemChildClick indexes into it, so both
     * see the same list.
     */
    List<StudentExerciseBean> datas=new ArrayList<>();
    /**
     * Read by setAdapter. If init has not set it yet, it is null, and "2".equals(null) sends
     * setAdapter to the else branch.
     */
    String time;

    static {
        initJoinPoints();
    }

    // Static join point of the Log.e call that LogAspect intercepts
    private static void initJoinPoints() {
        Factory factory = new Factory("StudentAllStudentFragment.java", StudentAllStudentFragment.class);
        logJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 43);
    }

    /**
     * Arguments survive fragment re-creation, unlike a constructor parameter, and init reads the
     * value back.
     */
    public static StudentAllStudentFragment getInstance(String time){
        StudentAllStudentFragment fragment=new StudentAllStudentFragment();
        Bundle bundle=new Bundle();
        bundle.putString("activityFlag",time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        super.init();
        // getArguments() returns null for a fragment built without getInstance, so this line would
        // throw a NullPointerException.
        time=getArguments().getString("activityFlag");
        String message = "云淡风轻近午天" + time;
        // Builds a join point for Log.e("test", message) and passes it to LogAspect's advice in
        // place of a direct Log.e call.
        JoinPoint point = Factory.makeJP(logJoinPoint, this, null, "test", message);
        LogAspect.aspectOf().cat_Log_E_SS(point);

    }

    static final int e_aroundBody0(StudentAllStudentFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        //填充测试数据
        if ("2".equals(time)){
            // With flag "2", as passed by StudentExerciseHistoryListActivity, all four samples get
            // status "2", so each row shows the evaluate drawables.
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "2"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "2"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "2"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "2"));
        }else {
            // Otherwise the statuses alternate between a placeholder text and "1". The placeholder
            // matches neither adapter branch.
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "报名状态"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "1"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "报名状态"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "1"));
        }
        StudentAllKeshiAdapter adapter = new StudentAllKeshiAdapter(datas);
        //添加头部
        View header= getLayoutInflater().inflate(R.layout.search_edit,null,false);
        // The search_edit layout is inflated without a parent and shown above the items as the
        // list header.
        adapter.addHeaderView(header);
        return adapter;
    }

    @Override
    public void requestData(int which, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Tagging the request with this fragment lets OkGo cancel it by tag. pageSize comes from
        // the base class.
        PostRequest postRequest = OkGo.<StudentExerciseBean>post("")
                .tag(this)
                .params("",pageSize);
        postRequest.execute(new RecycleViewCallBack<StudentExerciseBean>(swipeRefreshLayout, adapter, which, this) {
            @Override
            protected List getSuccessList(Response<StudentExerciseBean> response) {
                // The response body is not read. Each successful request yields one fixed sample
                // bean for the callback to apply.
                List<StudentExerciseBean> data = new ArrayList<>();
                data.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "报名状态"));

                return data;
            }
        });
        // Stops the refresh indicator right away, without waiting for the asynchronous callback.
        swipeRefreshLayout.setRefreshing(false);
    }






    //Item中的点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only exercise_signed_status2 is handled here. Taps on exercise_fileUrl, which the
        // adapter also registers, match no case.
        switch (view.getId()) {
            case R.id.exercise_signed_status2:
                // position is used as a direct index into datas. Status "2" opens the evaluation
                // screen, and any other status shows a dialog with fixed text.
                if ("2".equals(datas.get(position).getSignStatus())) {
                    startActivity(new Intent(getActivity(), EvaluateDetailActivity.class));

                }else {
                    DialogUtil.showDialog(getActivity(),"云淡风轻近午天,傍花随柳过前川。时人不识余心乐，将谓偷闲学少年");
                }
                break;
        }
    }





}
