/*
 * Lists training categories with their headcounts for a chosen year-month. Data comes from the
 * resManage endpoint through the base recycler-view activity's request and refresh flow.
 * currentTime starts as the current month in year-month form and is sent as yearMonth. The date
 * icon opens a year-month picker that replaces currentTime and refreshes the list. Tapping a row
 * opens TrainStudentListActivity for that row's typeId and the selected month.
 */
package com.pelvilia.CharacterClient.head.trainmanage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.TeachManageEntity;
import com.pelvilia.CharacterClient.head.trainmanage.adapter.TrainManageAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Describe: 轮转出科界面(科长负责)
 */
public class TrainmanageActivity extends BaseRecyclerViewActivity implements View.OnClickListener {
    /**
     * Holds the month as text, a four-digit year and two-digit month joined by a hyphen; it is
     * both the request parameter and the value passed on to the student list.
     */
    private String currentTime;
    private SimpleDateFormat basedateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * Created in code instead of bound from the layout; it holds the month text and is handed to
     * the picker.
     */
    private TextView tvTime;
    private TimeUtil timeUtil = new TimeUtil();

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TrainmanageActivity.class));
    }

    @Override
    public int setPageTitle() {
        return R.string.train_manage;
    }

    @Override
    protected void init() {
        Date date = new Date();
        currentTime = basedateFormat.format(date);
    }

    @Override
    protected void initViews() {
        super.initViews();
        //右上角选择年月
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_date);
        ivRightIcon.setOnClickListener(this);
        tvTime = new TextView(this);
        //默认当前时间
        tvTime.setText(currentTime);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // BaseQuickAdapter treats null data as an empty list; rows arrive later through the
        // request callback.
        return new TrainManageAdapter(null);
    }

    @Override
    public void requestData(int refreshType, SwipeRefreshLayout refreshLayout, BaseQuickAdapter mAdapter) {
        // The request is tagged with this activity so it can be cancelled by tag.
        // RecycleViewCallBack receives the refresh type and adapter to apply the list returned by
        // getSuccessList.
        OkGo.<TeachManageEntity>post(HttpConfig.BASEURL + "/kzr/resManage")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("yearMonth", currentTime)
                .execute(new RecycleViewCallBack<TeachManageEntity>(refreshLayout, mAdapter, refreshType, this) {
                    @Override
                    protected List getSuccessList(Response<TeachManageEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        timeUtil.pickYearMonth(this, tvTime, basedateFormat, new TimeUtil.onDateSelectListener() {
            @Override
            public void onTimeSelect(View v, Date date) {
                //格式化时间格式
                currentTime = basedateFormat.format(date);
                // currentTime is replaced before onRefresh, so the reload requests the newly
                // picked month.
                tvTime.setText(currentTime);
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        //取出当前item的数据实体
        TeachManageEntity.DatasBean item = ((TrainManageAdapter) getAdapter()).getData().get(position);
        TrainStudentListActivity.startActivity(this, item.typeId,currentTime);
    }
}
