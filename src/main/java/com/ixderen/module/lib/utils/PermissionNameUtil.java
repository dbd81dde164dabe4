/*
 * Turns a list of Android permission strings into readable names taken from string resources, for
 * telling the user which permissions are missing. A lazily created single instance holds the
 * lookup map, which is filled on the first call to getPermissionName.
 */
package com.ixderen.module.lib.utils;

import android.Manifest;
import android.text.TextUtils;

import com.ixderen.module.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionNameUtil{

    private static PermissionNameUtil permissionNameUtil;

    private HashMap<String,String> permissionMap = new HashMap<>();

    public static PermissionNameUtil getInstance(){

        if(permissionNameUtil == null){
            permissionNameUtil = new PermissionNameUtil();
        }
        return permissionNameUtil;
    }

    /**
     * 取出所有缺少权限的分组
     */
    public List<String> getPermissionName(List<String> list){

        // The map is filled on first use, so ApplicationUtils must already be able to resolve
        // resources at that point.
        if(permissionMap == null || permissionMap.size() == 0){
            initPermissionMap();
        }

        List<String> permissionNames = new ArrayList<>();

        // Output keeps the input order and repeats duplicates; permissions without an entry are
        // dropped. For example, [CAMERA, INTERNET, CAMERA] gives the camera name twice.
        for(String value : list){

            String name = permissionMap.get(value);
            // A permission whose resource string is empty is also left out.
            if(!TextUtils.isEmpty(name)){
                permissionNames.add(name);
            }
        }

        return permissionNames;

    }



    /**
     * 初始化权限分组Map
     */
    private void initPermissionMap(){

        // Only these five permissions have names, each taken from its own string resource.
        permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,ApplicationUtils.getString(R.string.permission_storage));
        permissionMap.put(Manifest.permission.ACCESS_FINE_LOCATION,ApplicationUtils.getString(R.string.permission_location));
        permissionMap.put(Manifest.permission.RECORD_AUDIO,ApplicationUtils.getString(R.string.permission_record_audio));
        permissionMap.put(Manifest.permission.CAMERA,ApplicationUtils.getString(R.string.permission_camera));
        permissionMap.put(Manifest.permission.READ_PHONE_STATE,ApplicationUtils.getString(R.string.permission_read_phone_state));




    }

}
