/*
 * Stand-in for ShareSDK's Instagram platform (cn.sharesdk.instagram), not served
 * here. Behaviour: see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.instagram;

import cn.sharesdk.framework.Platform;

public class Instagram extends Platform {

    public static final String NAME = "Instagram";

    public Instagram() {
        super(NAME);
    }
}
