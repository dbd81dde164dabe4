/*
 * Part of the stand-in for the app's backend (see LocalServer): what the main screen and its five
 * tabs ask for when they first show.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The gift list (GiftManager after login), the version check, the own profile (tab "me") and the
 * home tab's page titles. The other tabs' lists are answered by their own handler classes; until
 * then the app shows them empty.
 */
final class MainHandlers {

    private MainHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/gift", MainHandlers::gifts);
        server.route("/api/sysVersion/updateVersion", MainHandlers::updateVersion);
        server.route("/api/user/profile", MainHandlers::profile);
        server.route("/api/anchorHotRank/top", MainHandlers::homeTitles);
    }

    /** getGiftInfo: data = the seed's gift tabs [{name, gifts: [...]}]. */
    static JsonElement gifts(Req req, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject tab : store.giftTabs) {
            data.add(tab.deepCopy());
        }
        return Envelope.ok(data);
    }

    /** getUpdateVersion: no newer build; the version answered is the one the app sent. */
    static JsonElement updateVersion(Req req, Store store) {
        JsonObject data = new JsonObject();
        data.addProperty("version", req.param("version", ""));
        data.addProperty("content", "");
        data.addProperty("downloadAddress", "");
        data.addProperty("downloadAddressForPage", "");
        data.addProperty("forceUpdate", 0);
        data.addProperty("update", false);
        return Envelope.ok(data);
    }

    /** getUserProFile: the logged-in user's own profile (UserProFileEntity). */
    static JsonElement profile(Req req, Store store) {
        JsonObject user = store.userByToken(req.token());
        if (user == null) {
            return Envelope.fail(LoginHandlers.TOKEN_EXPIRED, "Login has expired, please log in again");
        }
        JsonObject data = store.publicUser(user);
        data.addProperty("followsQuantity", Store.setOf(store.follows, user.get("id").getAsInt()).size());
        if (!data.has("voiceChatOpen") && data.has("voiceOpen")) {
            data.add("voiceChatOpen", data.get("voiceOpen"));
        }
        data.add("fansDevoteRank", new JsonArray());
        return Envelope.ok(data);
    }

    /** getAnchorHotRankTop: the home tab's page titles; none here, so the home tab stays empty. */
    static JsonElement homeTitles(Req req, Store store) {
        return Envelope.ok(new JsonArray());
    }
}
