/*
 * Gets one high-accuracy location fix from the AMap location client and, if a MapView was
 * supplied, centres it on the fix and searches points of interest within 1000 metres. Results go
 * out through the two listener interfaces. Instances come from Build, init must be called before
 * anything starts, and the host forwards its lifecycle calls to the matching methods here. The
 * location client is shared by init, the lifecycle methods and the map's LocationSource, which may
 * destroy it and set it to null.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.util;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.util.LogUtil;

import java.util.ArrayList;

public class LocationUtil implements AMapLocationListener {

    private static final String TAG = "LocationUtil";
    private AMapLocationClient locationClient;
    private AMap aMap;
    private String city;
    private PoiSearch.Query query;
    private static final String TYPE = "风景名胜|商务住宅|政府机构及社会团体|交通设施服务|公司企业|道路附属设施|地名地址信息";

    private MapView mapView;
    private OnNearbySearchListener onNearbySearchListener;
    private OnLocationListener onLocationListener;
    private Context context;

    /**
     * Copies the builder's settings. mapView and both listeners may be null, and every use below
     * checks for that.
     */
    private LocationUtil(Build build){
        this.context = build.context;
        this.mapView = build.mapView;
        this.onLocationListener = build.onLocationListener;
        this.onNearbySearchListener = build.onNearbySearchListener;
    }

    /**
     * 初始化各个步骤，都写了方法，这边就统一集中了
     */
    public void init() throws Exception {
        //1.初始化定位
        initLocationOption();
        //2.初始化地图配置
        initMapSetting();
        //3.开始定位
        startLocation();
    }

    /**
     * Must run before initMapSetting: the map can activate the location source during setup, and
     * activate only starts locating when locationClient already exists. Privacy consent is
     * recorded before the client is created; the constructor can throw, and init passes that on to
     * its caller.
     */
    private void initLocationOption() throws Exception {
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);

        locationClient = new AMapLocationClient(context);
        //设置定位回调监听，这里要实现AMapLocationListener接口，AMapLocationListener接口只有onLocationChanged方法
        locationClient.setLocationListener(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address data is requested so that getCity on the fix can supply the city for the POI
        // search.
        locationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        locationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        // With once-location set, each startLocation gives a single onLocationChanged callback,
        // which is why onResume and activate start it again.
        locationClient.setLocationOption(locationOption);
    }

    private void startLocation(){
        if(locationClient != null){
            locationClient.startLocation();
        }
    }

    /**
     * Connects the map's location layer to this client. activate saves the map's listener so
     * onLocationChanged can forward fixes to it.
     */
    private LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            LocationUtil.this.onLocationChangedListener = onLocationChangedListener;
            if(locationClient != null){
                locationClient.startLocation();
            }
        }

        // Stops and destroys the client and clears the field. After this, startLocation, onResume
        // and onPause skip the client until init runs again.
        @Override
        public void deactivate() {
            onLocationChangedListener = null;
            if(locationClient != null){
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
        }
    };
    private LocationSource.OnLocationChangedListener onLocationChangedListener;

    /**
     * Does nothing without a MapView and leaves aMap null. Fixes still reach onLocationListener,
     * but no camera move or POI search happens.
     */
    private void initMapSetting(){
        if(mapView == null){
            return;
        }
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        aMap.setLocationSource(locationSource);// 设置定位监听
        uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }

    /*--------------------------声明周期--------------------------*/
    public void onCreate(Bundle savedInstanceState){
        if(mapView != null){
            mapView.onCreate(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState){
        if(mapView != null){
            mapView.onSaveInstanceState(outState);
        }

    }

    public void onResume(){
        if(mapView != null){
            mapView.onResume();
        }
        if(locationClient != null){
            locationClient.startLocation();
        }
    }

    public void onPause(){
        if(mapView != null){
            mapView.onPause();
        }
        if(locationClient != null){
            locationClient.stopLocation();
        }
    }

    public void onDestroy(){
        if(mapView != null){
            mapView.onDestroy();
        }
        if(locationClient != null){
            locationClient.onDestroy();
        }
    }
    /**
     * A fix counts as good only when its error code is 0. A null fix or any other code is logged
     * (if non-null) and only locationFail is called.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if(amapLocation != null && amapLocation.getErrorCode() == 0){
            if(onLocationListener != null){
                onLocationListener.locationSuccess(amapLocation);
            }
            // city is saved before the search because doSearchQuery builds its query from it.
            city = amapLocation.getCity();
            if (aMap != null) {
                // Zoom is set to level 20 first, then the camera is centred on the fix.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
                aMap.moveCamera(CameraUpdateFactory
                        .changeLatLng(new LatLng(amapLocation.getLatitude(),
                                amapLocation.getLongitude())));
                try {
                    // A search failure is only logged; the map listener and App still receive this
                    // fix.
                    doSearchQuery(amapLocation.getLatitude(), amapLocation.getLongitude());
                } catch (AMapException e) {
                    LogUtil.e(TAG, "定位错误： e = " + e.getMessage());
                    e.printStackTrace();
                }
            }
            if(onLocationChangedListener != null){
                onLocationChangedListener.onLocationChanged(amapLocation);
            }
            // The address passed is an empty string; only the coordinates come from the fix.
            App.getInstance().setAddress("",amapLocation.getLatitude(),amapLocation.getLongitude());
        }else{
            if(amapLocation != null) {
                LogUtil.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
            if(onLocationListener != null){
                onLocationListener.locationFail();
            }
        }

    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(double latitude, double longtitude) throws AMapException {
        // The query is kept in the field so the callback can tell results of the latest search
        // from those of an earlier one.
        query = new PoiSearch.Query("", TYPE, city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        LatLonPoint lp = new LatLonPoint(latitude, longtitude);

        // Results arrive asynchronously in onPoiSearchListener. Only page 1 with at most 20 items
        // is requested, so places beyond the first 20 are never reported.
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        // 设置搜索区域为以lp点为圆心，其周围1000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000));
        poiSearch.searchPOIAsyn();//开始搜索
    }

    /**
     * Reports success only when rCode is 1000, the result carries the current query and its list
     * is non-empty. A stale query or any other code reports failure, while a null result or an
     * empty list reports nothing.
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            if (rCode == 1000) {
                if (result != null && result.getQuery() != null) {
                    if (result.getQuery().equals(query)) {
                        ArrayList<PoiItem>  poiItems = result.getPois();
                        if(poiItems != null && poiItems.size() > 0){
                            if(onNearbySearchListener != null){
                                onNearbySearchListener.onNearbySearchSuccess(poiItems);
                            }
                        }

                    }else{
                        if(onNearbySearchListener != null){
                            onNearbySearchListener.onNearbySearchFail();
                        }
                    }
                }
            } else {
                if(onNearbySearchListener != null){
                    onNearbySearchListener.onNearbySearchFail();
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int rCode) {

        }

    };

    /**
     * Collects the context, an optional MapView and the listeners. Each setter returns the builder
     * so calls can chain, and build hands it to the private constructor.
     */
    public static class Build {
        private Context context;
        private MapView mapView;
        private OnNearbySearchListener onNearbySearchListener;
        private OnLocationListener onLocationListener;

        public Build(Context context){
            this.context = context;
        }

        public Build setMapView(MapView mapView){
            this.mapView = mapView;
            return this;
        }

        public Build setOnNearbySearchListener(OnNearbySearchListener onNearbySearchListener){
            this.onNearbySearchListener = onNearbySearchListener;
            return this;
        }

        public Build setOnLocationListener(OnLocationListener onLocationListener){
            this.onLocationListener = onLocationListener;
            return this;
        }

        public LocationUtil build(){
            return new LocationUtil(this);
        }
    }

    public interface  OnNearbySearchListener{
        void onNearbySearchSuccess(ArrayList<PoiItem> poiItems);
        void onNearbySearchFail();
    }

    /**
     * locationSuccess fires before the map moves or the search starts. locationFail covers both
     * null fixes and nonzero error codes.
     */
    public interface OnLocationListener{
        void locationSuccess(AMapLocation aMapLocation);
        void locationFail();
    }
}
