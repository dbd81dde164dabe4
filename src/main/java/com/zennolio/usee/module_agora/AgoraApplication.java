package com.zennolio.usee.module_agora;

import android.content.Context;

/**
 * Application-wide state of the video-call module. AppApplication calls init once at start-up
 * with the application context.
 */
public class AgoraApplication {

    private static final AgoraApplication INSTANCE = new AgoraApplication();

    private Context context;

    public static AgoraApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context (never an Activity) for the call screens.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null before init.
     */
    public Context getContext() {
        return context;
    }
}
