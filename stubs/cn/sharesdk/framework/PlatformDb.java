/*
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), not served here: the local store
 * of one platform's authorization. Platform.authorize() fills it, removeAccount() empties it.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String token;
    private String userId;

    PlatformDb() {
    }

    /** Access token of the authorized user, or null before authorization. */
    public String getToken() {
        return token;
    }

    /** Platform user id of the authorized user, or null before authorization. */
    public String getUserId() {
        return userId;
    }

    void put(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    void clear() {
        userId = null;
        token = null;
    }
}
