// Replacement for GSYVideoPlayer (not served here). The app only declares a field of this type
// and never creates or calls it; this replacement has no full-screen rotation.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
}
