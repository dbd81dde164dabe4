/*
 * Stand-in for ShareSDK's OnekeyShare ShareContentCustomizeCallback (cn.sharesdk.onekeyshare),
 * not served here: lets the app fill the share content for the platform the user picked.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
