/*
 * Part of the stand-in for the app's backend (see LocalServer): the home tab's lists, search,
 * follow, and the main screen's new-user prompts.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Lists are built from the Store's users, as the app's RoomHotRankEntity items
 * {anchorId, userId, nickName, smallImage, bigImage, videoUrl, sex, age, ..., follow}, and paged by
 * the request's pageNum / pageSize ({page: {result, hasNext}}). Seed keys of their own (see
 * seed.json): homeTabs (the home tab titles), banners, covers (an anchor's cover video by user
 * id), locations (where users are, for "nearby"), chooseChatTags (choose-chat tags, each with the
 * anchor ids it marks), sayHello (the greeting word) and signInRewards (the 7 daily check-in
 * rewards).
 * <p>
 * State kept here: invite codes used (a user can be invited once), skipped invites, check-ins.
 */
public final class HomeHandlers {

    static final int ALREADY_INVITED = 410;
    static final int BAD_INVITE_CODE = 411;
    static final int ALREADY_SIGNED = 412;
    static final int NOT_LOGGED_IN = 401;

    /** The seed keys this class reads and what it keeps, one per running Store. */
    static final class State {
        JsonObject seed;
        final Map<Integer, Integer> invitedBy = new java.util.HashMap<>();
        final Set<Integer> gaveUpInvite = new java.util.HashSet<>();
        final Map<Integer, Integer> signDays = new java.util.HashMap<>();
        final Map<Integer, String> lastSign = new java.util.HashMap<>();
    }

