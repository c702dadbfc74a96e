/*
 * Shows a trainee's monthly evaluation as a read-only form filled from the server. onCreate keeps
 * the keyboard hidden. initview binds the views, attaches an empty adapter and disables every text
 * field. initdata then posts the identifiers from the intent, and on success it fills the
 * attendance, leave, absence, total score and comment fields. The same callback stores the inputs
 * and values lists that the adapter reads and shows or hides the scored form. Each list row shows
 * one input's label and one HeadKSPJView for each of its items, and every one of those views is
 * given the full values list.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.widget.MyListView;
import com.pelvilia.HeadClient.entity.HEADKPData;
import com.pelvilia.HeadClient.view.HeadKSPJView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KPDetailActivity extends BaseFragmentActivity {

    private EditText chuqinet;
    private EditText qingjia_et;
    private EditText queqinet;
    private TextView zongfen_et;
    private MyListView lv;
    private EditText opinion_et;
    private Button save;
    private AQuery ac;
    private String doctorFlow;
    private String recordFlow;
    private String evalMonth;
    private String processFlow;
    /**
     * Every saved answer from the response; the whole list goes to each item view the adapter
     * builds.
     */
    private List<HEADKPData.ValuesBean> values;
    /**
     * Form sections, one list row each; while null the list shows no rows.
     */
    private List<HEADKPData.InputsBean> inputs;
    private MyAdapter myAdapter;
    /**
     * Maps each value's inputId to its value; initdata creates a new map each time and fills it in
     * the success callback.
     */
    private Map<String, String> valuemap;
    /**
     * Only "Y" shows the total-score row and the scored list.
     */
    private String haveForm;
    private RelativeLayout zongfenrl;
    private String configFlow;
    private ScrollView scrollview;
    private String evalScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.head_kp_detail);
        // The fields are disabled anyway, so the keyboard stays hidden instead of popping up on
        // entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ac = new AQuery(this);
        initview();
        initdata();


    }

    /**
     * The five request parameters come from the intent; a missing extra is sent as null.
     */
    private void initdata() {
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        recordFlow = intent.getStringExtra("recordFlow");
        processFlow = intent.getStringExtra("processFlow");
        evalMonth = intent.getStringExtra("evalMonth");
        Map<String, Object> params = new HashMap<String, Object>();
        valuemap = new HashMap<String,String>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("doctorFlow", doctorFlow);
        params.put("recordFlow", recordFlow);
        params.put("processFlow", processFlow);
        params.put("evalMonth", evalMonth);


        AjaxCallback<HEADKPData> callback=new AjaxCallback<HEADKPData>(){
            @Override
            public void callback(String url, HEADKPData object, AjaxStatus status) {
                // A parsed body with resultId 200 and HTTP 200 counts as success. Any other parsed
                // body shows its resultType, and a null body shows a load-failure toast.
                if(object!=null && (object.getResultId()==200) && (status.getCode() == 200)){
                    values = object.getValues();
                    chuqinet.setText(object.getAttendance());
                    qingjia_et.setText(object.getLeave());
                    queqinet.setText(object.getAbsenteeism());
                    zongfen_et.setText(object.getEvalScore());
                    opinion_et.setText(object.getEvalContent());
                    inputs = object.getInputs();
                    haveForm = object.getHaveForm();
                    configFlow = object.getConfigFlow();
                    evalScore = object.getEvalScore();
                    // Any other haveForm value, including null, hides both the score row and the
                    // list.
                    if("Y".equals(haveForm)){
                        zongfenrl.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.VISIBLE);
                    }else{
                        zongfenrl.setVisibility(View.GONE);
                        lv.setVisibility(View.GONE);
                    }
                    // If two values share an inputId, the later one overwrites the earlier in
                    // valuemap.
                    for(HEADKPData.ValuesBean valuesBean:object.getValues()){
                        valuemap.put(valuesBean.getInputId(), valuesBean.getValue());
                    }
                    zongfen_et.setText(evalScore);
                    myAdapter.notifyDataSetChanged();
                    // Adding the rows can leave the view scrolled down, so it is moved back to the
                    // top where the attendance fields are.
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                }else if(object!=null){
                    Toast.makeText(KPDetailActivity.this,object.getResultType(),Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(KPDetailActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
                }

            }
        };
        // The request is a POST with a 10 000 ms timeout and no progress dialog.
        callback.url(Url.BASEURL +"/kzr/showMonthEval").type(HEADKPData.class).params(params).method(AQuery.METHOD_POST).timeout(1000*10);
        ac.transformer(t).ajax(callback);

    }

    /**
     * Disables all five fields, which makes the screen view-only.
     */
    private void disableet() {
        chuqinet.setEnabled(false);
        qingjia_et.setEnabled(false);
        queqinet.setEnabled(false);
        zongfen_et.setEnabled(false);
        opinion_et.setEnabled(false);
    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.title_txt);
        title.setText("学员考评");
        View imageView = findViewById(R.id.iv_icon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KPDetailActivity.this.finish();
            }
        });
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        chuqinet = (EditText) findViewById(R.id.chuqin_et);
        qingjia_et = (EditText) findViewById(R.id.qingjia_et);
        queqinet = (EditText) findViewById(R.id.queqin_et);
        zongfen_et = (TextView) findViewById(R.id.zongfen_et);
        lv = (MyListView) findViewById(R.id.lv);
        opinion_et = (EditText) findViewById(R.id.opinion_et);
        save = (Button) findViewById(R.id.save);
        zongfenrl = (RelativeLayout) findViewById(R.id.zongfen_rl);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);

        // The fields are disabled here, before initdata fills them, so server text never shows up
        // as editable.
        disableet();
    }

    private class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Row count is the number of form inputs, or 0 until the response arrives.
            return inputs==null?0:inputs.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHodler viewHolder = null;

            // The row's input and its items are read before the recycling check, so they are ready
            // for both a new and a recycled view.
            HEADKPData.InputsBean inputsBean = inputs.get(i);
            List<HEADKPData.InputsBean.ItemsBean> itemsbeanlist = inputsBean.getItems();
            if(convertView==null){
                viewHolder = new ViewHodler();
                convertView = View.inflate(KPDetailActivity.this,R.layout.item_kpdetail,null);
                viewHolder.com_title = (TextView) convertView.findViewById(R.id.com_title);
                viewHolder.tv_defen = (TextView) convertView.findViewById(R.id.tv_defen);
                viewHolder.com_grade = (TextView) convertView.findViewById(R.id.com_grade);
                viewHolder.ll_grade = (LinearLayout) convertView.findViewById(R.id.ll);
                convertView.setTag(viewHolder);
            }

            viewHolder = (ViewHodler) convertView.getTag();
            viewHolder.com_title.setText(inputsBean.getLable());
            // Inputs without a score hide both the score label and the grade text.
            if(!inputsBean.isHaveScore()){
                viewHolder.tv_defen.setVisibility(View.GONE);
                viewHolder.com_grade.setVisibility(View.GONE);
            }else{
                viewHolder.tv_defen.setVisibility(View.VISIBLE);
                viewHolder.com_grade.setVisibility(View.VISIBLE);
            }
            // A recycled row still holds the item views of the row it showed before, and clearing
            // them stops old items from piling up.
            viewHolder.ll_grade.removeAllViews();
            for (HEADKPData.InputsBean.ItemsBean itemsBean : itemsbeanlist) {
                // A new HeadKSPJView is built for each item on every bind. It gets the values list
                // first and then its item.
                HeadKSPJView view = new HeadKSPJView(KPDetailActivity.this);
                view.setValue(values);
                view.setData(itemsBean);

                viewHolder.ll_grade.addView(view);

            }
            return convertView;
        }
    }
    /**
     * Caches the title, score label, grade text and item container for each inflated row.
     */
    private class ViewHodler{
        TextView com_title;
        TextView tv_defen;
        LinearLayout ll_grade;
        TextView com_grade;
    }
}
