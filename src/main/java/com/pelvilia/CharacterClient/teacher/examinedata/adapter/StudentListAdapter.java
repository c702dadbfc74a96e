/*
 * Binds student rotation entries into item_stulist, showing the date span, the department and the
 * score, with a donut ring for the completion percentage.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

public class StudentListAdapter extends BaseQuickAdapter<StudentListEntity.DatasBean, BaseViewHolder> {

    public StudentListAdapter(List<StudentListEntity.DatasBean> data) {
        super(R.layout.item_stulist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentListEntity.DatasBean item) {
        // Start and end are joined with "--" into one text view, whereas ExamineDataExpandAdapter
        // splits them across two views.
        helper.setText(R.id.tv_time, item.schStartDate + "--" + item.schEndDate)
                .setText(R.id.tv_round_dept, item.schDeptName)
                .setText(R.id.tv_score, item.schScore);

        final DonutProgress donutProgress = (DonutProgress) helper.getView(R.id.donut_progress);
        // per is parsed as a float. For example, "100" gives 100f, which fills the ring and
        // selects the single-colour branch below.
        float progress = Float.parseFloat(item.per);
        donutProgress.setProgress(progress);

        // Under 100, the finished and unfinished strokes get two different colours. From 100 up,
        // both strokes share one colour, the same rule ExamineDataExpandAdapter applies.
        if (progress < 100) {
            donutProgress.setFinishedStrokeColor(0xffffb844);
            donutProgress.setUnfinishedStrokeColor(0xffffeccc);
        } else {
            donutProgress.setFinishedStrokeColor(0xff5ba7ff);
            donutProgress.setUnfinishedStrokeColor(0xff5ba7ff);
        }


    }
}
