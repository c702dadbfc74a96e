/*
 * Draws one student as a name, a loaded head image and a selection dot, and flips the student
 * between unpicked (1) and picked (2) when the photo is tapped. After each flip it rebinds that
 * cell and calls the listener, which the department adapter uses to update the department's state.
 */
package com.pelvilia.CharacterClient.admin.ckerror.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.List;

public class OutDeptErrorStulistAdapter extends BaseQuickAdapter<CKErrorEntity.DeptsBean.StudentListBean, BaseViewHolder> {

    private OnSubStuItemSelListener onSubStuItemSelListener;

    public OutDeptErrorStulistAdapter(@Nullable List<CKErrorEntity.DeptsBean.StudentListBean> data) {
        super(R.layout.item_outdepterrorstulist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CKErrorEntity.DeptsBean.StudentListBean item) {
        helper.setText(R.id.tv_name, item.userName);
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        View dot = helper.getView(R.id.dot);
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(iv_photo), item.userHeadImg, iv_photo, R.drawable.head_placeholder);

        // In state 0 the photo is disabled, so taps do not reach the click listener; the listener
        // also leaves state 0 unchanged.
        if (item.state == 0) {
            dot.setVisibility(View.GONE);
            iv_photo.setEnabled(false);
        } else if (item.state == 1) {
            dot.setVisibility(View.VISIBLE);
            dot.setBackgroundResource(R.drawable.selected_circle_nor);
            iv_photo.setEnabled(true);
        } else if (item.state == 2) {
            dot.setVisibility(View.VISIBLE);
            dot.setBackgroundResource(R.drawable.selected_cicle_sel);
            iv_photo.setEnabled(true);
        }

        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between 1 and 2, e.g. a picked student goes back to 1.
                if (item.state == 2) {
                    item.state = 1;
                } else if (item.state == 1) {
                    item.state = 2;
                }
                // Rebinds just this cell so its dot shows the new state before the parent is told.
                notifyItemChanged(helper.getAdapterPosition());
                if (onSubStuItemSelListener != null)
                    onSubStuItemSelListener.onItemClick();

            }
        });
    }

    public interface OnSubStuItemSelListener {
        void onItemClick();
    }

    public void setOnSubStuItemSelListener(OnSubStuItemSelListener onSubStuItemSelListener) {
        this.onSubStuItemSelListener = onSubStuItemSelListener;
    }
}
