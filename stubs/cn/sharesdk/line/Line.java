/*
 * Stand-in for ShareSDK's LINE platform (cn.sharesdk.line), not served
 * here. Behaviour: see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.line;

import cn.sharesdk.framework.Platform;

public class Line extends Platform {

    public static final String NAME = "Line";

    public Line() {
        super(NAME);
    }
}
