/*
 * Draws each department as a header with its own dot above a four-column grid of its students.
 * Every bind builds a fresh OutDeptErrorStulistAdapter over that department's own studentList.
 * Student taps come back through the child listener, which sets the department to 2 when no
 * student is left in state 1 and to 1 otherwise. Header taps set the department and all its
 * students to the same state. Either path rebinds the row and then calls onParentItemClick so the
 * activity can recount the selection.
 */
package com.pelvilia.CharacterClient.admin.ckerror.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;

import java.util.List;

public class OutDeptErrorAdapter extends BaseQuickAdapter<CKErrorEntity.DeptsBean, BaseViewHolder> {


    /**
     * Set by the activity; both click paths skip the callback while it is null.
     */
    private OnParentItemClickLisener onParentItemClickLisener;

    public OutDeptErrorAdapter(@Nullable List<CKErrorEntity.DeptsBean> data) {
        super(R.layout.item_outdepterror, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CKErrorEntity.DeptsBean item) {
        helper.setText(R.id.tv_dept_name, item.deptName);
        View dot = helper.getView(R.id.dot);
        View rl_dept = helper.getView(R.id.rl_dept);
        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        recyclerView.getItemAnimator().setChangeDuration(0);
        // The child adapter is handed item.studentList, and the listener below reads the students'
        // states back from that same list.
        OutDeptErrorStulistAdapter outDeptErrorStulistAdapter = new OutDeptErrorStulistAdapter(item.studentList);
        outDeptErrorStulistAdapter.bindToRecyclerView(recyclerView);
        outDeptErrorStulistAdapter.setOnSubStuItemSelListener(new OutDeptErrorStulistAdapter.OnSubStuItemSelListener() {
            @Override
            public void onItemClick() {
                // A department counts as fully picked when no student is in state 1, so an empty
                // student list also makes it 2.
                boolean isAllSel = true;
                for (CKErrorEntity.DeptsBean.StudentListBean s : item.studentList) {
                    if (s.state == 1) {
                        isAllSel = false;
                    }
                }
                if (isAllSel) {
                    item.state = 2;
                } else {
                    item.state = 1;
                }
                // Rebinding the row redraws the department dot and rebuilds the grid from the
                // updated states.
                notifyItemChanged(helper.getAdapterPosition());
                if (onParentItemClickLisener != null)
                    onParentItemClickLisener.onParentItemClick();
            }
        });

        if (item.state == 0) {
            dot.setVisibility(View.GONE);
            dot.setEnabled(false);
        } else if (item.state == 1) {
            dot.setVisibility(View.VISIBLE);
            dot.setEnabled(true);
            dot.setBackgroundResource(R.drawable.selected_circle_nor);
        } else if (item.state == 2) {
            dot.setVisibility(View.VISIBLE);
            dot.setEnabled(true);
            dot.setBackgroundResource(R.drawable.selected_cicle_sel);
        }
        rl_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 1 the whole department is picked. From 2 the department and all its
                // students go back to 1. State 0 (not editing) is left untouched, as in the grid.
                if (item.state == 1) {
                    item.state = 2;
                    for (CKErrorEntity.DeptsBean.StudentListBean s : item.studentList) {
                        s.state = 2;
                    }
                } else if (item.state == 2) {
                    item.state = 1;
                    for (CKErrorEntity.DeptsBean.StudentListBean s : item.studentList) {
                        s.state = 1;
                    }
                }
                notifyItemChanged(helper.getAdapterPosition());
                if (onParentItemClickLisener != null)
                    onParentItemClickLisener.onParentItemClick();
            }
        });
    }

    public interface OnParentItemClickLisener {
        void onParentItemClick();
    }

    public void setOnParentItemClickLisener(OnParentItemClickLisener onParentItemClickLisener) {
        this.onParentItemClickLisener = onParentItemClickLisener;
    }
}
