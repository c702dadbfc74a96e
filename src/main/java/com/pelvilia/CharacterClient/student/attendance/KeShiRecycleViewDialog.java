/*
 * Shows a full-width dialog at the bottom of the screen listing ProcessesEntity items, each shown
 * as department name with start and end dates. Tapping an item stores its position, recolours the
 * list, passes that item to the listener set by setOnSureClickLister and closes the dialog; the
 * confirm button only closes it. After the first layout the list height is fitted to the items,
 * capped at 200dp so longer lists scroll.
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * 列表弹框
 *
 */
public class KeShiRecycleViewDialog extends Dialog {

	private static final String TAG = RecycleViewDialog.class.getSimpleName();
	private Context context;
	private RecyclerView rv;
	private StrsDialogAdapter adapter;
	//默认选中为空，传递的值中默认给出 -1
	private int currentSelectedPos = -1;
	private onSelectClickLister onSureClickLister;
	/**
	 * Shared with the adapter; positions from clicks index straight into this list.
	 */
	List<ProcessesEntity> typesBeans;

	public KeShiRecycleViewDialog(Context context, List<ProcessesEntity> typesBeans) {
		super(context, R.style.DialogStyle);
		this.typesBeans = typesBeans;
		this.context = context;
		// The adapter is built here so it already exists when onCreate attaches it to the
		// RecyclerView.
		adapter = new StrsDialogAdapter(typesBeans);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_recycleview);
		setCanceledOnTouchOutside(true);
		// Window attributes are edited and set back so the dialog sits at the bottom and spans the
		// screen width.
		WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(layoutParams);

		rv = (RecyclerView) findViewById(R.id.rv);
		rv.setAdapter(adapter);
		rv.setLayoutManager(new LinearLayoutManager(context));
		rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				//待定高度，select列表最大高度是200dp，根据item高度获取全部数量的真实高度
				if (typesBeans != null && typesBeans.size() > 1) {
					View oneChildView = rv.getChildAt(0);
					// measure(0, 0) passes UNSPECIFIED specs, giving the row's natural height;
					// getChildAt(0) needs at least one row already laid out.
					oneChildView.measure(0, 0);
					int individualHeight = oneChildView.getMeasuredHeight();
					// Example: rows of 60px and 5 items give 300px; if 200dp comes to 400px the
					// list is set to 300px, while 8 items (480px) are capped at 400px.
					int allHeight = individualHeight * typesBeans.size();
					int maxHeight = DensityUtil.dp2px(context, 200); //最大高度，超过滚动
					if (allHeight >= maxHeight) {
						ViewGroup.LayoutParams resetSized = rv.getLayoutParams();
						// The cast needs the RecyclerView's parent in dialog_recycleview to be a
						// LinearLayout.
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) resetSized;
						layoutParams.height = maxHeight;
						rv.setLayoutParams(layoutParams);
					} else {
						ViewGroup.LayoutParams resetSized = rv.getLayoutParams();
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) resetSized;
						layoutParams.height = allHeight;
						rv.setLayoutParams(layoutParams);
					}
				}
				// Removing the listener makes the sizing run once, not on every later layout pass.
				getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});

		//添加item点击事件
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
				// The position is stored before notifyDataSetChanged so that convert can colour
				// the tapped row.
				currentSelectedPos = position;
				adapters.notifyDataSetChanged();
				if( onSureClickLister != null){
					onSureClickLister.onSureClick( typesBeans.get(currentSelectedPos));
				}
				dismiss();
			}
		});

		findViewById(R.id.btn_choice_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	public void setOnSureClickLister(onSelectClickLister onItemClickLister){
		this.onSureClickLister = onItemClickLister;
	}

	/**
	 * def Adapter
	 */
	public class StrsDialogAdapter extends BaseQuickAdapter<ProcessesEntity, BaseViewHolder> {
		public StrsDialogAdapter(List<ProcessesEntity> data) {
			super(R.layout.item_strdialog, data);
		}
		@Override
		protected void convert(BaseViewHolder helper, ProcessesEntity item) {
			//只有选中状态，字体颜色改变
			int colorResId;
			// The row's adapter position is compared with the stored click, so only that row uses
			// the selected colour.
			if (currentSelectedPos != -1 && currentSelectedPos == helper.getAdapterPosition()) {
				colorResId = ContextCompat.getColor(context, R.color.blue_txt);
			} else {
				colorResId = ContextCompat.getColor(context, R.color.txt_color_3);
			}
			// Example: name X, start S and end E give "X (S至E)".
			String contents = item.getSchDeptName() + " ("+item.getSchStartDate() + "至" + item.getSchEndDate() +")";
			helper
					.setText(R.id.tv_content, contents )
					.setTextColor(R.id.tv_content, colorResId);
		}
	}
	/**
	 * Receives the tapped ProcessesEntity just before the dialog dismisses.
	 */
	public interface onSelectClickLister {
		void onSureClick(ProcessesEntity process );
	}
}
