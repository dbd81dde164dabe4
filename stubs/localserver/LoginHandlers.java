/*
 * Part of the stand-in for the app's backend (see LocalServer): the login paths of HttpAPI.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;

/**
 * Login, auto-login, SMS code and logout. Every login answers the app's LoginInfo:
 * data = {token, userInfo: {the user's fields, password, firstLoginToday, parseIp, socketPort}}.
 * The token goes back in the app's "key" header on later requests. Third-party sign-ins cannot be
 * checked here: the platform's user id (or the access token when none is sent) names the account,
 * which is created on first use.
 */
final class LoginHandlers {

    static final int WRONG_PASSWORD = 401;
    static final int TOKEN_EXPIRED = 402;
    static final int WRONG_CODE = 403;

    private LoginHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/auth/login", LoginHandlers::byPassword);
        server.route("/api/auth/loginByKey", LoginHandlers::byKey);
        server.route("/api/auth/guest", LoginHandlers::asGuest);
        server.route("/api/auth/sendMsg", LoginHandlers::sendCode);
        server.route("/api/auth/mobile", LoginHandlers::byPhone);
        server.route("/api/auth/weChat", thirdParty("wechat"));
        server.route("/api/auth/facebook", thirdParty("facebook"));
        server.route("/api/auth/google", thirdParty("google"));
        server.route("/api/auth/instagram", thirdParty("instagram"));
        server.route("/api/auth/line", thirdParty("line"));
        server.route("/api/auth/logout", LoginHandlers::logout);
        server.route("/api/removeDeviceToken", LoginHandlers::removeDeviceToken);
        server.route("/api/guest/captcha", LoginHandlers::sendCode);
        server.route("/api/user/captcha", LoginHandlers::sendCode);
        server.route("/api/guest/bind/mobile", LoginHandlers::bindMobile);
        server.route("/api/user/bind/mobile", LoginHandlers::bindMobile);
        server.route("/api/guest/bind/wechat", LoginHandlers::bindWechat);
        server.route("/api/user/register/set", LoginHandlers::registerSet);
        server.route("/api/address/PhonePrefix", LoginHandlers::phonePrefixes);
        server.route("/api/sysVersion/channelReview", LoginHandlers::channelReview);
    }

    /**
     * bindPhoneNumber (guest) and authPhoneNumber (user): the code sent to mobilePrefix + mobile
     * binds that number to the logged-in account.
     */
    static JsonElement bindMobile(Req req, Store store) {
        JsonObject user = store.userByToken(req.token());
        if (user == null) {
            return Envelope.fail(TOKEN_EXPIRED, "Login has expired, please log in again");
        }
        String prefix = req.param("mobilePrefix", "");
        String mobile = req.param("mobile", "");
        String sent = store.smsCodes.get(prefix + mobile);
        if (mobile.isEmpty() || sent == null || !sent.equals(req.param("code"))) {
            return Envelope.fail(WRONG_CODE, "Wrong verification code");
        }
        user.addProperty("mobilePrefix", prefix);
        user.addProperty("mobile", mobile);
        user.addProperty("mobileBind", true);
        if (req.path().startsWith("/api/guest/")) {
            user.addProperty("guestBind", true);
        }
        return Envelope.ok();
    }

    /** bindWechat: links the WeChat openid to the logged-in guest and answers a new login. */
    static JsonElement bindWechat(Req req, Store store) {
        JsonObject user = store.userByToken(req.token());
        if (user == null) {
            return Envelope.fail(TOKEN_EXPIRED, "Login has expired, please log in again");
        }
        String openid = req.param("openid", "");
        if (openid.isEmpty()) {
            return Envelope.fail(WRONG_PASSWORD, "Sign-in was not authorised");
        }
        user.addProperty("platformId", "wechat:" + openid);
        user.addProperty("wechat", openid);
        user.addProperty("guestBind", true);
        return loginAnswer(store, user);
    }

    /** register: the new user's gender ("sex", 1 male, 0 female) and birthday. */
    static JsonElement registerSet(Req req, Store store) {
        JsonObject user = store.userByToken(req.token());
        if (user == null) {
            return Envelope.fail(TOKEN_EXPIRED, "Login has expired, please log in again");
        }
        user.addProperty("sex", req.intParam("sex", 1));
        user.addProperty("birthday", req.param("birthday", ""));
        return Envelope.ok();
    }

    /** getCountryPhonePrefix: the seed's countries, data = [{name, nameEn, phonePrefix}]. */
    static JsonElement phonePrefixes(Req req, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject c : store.countries) {
            data.add(c.deepCopy());
        }
        return Envelope.ok(data);
    }

    /** channelReview: whether robots are filtered for this channel (settings.filterRobot). */
    static JsonElement channelReview(Req req, Store store) {
        return Envelope.ok(new JsonPrimitive(store.settings.has("filterRobot") && store.settings.get("filterRobot").getAsBoolean()));
    }

    /** loginByUser: "id" is the user id or the account name, "pass" the password. */
    static JsonElement byPassword(Req req, Store store) {
        String id = req.param("id", "");
        JsonObject user = store.findUser("id", id);
        if (user == null) {
            user = store.findUser("account", id);
        }
        if (user == null || !req.param("pass", "").equals(Store.str(user, "password", null))) {
            return Envelope.fail(WRONG_PASSWORD, "Wrong id or password");
        }
        return loginAnswer(store, user);
    }

    /** loginByKey: the saved token in the "key" header; answers with the same token. */
    static JsonElement byKey(Req req, Store store) {
        JsonObject user = store.userByToken(req.token());
        if (user == null) {
            return Envelope.fail(TOKEN_EXPIRED, "Login has expired, please log in again");
        }
        return answer(store, user, req.token());
    }

    /** loginByVisitor: one guest account per device (the "imei" header). */
    static JsonElement asGuest(Req req, Store store) {
        String device = req.header("imei");
        JsonObject user = device == null || device.isEmpty() ? null : store.findUser("device", device);
        if (user == null) {
            JsonObject fields = new JsonObject();
            fields.addProperty("device", device);
            fields.addProperty("guestBind", false);
            user = store.createUser(fields);
        }
        return loginAnswer(store, user);
    }

    /** sendCode: "sends" settings.smsCode to mobilePrefix + mobile. */
    static JsonElement sendCode(Req req, Store store) {
        String phone = req.param("mobilePrefix", "") + req.param("mobile", "");
        if (req.param("mobile", "").isEmpty()) {
            return Envelope.fail(WRONG_CODE, "Phone number missing");
        }
        store.smsCodes.put(phone, Store.str(store.settings, "smsCode", "123456"));
        return Envelope.ok();
    }

    /** loginByPhone: mobile, mobilePrefix and the code sent to them; new numbers get an account. */
    static JsonElement byPhone(Req req, Store store) {
        String prefix = req.param("mobilePrefix", "");
        String mobile = req.param("mobile", "");
        String sent = store.smsCodes.get(prefix + mobile);
        if (sent == null || !sent.equals(req.param("code"))) {
            return Envelope.fail(WRONG_CODE, "Wrong verification code");
        }
        JsonObject user = null;
        for (JsonObject u : store.users.values()) {
            if (mobile.equals(Store.str(u, "mobile", null)) && prefix.equals(Store.str(u, "mobilePrefix", ""))) {
                user = u;
                break;
            }
        }
        if (user == null) {
            JsonObject fields = new JsonObject();
            fields.addProperty("mobilePrefix", prefix);
            fields.addProperty("mobile", mobile);
            fields.addProperty("mobileBind", true);
            user = store.createUser(fields);
        }
        return loginAnswer(store, user);
    }

    /**
     * WeChat sends openid and accessToken, the others accessToken (LINE through the Facebook path
     * sends userId and displayName).
     */
    static Handler thirdParty(final String platform) {
        return new Handler() {
            @Override
            public JsonElement handle(Req req, Store store) {
                String who = req.param("openid", req.param("userId", req.param("accessToken", "")));
                if (who.isEmpty()) {
                    return Envelope.fail(WRONG_PASSWORD, "Sign-in was not authorised");
                }
                String platformId = platform + ":" + who;
                JsonObject user = store.findUser("platformId", platformId);
                if (user == null) {
                    JsonObject fields = new JsonObject();
                    fields.addProperty("platformId", platformId);
                    String name = req.param("displayName");
                    if (name != null && !name.isEmpty()) {
                        fields.addProperty("nickName", name);
                    }
                    user = store.createUser(fields);
                }
                return loginAnswer(store, user);
            }
        };
    }

    static JsonElement logout(Req req, Store store) {
        store.logout(req.token());
        return Envelope.ok();
    }

    /** clearToken: forgets the push token of "userId"; the stand-in keeps none. */
    static JsonElement removeDeviceToken(Req req, Store store) {
        return Envelope.ok();
    }

    /** A new session for the user and the LoginInfo answer. */
    static JsonObject loginAnswer(Store store, JsonObject user) {
        return answer(store, user, store.login(user));
    }

    private static JsonObject answer(Store store, JsonObject user, String token) {
        String today = LocalDate.now().toString();
        JsonObject info = store.publicUser(user);
        info.addProperty("password", Store.str(user, "password", ""));
        info.addProperty("firstLoginToday", !today.equals(Store.str(user, "lastLoginDay", null)));
        info.addProperty("parseIp", store.socketHost);
        info.addProperty("socketPort", store.socketPort);
        // "newer" is true in the first answer after the account was made, false afterwards.
        user.addProperty("newer", false);
        user.addProperty("lastLoginDay", today);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("userInfo", info);
        return Envelope.ok(data);
    }
}
