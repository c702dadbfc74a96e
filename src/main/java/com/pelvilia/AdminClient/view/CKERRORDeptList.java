/*
 * Shows one department as a header with its name and a select-all check box, above a four-column
 * grid of its students filled by a UserListAdapter. The check box and the adapter drive each
 * other. Ticking the box pushes its state to every student through updateState. Tapping a photo in
 * the adapter reports back through onTotalSel, which sets the box to match. Either path ends by
 * calling the optional onItemCickListener, so the owner can react to the changed selection. The
 * constructor builds everything and reads the student list from the bean straight away.
 */
package com.pelvilia.AdminClient.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.AdminClient.activity.CKErrorActivity;
import com.pelvilia.AdminClient.entity.CKERRORDATA;
import com.pelvilia.CharacterClient.R;

public class CKERRORDeptList extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
    private CKERRORDATA.DeptsBean ckerrordata;
    private RecyclerView user_list;
    private Context context;
    private UserListAdapter userListAdapter;
    private CheckBox select_all;
    private TextView dept_name;
    private boolean ischecked;
    private onItemCickListener itemCickListener;

    public CKERRORDeptList(CKErrorActivity context, CKERRORDATA.DeptsBean ckerrorStuData) {
        super(context);
        View vContent = inflate(context, R.layout.content_view, this);
        this.context = context;
        ckerrordata = ckerrorStuData;
        initView(vContent);

    }

    private void initView(View vContent) {
        user_list = (RecyclerView) vContent.findViewById(R.id.user_list);
        // Nested scrolling is turned off so the grid lays out inside an outer scrolling parent
        // rather than scrolling on its own.
        user_list.setNestedScrollingEnabled(false);
        select_all = (CheckBox) vContent.findViewById(R.id.select_all);
        dept_name = (TextView) vContent.findViewById(R.id.dept_name);
        select_all.setOnCheckedChangeListener(this);
        user_list.setLayoutManager(new GridLayoutManager(context, 4));
        if (userListAdapter == null)
            userListAdapter = new UserListAdapter(ckerrordata.getStudentList(), context);
        userListAdapter.setOnImgSelListener(new UserListAdapter.OnImgSelListener() {
            @Override
            public void onTotalSel(boolean isAll) {
                // Changing the box here also fires onCheckedChanged on this view, which calls
                // updateState. clickflag is still true from the photo tap, so unticking the box
                // leaves the other students' states as they are instead of clearing them all.
                select_all.setChecked(isAll);
                if (itemCickListener != null)
                    itemCickListener.onItemClick();
            }
        });
        if (ckerrordata != null) {
            userListAdapter.setDate(ckerrordata.getStudentList());
            dept_name.setText(ckerrordata.getDeptName());
        }
        user_list.setAdapter(userListAdapter);
    }

    public void setItemCickListener(onItemCickListener itemCickListener) {
        this.itemCickListener = itemCickListener;
    }

    public void setData(CKERRORDATA.DeptsBean ckerrorStuData) {
        this.ckerrordata = ckerrorStuData;
        userListAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter's list is swapped only here, taken from whatever bean is currently stored.
     */
    public void updateView() {
        userListAdapter.setDate(ckerrordata.getStudentList());
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ischecked = isChecked;
        if (userListAdapter != null) {
            userListAdapter.updateState(isChecked);
            // Clearing clickflag after the update means the next untick that does not come from a
            // photo tap resets every student to 0.
            userListAdapter.clickflag = false;
        }
        if (itemCickListener != null)
            itemCickListener.onItemClick();

    }

    /**
     * This only affects the select-all box; whether each photo shows its dot comes from the
     * student's own isBianJi in the adapter.
     */
    public void setIsBianji(boolean flag) {
        select_all.setVisibility(flag ? View.VISIBLE : View.GONE);
        select_all.setClickable(flag);
    }

    /**
     * Setting the box from code still fires onCheckedChanged when the state actually changes, so
     * every student is updated and the listener is notified.
     */
    public void setChecked(boolean isChecked) {
        select_all.setChecked(isChecked);
    }

    public interface onItemCickListener {
        void onItemClick();
    }
}
