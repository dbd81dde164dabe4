// Stand-in for AndroidVideoCache's cache progress callback (com.danikula:videocache is not
// served here).
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
