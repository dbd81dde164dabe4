// Stand-in for AndroidVideoCache's local caching proxy (com.danikula:videocache is not served
// here). There is no proxy and no cache: getProxyUrl hands the url back unchanged, so the player
// streams straight from the source, nothing is ever cached and no listener is called.
package com.danikula.videocache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HttpProxyCacheServer {
    private final List<CacheListener> listeners = new ArrayList<>();

    private HttpProxyCacheServer(Builder builder) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        listeners.add(cacheListener);
    }

    public void unregisterCacheListener(CacheListener cacheListener) {
        listeners.remove(cacheListener);
    }

    public static final class Builder {
        private final Context context;
        private int maxCacheFilesCount;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
