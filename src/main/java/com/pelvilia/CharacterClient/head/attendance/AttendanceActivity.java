/*
 * Shows a paged, searchable attendance list for one month. It posts the user, role, search text,
 * month and paging values to the attendance endpoint, and the returned rows fill an
 * AttendanceAdapter that carries a fixed header. The month starts as the current one. Tapping the
 * sub icon opens a year-month picker, and the chosen month replaces the stored one and triggers a
 * refresh.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonSearchTitleActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.AttendanceEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceActivity extends CommonSearchTitleActivity implements View.OnClickListener {
    /**
     * Shared by init, the picker and the picker callback, so the month sent to the server always
     * has the yyyy-MM form.
     */
    private SimpleDateFormat basedateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

    /**
     * Sent as the yearMonth parameter on every request, so each page and each refresh targets the
     * same month until the picker changes it.
     */
    private String currentTime;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AttendanceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // The sub icon is only shown because isNeedSubIv returns true, and its click opens the
        // month picker in onClick.
        iv_sub.setOnClickListener(this);
        Date date = new Date();
        currentTime = basedateFormat.format(date);
    }

    @Override
    public int setPageTitle() {
        return R.string.attendance;
    }

    @Override
    protected boolean isNeedSubIv() {
        return true;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        AttendanceAdapter adapter = new AttendanceAdapter(null);
        // The header is inflated without a parent and attachToRoot false, so the adapter can add
        // it itself above the rows.
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.header_attendance, null,false));
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, String searchStr, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // The search text from the title bar goes out under the key seachStr, and paging uses the
        // inherited pageSize together with the requested pageIndex.
        OkGo.<AttendanceEntity>post(HttpConfig.BASEURL + "/kzr/attendList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("seachStr", searchStr)
                .params("yearMonth",currentTime)
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new RecycleViewCallBack<AttendanceEntity>(swipeRefreshLayout, adapter, pageIndex, this) {

                    @Override
                    protected List<AttendanceEntity.DatasBean> getSuccessList(Response<AttendanceEntity> response) {
                        // The callback adds only the datas list to the adapter for this pageIndex.
                        return response.body().datas;
                    }
                });
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    private TimeUtil timeUtil = new TimeUtil();
    @Override
    public void onClick(View v) {
        // A null is passed as the picker's second argument, and the shared format is passed along
        // with it.
        timeUtil.pickYearMonth(this,null, basedateFormat, new TimeUtil.onDateSelectListener() {
            @Override
            public void onTimeSelect(View v, Date date) {
                // The picked date is cut down to year and month before the list is reloaded
                // through the inherited onRefresh.
                currentTime = basedateFormat.format(date);
                onRefresh();
            }
        });

    }
}
