/*
 * Lets the user pick a nearby place and returns its snippet to the caller under RESULT, also
 * saving it with SPUtil. LocationUtil is built in initViews with the map view and a nearby-search
 * listener, and every lifecycle method forwards to it. Location starts only once fine-location
 * permission is granted: above API 26 through HiPermission, otherwise through the system request
 * answered in onRequestPermissionsResult. Refusal finishes the activity. Nearby results fill the
 * list, and tapping one ends the screen with RESULT_OK.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.student.daily_attendance.adapter.MapAdapter;
import com.pelvilia.CharacterClient.student.daily_attendance.util.LocationUtil;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.PermissionUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

import java.util.ArrayList;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

/**
 * Description: 地图
 */
public class MapActivity extends CommonTitleActivity implements BaseQuickAdapter.OnItemClickListener, LocationUtil.OnLocationListener, LocationUtil.OnNearbySearchListener {
    public static final String RESULT = "result";
    /**
     * Request code for the fine-location request, checked in onRequestPermissionsResult.
     */
    private int MY_PERMISSIONS_REQUEST_CAMERA = 111;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private MapAdapter adapter;
    private LocationUtil locationUtil;

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MapActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_map;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        initRecycleView();
        // No location listener is set here; places arrive through onNearbySearchSuccess and
        // onNearbySearchFail.
        locationUtil = new LocationUtil.Build(this).setMapView(mapView)
                .setOnNearbySearchListener(this)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so it relies on initViews having already built
        // locationUtil; the state comes from onSaveInstanceState below.
        locationUtil.onCreate(savedInstanceState);
        // Only API 27 and above use the HiPermission dialog; API 26 and below ask the system
        // directly.
        if (Build.VERSION.SDK_INT > 26) {
            initPermission();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_CAMERA);
        }

    }

    /***
     * 构建权限请求
     */
    private void initPermission() {
        HiPermission.create(this)
                .title("亲爱的上帝")
                .msg("为了保卫世界的和平，开启这些权限吧！\n你我一起拯救世界")
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .style(R.style.PermissionDefaultBlueStyle)
                .animStyle(R.style.PermissionAnimFade)
                .checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback() {
                    @Override
                    public void onClose() {
                        LogUtil.d(TAG, "onClose");
                        if (!PermissionUtil.checkLocationPermission(MapActivity.this))
                            finish();
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.d(TAG, "onFinish");
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        LogUtil.d(TAG, "onDeny");
                        finish();
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        LogUtil.d(TAG, "onGuarantee");
                        try {
                            // A failed start is only printed, leaving the map open with an empty
                            // list.
                            locationUtil.init();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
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
    protected void onDestroy() {
        super.onDestroy();
        locationUtil.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        locationUtil.onSaveInstanceState(outState);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
        // Starts with no data, so the empty view shows until nearby results arrive.
        adapter = new MapAdapter(null);
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter, the same MapAdapter passed in as the parameter.
        PoiItem poiItem = (PoiItem) this.adapter.getData().get(position);
        Intent intent = new Intent();
        String result = poiItem.getSnippet();
        intent.putExtra(RESULT, result);
        // Saving the snippet lets DailyAttendanceActivity show it the next time it opens, not only
        // via this result.
        SPUtil.setAddress(result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void locationSuccess(AMapLocation aMapLocation) {

    }

    @Override
    public void locationFail() {
        ToastUtil.showToast(R.string.address_failed);
    }

    @Override
    public void onNearbySearchSuccess(ArrayList<PoiItem> poiItems) {
        // setNewData replaces the whole list with the latest search results.
        adapter.setNewData(poiItems);
    }

    @Override
    public void onNearbySearchFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission was requested, so grantResults[0] is its answer; any other outcome
        // closes the screen.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // 请求被中断时结果可能为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    locationUtil.init();
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
            } else {
                finish();
            }
        }
    }
}
