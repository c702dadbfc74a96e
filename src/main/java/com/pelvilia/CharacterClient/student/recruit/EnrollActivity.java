/*
 * Lists recruitment plans page by page from DOCTOR_PLAN, filtered by a year that the user picks
 * from the header text. Picking a year stores it as a four-digit string, shows it and reloads the
 * list. Tapping a row opens EnrollDescActivity with that row's organisation flow, name and year.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.SignEntity;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EnrollActivity extends BaseRecyclerViewActivity {


    private EnrollAdapter mEnrollAdapter;
    TimeUtil timeUtil  = new TimeUtil();
    /**
     * Null until the user picks a year. After that it holds the "yyyy" text of the chosen date,
     * which is sent as the assignYear filter.
     */
    private String assignYear;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll;
    }

    @Override
    protected void init() {
        final TextView tvYear = (TextView) findViewById(R.id.tv_year_select);
        tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeUtil.pickYear(EnrollActivity.this, tvYear, new SimpleDateFormat("yyyy"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        // The same formatted string fills the label and the request filter, so
                        // what is shown always matches what onRefresh then sends.
                        assignYear = new SimpleDateFormat("yyyy").format(date);
                        tvYear.setText(assignYear);
                        onRefresh();
                    }
                });
            }
        });
    }

    @Override
    public int setPageTitle() {
        return R.string.enroll_title;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        mEnrollAdapter = new EnrollAdapter(null);

        return mEnrollAdapter;
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {

        // pageSize comes from the base class, and pageIndex is both sent and passed to the
        // callback for paging.
        OkGo.<SignEntity>get(HttpConfig.DOCTOR_PLAN)
                .tag(this)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .params("assignYear", assignYear)
                .execute(new RecycleViewCallBack<SignEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<SignEntity> response) {
                        return response.body().datas;
                    }
                });
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The row is read from the adapter data by position and cast to SignEntity.DatasBean; its
        // three fields go to the detail screen as extras.
        SignEntity.DatasBean datasBean = (SignEntity.DatasBean) getAdapter().getData().get(position);

        Intent intent = new Intent(EnrollActivity.this, EnrollDescActivity.class);
        intent.putExtra("orgFlow",datasBean.orgFlow);
        intent.putExtra("orgName",datasBean.orgName);
        intent.putExtra("assignYear",datasBean.assignYear);
        startActivity(intent);

    }

}
