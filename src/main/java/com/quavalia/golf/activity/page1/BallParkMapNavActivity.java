/*
 * Shows a Baidu map that centres on a ball park whose position arrives in the intent extras sent
 * by the detail screen. initActivity first sets up the map with a normal map type, traffic, the
 * location layer and a zoom of 18 within limits of 3 to 19. It then reads name, address, city,
 * latitude and longitude, and recentres only when both coordinates are present. onResume and
 * onDestroy forward the activity lifecycle to the MapView, and finish adds a closing animation.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.NotNull;

/**
 * 球场地图导航
 */
public class BallParkMapNavActivity extends BaseActivity {
    @Bind(R.id.mapView)
    MapView mapView;

    public BaiduMap mBaiduMap;
    private String activityAddress;
    private String ballparkName;
    private String city;
    private String lat;
    private String lgt;
    /**
     * Built only from the extras; it stays null when either coordinate is missing.
     */
    private LatLng latlng;

    private float mCurrentAccracy = 0;
    private Double mCurrentLantitude = null;
    private Double mCurrentLongitude = null;
    // 当前定位的模式
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ballpark_map_nav;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //获取地图控件
        mBaiduMap = mapView.getMap();
        // 设置地图类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启交通图
        mBaiduMap.setTrafficEnabled(true);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 设置地图zoom级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo((float) 18.0));
        // 设置放大缩小的范围
        mBaiduMap.setMaxAndMinZoomLevel(19.0f, 3.0f);
        // The extras may be missing, and then all the place fields stay null; with a position the
        // map centres on the ball park.
        Bundle bundle = getIntent().getExtras();
        if (NotNull.isNotNull(bundle)) {
            activityAddress = bundle.getString("ballparkAddress");
            ballparkName = bundle.getString("ballparkName");
            city = bundle.getString("city");
            lat = bundle.getString("lat");
            lgt = bundle.getString("lgt");
        }
        if (NotNull.isNotNull(lat, lgt)) {
            // Both strings are parsed as decimal degrees, latitude first; a value that is not a
            // number throws NumberFormatException here.
            latlng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lgt));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
        }
    }

    @Override
    public void onResume() {
        //恢复地图
        mapView.onResume();
        // The map view resumes before the base class does, so it is ready when the activity
        // becomes visible.
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // 关闭定位图层并清除所有覆盖物
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        // The map is cleared before its view is destroyed, since clearing needs the live map.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the given animation replaces the default one for this
        // activity's exit.
        overridePendingTransition(R.anim.scale_max_out, R.anim.scale_max_out);
    }
}
