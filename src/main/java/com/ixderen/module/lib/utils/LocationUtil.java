/*
 * Reads a single latitude/longitude pair from the Android LocationManager, preferring a cached GPS
 * fix and falling back to the network provider. Both paths share one static listener: before
 * reading the last network fix they register it for network updates, and it unregisters itself on
 * its first callback, so the system can cache a fix for a later call. Results come back in a
 * LoactionInfo whose fields stay 0 when permission is missing or no fix is cached.
 */
package com.ixderen.module.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * 定位工具
 *
 */
public class LocationUtil {
    /**
     * One listener shared by every request; each registration overwrites its locationManager field
     * before the listener is registered.
     */
    private static final MyLocationListener NETWORK_LISTENER = new MyLocationListener();
    /**
     * With GPS enabled and permission granted, this returns the cached GPS fix, or delegates to
     * getLngAndLatWithNetwork when there is none; with GPS off, it runs the same network request
     * inline.
     */
    public static LoactionInfo getLngAndLat(Context context) {
        LoactionInfo loactionInfo = new LoactionInfo();

        // 获取地理位置管理器
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS 是否可用
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有权限
                return getLngAndLatWithNetwork(context);
            }
            // getLastKnownLocation returns only an already cached fix and does not start the GPS,
            // so it is null until some request has produced a GPS position.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null) {
                // 改用网络定位
                return getLngAndLatWithNetwork(context);
            } else {
                loactionInfo.latitude = location.getLatitude();
                loactionInfo.longtitude = location.getLongitude();
            }
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without either location permission the result keeps 0,0, which a caller cannot
                // tell apart from a real fix at 0,0.
                return loactionInfo;
            }
            // 设置监听器，自动更新的最小时间为间隔N秒(1秒为1*1000，这样写主要为了方便)或者最小位移变化超过N米
            NETWORK_LISTENER.locationManager = locationManager;
            // Uses a 1000 ms minimum interval and a 0 m minimum distance; the call only registers
            // the listener and does not wait, so on a first call the read below may still find no
            // fix.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, NETWORK_LISTENER);
            // 下面需要注意的是，前面设置了LocationListener的第2第三个参数(分别是监听位置变化的时间间隔和位置移动的距离间隔)，
            // 这样的话，LocationListener它会自动更新当前位置的地理信息，也就是会执行监听器里的onLocationChanged函数，同时locationManager还会自动保存最新一次地理信息
            // ，这样一来，下次再需要获取地理位置信息的时候，可以直接获取到之前保存的；要注意设置第2第3个参数都为0的时候，
            // 它会一直不停的更新当前的地理信息保存到locationManager对象里面！！！！
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                loactionInfo.latitude = location.getLatitude();
                loactionInfo.longtitude = location.getLongitude();
            }
        }
        return loactionInfo;
    }

    // 自动获取移动位置信息
    private static class MyLocationListener implements LocationListener {
        /**
         * Set before each registration so onLocationChanged knows which manager to unregister
         * from.
         */
        private LocationManager locationManager;

        /**
         * 这个地理位置发生变化了才会执行
         */
        @Override
        public void onLocationChanged(Location location) {
            // 拿到一次位置就停止更新：locationManager 已保存这次位置，下次获取时会重新请求
            if (locationManager != null) {
                // Clearing the field after removal makes any later callback do nothing instead of
                // removing the listener a second time.
                locationManager.removeUpdates(this);
                locationManager = null;
            }
        }

        /**
         * 当状态改变的时候
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        /**
         * 当可用的时候
         */
        @Override
        public void onProviderEnabled(String provider) {
           
        }

        /**
         * 当不可用，禁用的时候
         */
        @Override
        public void onProviderDisabled(String provider) {
          
        }
    }

    /**
     * Registers the shared listener for network updates, then returns whatever network fix the
     * system already has cached; both coordinates stay 0 without permission or a cached fix.
     */
    public static LoactionInfo getLngAndLatWithNetwork(Context context) {
        LoactionInfo loactionInfo = new LoactionInfo();
        // 获取地理位置管理器
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return loactionInfo;

        }
        // Updates run until the first network fix arrives (the listener then removes itself), so
        // later getLastKnownLocation calls can find a cached value.
        NETWORK_LISTENER.locationManager = locationManager;
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, NETWORK_LISTENER);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            loactionInfo.latitude = location.getLatitude();
            loactionInfo.longtitude = location.getLongitude();
        }
        return loactionInfo;
    }

    /**
     * Plain result holder; both fields start at 0 and stay 0 whenever no location is read.
     */
    public static class LoactionInfo {
        public double latitude = 0; // 纬度
        public double longtitude = 0; // 经度
    }
}
