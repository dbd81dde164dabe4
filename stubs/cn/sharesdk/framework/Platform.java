/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), not served here. No platform app or
 * server is reachable, so:
 * - authorize() answers at once, on the calling thread, as a user who consents: the db then
 *   holds a user id and token made from the platform name and a per-install random value, and
 *   the listener gets onComplete(platform, ACTION_AUTHORIZING, {id}).
 * - isClientValid() is false (no platform client app is installed here).
 * - share(ShareParams) reports onComplete(platform, ACTION_SHARE, {}).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Kept only as a flag: there is no client app to sign in through here. */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    /** No platform client app is installed here. */
    public boolean isClientValid() {
        return false;
    }

    /** Forgets the stored authorization. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void authorize() {
        String base = name.toLowerCase() + "_" + ShareSDK.installId();
        db.put(base, "token_" + base);
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, res);
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What to share; the stand-in only keeps the values. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
