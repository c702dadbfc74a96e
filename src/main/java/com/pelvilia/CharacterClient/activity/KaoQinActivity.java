/*
 * Daily attendance screen showing today's date and weekday, the current location text, a remark
 * box and a pull-to-refresh list of past sign-ins. initdata posts the user's userFlow to
 * /studentSignIn and, on success, replaces list and refreshes MyAdapter, which renders each
 * QianDaoEntity through ViewHolder. Tapping the location starts MapActivity for a result that
 * rewrites the location text. Tapping the sign-in image runs qiaodao, which checks the location
 * and asks for confirmation. It then posts date, time, place and remark to /saveSignIn and reloads
 * the list on success.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.QianDaoEntity;
import com.pelvilia.CharacterClient.entity.QidaoMsgData;
import com.pelvilia.CharacterClient.student.daily_attendance.activity.MapActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KaoQinActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView ivQianDao;
    private TextView tvRiqi;
    private TextView tvXingQi;
    private String qianDaoTime;
    private TextView tvWeiZhi;
    private EditText etBeizhu;
    private PullToRefreshListView lv;
    MyAdapter myAdapter;
    /**
     * Replaced as a whole by each successful load and null until the first one, which MyAdapter
     * treats as an empty list.
     */
    private List<QianDaoEntity> list;
    private AQuery ac;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiandao);
        ac = new AQuery(this);
        // initdata runs before initview, yet its callback uses lv and myAdapter; this works
        // because the callback runs only once the response arrives, after onCreate has assigned
        // them.
        initdata();
        initview();
    }

    private void initview() {
        ((TextView) findViewById(R.id.title_txt)).setText("日常考勤");
        ((ImageView) findViewById(R.id.iv_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivQianDao = (ImageView) findViewById(R.id.iv_qiaodao);
        ivQianDao.setOnClickListener(this);
        tvXingQi = (TextView) findViewById(R.id.tv_xingqi);
        tvRiqi = (TextView) findViewById(R.id.tv_riqi);
        tvWeiZhi = (TextView) findViewById(R.id.tv_weizhi);
        etBeizhu = (EditText) findViewById(R.id.et_beizhu);

        lv = (PullToRefreshListView) findViewById(R.id.lv);
        myAdapter = new MyAdapter();
        lv.getRefreshableView().setAdapter(myAdapter);
        // Both pull directions reload the whole list from the server; neither one pages.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata();
            }
        });
        tvWeiZhi.setOnClickListener(this);

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String time = format.format(date);
        Calendar c = Calendar.getInstance();
        String[] dayNames = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes dayNames;
        // a Wednesday gives 4, index 3, "星期三".
        String week = dayNames[c.get(Calendar.DAY_OF_WEEK) - 1];

        tvRiqi.setText(time);
        tvXingQi.setText(week);
        // The failure text set here is matched exactly in qiaodao, so the two strings must change
        // together.
        if (!TextUtils.isEmpty(app.getAddress())) {
            tvWeiZhi.setText(app.getAddress());
        } else {
            tvWeiZhi.setText("定位失败，请重新定位!");
        }

    }

    private void initdata() {
        Map<String, Object> map = new HashMap<>();
        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
        AjaxCallback<QidaoMsgData> callback = new AjaxCallback<QidaoMsgData>() {
            @Override
            public void callback(String url, QidaoMsgData object, AjaxStatus status) {
                // Called before the result check so the refresh indicator stops on failure as well
                // as on success.
                lv.onRefreshComplete();
                // Success needs a parsed body, resultId 200 and HTTP status 200. Otherwise the
                // server's resultType is shown if a body was parsed, else a generic failure
                // message.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    list = object.getDatas();
                    myAdapter.notifyDataSetChanged();
                } else {
                    if (object != null) {
                        Toast.makeText(KaoQinActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(KaoQinActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        // The timeout is 10000 ms, that is 10 seconds.
        callback.url(Url.BASEURL + "/studentSignIn").method(AQuery.METHOD_POST).params(map).type(QidaoMsgData.class).timeout(10000);
        ac.transformer(t).ajax(app.createNoHead(callback));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qiaodao://签到
                qiaodao();
                break;
            case R.id.tv_weizhi://位置
                Intent intent1 = new Intent(this, MapActivity.class);
                // Request code 911 is checked in onActivityResult together with RESULT_OK.
                startActivityForResult(intent1, 911);
                break;
        }
    }

    private void qiaodao() {
        // Refuses to sign in while the location text is empty or still shows the failure
        // placeholder set in initview.
        if ("定位失败，请重新定位!".equals(tvWeiZhi.getText().toString().trim()) || TextUtils.isEmpty(tvWeiZhi.getText().toString().trim())) {
            Toast.makeText(this, "位置信息不正确,请重新定位!", Toast.LENGTH_SHORT).show();
        } else {
            // Date and time are taken when the image is tapped, not when the dialog is confirmed;
            // HH gives 24-hour time, so 2:05 pm is sent as 14:05.
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            final String qianDaoDate = format.format(date);
            SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
            final String qianDaoTime = format1.format(date);
            // The map is filled before the dialog opens and the confirm listener captures it, so
            // editing the remark box while the dialog is open does not change what is sent.
            Map<String, Object> map = new HashMap<>();
            map.put("userFlow", app.getUserInfoEntity().getUserFlow());
            map.put("date", qianDaoDate);
            map.put("time", qianDaoTime);
            map.put("local", tvWeiZhi.getText().toString().trim());
            map.put("remark", etBeizhu.getText().toString().trim());
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("提示").setMessage("确定进行签到吗?").setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            builder.create().dismiss();
                        }
                    }).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                                @Override
                                public void callback(String url, BaseData object, AjaxStatus status) {
                                    if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                                        Toast.makeText(KaoQinActivity.this, "签到成功!", Toast.LENGTH_LONG).show();
                                        // Clearing the remark and calling initdata makes the new
                                        // sign-in show up in the list.
                                        etBeizhu.getText().clear();
                                        initdata();
                                    } else {
                                        if (object != null) {
                                            // Unlike initdata, a parsed failure here shows a fixed
                                            // message rather than the server's resultType.
                                            Toast.makeText(KaoQinActivity.this, "签到失败!", Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(KaoQinActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            };
                            callback.url(Url.BASEURL + "/saveSignIn").type(BaseData.class).method(AQuery.METHOD_POST).params(map).timeout(10000);
                            ac.transformer(t).ajax(app.createNoHead(callback));
                            builder.create().dismiss();
                        }
                    }).create().show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the map screen with RESULT_OK replaces the location text. It comes
        // from the MapActivity.RESULT extra.
        if (requestCode == 911 && resultCode == RESULT_OK) {
            String title = data.getStringExtra(MapActivity.RESULT);
            tvWeiZhi.setText(title);
        }
    }

    /**
     * Reads the activity's list field directly, so after notifyDataSetChanged it shows whatever
     * initdata stored last.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(KaoQinActivity.this, R.layout.item, null);
                holder.ivShuxian = convertView.findViewById(R.id.iv_shuxian);
                holder.tvQianDaoTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvQiandaodidian = (TextView) convertView.findViewById(R.id.tv_qiaodaoyiyuan);
                holder.tvQiandaoBeiZhu = (TextView) convertView.findViewById(R.id.qiandaobeizhu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The iv_shuxian view is hidden only on the last row; both branches are needed because
            // a recycled row keeps the visibility set for an earlier position.
            if (position == list.size() - 1) {
                holder.ivShuxian.setVisibility(View.GONE);
            } else {
                holder.ivShuxian.setVisibility(View.VISIBLE);
            }
            QianDaoEntity qianDaoEntity = list.get(position);
            holder.tvQianDaoTime.setText(qianDaoEntity.getAttendTime());
            holder.tvQiandaodidian.setText(qianDaoEntity.getAttendLocal());
            // The remark line stays blank when there is no remark; otherwise it gets the "备注: "
            // prefix.
            holder.tvQiandaoBeiZhu.setText(TextUtils.isEmpty(qianDaoEntity.getSelfRemarks()) ? "" : "备注: " + qianDaoEntity.getSelfRemarks());
            return convertView;
        }
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        View ivShuxian;
        TextView tvQianDaoTime;
        TextView tvQiandaodidian;
        TextView tvQiandaoBeiZhu;
    }
}
