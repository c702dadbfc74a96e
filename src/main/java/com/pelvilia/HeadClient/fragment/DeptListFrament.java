/*
 * Reads the departments saved on the device through SPUtil once, when the view is created, and
 * lists their names with an inline adapter. Tapping a row starts KSPJActivity with that
 * department's deptFlow. The list is not reloaded afterwards, so departments saved later appear
 * only when the view is created again.
 */
package com.pelvilia.HeadClient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.entity.UserInfoData;
import com.pelvilia.CharacterClient.utils.SPUtil;
import com.pelvilia.HeadClient.activity.KSPJActivity;

import java.util.List;

/**
 * 科室评价 of a head with several departments: the departments saved at login; one opens its
 * evaluation.
 */
public class DeptListFrament extends BaseFragment {
    private List<UserInfoData.DeptsEntity> depts;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dept_list, container, false);
        // Read once per view creation. A null result shows the empty view instead of rows.
        depts = SPUtil.getDepts(getActivity());
        ListView lv = (ListView) v.findViewById(R.id.lv);
        // Shown whenever getCount returns 0, which covers both a null list and an empty one.
        lv.setEmptyView(v.findViewById(R.id.wu1));
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return depts == null ? 0 : depts.size();
            }

            @Override
            public Object getItem(int position) {
                return depts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Rows are recycled; each bind resets only the name text.
                    convertView = View.inflate(getActivity(), R.layout.deptlist_item, null);
                }
                ((TextView) convertView.findViewById(R.id.room_tv)).setText(depts.get(position).getDeptName());
                return convertView;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), KSPJActivity.class);
                // The position maps straight into depts, the same list the adapter draws, so the
                // tapped row and the deptFlow sent always match.
                intent.putExtra("deptFlow", depts.get(position).getDeptFlow());
                startActivity(intent);
            }
        });
        return v;
    }
}
