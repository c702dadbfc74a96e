/*
 * Lets the user switch the current department from a list stored in preferences. Tapping an entry
 * writes its flow and name into the shared user info, returns the name to the caller and closes
 * the screen.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.entity.UserInfoData;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;
import com.pelvilia.CharacterClient.utils.SPUtil;
import com.pelvilia.HeadClient.adapter.DeptSelectAdapter;

import java.util.List;

public class DeptSelectActivity extends BaseFragmentActivity {

    private TextView titleTxt;
    private ListView listView;
    private List<UserInfoData.DeptsEntity> depts;
    private DeptSelectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.acitvity_dept_select);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTxt = (TextView) findViewById(R.id.title_txt);
        listView = (ListView) findViewById(R.id.listView);

        titleTxt.setText("科室选择");
        depts = SPUtil.getDepts(this);
        adapter = new DeptSelectAdapter(this, depts);
        // The adapter receives both the stored list and the name of the department currently held
        // in the user info.
        adapter.setCurrentDeptName(app.getUserInfoEntity().getDeptName());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes depts directly, because the adapter was built on this same
                // list.
                UserInfoData.DeptsEntity deptsEntity = depts.get(position);
                UserInfoEntity userInfoEntity = app.getUserInfoEntity();
                userInfoEntity.setDeptFlow(deptsEntity.getDeptFlow());
                userInfoEntity.setDeptName(deptsEntity.getDeptName());
                // Written back through app, the same object the other screens read the user's role
                // and flows from.
                app.setUserInfoEntity(userInfoEntity);
                Intent intent = new Intent();
                intent.putExtra("deptName", deptsEntity.getDeptName());
                // Result code 0 is the value of Activity.RESULT_CANCELED, so a caller has to read
                // the deptName extra without filtering on RESULT_OK.
                setResult(0, intent);
                finish();
            }
        });


    }
}
