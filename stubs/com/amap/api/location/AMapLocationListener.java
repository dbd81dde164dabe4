/*
 * Stand-in for AMap (Gaode) location's AMapLocationListener (com.amap.api.location). The served
 * SDK never gets a fix here; see AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
