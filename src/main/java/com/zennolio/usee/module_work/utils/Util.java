/*
 * Static helpers that check char sequences and lists for emptiness, match IPv4-style strings, save
 * fragments into a state Bundle, mask phone numbers, resolve video URLs and read a view's screen
 * position.
 */
package com.zennolio.usee.module_work.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.ixderen.module.lib.utils.AESUtil;

import java.util.List;
import java.util.regex.Pattern;

public class Util {
    /**
     * True for a null or empty argument list, and true when all arguments are empty; false as soon
     * as one has content, e.g. ("", "a") is false.
     */
    public static boolean isEmpty(CharSequence... charSequences) {
        boolean isEmpty = true;
        if (charSequences != null && charSequences.length > 0) {
            for (CharSequence charSequence : charSequences) {
                if (!isEmpty(charSequence))
                    return false;
            }
        }
        return isEmpty;
    }

    /**
     * Unlike isEmpty, this gives false for a null or empty argument list and true only when every
     * argument has content.
     */
    public static boolean isLegal(CharSequence... charSequences) {
        if (charSequences == null || charSequences.length == 0)
            return false;
        for (CharSequence charSequence : charSequences) {
            if (!isLegal(charSequence))
                return false;
        }
        return true;
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isLegal(CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    public static <T> boolean isLegal(List<T> list) {
        return !isEmpty(list);
    }

    public static boolean checkIP(String ip) {
        String num = "(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])";
        Pattern pattern = Pattern.compile("^" + num + "\\." + num + "\\." + num + "\\." + num + "$");
        return pattern.matcher(ip).matches();
    }

    public static void putFragment(FragmentManager fm, Bundle outState, Fragment fragment) {
        if (outState == null || fragment == null) {
            return;
        }
        // The key is the class's simple name, so two fragments of one class saved into the same
        // Bundle overwrite each other.
        fm.putFragment(outState, fragment.getClass().getSimpleName(), fragment);
    }

    public static void addragment(FragmentManager fragmentManager, List<Fragment> fragmentList, Bundle outState) {
        for (Fragment fragment : fragmentList) {
            // Null entries are skipped; the rest use the same simple-name key as putFragment.
            if (fragment == null) continue;
            fragmentManager.putFragment(outState, fragment.getClass().getSimpleName(), fragment);
        }
    }

    public static String getPhoneNum(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return null;
        } else {
            // Each run of 11 digits keeps its first three and last four, e.g. "13812345678"
            // becomes "138****5678"; input with no such run comes back unchanged.
            mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }

        return mobile;
    }

    public static String getVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Strings starting with "http" are returned as they are; anything else is decrypted with
        // AESUtil using the fixed key.
        return url.startsWith("http") ? url : AESUtil.decryptString(url, "YOUR_VIDEO_KEY16");
    }

    public static int[] getViewScreenLocation(View view) {
        int[] location = new int[2];
        // Fills location with the view's x and y on screen, in pixels.
        view.getLocationOnScreen(location);
        return location;
    }
}
