package com.ixderen.module.lib.base;

/**
 * A module's share of the Application lifecycle. BaseApplication forwards its callbacks to the
 * registered delegates.
 */
public interface IApplicationDelegate {

    void onCreate();

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
