/*
 * Shows today's date and the last saved address, hosts the attendance fragment, and posts a
 * sign-in to the server. Tapping the sign area either opens the type dialog, whose callbacks pick
 * "Y" or "N", or goes straight to a confirm dialog using the fragment's workingDaySign. Confirming
 * calls sign, which stops on a missing address or a position outside every saved organisation
 * radius before posting. Tapping the address opens MapActivity for a result, and the returned text
 * replaces the address label. The distance check reads the current coordinates from app, not from
 * this class's location callbacks, which are empty.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.jaeger.library.StatusBarUtil;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.daily_attendance.fragment.DailyAttendanceFragment;
import com.pelvilia.CharacterClient.student.daily_attendance.fragment.SignTypeDialog;
import com.pelvilia.CharacterClient.student.daily_attendance.util.LocationUtil;
import com.pelvilia.CharacterClient.student.model.DailyAttendanceEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.SmartImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description: 签到
 */
public class DailyAttendanceActivity extends CommonTitleActivity implements SignTypeDialog.OnWorkTypeClickListener, LocationUtil.OnLocationListener {
    /**
     * Request code for MapActivity; onActivityResult matches it to find the picked address.
     */
    private static final int REQUEST_CODE_MAP = 0x01;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.iv_bg)
    SmartImageView ivBg;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    private DailyAttendanceFragment attendanceFragment;
    private LocationUtil locationUtil;
    /**
     * Earth radius in metres, so gps2m returns metres and scopeLength is compared as metres.
     */
    private final double EARTH_RADIUS = 6378137.0;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DailyAttendanceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_attendance;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtil.setTransparentForImageView(this, rootView);
        // locationUtil must be built here because onResume, onPause and onDestroy call it
        // unconditionally.
        locationUtil = new LocationUtil.Build(this).setOnLocationListener(this).build();
        // Failure to start location is only printed, so the screen still opens and shows the
        // address stored in SPUtil.
        try {
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        attendanceFragment = new DailyAttendanceFragment();
        // The fragment is kept in a field because the click handler reads its count and
        // workingDaySign, and a successful sign calls its lazyLoad.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, attendanceFragment).commit();
        Date d = new Date();
        String date = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(d);
        Calendar cal = Calendar.getInstance();
        String[] weeks = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weeks; a
        // Wednesday gives 4 - 1 = 3, which is "星期三".
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        String week = weeks[week_index];
        tvDate.setText(getString(R.string.sign_date, date, week));
        String address = SPUtil.getAddress();
        // An empty address shows the failure string, which sign later treats the same as no
        // address.
        if (!TextUtils.isEmpty(address)) {
            tvAddress.setText(address);
        } else {
            tvAddress.setText(R.string.address_failed);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.tv_address, R.id.frame_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                MapActivity.startActivity(this, REQUEST_CODE_MAP);
                break;
            case R.id.frame_sign:
                // A count of 0 asks for the sign type first; a count above 0 reuses the fragment's
                // workingDaySign; a negative count does nothing.
                if (attendanceFragment.count == 0) {//还没有签到
                    showPickTypeDialog();
                } else if (attendanceFragment.count > 0) {//已有签到，继续签到
                    showSignTipDialog(attendanceFragment.workingDaySign);
                }
                break;
        }
    }

    private void initLocation() throws Exception {
        locationUtil.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationUtil.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationUtil.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationUtil.onDestroy();
    }

    /***
     * 显示签到的提示框,工作日签到还是非工作日签到
     */
    private void showSignTipDialog(final String workingDaySign) {
        // With no sign type there is nothing to confirm, so no dialog opens and nothing is posted.
        if (TextUtils.isEmpty(workingDaySign)) return;
        DialogUtil.shoTipDialog(this, "提示", "Y".equals(workingDaySign) ? "确定进行工作日签到吗?" : "确定进行非工作日签到吗?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // sign runs only from the confirm button; cancelling posts nothing.
                sign(workingDaySign);
            }
        });
    }

    private void sign(String workingDaySign) {
        final String address = tvAddress.getText().toString();
        // Rejects both an empty label and the failure placeholder set in initViews.
        if (getString(R.string.address_failed).equals(address) || TextUtils.isEmpty(address)) {
            ToastUtil.showToast(R.string.relocation);
            return;
        }
        final String etStr = EtUtil.getETStr(tvRemark);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // Time is sent to minute precision only.
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        /**
         * 判定得到的location在不在范围内
         */
        if (!testDistance()) {
            ToastUtil.showToast("你的位置不在规定范围内!");
            return;
        }

        // tag(this) ties the request to this activity so it can be cancelled by tag.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveSignIn")
                .params("userFlow", SPUtil.getUserFlow())
                .params("date", date)
                .params("time", time)
                .params("local", address)
                .params("remark", etStr)
                .params("workingDaySign", workingDaySign)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this, "签到中") {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // Clearing the remark and reloading the fragment refreshes count, so the
                        // next tap takes the confirm path instead of the type dialog.
                        ToastUtil.showToast(R.string.sign_success);
                        tvRemark.setText("");
                        attendanceFragment.lazyLoad();
                    }
                });
    }

    /**
     * Returns true at the first organisation address within its radius; a null or empty list, or
     * no match, returns false. Unparsable coordinate or radius strings make parseDouble throw,
     * which is not caught here.
     */
    private boolean testDistance() {
        List<DailyAttendanceEntity.OrgAddressesBean> orgAddresses = SPUtil.getOrgAddresses();
        if (orgAddresses != null && orgAddresses.size() > 0) {
            for (int i = 0; i < orgAddresses.size(); i++) {
                DailyAttendanceEntity.OrgAddressesBean bean = orgAddresses.get(i);
                double latitude = Double.parseDouble(bean.latitude);
                double longitude = Double.parseDouble(bean.longitude);
                double maxDistance = Double.parseDouble(bean.scopeLength);
                double distance = gps2m(app.getLatitude(), app.getLongitude(), latitude, longitude);
                // Strict comparison: a distance exactly equal to scopeLength counts as out of
                // range.
                if (distance < maxDistance) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /***
     * 计算两点之间的距离
     * @param lat_a 纬度1
     * @param lng_a 经度1
     * @param lat_b 纬度2
     * @param lng_b 经度2
     * @return 两点之间的距离
     */
    private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Haversine formula on a sphere. Example: two points 0.001 degrees of latitude apart on
        // the same longitude give a ≈ 1.745e-5 rad, s ≈ a, and s × 6378137 ≈ 111.3 metres.
        double radLatA = lat_a * Math.PI / 180.0;
        double radLatB = lat_b * Math.PI / 180.0;
        double a = radLatA - radLatB;
        double b = (lng_a - lng_b) * Math.PI / 180.0;
        double s = Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2.0), 2.0)
                + Math.cos(radLatA) * Math.cos(radLatB) * Math.pow(Math.sin(b / 2.0), 2.0))) * 2.0;
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, i.e. to a tenth of a millimetre.
        return Math.round(s * 10000.0) / 10000.0;
    }

    private void showPickTypeDialog() {

        // The choice comes back through workTypeClick or unWorkTypeClick, which this class
        // implements for SignTypeDialog.
        SignTypeDialog.getInstance().
                show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, such as closing the map with back, leaves the label unchanged; resultCode is
        // not checked.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_MAP:
                    String result = data.getStringExtra(MapActivity.RESULT);
                    // The text is the POI snippet, which MapActivity has also saved to SPUtil for
                    // the next visit.
                    tvAddress.setText(result);
                    break;
            }
        }
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_daily_attendance;
    }

    @Override
    public void workTypeClick() {
        // "Y" marks a working-day sign and "N" a non-working-day sign; showSignTipDialog picks its
        // wording from this value.
        showSignTipDialog("Y");
    }

    @Override
    public void unWorkTypeClick() {
        showSignTipDialog("N");
    }

    /**
     * Empty because testDistance reads coordinates from app rather than from this callback.
     */
    @Override
    public void locationSuccess(AMapLocation aMapLocation) {
    }

    @Override
    public void locationFail() {

    }
}
