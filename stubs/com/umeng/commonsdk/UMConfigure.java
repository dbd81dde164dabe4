/*
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk): the served class fails bytecode
 * verification on JDK 17 and would talk to Umeng's servers. Every call does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
