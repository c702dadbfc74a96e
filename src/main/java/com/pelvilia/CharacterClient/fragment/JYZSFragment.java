/*
 * Shows the user's exam scores as two lists, theory results and skill results. intidata posts
 * userFlow to scoreList and stores the returned theoryList and skillList in fields. Both list
 * adapters read these fields directly, so the callback only has to notify them. Each adapter puts
 * one header row at position 0 ahead of its data rows. Tapping a skill row's score opens a dialog
 * that lists the nine station scores of that row through Myadapter3. When both lists are empty or
 * the request fails, the rl layout is shown instead of ll.
 */
package com.pelvilia.CharacterClient.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.JYZSEntitiy;
import com.pelvilia.CharacterClient.widget.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JYZSFragment extends BaseFragment {
    View view;
    private View headview1, headview2;
    private LinearLayout ll, rl;
    private MyListView lv1, lv2;
    private MyAdapter1 myAdapter1;
    private MyAdapter2 myAdapter2;
    /**
     * Both lists stay null until the first successful response, and the adapters treat null as
     * empty.
     */
    private List<JYZSEntitiy.TheoryListBean> theoryList;
    private List<JYZSEntitiy.SkillListBean> skillList;
    private AQuery ac;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_jyzs, container, false);
        ac = new AQuery(getContext());
        initview();
        // initview must come first, because the callback uses rl, ll and both adapters, which it
        // creates.
        intidata();
        return view;
    }

    private void intidata() {
        Map<String, String> map = new HashMap<>();
        // userFlow is sent as a POST form parameter, not in the URL.
        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
        AjaxCallback<JYZSEntitiy> ajaxCallback = new AjaxCallback<JYZSEntitiy>() {
            @Override
            public void callback(String url, JYZSEntitiy object, AjaxStatus status) {
                // Success needs a parsed body, resultId 200 inside it, and HTTP status 200.
                // Anything else shows the empty layout.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    skillList = object.skillList;
                    theoryList = object.theoryList;
                    // The empty layout appears only when both lists are empty. One non-empty list
                    // is enough to show ll.
                    if (skillList.size() ==0&&theoryList.size() ==0){
                        rl.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);

                    }else {
                        rl.setVisibility(View.GONE);
                        ll.setVisibility(View.VISIBLE);

                    }
                    // The adapters hold no copy of the data, so notifying them is what makes both
                    // lists redraw from the new fields.
                    myAdapter1.notifyDataSetChanged();
                    myAdapter2.notifyDataSetChanged();
                } else {
                    rl.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.GONE);
                    // The server message is shown only when a body was parsed and the fragment
                    // still has a context.
                    if (object != null && getContext() != null) {
                        Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Builds a POST to BASEURL plus /scoreList with the map as its parameters, and parses the
        // reply into JYZSEntitiy.
        ajaxCallback.type(JYZSEntitiy.class).url(Url.BASEURL + "/scoreList").method(AQuery.METHOD_POST).params(map);
        ac.transformer(t).ajax(ajaxCallback);
    }

    /**
     * 把view初始化
     */
    private void initview() {
        headview1 = View.inflate(getContext(), R.layout.headerview1, null);
        headview2 = View.inflate(getContext(), R.layout.headerview2, null);
        rl = (LinearLayout) view.findViewById(R.id.rl);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        lv1 = (MyListView) view.findViewById(R.id.lv1);
        lv2 = (MyListView) view.findViewById(R.id.lv2);
        myAdapter1 = new MyAdapter1();
        myAdapter2 = new MyAdapter2();
        lv1.setAdapter(myAdapter1);
        lv2.setAdapter(myAdapter2);



    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Adapter for the theory list. Row 0 is the headerview1 layout, and rows 1 through n show the
     * theoryList entries.
     */
    private class MyAdapter1 extends BaseAdapter {

        @Override
        public int getCount() {
            // A missing or empty list gives 0 rows, so not even the header shows. For example, 3
            // theory results give 4 rows.
            if (theoryList == null || theoryList.size() == 0) {
                return 0;
            } else {
                return theoryList.size() + 1;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // convertView is never reused. Every row, header included, is inflated anew each time
            // it is drawn.
            if (position == 0) {
                view = View.inflate(getContext(), R.layout.headerview1, null);
            } else {
                // Shifts by one for the header, so position 1 reads theoryList index 0.
                JYZSEntitiy.TheoryListBean theoryListBeen = theoryList.get(position - 1);
                view = View.inflate(getContext(), R.layout.item_llcj, null);
                TextView year = (TextView) view.findViewById(R.id.year);
                TextView hege = (TextView) view.findViewById(R.id.hege);
                TextView score = (TextView) view.findViewById(R.id.score);
                // Shows the score year, pass status and score in points as the server returned
                // them, with no formatting.
                year.setText("成绩年份："+ theoryListBeen.scoreYear);
                hege.setText("是否合格：" + theoryListBeen.isPass);
                score.setText("成绩：" + theoryListBeen.theoryScore + "分");
            }

            return view;
        }
    }

    /**
     * Adapter for the skill list, built the same way as the theory adapter: headerview2 at row 0,
     * then one row per skillList entry.
     */
    private class MyAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            // Same counting as the theory list. For example, 2 skill results give 3 rows, and an
            // empty list hides the header too.
            if (skillList == null || skillList.size() == 0) {
                return 0;
            } else {
                return skillList.size() + 1;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (position == 0) {
                view = View.inflate(getContext(), R.layout.headerview2, null);
            } else {
                // The entry is final so the click listener below can keep it and open the dialog
                // for this exact row.
                final JYZSEntitiy.SkillListBean skillListBean = skillList.get(position - 1);
                view = View.inflate(getContext(), R.layout.item_jncj, null);
                TextView year = (TextView) view.findViewById(R.id.year);
                TextView hege = (TextView) view.findViewById(R.id.hege);
                TextView score = (TextView) view.findViewById(R.id.score);

                // Unlike theory rows, the score view gets no text here. It only serves as the tap
                // target for the station breakdown.
                year.setText("成绩年份："+ skillListBean.scoreYear);
                hege.setText("是否合格：" + skillListBean.isPass);
                score.setOnClickListener(new View.OnClickListener() {
                    // The listener reassigns this field every time it opens a new dialog.
                    private ListView lv3;

                    @Override
                    public void onClick(View v) {
                        // Builds a fresh dialog on every tap. The dialog has no title bar and uses
                        // the listview layout.
                        final Dialog dialog = new Dialog(getContext());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.listview);
                        // Makes the window background transparent, so only the layout's own
                        // background shows around the content.
                        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                        lv3 = (ListView) dialog.findViewById(R.id.lv);
                        // Each dialog gets its own adapter bound to the tapped skill result.
                        Myadapter3 myadapter3 = new Myadapter3(skillListBean);
                        lv3.setAdapter(myadapter3);
                        // The close view is the dialog's own way out, and it dismisses only this
                        // dialog.
                        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
            }
            return view;
        }
    }

    /**
     * Shows one skill result's station scores, one row per station in fixed order.
     */
    private class Myadapter3 extends BaseAdapter {
        private JYZSEntitiy.SkillListBean skillListBean;

        public Myadapter3(JYZSEntitiy.SkillListBean skillListBean) {
            this.skillListBean = skillListBean;
        }

        @Override
        public int getCount() {
            // Fixed at nine because getView maps positions 0 through 8 to the first through ninth
            // station fields.
            return 9;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew, and exactly one of the branches below sets its text.
            View view = View.inflate(getContext(), R.layout.item_llcjdialog, null);
            TextView score= (TextView) view.findViewById(R.id.score);
            // Each position reads one station field. A null or empty value shows -- instead of a
            // number. For example, position 2 with thirdStationScore 85 shows the third-station
            // label followed by 85分.
            if (position==0){
                if (TextUtils.isEmpty(skillListBean.firstStationScore)){
                    score.setText("第一站成绩："+"--");
                }
                else {
                    score.setText("第一站成绩："+skillListBean.firstStationScore+"分");
                }
            }
            if (position==1){
                if (TextUtils.isEmpty(skillListBean.secondStationScore)){
                    score.setText("第二站成绩："+"--");
                }
                else {
                    score.setText("第二站成绩："+skillListBean.secondStationScore+"分");
                }
            }
            if (position==2){
                if (TextUtils.isEmpty(skillListBean.thirdStationScore)){
                    score.setText("第三站成绩："+"--");
                }
                else {
                    score.setText("第三站成绩："+skillListBean.thirdStationScore+"分");
                }
            }
            if (position==3){
                if (TextUtils.isEmpty(skillListBean.fourthStationScore)){
                    score.setText("第四站成绩："+"--");
                }
                else {
                    score.setText("第四站成绩："+skillListBean.fourthStationScore+"分");
                }
            }
            if (position==4){
                if (TextUtils.isEmpty(skillListBean.fifthStationScore)){
                    score.setText("第五站成绩："+"--");
                }
                else {
                    score.setText("第五站成绩："+skillListBean.fifthStationScore+"分");
                }
            }
            if (position==5){
                if (TextUtils.isEmpty(skillListBean.sixthStationScore)){
                    score.setText("第六站成绩："+"--");
                }
                else {
                    score.setText("第六站成绩："+skillListBean.sixthStationScore+"分");
                }
            }
            if (position==6){
                if (TextUtils.isEmpty(skillListBean.seventhStationScore)){
                    score.setText("第七站成绩："+"--");
                }
                else {
                    score.setText("第七站成绩："+skillListBean.seventhStationScore+"分");
                }
            }
            if (position==7){
                if (TextUtils.isEmpty(skillListBean.eighthStationScore)){
                    score.setText("第八站成绩："+"--");
                }
                else {
                    score.setText("第八站成绩："+skillListBean.eighthStationScore+"分");
                }
            }
            if (position==8){
                if (TextUtils.isEmpty(skillListBean.ninthStationScore)){
                    score.setText("第九站成绩："+"--");
                }
                else {
                    score.setText("第九站成绩："+skillListBean.ninthStationScore+"分");
                }
            }
            return view;
        }
    }
}
