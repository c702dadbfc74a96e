package com.pelvilia.CharacterClient.admin.ckerror;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.ckerror.adapter.UserListAdapter;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;

/**
 * One department block of CKErrorActivity: the department name, a select-all box shown in edit
 * mode, and a four-column grid of its students. Every selection change is reported to the
 * listener, which recounts the selection.
 */
public class CKERRORDeptList extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private final UserListAdapter userListAdapter;
    private final CheckBox selectAll;
    private onItemCickListener itemCickListener;

    public CKERRORDeptList(CKErrorActivity context, CKErrorEntity.DeptsBean dept) {
        super(context);
        inflate(context, R.layout.item_ckerror_dept, this);
        ((TextView) findViewById(R.id.dept_name)).setText(dept.deptName);
        selectAll = findViewById(R.id.select_all);
        RecyclerView userList = findViewById(R.id.user_list);
        userList.setNestedScrollingEnabled(false);
        userList.setLayoutManager(new GridLayoutManager(context, 4));
        userListAdapter = new UserListAdapter(dept.studentList, context);
        // A photo tap that leaves every student of the department picked checks the box.
        userListAdapter.setOnImgSelListener(new UserListAdapter.OnImgSelListener() {
            @Override
            public void onTotalSel(boolean totalSel) {
                selectAll.setOnCheckedChangeListener(null);
                selectAll.setChecked(totalSel);
                selectAll.setOnCheckedChangeListener(CKERRORDeptList.this);
                notifyListener();
            }
        });
        userList.setAdapter(userListAdapter);
        selectAll.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Clears the tap marker first, so unchecking clears every student of the department.
        userListAdapter.clickflag = false;
        userListAdapter.updateState(isChecked);
        notifyListener();
    }

    private void notifyListener() {
        if (itemCickListener != null) {
            itemCickListener.onItemClick();
        }
    }

    public void setIsBianji(boolean isBianji) {
        selectAll.setVisibility(isBianji ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the box without touching the students, whose state the caller has already set.
     */
    public void setChecked(boolean isChecked) {
        selectAll.setOnCheckedChangeListener(null);
        selectAll.setChecked(isChecked);
        selectAll.setOnCheckedChangeListener(this);
    }

    public void setItemCickListener(onItemCickListener itemCickListener) {
        this.itemCickListener = itemCickListener;
    }

    public interface onItemCickListener {
        void onItemClick();
    }
}
