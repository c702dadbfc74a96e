/*
 * Binds RecruitBean rows into item_manager_graduation, giving odd rows a light blue background and
 * filling the last column from one of two fields. The isResult flag set through setResult picks
 * that field. convert reads the flag on each bind, so set it before rows are bound or refresh the
 * list afterwards.
 */
package com.pelvilia.CharacterClient.city.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.city.bean.RecruitBean;

import java.util.List;

public class ManagerGraduationAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {

    private Context context;
    private boolean isResult;

    public ManagerGraduationAdapter(Context context,List<RecruitBean> data) {
        super(R.layout.item_manager_graduation, data);
        this.context = context;
    }

    public void setResult(boolean result) {
        isResult = result;
    }

    @Override
    public int getParentPosition(RecruitBean item) {
        return super.getParentPosition(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {
        // Only odd rows get a colour, and it is never reset, so holders are kept out of recycling
        // to stop a blue holder being reused at an even position.
        helper.setIsRecyclable(false);
        LinearLayout view = helper.getView(R.id.linear_Layout);
        // Layout positions 1, 3 and 5 turn blue, while 0, 2 and 4 keep the layout's default
        // background.
        if (helper.getLayoutPosition() % 2 == 1) {
            view.setBackgroundColor(context.getResources().getColor(R.color.blue_F6FBFF));
        }

        helper.setText(R.id.tv_order,item.order)
                .setText(R.id.tv_orgName,item.orgName)
                .setText(R.id.tv_name, item.userName);

        if (isResult){
            helper.setText(R.id.tv_auditStatusName,item.isPass);
        }else {
            helper.setText(R.id.tv_auditStatusName,item.auditStatusName);
        }
    }
}
