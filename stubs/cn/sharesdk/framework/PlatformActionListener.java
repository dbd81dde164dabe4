/*
 * Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework), not served here: the
 * result of an authorize or share action. The stand-in only ever reports onComplete.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
