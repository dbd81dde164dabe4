/*
 * Stand-in for AppUpdater's AppUpdaterError (com.github.javiersantos.appupdater.enums), not
 * served here. The stand-in's check never fails, so no value is ever reported.
 */
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    NETWORK_NOT_AVAILABLE
}
