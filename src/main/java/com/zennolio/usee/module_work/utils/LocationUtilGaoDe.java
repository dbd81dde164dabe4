package com.zennolio.usee.module_work.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Holds the AMap location settings of one location request and judges its answer. Callers build
 * it, call autoStart() for the settings, hand getmLocationOption() to their AMapLocationClient,
 * and in the listener pass the answer to setAmapLocation() and read onSuccess().
 */
public class LocationUtilGaoDe {

    private AMapLocationClientOption mLocationOption;
    private AMapLocation amapLocation;

    /**
     * One high-accuracy fix with its address.
     */
    public void autoStart() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setLocationCacheEnable(false);
    }

    public AMapLocationClientOption getmLocationOption() {
        if (mLocationOption == null) {
            autoStart();
        }
        return mLocationOption;
    }

    public void setAmapLocation(AMapLocation amapLocation) {
        this.amapLocation = amapLocation;
    }

    /**
     * 0 for a usable fix; otherwise AMap's error code of the answer (12: no location permission),
     * or -1 when no answer was set.
     */
    public int onSuccess() {
        if (amapLocation == null) {
            return -1;
        }
        return amapLocation.getErrorCode();
    }
}
