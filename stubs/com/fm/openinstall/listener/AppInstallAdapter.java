/*
 * Stand-in for OpenInstall's AppInstallAdapter (com.fm.openinstall.listener), not served here:
 * receives the install attribution data.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