    private static final Map<Store, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private HomeHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/anchorHotRank/top", HomeHandlers::tabs);
        server.route("/api/banner", HomeHandlers::banners);
        server.route("/api/anchorHotRank/hot", HomeHandlers::hot);
        server.route("/api/anchorHotRank/voiceChat", HomeHandlers::voiceChat);
        server.route("/api/myFansAttention/attentions", HomeHandlers::following);
        server.route("/api/userLocation/nearby", HomeHandlers::nearby);
        server.route("/api/user/searchUser", HomeHandlers::search);
        server.route("/api/chooseChat", HomeHandlers::chooseChat);
        server.route("/api/userInvite/invite", HomeHandlers::invite);
        server.route("/api/userInvite/giveupInvite", HomeHandlers::giveUpInvite);
        server.route("/api/say/hello", HomeHandlers::sayHello);
        server.route("/api/userSign/findSignInInfo", HomeHandlers::signInInfo);
        server.route("/api/userSign", HomeHandlers::signIn);
    }

    static State state(Store store) throws IOException {
        State s = STATES.get(store);
        if (s == null) {
            s = new State();
            s.seed = store.seed.deepCopy();
            STATES.put(store, s);
        }
        return s;
    }

    private static JsonArray seedArray(Store store, String key) throws IOException {
        JsonElement v = state(store).seed.get(key);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    /** getAnchorHotRankTop: the home tabs [{id, name, type, value}]. */
    static JsonElement tabs(Req req, Store store) throws IOException {
        return Envelope.ok(seedArray(store, "homeTabs").deepCopy());
    }

    /** getBanner: [{name, image, link}]. */
    static JsonElement banners(Req req, Store store) throws IOException {
        return Envelope.ok(seedArray(store, "banners").deepCopy());
    }

    /** getRoomHotRankHot: anchors, highest level first. */
    static JsonElement hot(Req req, Store store) throws IOException {
        List<JsonObject> anchors = new ArrayList<>();
        for (JsonObject u : store.users.values()) {
            if (isAnchor(u)) {
                anchors.add(u);
            }
        }
        anchors.sort((a, b) -> Integer.compare(intOf(b, "level"), intOf(a, "level")));
        return pageOf(req, store, anchors);
    }

    /** getVoiceChat: anchors whose voice calls are open. */
    static JsonElement voiceChat(Req req, Store store) throws IOException {
        List<JsonObject> anchors = new ArrayList<>();
        for (JsonObject u : store.users.values()) {
            if (isAnchor(u) && u.has("voiceOpen") && u.get("voiceOpen").getAsBoolean()) {
                anchors.add(u);
            }
        }
        return pageOf(req, store, anchors);
    }

    /** getRoomFollowRank: the users the caller follows. */
    static JsonElement following(Req req, Store store) throws IOException {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        List<JsonObject> list = new ArrayList<>();
        for (int id : Store.setOf(store.follows, me.get("id").getAsInt())) {
            JsonObject u = store.user(id);
            if (u != null) {
                list.add(u);
            }
        }
        return pageOf(req, store, list);
    }

    /**
     * getUserLocationNearby: users with a place in the Store's locations (the caller left out),
     * nearest first from the caller's own place (the last one the room socket's 10016 sent, else
     * the seed's) when it has one; distance in metres and as text.
     */
    static JsonElement nearby(Req req, Store store) throws IOException {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        int myId = me.get("id").getAsInt();
        JsonObject mine = store.locations.get(myId);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject loc : store.locations.values()) {
            JsonObject u = store.user(loc.get("userId").getAsInt());
            if (u == null || u.get("id").getAsInt() == myId) {
                continue;
            }
            JsonObject item = item(store, me, u);
            int metres = mine == null ? 0 : (int) distance(mine, loc);
            item.addProperty("distance", metres);
            item.addProperty("distanceStr", metres < 1000 ? metres + "m" : String.format("%.1fkm", metres / 1000.0));
            items.add(item);
        }
        items.sort((a, b) -> Integer.compare(a.get("distance").getAsInt(), b.get("distance").getAsInt()));
        return Envelope.ok(Envelope.page(items, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /**
     * getSearchUser: users (the caller left out) whose nickname contains the keyword, case
     * ignored, or whose id is the keyword; [{id, nickName, smallImage, userStatus}]. The app
     * URL-encodes the keyword before it is put on the query string, so it is decoded once more.
     */
    static JsonElement search(Req req, Store store) throws UnsupportedEncodingException {
        JsonObject me = store.userByToken(req.token());
        String keyword = URLDecoder.decode(req.param("keyword", ""), "UTF-8").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonObject u : store.users.values()) {
                if (me != null && u.get("id").getAsInt() == me.get("id").getAsInt()) {
                    continue;
                }
                if (Store.str(u, "nickName", "").toLowerCase().contains(keyword)
                        || u.get("id").getAsString().equals(keyword)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", u.get("id").getAsLong());
                    o.addProperty("nickName", Store.str(u, "nickName", ""));
                    o.addProperty("smallImage", Store.str(u, "smallImage", ""));
                    o.addProperty("userStatus", store.online.contains(u.get("id").getAsInt()) ? 1 : 0);
                    found.add(o);
                }
            }
        }
        return Envelope.ok(Envelope.slice(found, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /**
     * getChooseChat: {impressTags: [{id, name, color, anchorQuantity}], anchors: up to 3
     * [{id, chatPrice, videoUrl, videoPhotoUrl, free}]} of the chosen tag (impressTagId; 0 or none
     * = all anchors). SWITCH_ONE answers one anchor not among switchUserIds (or the same ones
     * again when there is no other); SWITCH_BATCH the next anchors after those in switchUserIds.
     */
    static JsonElement chooseChat(Req req, Store store) throws IOException {
        JsonArray tags = seedArray(store, "chooseChatTags");
        int tagId = req.intParam("impressTagId", 0);
        List<Integer> ids = new ArrayList<>();
        JsonArray tagsOut = new JsonArray();
        for (JsonElement e : tags) {
            JsonObject t = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("id", t.get("id").getAsInt());
            out.addProperty("name", Store.str(t, "name", ""));
            out.addProperty("color", Store.str(t, "color", "#FF6F9C"));
            out.addProperty("anchorQuantity", t.getAsJsonArray("anchorIds").size());
            tagsOut.add(out);
            if (t.get("id").getAsInt() == tagId) {
                for (JsonElement id : t.getAsJsonArray("anchorIds")) {
                    ids.add(id.getAsInt());
                }
            }
        }
        if (tagId <= 0) {
            for (JsonObject u : store.users.values()) {
                if (isAnchor(u)) {
                    ids.add(u.get("id").getAsInt());
                }
            }
        }
        List<Integer> shown = new ArrayList<>();
        for (String s : req.param("switchUserIds", "").split(",")) {
            try {
                shown.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
                // placeholders and empty parts
            }
        }
        String type = req.param("chooseChatSwitchType", "ALL");
        List<Integer> pick = new ArrayList<>();
        if ("SWITCH_ONE".equals(type) || "SWITCH_BATCH".equals(type)) {
            for (int id : ids) {
                if (!shown.contains(id)) {
                    pick.add(id);
                }
            }
            if (pick.isEmpty()) {
                pick.addAll(ids);
            }
        } else {
            pick.addAll(ids);
        }
        int max = "SWITCH_ONE".equals(type) ? 1 : 3;
        JsonArray anchors = new JsonArray();
        for (int id : pick) {
            JsonObject u = store.user(id);
            if (u == null || anchors.size() >= max) {
                continue;
            }
            JsonObject cover = cover(store, id);
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("chatPrice", intOf(u, "chatPrice"));
            a.addProperty("videoUrl", Store.str(cover, "videoUrl", ""));
            a.addProperty("videoPhotoUrl", Store.str(cover, "videoPhotoUrl", Store.str(u, "bigImage", "")));
            a.addProperty("free", true);
            anchors.add(a);
        }
        JsonObject data = new JsonObject();
        data.add("anchors", anchors);
        data.add("impressTags", tagsOut);
        return Envelope.ok(data);
    }

    /**
     * postInviteCode: "inviteCode" names the inviting user (their inviteCode field); once per
     * user, never one's own code. The inviter gets the INVITENEWUSERCOIN config's coins.
     */
    static JsonElement invite(Req req, Store store) throws IOException {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        int myId = me.get("id").getAsInt();
        State st = state(store);
        if (st.invitedBy.containsKey(myId)) {
            return Envelope.fail(ALREADY_INVITED, "You have already been invited");
        }
        JsonObject inviter = store.findUser("inviteCode", req.param("inviteCode", "").trim());
        if (inviter == null || inviter.get("id").getAsInt() == myId) {
            return Envelope.fail(BAD_INVITE_CODE, "Invalid invitation code");
        }
        st.invitedBy.put(myId, inviter.get("id").getAsInt());
        int reward = 0;
        for (JsonObject c : store.configs) {
            if ("INVITENEWUSERCOIN".equals(Store.str(c, "name", ""))) {
                reward = Integer.parseInt(Store.str(c, "data", "0"));
            }
        }
        inviter.addProperty("goldCoin", intOf(inviter, "goldCoin") + reward);
        return Envelope.ok();
    }

    /** giveUpdoInviteCode: the caller skipped the invite step. */
    static JsonElement giveUpInvite(Req req, Store store) throws IOException {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        state(store).gaveUpInvite.add(me.get("id").getAsInt());
        return Envelope.ok();
    }

    /** Whether the user has entered an invite code (tests read it). */
    public static boolean invited(Store store, int userId) throws IOException {
        return state(store).invitedBy.containsKey(userId);
    }

    public static boolean gaveUpInvite(Store store, int userId) throws IOException {
        return state(store).gaveUpInvite.contains(userId);
    }

    /** getSayHelloList: anchors to greet [{userId, nickName, smallImage, word}]. */
    static JsonElement sayHello(Req req, Store store) throws IOException {
        JsonElement w = state(store).seed.get("sayHello");
        String word = w == null ? "Hi" : w.getAsString();
        JsonArray data = new JsonArray();
        for (JsonObject u : store.users.values()) {
            if (isAnchor(u)) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.get("id").getAsLong());
                o.addProperty("nickName", Store.str(u, "nickName", ""));
                o.addProperty("smallImage", Store.str(u, "smallImage", ""));
                o.addProperty("word", word);
                data.add(o);
            }
        }
        return Envelope.ok(data);
    }

    /** findSignInInfo: the 7 daily rewards [{coin, giftId, giftQuantity}]. */
    static JsonElement signInInfo(Req req, Store store) throws IOException {
        return Envelope.ok(seedArray(store, "signInRewards").deepCopy());
    }

    /** getUserSign: checks the caller in for today, once a day; adds the day's coins. */
    static JsonElement signIn(Req req, Store store) throws IOException {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        int id = me.get("id").getAsInt();
        State st = state(store);
        String today = LocalDate.now().toString();
        if (today.equals(st.lastSign.get(id))) {
            return Envelope.fail(ALREADY_SIGNED, "Already checked in today");
        }
        int day = st.signDays.getOrDefault(id, 0);
        JsonArray rewards = seedArray(store, "signInRewards");
        if (rewards.size() > 0) {
            JsonObject r = rewards.get(day % rewards.size()).getAsJsonObject();
            me.addProperty("goldCoin", intOf(me, "goldCoin") + intOf(r, "coin"));
        }
        st.signDays.put(id, day + 1);
        st.lastSign.put(id, today);
        return Envelope.ok();
    }

    public static int signDays(Store store, int userId) throws IOException {
        return state(store).signDays.getOrDefault(userId, 0);
    }

    // ---- helpers ----

    private static JsonObject pageOf(Req req, Store store, List<JsonObject> users) throws IOException {
        JsonObject me = store.userByToken(req.token());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject u : users) {
            items.add(item(store, me, u));
        }
        return Envelope.ok(Envelope.page(items, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /** One user as a RoomHotRankEntity item, "follow" as seen by me. */
    static JsonObject item(Store store, JsonObject me, JsonObject u) throws IOException {
        int id = u.get("id").getAsInt();
        JsonObject cover = cover(store, id);
        JsonObject o = new JsonObject();
        o.addProperty("anchorId", id);
        o.addProperty("userId", id);
        o.addProperty("mainUserId", id);
        o.addProperty("nickName", Store.str(u, "nickName", ""));
        o.addProperty("smallImage", Store.str(u, "smallImage", ""));
        o.addProperty("bigImage", Store.str(u, "bigImage", ""));
        o.addProperty("smallPhotoSuffix640", Store.str(u, "bigImage", ""));
        o.addProperty("videoUrl", Store.str(cover, "videoUrl", ""));
        o.addProperty("sex", intOf(u, "sex"));
        o.addProperty("age", ProfileHandlers.age(Store.str(u, "birthday", "")));
        o.addProperty("occupation", Store.str(u, "occupation", ""));
        o.addProperty("autograph", Store.str(u, "autograph", ""));
        o.addProperty("star", intOf(u, "level"));
        o.addProperty("color", "#FF6F9C");
        o.addProperty("userStatus", store.online.contains(id) ? 1 : 0);
        o.addProperty("chatPrice", intOf(u, "chatPrice"));
        o.addProperty("voiceChatOpen", u.has("voiceOpen") && u.get("voiceOpen").getAsBoolean());
        o.addProperty("voiceChatPrice", intOf(u, "voiceChatPrice"));
        o.addProperty("follow", me != null
                && Store.setOf(store.follows, me.get("id").getAsInt()).contains(id));
        JsonArray tags = new JsonArray();
        if (u.has("anchorTags") && u.get("anchorTags").isJsonArray()) {
            for (JsonElement t : u.getAsJsonArray("anchorTags")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("enName", Store.str(t.getAsJsonObject(), "enName", ""));
                tag.addProperty("color", Store.str(t.getAsJsonObject(), "color", ""));
                tags.add(tag);
            }
        }
        o.add("anchorTags", tags);
        return o;
    }

    private static JsonObject cover(Store store, int userId) throws IOException {
        for (JsonElement e : seedArray(store, "covers")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    static boolean isAnchor(JsonObject u) {
        return u.has("anchor") && u.get("anchor").getAsBoolean();
    }

    static int intOf(JsonObject o, String key) {
        JsonElement v = o.get(key);
        try {
            return v == null || v.isJsonNull() ? 0 : v.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
