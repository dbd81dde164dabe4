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
 * itself (kept in Store.userComments); the recording of an anchor's call: the recording service's
 * answer (HttpAPI.recordVideo names its own host; tests send it here) and the recorded address
 * the app posts back (kept in Store.recordedCalls).
 */
final class CallGiftHandlers {

    private CallGiftHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/gift", CallGiftHandlers::gifts);
        server.route("/api/impressTag/allTags", CallGiftHandlers::impressTags);
        server.route("/api/userComment", CallGiftHandlers::userComment);
        server.route("/record/video", CallGiftHandlers::recordVideo);
        server.route("/api/userAnchorVideo", CallGiftHandlers::anchorVideo);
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

    /**
     * The recording service (appId, uid, channel): not an envelope but {code: 200, result: the
     * address the channel's recording will have}.
     */
    static JsonElement recordVideo(Req req, Store store) {
        JsonObject answer = new JsonObject();
        String channel = req.param("channel", "");
        if (channel.isEmpty()) {
            answer.addProperty("code", 400);
            answer.addProperty("result", "no channel");
        } else {
            answer.addProperty("code", 200);
            answer.addProperty("result", store.baseUrl + "/static/record/" + channel + ".mp4");
        }
        return answer;
    }

    /** uploadRecordUrl: anchorId, uid (the other side of the call) and url of the recording. */
    static JsonElement anchorVideo(Req req, Store store) {
        JsonObject user = store.userByToken(req.token());
        if (user == null) {
            return Envelope.fail(LoginHandlers.TOKEN_EXPIRED, "Login has expired, please log in again");
        }
        JsonObject r = new JsonObject();
        r.addProperty("anchorId", req.intParam("anchorId", 0));
        r.addProperty("uid", req.intParam("uid", 0));
        r.addProperty("url", req.param("url", ""));
        store.recordedCalls.add(r);
        return Envelope.ok();
    }
}
