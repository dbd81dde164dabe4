package com.zennolio.usee.module_work.utils;

import com.zennolio.usee.module_common.entity.UserInformation;

/**
 * This module's handle on the app's preferences. It goes through module_common's SPUtils, so
 * values written here (login token, own user info, host) are the ones AppStatus reads back.
 */
public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the stored value, or defaultObject when the key is absent. The kind read follows
     * the default's Java type.
     */
    public Object get(String key, Object defaultObject) {
        return com.zennolio.usee.module_common.utils.SPUtils.getInstance().get(key, defaultObject);
    }

    /**
     * The kind stored follows the value's Java type; null removes the key.
     */
    public void put(String key, Object value) {
        com.zennolio.usee.module_common.utils.SPUtils.getInstance().put(key, value);
    }

    /**
     * Stored as JSON; AppStatus reads it back with getObject.
     */
    public void setObject(String key, UserInformation userInformation) {
        com.zennolio.usee.module_common.utils.SPUtils.getInstance().setObject(key, userInformation);
    }
}
