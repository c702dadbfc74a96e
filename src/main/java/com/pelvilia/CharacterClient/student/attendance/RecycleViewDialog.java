/*
 * Shows a bottom-anchored, full-width dialog that lists the names of the given LeaveTypesEntity
 * items. The constructor builds the adapter over the same list the dialog keeps, so a tapped row
 * position indexes straight back into that list. After the first layout pass, the list height is
 * set once to the row height times the item count, capped at 200dp. Tapping a row marks it
 * selected, redraws the rows, passes the entity to the registered listener if there is one, and
 * then dismisses. The confirm button only dismisses.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * 自定义的列表类型Dialog
 * 展示相关信息内容，有确定点击事件
 */

public class RecycleViewDialog extends Dialog {

    private Context context;
    private RecyclerView rv;
    private StrsDialogAdapter adapter;
    private onSelectClickLister onSureClickLister;
    /**
     * The value -1 means no row is selected yet; the adapter's convert reads this to choose the
     * highlight colour.
     */
    private int currentSelectedPos = -1;

    List<LeaveTypesEntity> typesBeans;

    public RecycleViewDialog(Context context, List<LeaveTypesEntity> typesBeans) {
        super(context, R.style.DialogStyle);
        this.typesBeans = typesBeans;
        this.context = context;
        adapter = new StrsDialogAdapter(this.typesBeans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.dialog_recycleview);
        // Tapping outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog的宽度
        getWindow().setAttributes(params); //必须设置，否则不会有效果


        rv = findViewById(R.id.rv);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // This runs after the rows are laid out, so the first child exists to be measured; with
        // zero or one item, the height from the layout file is kept.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // 列表高度按条目数计算，最高不超过200dp
                if (typesBeans != null && typesBeans.size() > 1) {
                    // Measures with unspecified specs (0) and treats the first row's height as the
                    // height of every row. For example, rows 48 px tall with 6 items give h = 288;
                    // if 200dp converts to 400 px, the list is 288 tall, while 10 items (480) are
                    // capped at 400 and scroll.
                    View view = rv.getChildAt(0);
                    view.measure(0, 0);
                    int size = typesBeans.size();
                    int h = view.getMeasuredHeight() * size;

                    int maxH = DensityUtil.dp2px(context, 200);

                    if (h >= maxH) {
                        // The cast requires the RecyclerView's parent in dialog_recycleview to be
                        // a LinearLayout.
                        LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) rv.getLayoutParams();
                        lparam.height = maxH;
                        rv.setLayoutParams(lparam);
                    } else {
                        LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) rv.getLayoutParams();
                        lparam.height = h;
                        rv.setLayoutParams(lparam);
                    }
                }

                // Removing the listener keeps this a one-time sizing; setting the layout params
                // triggers another layout pass, which would otherwise run this code again.
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Stored before notifying, so that convert colours the tapped row.
                currentSelectedPos = position;

                adapter.notifyDataSetChanged();

                if (onSureClickLister != null) {
                    onSureClickLister.onSureClick(typesBeans.get(currentSelectedPos));
                }

                RecycleViewDialog.this.dismiss();
            }
        });

        findViewById(R.id.btn_choice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; the listener is called from row taps, not from this
                // button.
                dismiss();
            }
        });


    }

    /**
     * dialog中确定点击事件接口回调
     *
     * @param onItemClickLister 接口回调获得选择的信息
     */

    public void setOnSureClickLister(onSelectClickLister onItemClickLister) {
        this.onSureClickLister = onItemClickLister;
    }

    /**
     * 确定点击事件
     */

    public interface onSelectClickLister {
        void onSureClick(LeaveTypesEntity typesBean);
    }

    /**
     * Declared as an inner class, not static, so convert can read the dialog's context and
     * currentSelectedPos.
     */
    public class StrsDialogAdapter extends BaseQuickAdapter<LeaveTypesEntity, BaseViewHolder> {
        public StrsDialogAdapter(List<LeaveTypesEntity> data) {

            super(R.layout.item_strdialog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LeaveTypesEntity item) {

            int textColor = currentSelectedPos != -1 && currentSelectedPos == helper.getAdapterPosition() ?
                    ContextCompat.getColor(context, R.color.blue_txt) : ContextCompat.getColor(context, R.color.txt_color_3);

            helper.setText(R.id.tv_content, item.getTypeName()).setTextColor(R.id.tv_content, textColor);
        }
    }
}
