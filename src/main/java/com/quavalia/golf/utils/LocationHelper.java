/*
 * Wraps a Baidu LocationClient in a lazily created singleton that requests high-accuracy fixes in
 * bd09ll coordinates every 5000 ms, with address lookup and GPS on. init must run before the first
 * getInstance, because the constructor builds the client only when the static context is set. Each
 * valid fix is written to App.lat and App.lngt, its city is saved, and the optional callback is
 * notified; a null or invalid fix shows a toast instead. stop unregisters the listener and drops
 * the singleton, so the next getInstance builds a fresh client.
 */
package com.quavalia.golf.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quavalia.golf.App;

public class LocationHelper {

    private final String TAG = "LocationHelper";

    private LocationClient locationClient;
    private BDLocationListener locationListener;

    private static Context context;

    private static LocationHelper helper;

    /**
     * 在application里面调用(必须在第一次调用getInstance方法之前,否则定位客户端不会创建)
     */
    public static void init(Context context) {
        LocationHelper.context = context;
    }

    private LocationHelper() {
        // Without a context, both client fields stay null, so start() depends on init having run
        // first.
        if (context != null) {
            locationClient = new LocationClient(context, getLocOption());
            locationListener = new AppBdLocationListener();
            locationClient.registerLocationListener(locationListener);
        }
    }

    /**
     * 该方法在application里调用init()方法后可以使用
     */
    public static LocationHelper getInstance() {
        if (helper == null) {
            helper = new LocationHelper();
        }
        return helper;
    }

    /**
     * 设置属性
     */
    private LocationClientOption getLocOption() {
        LocationClientOption lco = new LocationClientOption();
        lco.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        lco.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
        lco.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
        lco.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        lco.setOpenGps(true);// 打开GPS
        return lco;
    }

    public void start() {
        locationClient.start();
    }

    public void stop() {
        if (locationClient != null) {
            locationClient.stop();
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            // A callback set on this instance is not carried over to the instance that getInstance
            // creates next.
            helper = null;
        }
    }

    private BdLocationCallback bdLocationCallback;

    public void setBdLocationCallback(BdLocationCallback bdLocationCallback) {
        this.bdLocationCallback = bdLocationCallback;
    }

    public interface BdLocationCallback {
        void locationCallback(double lat, double lngt);
    }

    private class AppBdLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location, or any location type outside the four that isValidFix accepts, is
            // reported as a failure.
            if (location == null || !isValidFix(location)) {
                ToastUtil.showLong(context, "定位失败，请开启定位权限");
            } else {
                // The shared App fields are updated before the callback runs, so other readers see
                // the same coordinates the callback receives.
                App.lat = location.getLatitude();
                App.lngt = location.getLongitude();
                Tools.saveLocalCity(location.getCity());
                if (bdLocationCallback != null)
                    bdLocationCallback.locationCallback(App.lat, App.lngt);
            }

        }

        private boolean isValidFix(BDLocation location) {
            int type = location.getLocType();
            return type == BDLocation.TypeGpsLocation
                    || type == BDLocation.TypeNetWorkLocation
                    || type == BDLocation.TypeOffLineLocation
                    || type == BDLocation.TypeCacheLocation;
        }

    }
}
