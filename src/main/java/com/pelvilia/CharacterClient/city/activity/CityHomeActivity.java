/*
 * Home screen with a five-entry management grid, a notice list, and a popup menu opened from the
 * notification frame. Each grid position opens its own management activity. initData sends three
 * independent POST requests: notices fill the list, and organisation and specialty data are stored
 * on the app object for other screens. Pressing back twice within two seconds finishes the
 * activity and exits the process.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.city.adapter.GridAdapter;
import com.pelvilia.CharacterClient.city.adapter.ZhuPeiZhiNanAdapter;
import com.pelvilia.CharacterClient.city.bean.NoticesData;
import com.pelvilia.CharacterClient.city.bean.OrgListEntity;
import com.pelvilia.CharacterClient.city.bean.SpeListEntity;
import com.pelvilia.CharacterClient.city.bean.TipsListEntity;
import com.pelvilia.CharacterClient.widget.MyGridView;
import com.pelvilia.CharacterClient.widget.MyListView;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;
import com.pelvilia.CharacterClient.util.CustomPopupWindow;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CityHomeActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.myGridView)
    MyGridView myGridView;
    @BindView(R.id.lv)
    MyListView lv;

    private ZhuPeiZhiNanAdapter myAdapter1;
    /**
     * Parallel to picture: index i gives the label and icon of grid cell i, which the switch in
     * initViews maps to an activity.
     */
    private String[] strings = {"招录管理", "学员管理", "培训管理", "过程管理", "结业管理"};

    /**
     * Empty until the notice request succeeds.
     */
    private List<TipsListEntity> tipList = new ArrayList<>();

    /**
     * Sent once in initData; only the first page of 10 notices is requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private CustomPopupWindow popupWindow;

    /**
     * While null, the popup's red point stays hidden; when set, it must be a numeric string for
     * parseInt in showPopWindow.
     */
    private String hasNotReadInfo;

    int[] picture = {R.drawable.icon_zhaolu, R.drawable.icon_xueyuan,
            R.drawable.icon_peixun, R.drawable.icon_guochen, R.drawable.icon_jieye};


    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("首页");
        GridAdapter gridAdapter = new GridAdapter(this, strings,picture);
        myGridView.setAdapter(gridAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 4 match the five grid entries; any other position does nothing.
                switch (position) {
                    //招录管理
                    case 0:
                        Intent intent = new Intent(CityHomeActivity.this, RecruitManagerActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        //学员管理
                        Intent intent1 = new Intent(CityHomeActivity.this, ManagerStudentActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        //培训管理
                        Intent intent2 = new Intent(CityHomeActivity.this, ManagerTrainActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        //过程管理
                        Intent intent3 = new Intent(CityHomeActivity.this, ManagerProcessActivity.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        //结业管理
                        Intent intent5 = new Intent(CityHomeActivity.this, ManagerGraduationActivity.class);
                        startActivity(intent5);
                        break;
                }
            }
        });

        // The adapter starts with no data and is filled when the notice request succeeds.
        myAdapter1 = new ZhuPeiZhiNanAdapter(this, null);
        lv.setAdapter(myAdapter1);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toast appears only for a tap at position 0 while no notices have loaded.
                if (position==0&&tipList.size()==0) {
                    Toast.makeText(CityHomeActivity.this, "暂无更多数据!", Toast.LENGTH_LONG).show();
                }
                if (position != 0 && position != tipList.size()) {
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //获取通知数据
        HttpParams httpParams = new HttpParams();
        // The same page and size fields are sent on every call, since pageIndex is never changed
        // here.
        httpParams.put("noticeTitle", "");
        httpParams.put("userFlow", SPUtil.getUserFlow());
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        httpParams.put("roleId", SPUtil.getString("roleId"));
        OkGo.<NoticesData>post(HttpConfig.CityUrl.GETZHUPEINOTICE).tag(this).params(httpParams).execute(new SimpleJsonCallBack<NoticesData>() {
            @Override
            public void onSuccess(Response<NoticesData> response) {
                // Replacing tipList also updates the size that the list click handler checks.
                tipList = response.body().getDatas();
                myAdapter1.setNewData(tipList);
                myAdapter1.notifyDataSetChanged();
            }
        });

        //获取组织
        OkGo.<OrgListEntity>post(HttpConfig.CityUrl.ORG_LIST).tag(this).params("userFlow",SPUtil.getUserFlow()).execute(new SimpleJsonCallBack<OrgListEntity>() {
            @Override
            public void onSuccess(Response<OrgListEntity> response) {
                // Only the datas list of the organisation response is kept.
                app.setOrgDataBeans(response.body().datas);
            }
        });

        //获取专业
        OkGo.<SpeListEntity>post(HttpConfig.CityUrl.SPE_LIST).tag(this).execute(new SimpleJsonCallBack<SpeListEntity>() {
            @Override
            public void onSuccess(Response<SpeListEntity> response) {
                // The whole specialty response and two of its sub-lists are each stored separately
                // on the app.
                app.setSpeListEntity(response.body());
                app.setAssiGeneral(response.body().assiGeneralDatas);
                app.setDoctorTrain(response.body().doctorTrainingSpeDatas);
            }
        });
    }


    private void showPopWindow() {
        // The popup is built once and reused; tapping its root view dismisses it.
        if (popupWindow == null) {
            CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
            builder.setContentView(R.layout.whitepopwindow);
            popupWindow = builder.builder();
            popupWindow.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        LinearLayout person = (LinearLayout) popupWindow.findViewById(R.id.ll_person);
        LinearLayout tongzhi = (LinearLayout) popupWindow.findViewById(R.id.ll_tongzhi);
        View inflate = popupWindow.findViewById(R.id.iv_red_point);

        // The red point is re-evaluated each time the popup opens. For example, "3" shows it,
        // while "0" or null hides it.
        if (hasNotReadInfo != null && Integer.parseInt(hasNotReadInfo) > 0) {
            inflate.setVisibility(View.VISIBLE);
        } else {
            inflate.setVisibility(View.GONE);
        }
        // Listeners are reassigned on each show; setOnClickListener replaces the previous one, so
        // they do not pile up.
        person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                TeacherPersonCenterActivity.startActivity(CityHomeActivity.this);
            }
        });
        tongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                InfoActivity.startActivity(CityHomeActivity.this);
            }
        });
        popupWindow.showAsDropDown(findViewById(R.id.bar), false, 10, -10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ctiy_home;
    }

    @OnClick(R.id.frame_notify)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frame_notify:
                showPopWindow();
                break;
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // For example, the first press stores the current time and shows a toast; a second
            // press within 2000 ms finishes the activity and ends the process, while a later press
            // restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Consuming the back key stops the default finish on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
