/*
 * Lists the signed-in student's attendance records. When the base fragment calls requestData with
 * a page and refresh layout, it posts the stored user flow to the studentSignIn endpoint. The
 * shared callback fills the list from signList. On success the fragment also keeps the response's
 * workingDaySign and count for other code to read, and passes the whole entity to
 * SPUtil.putOrgAddresses.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.daily_attendance.adapter.DailyAttendanceAdapter;
import com.pelvilia.CharacterClient.student.model.DailyAttendanceEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DailyAttendanceFragment extends BaseRecycleViewFragment {

    public String workingDaySign;
    /**
     * Stays -1 until the first successful response sets it from the server.
     */
    public int count = -1;

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive later through the callback in requestData.
        return new DailyAttendanceAdapter(getContext(), null);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Shown by the adapter whenever the list has no rows, such as after an empty signList.
        getAdapter().setEmptyView(R.layout.empty_view);

    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        OkGo.<DailyAttendanceEntity>post(HttpConfig.BASEURL + "/studentSignIn")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new RecycleViewCallBack<DailyAttendanceEntity>(refreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<DailyAttendanceEntity> response) {
                        // The callback base class uses this list as the rows for the requested
                        // page.
                        return response.body().signList;
                    }

                    @Override
                    public void onSuccess(Response<DailyAttendanceEntity> response) {
                        // The base success handling runs first, then the extra fields are stored.
                        super.onSuccess(response);
                        DailyAttendanceEntity entity = response.body();
                        workingDaySign = entity.workingDaySign;
                        count = entity.count;
                        SPUtil.putOrgAddresses(entity);
                    }
                });
    }

}
