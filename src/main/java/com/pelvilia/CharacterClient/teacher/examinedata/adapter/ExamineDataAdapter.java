/*
 * Binds each doctor row of the examine-data list into item_examinedata, showing the name, session
 * number and training specialty in both a collapsed and an expanded copy of the row. The row's
 * isExpand flag decides which copy is visible. Clicking the collapsed part requests the student
 * list from the server. Only when that request succeeds does it flip the flag and attach a
 * TestAdapter to the row's nested RecyclerView. Clicking the expanded part just flips the flag
 * back. Each flip is followed by notifyItemChanged, so convert runs again and re-applies the
 * visibility.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.ExamineDataEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ExamineDataAdapter extends BaseQuickAdapter<ExamineDataEntity.DoctorListBean, BaseViewHolder> {

    /**
     * Rows handed to each TestAdapter built on expand; the two-argument constructor fills it with
     * four entries.
     */
    private List<String> text;

    private OnCosItemClickListener onCosItemClickListener;


    private Context context;

    /**
     * The context is kept for the nested list's LinearLayoutManager and is passed to the
     * DialogJsonCallback of the student-list request.
     */
    public ExamineDataAdapter(List<ExamineDataEntity.DoctorListBean> data,Context context) {
        super(R.layout.item_examinedata, data);
        this.context = context;
        text=new ArrayList<>();
        text.add("adfadfasfdasf");
        text.add("adfadfasfdasf");
        text.add("adfadfasfdasf");
        text.add("adfadfasfdasf");

    }

    /**
     * Passes only the layout and the data to the base class; neither context nor text is set here.
     */
    public ExamineDataAdapter(List<ExamineDataEntity.DoctorListBean> data) {
        super(R.layout.item_examinedata, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ExamineDataEntity.DoctorListBean item) {
        // setGone(id, visible) shows the view when the flag is true and sets it GONE otherwise. A
        // collapsed row (isExpand false) shows rl_cos and hides rl_expand and recycleView; an
        // expanded row is the reverse.
        helper.setText(R.id.tv_name, item.doctorName).setText(R.id.tv_name_exp, item.doctorName)
                .setText(R.id.tv_grade, item.sessionNumber).setText(R.id.tv_grade_exp, item.sessionNumber)
                .setText(R.id.tv_train_spe, item.trainingSpeName).setText(R.id.tv_train_spe_exp,item.trainingSpeName)
                .setGone(R.id.rl_cos, !item.isExpand)
                .setGone(R.id.rl_expand, item.isExpand)
                .setGone(R.id.recycleView, item.isExpand);

        View rlCos = helper.getView(R.id.rl_cos);

        View rlExpand = helper.getView(R.id.rl_expand);

        final RecyclerView recyclerView=helper.getView(R.id.recycleView);
        // This runs on every bind of the holder, including rebinds of recycled holders, so each
        // bind gets its own layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        rlCos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request sends the stored user flow, this doctor's flow and the stored role
                // id. The response body is not read; success alone drives the expand.
                OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("doctorFlow", item.doctorFlow)
                        .params("roleId", SPUtil.getRoleId())
                        .execute(new DialogJsonCallback<StudentListEntity>(context) {
                            @Override
                            public void onSuccess(Response<StudentListEntity> response) {
                                // Because the flip happens inside onSuccess, a request that does
                                // not succeed leaves the row collapsed.
                                item.isExpand = !item.isExpand;

                                TestAdapter testAdapter = new TestAdapter(text);
                                testAdapter.bindToRecyclerView(recyclerView);
                                testAdapter.notifyDataSetChanged();

                                // The position is read when the response arrives, so the refresh
                                // targets where the row sits at that moment.
                                notifyItemChanged(helper.getAdapterPosition());
                            }
                        });

            }
        });

        rlExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing needs no request; the rebind hides rl_expand and the nested list
                // again and shows rl_cos.
                item.isExpand = !item.isExpand;
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

    }





    /**
     * Contract for a listener registered through setOnCosItemClickInter, receiving a RecyclerView
     * and a position.
     */
    public interface OnCosItemClickListener {
        void onCosItemClick(RecyclerView recyclerView, int position);
    }

    public void setOnCosItemClickInter(OnCosItemClickListener onCosItemClickListener) {
        this.onCosItemClickListener = onCosItemClickListener;
    }





}
