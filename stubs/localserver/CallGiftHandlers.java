/*
 * Part of the stand-in for the app's backend (see LocalServer): the HTTP paths of calls and gifts.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Gift list (GiftManager's GiftInfo: data = the seed's gift tabs), the coin balance (the user's
 * goldCoin, which the room stand-in charges), the rating tags shown after a call and the rating
 * itself (kept in Store.userComments).
 */
final class CallGiftHandlers {

    private CallGiftHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/gift", CallGiftHandlers::gifts);
        server.route("/api/impressTag/allTags", CallGiftHandlers::impressTags);
        server.route("/api/userComment", CallGiftHandlers::userComment);
    }

    static JsonElement gifts(Req req, Store store) {
        JsonArray tabs = new JsonArray();
        for (JsonObject tab : store.giftTabs) {
            tabs.add(tab);
        }
        return Envelope.ok(tabs);
    }

    static JsonElement impressTags(Req req, Store store) {
        JsonObject data = new JsonObject();
        data.add("like", store.impressTags.has("like") ? store.impressTags.get("like") : new JsonArray());
        data.add("disLike", store.impressTags.has("disLike") ? store.impressTags.get("disLike") : new JsonArray());
        return Envelope.ok(data);
    }

    /** anchorId, chatRecordId and tags (a JSON array of tag ids, sent as one string). */
    static JsonElement userComment(Req req, Store store) {
        JsonObject user = store.userByToken(req.token());
        if (user == null) {
            return Envelope.fail(LoginHandlers.TOKEN_EXPIRED, "Login has expired, please log in again");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", user.get("id").getAsInt());
        c.addProperty("anchorId", req.intParam("anchorId", 0));
        c.addProperty("chatRecordId", req.intParam("chatRecordId", 0));
        String tags = req.param("tags", "[]");
        c.add("tags", new JsonParser().parse(tags.isEmpty() ? "[]" : tags));
        store.userComments.add(c);
        return Envelope.ok();
    }
}
