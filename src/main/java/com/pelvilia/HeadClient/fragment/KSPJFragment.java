/*
 * Takes deptFlow from its arguments and posts it, with the user's flow, to /kzr/deptGrade. It
 * shows the returned standard and total scores in two text views and each title with its items in
 * a list. The callback stores titles and notifies the adapter, which builds one row per title and
 * fills it with one KSPJView per item. Tapping the total area opens CKXQActivity for the same
 * deptFlow.
 */
package com.pelvilia.HeadClient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.widget.MyListView;
import com.pelvilia.HeadClient.activity.CKXQActivity;
import com.pelvilia.HeadClient.entity.DeptGradeData;
import com.pelvilia.HeadClient.view.KSPJView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科室评价 of the head's only department (argument deptFlow): the standard and total scores and the
 * grade of each item; the total opens the trainees' grades.
 */
public class KSPJFragment extends BaseFragment {
    private View v;
    private AQuery ac;
    private String deptFlow;
    /**
     * Null until the answer arrives, so the adapter shows no rows until then.
     */
    private List<DeptGradeData.TitlesBean> titles;
    private TextView tv_biaozhunfen, tv_zongfen;
    private MyAdapter myAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_kspj, container, false);
        ac = new AQuery(getActivity());
        // With no arguments deptFlow stays null, and the click handler then passes null as the
        // extra.
        deptFlow = getArguments() == null ? null : getArguments().getString("deptFlow");
        tv_biaozhunfen = (TextView) v.findViewById(R.id.tv_biaozhunfen);
        tv_zongfen = (TextView) v.findViewById(R.id.zongfen);
        // The total area is clickable before the data loads, because it needs only deptFlow and
        // not the answer.
        v.findViewById(R.id.rl_zongti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CKXQActivity.class);
                intent.putExtra("deptFlow", deptFlow);
                startActivity(intent);
            }
        });
        MyListView lv = (MyListView) v.findViewById(R.id.lv);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        // Called after the adapter is set, so the callback can notify it.
        initdata();
        return v;
    }

    private void initdata() {
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("deptFlow", deptFlow);
        AjaxCallback<DeptGradeData> cb = new AjaxCallback<DeptGradeData>() {
            @Override
            public void callback(String url, DeptGradeData object, AjaxStatus status) {
                // All three checks must pass: a parsed object, resultId 200 and HTTP status 200. A
                // parsed object that fails has its resultType shown as the message.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    // The scores are strings appended as they are; for example, allScore "100"
                    // shows as 标准分:100分.
                    tv_biaozhunfen.setText("标准分:" + object.getAllScore() + "分");
                    tv_zongfen.setText("总分:" + object.getTotalScore() + "分");
                    titles = object.getTitles();
                    myAdapter.notifyDataSetChanged();
                } else if (object != null) {
                    Toast.makeText(getActivity(), object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // POST with a 10000 ms timeout and a progress dialog while it waits.
        cb.url(Url.BASEURL + "/kzr/deptGrade").type(DeptGradeData.class).method(AQuery.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(getActivity(), "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(cb);
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public Object getItem(int i) {
            return titles.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_kspj, null);
            }
            DeptGradeData.TitlesBean titlesBean = titles.get(i);
            ((TextView) view.findViewById(R.id.title)).setText(titlesBean.getLabel());
            ((TextView) view.findViewById(R.id.tv_score)).setText("(" + titlesBean.getScore() + "分)");
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            // The row may be recycled from another title, so its old item views are cleared first;
            // otherwise items would pile up on each bind.
            ll.removeAllViews();
            // A title with no items shows only its label and score.
            if (titlesBean.getItems() != null) {
                for (DeptGradeData.TitlesBean.ItemsBean itemsBean : titlesBean.getItems()) {
                    // A new KSPJView is created for each item on every bind; item views are not
                    // reused.
                    KSPJView kspjView = new KSPJView(getActivity());
                    kspjView.setData(itemsBean);
                    ll.addView(kspjView);
                }
            }
            return view;
        }
    }
}
