/*
 * Keeps small per-app preferences through PrefUtil: a per-user request key, the saved x and y
 * position of a live layout, and a gift audio on/off switch. The key is created once per user id
 * and then read back from storage on every later call. Position and audio values use fixed keys,
 * so all users on the device share them.
 */
package com.zennolio.usee.module_common.global;

import android.text.TextUtils;

import com.ixderen.module.lib.utils.DESCoder;
import com.ixderen.module.lib.utils.PrefUtil;
import com.zennolio.usee.module_common.application.AppStatus;

import java.net.URLEncoder;

public class CachePref {

    private static final String KEY_LIVE_KEY = "live_key";
    private static final String KEY_LIVE_ZAN_LAYOUT_X = "live_zan_layout_x";
    private static final String KEY_LIVE_ZAN_LAYOUT_Y = "live_zan_layout_y";
    private static final String GIFTAUDIOSTATIC = "GiftAudioStatic";

    /**
     * The key is stored under package name plus "live_key" plus user id, so each user gets their
     * own. If none is stored, a string is built from login name, user id, the constant, the
     * current time, nickname and password, each followed by "_". It is then DES-encrypted,
     * Base64-encoded with newlines stripped, URL-encoded and saved. Because the time is part of
     * the string, the key is fixed at first creation and stays the same afterwards.
     */
    public static String getKey() {
        int userId = AppStatus.ownUserInfo.getUserId();
        String loginName = AppStatus.ownUserInfo.getUserAccount();
        String key = PrefUtil.getPrefStringValue(AppStatus.packageName + KEY_LIVE_KEY + userId, null);
        //为空创建key保存key
        if (TextUtils.isEmpty(key)) {
            StringBuilder sb = new StringBuilder();
            sb.append(loginName).append("_");
            sb.append(userId).append("_");
            sb.append(key_login_user).append("_");
            long aa = System.currentTimeMillis();
            sb.append(aa).append("_");
            sb.append(AppStatus.ownUserInfo.getNickName()).append("_");
            sb.append(AppStatus.ownUserInfo.pwd);
            String s = sb.toString();
            byte[] sss;
            try {
                sss = DESCoder.encryptProcess(s);
                String ss = DESCoder.encryptBASE64(sss);
                key = ss.replace("\n", "");
                key = URLEncoder.encode(key, "UTF-8");

                saveKey(userId, key);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        // The key is read back from storage rather than returned directly. If encryption threw,
        // nothing was saved, and the stored value or the null default comes back.
        return PrefUtil.getPrefStringValue(AppStatus.packageName + KEY_LIVE_KEY + userId, null);
    }

    public static void saveKey(int userId, String key) {
        PrefUtil.commitStringPref(AppStatus.packageName + KEY_LIVE_KEY + userId, key);

    }

    /**
     * The x and y values are stored under keys with no user id, so every account sees the same
     * position. Both read back as 0 until saved.
     */
    public static void saveZanx(int key) {
        PrefUtil.commitIntegerPref(KEY_LIVE_ZAN_LAYOUT_X, key);

    }

    public static void saveZany(int key) {
        PrefUtil.commitIntegerPref(KEY_LIVE_ZAN_LAYOUT_Y, key);

    }

    public static int getZanx() {
        return PrefUtil.getPrefIntegerValue(KEY_LIVE_ZAN_LAYOUT_X, 0);
    }

    public static int getZany() {
        return PrefUtil.getPrefIntegerValue(KEY_LIVE_ZAN_LAYOUT_Y, 0);
    }

    /**
     * Gift audio counts as on (true) until a value has been saved.
     */
    public static boolean getGiftAudioStatic() {
        return PrefUtil.getPrefBooleanValue(GIFTAUDIOSTATIC, true);
    }

    public static void saveGiftAudioStatic(boolean key) {
        PrefUtil.commitBooleanPref(GIFTAUDIOSTATIC, key);
    }

    private static final String key_login_user = "_HZ*&IT^_788654";

}
