/*
 * Stand-in for ShareSDK's OnekeyShare share sheet (cn.sharesdk.onekeyshare), not served here.
 * There is no sheet to show: show() acts as the user tapping one platform (WeChat unless a test
 * has chosen another with setChosenPlatform), lets the customize callback fill the share params
 * for it, and shares them, which reports onComplete to that platform's listener, if any.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    private static volatile String chosenPlatform = Wechat.NAME;

    private ShareContentCustomizeCallback customizeCallback;
    private boolean ssoDisabled;

    public OnekeyShare() {
    }

    /** Test hook: the platform name the next show() picks (a NAME constant). */
    public static void setChosenPlatform(String platformName) {
        chosenPlatform = platformName;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(chosenPlatform);
        if (platform == null) {
            return;
        }
        if (ssoDisabled) {
            platform.SSOSetting(true);
        }
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
    }
}
