/*
 * Static helpers for feed items: they format durations and counts for display, parse integers
 * leniently, filter and merge lists of DynamicBean against the signed-in user held in AppStatus,
 * and turn coordinates into a place name with the platform Geocoder. The methods keep no state and
 * do not call each other.
 */
package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.entity.DynamicBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DynamicUtils {

    /**
     * Takes milliseconds and rounds to whole seconds, half up: 2500 gives round(2.5) = 3, so "3″".
     */
    public static String getAudioLen(long audioLen) {
        return Math.round(audioLen/1000f) + "″";
    }

    /**
     * Takes seconds and prints minutes:seconds, each padded to two digits: 125 gives "02:05";
     * minutes above 99 just widen the field, so 6000 gives "100:00".
     */
    public static String getVideoLen(long videoLen) {
        return String.format("%02d",videoLen/60) + ":" + String.format("%02d",videoLen%60);
    }

    /**
     * 处理数量，给出比如以“1.2k”的数量表示大于1000小于1w的数量和以“1.2w”表示大于1w的数量
     */
    public static String getNumStr(int num) {
        String numStr;
        // Integer division drops digits before the float divide, so the value is cut, not rounded:
        // 1299 gives 12/10f = 1.2 and "1.2k", and 12999 gives 12/10f and "1.2w". Exactly 1000 and
        // exactly 10000 match no range and fall through to the plain number.
        if (num > 1000 && num < 10000) {
            numStr = num/100/10f  + "k";
        } else if (num > 10000) {
            numStr = num/1000/10f + "w";
        } else if (num >= 0 && num < 1000){
            numStr = num + "";  //当数量大于等于0，小于1000使用默认数字，不处理
        } else {
            numStr = num+"";
        }
        return numStr;
    }

    /**
     * Any parse failure yields 0, including null, blank, non-numeric or out-of-int-range text.
     */
    public static int  string2int (String  string) {
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds a new list and leaves the input untouched; null input gives an empty list. An item is
     * dropped only when it is VIP-only and the signed-in user is not VIP, not an anchor and not
     * its author.
     */
    public static List<DynamicBean> filterDynamicList (List<DynamicBean> list) {
        List<DynamicBean> newList =  new ArrayList<DynamicBean>();
        if (list == null) {
            return  newList;
        }
        for (DynamicBean dynamicBean : list) {
            if (!AppStatus.ownUserInfo.isVip() && dynamicBean.isVip() && dynamicBean.getUserId() != AppStatus.ownUserInfo.getUserId() && !AppStatus.ownUserInfo.isAnchor()) {
                continue;
            }
            newList.add(dynamicBean);
        }
        return  newList;
    }

    /**
     * Appends to originList and returns that same list. Items already present by equals() are
     * skipped, and so are repeats inside addList, because each bean added is seen by the later
     * contains() checks.
     */
    public static List<DynamicBean> addDataWithoutReplace (List<DynamicBean> originList, List<DynamicBean> addList) {
        for (int i=0; i<addList.size(); i++) {
            DynamicBean bean = addList.get(i);
            if (!originList.contains(bean)) {
                originList.add(bean);
            }
        }
        return originList;
    }

    public static String getAddress(Context context, String lnt, String lat) {
        return null;
    }

    //通过经纬度获取地址
    public static String getAddress(Context context, double lnt, double lat) {
        Geocoder geocoder = new Geocoder(context);
        Geocoder.isPresent();
        StringBuilder sb = new StringBuilder();
        try {
            // Geocoder takes latitude first, so the two parameters are passed in swapped order.
            List<Address> addresses = geocoder.getFromLocation(lat, lnt, 1); //只取1条结果
            //如果有数据
            if(addresses.size() > 0){
                Address address = addresses.get(0);
                for(int i = 0;i < address.getMaxAddressLineIndex(); i++){
                    if(i == 0){
                        sb.append(address.getAddressLine(i)).append("-");
                    }
                    if(i == 1){
                        sb.append(address.getAddressLine(i));
                        break;
                    }
                }
                // The result holds only locality and sub-locality. No results, neither part or an
                // IOException give null.
                String locality = address.getLocality();
                String subLocality = address.getSubLocality();
                String addrees22 = locality == null ? subLocality
                        : (subLocality == null ? locality : locality + " - "+ subLocality);
                return addrees22;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
