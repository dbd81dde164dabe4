/*
 * Part of the stand-in for the app's backend (see LocalServer): other users' profiles, follows,
 * fans, coin balance and paid items (secret photos, videos, WeChat ids).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The profile page (userInformation: data = {userPersonalInfo, userPhotoCovers,
 * userSecretPhotoSecret, userVideos, userVoiceResponseVO, fansDevotes, selfImpressTags,
 * otherImpressTags, userCommentInfoMore}) built from the user record and the seed's "profiles"
 * entry; follow and unfollow (a set, so following twice keeps one follow); the followed and fans
 * lists; recommended anchors; evaluations ("userComments"); the coin balance (the user's goldCoin)
 * and coin spending on paid photos and videos (coin/cost) and on WeChat ids (showWeChat,
 * wechat). What a user has bought is kept in memory, so a later profile answer marks the item paid
 * (costPhoto / costVideo). Nothing is paid without enough coins.
 * <p>
 * Secret photo and video addresses go out AES-wrapped, as the app's AESUtil unwraps them: AES/ECB
 * with PKCS5 padding, Base64 text, the cipher key derived from the key string the seed's
 * "mediaKeys" names (photo, video) the same way AESUtil derives it (see {@link #cipherKey}).
 */
final class ProfileHandlers {

    /** Not enough coins for the purchase. */
    static final int COINS_SHORT = 3102;
    /** Already paid for (coin/cost); the app treats it as paid. */
    static final int ALREADY_PAID = 316;
    /** WeChat id already bought (wechat); the app shows it. */
    static final int WECHAT_BOUGHT = 333;
    /** Seeing a WeChat id needs VIP. */
    static final int NEEDS_VIP = 335;
    static final int NOT_LOGGED_IN = 402;
    static final int NO_SUCH_USER = 404;

    /** The seed's profile extras and what users bought, for each running store. */
    private static final Map<Store, State> STATES = new WeakHashMap<>();

    private static final class State {
        final JsonObject seed;
        /** User id -> bought items, "LOOK_SECRET_PHOTO:11", "WATCH_VIDEO:21", "WECHAT:1001". */
        final Map<Integer, Set<String>> bought = new HashMap<>();

        State(JsonObject seed) {
            this.seed = seed;
        }

        JsonObject profile(int userId) {
            JsonElement all = seed.get("profiles");
            if (all != null && all.isJsonArray()) {
                for (JsonElement e : all.getAsJsonArray()) {
                    if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                        return e.getAsJsonObject();
                    }
                }
            }
            return new JsonObject();
        }

        String key(String kind) {
            JsonElement keys = seed.get("mediaKeys");
            return keys != null && keys.isJsonObject() ? Store.str(keys.getAsJsonObject(), kind, "") : "";
        }
    }

    private ProfileHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/user/userInformation/*", ProfileHandlers::userInformation);
        server.route("/api/userComment/userCommentInfo/*", ProfileHandlers::userComments);
        server.route("/api/attention/on", ProfileHandlers::attentionOn);
        server.route("/api/attention/off", ProfileHandlers::attentionOff);
        server.route("/api/myFansAttention/anchors", ProfileHandlers::following);
        server.route("/api/myFansAttention/fans", ProfileHandlers::fans);
        server.route("/api/user/anchor/recommend", ProfileHandlers::recommend);
        server.route("/api/giftSendRecord/*", ProfileHandlers::giftSendRecord);
        server.route("/api/user/showWeChat/*", ProfileHandlers::showWechat);
        server.route("/api/user/wechat/*", ProfileHandlers::watchWechat);
        server.route("/static/photo/*", ProfileHandlers::mediaFile);
    }

    private static State state(Store store) throws Exception {
        synchronized (STATES) {
            State s = STATES.get(store);
            if (s == null) {
                s = new State(store.seed.deepCopy());
                STATES.put(store, s);
            }
            return s;
        }
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static boolean follows(Store store, int who, int whom) {
        Set<Integer> set = store.follows.get(who);
        return set != null && set.contains(whom);
    }

    private static int fansCount(Store store, int userId) {
        int n = 0;
        for (Set<Integer> set : store.follows.values()) {
            if (set.contains(userId)) {
                n++;
            }
        }
        return n;
    }

    private static boolean bought(State st, int userId, String item) {
        Set<String> set = st.bought.get(userId);
        return set != null && set.contains(item);
    }

    /** GET userInformation/{uid}: the profile as the viewer (the token's user) sees it. */
    static JsonElement userInformation(Req req, Store store) throws Exception {
        JsonObject viewer = store.userByToken(req.token());
        if (viewer == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        JsonObject user = store.user(SecretHandlers.parseId(req.tail()));
        if (user == null) {
            return Envelope.fail(NO_SUCH_USER, "No such user");
        }
        State st = state(store);
        int uid = id(user);
        int me = id(viewer);
        JsonObject extra = st.profile(uid);

        JsonObject info = new JsonObject();
        info.addProperty("id", uid);
        info.addProperty("mainUserId", 0);
        for (String key : new String[]{"nickName", "smallImage", "bust", "waistline", "hip", "country",
                "occupation", "emotionally", "autograph", "vipExpirationTime"}) {
            info.addProperty(key, Store.str(user, key, ""));
        }
        for (String key : new String[]{"sex", "height", "level", "chatPrice", "voiceChatPrice"}) {
            info.addProperty(key, user.has(key) ? user.get(key).getAsInt() : 0);
        }
        info.addProperty("age", age(Store.str(user, "birthday", "")));
        info.addProperty("star", extra.has("star") ? extra.get("star").getAsInt() : 0);
        info.addProperty("fansQuantity", fansCount(store, uid));
        info.addProperty("userStatus", store.online.contains(uid) ? 1 : 0);
        info.addProperty("voiceChatOpen", user.has("voiceOpen") && user.get("voiceOpen").getAsBoolean());
        info.addProperty("connectRate", extra.has("connectRate") ? extra.get("connectRate").getAsDouble() : 0);
        info.addProperty("anchor", user.has("anchor") && user.get("anchor").getAsBoolean());
        info.addProperty("vip", user.has("vip") && user.get("vip").getAsBoolean());
        info.addProperty("attention", follows(store, me, uid));
        info.addProperty("communityComment", true);
        info.addProperty("fictitious", false);

        JsonObject data = new JsonObject();
        data.add("userPersonalInfo", info);
        JsonArray covers = array(extra, "photoCovers");
        for (JsonElement e : covers) {
            e.getAsJsonObject().addProperty("smallPhotoSuffix640", "");
        }
        data.add("userPhotoCovers", covers);

        JsonArray photos = new JsonArray();
        for (JsonElement e : array(extra, "secretPhotos")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("smallPhotoSuffix", "");
            p.addProperty("imgAddress", wrap(Store.str(p, "imgAddress", ""), st.key("photo")));
            p.addProperty("costPhoto", bought(st, me, "LOOK_SECRET_PHOTO:" + Store.str(p, "id", "")));
            photos.add(p);
        }
        data.add("userSecretPhotoSecret", photos);

        JsonArray videos = new JsonArray();
        for (JsonElement e : array(extra, "videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("smallPhotoSuffix", "");
            v.addProperty("videoUrl", wrap(Store.str(v, "videoUrl", ""), st.key("video")));
            v.addProperty("costVideo", bought(st, me, "WATCH_VIDEO:" + Store.str(v, "id", "")));
            videos.add(v);
        }
        data.add("userVideos", videos);

        if (extra.has("voice")) {
            data.add("userVoiceResponseVO", extra.get("voice").deepCopy());
        }
        JsonArray devotes = new JsonArray();
        for (JsonObject fan : fansOf(store, uid)) {
            JsonObject d = new JsonObject();
            d.addProperty("smallImage", Store.str(fan, "smallImage", ""));
            d.addProperty("smallPhotoSuffix", "");
            devotes.add(d);
        }
        data.add("fansDevotes", devotes);
        JsonArray selfTags = new JsonArray();
        if (user.has("anchorTags") && user.get("anchorTags").isJsonArray()) {
            for (JsonElement t : user.getAsJsonArray("anchorTags")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("enName", Store.str(t.getAsJsonObject(), "enName", ""));
                tag.addProperty("color", Store.str(t.getAsJsonObject(), "color", ""));
                selfTags.add(tag);
            }
        }
        data.add("selfImpressTags", selfTags);
        data.add("otherImpressTags", array(extra, "otherImpressTags"));

        List<JsonObject> comments = commentsOf(st, uid);
        int favorite = 0;
        for (JsonObject c : comments) {
            if (c.has("favorite") && c.get("favorite").getAsBoolean()) {
                favorite++;
            }
        }
        JsonObject commentPage = new JsonObject();
        commentPage.addProperty("pageNo", 1);
        commentPage.addProperty("pageSize", 10);
        commentPage.add("result", Envelope.slice(comments, 1, 10));
        JsonObject more = new JsonObject();
        more.addProperty("favoriteCount", favorite);
        more.addProperty("unFavoriteCount", comments.size() - favorite);
        more.add("userCommentInfo", commentPage);
        data.add("userCommentInfoMore", more);
        return Envelope.ok(data);
    }

    /** GET userCommentInfo/{id}: one page of evaluations, data = {result: [...]}. */
    static JsonElement userComments(Req req, Store store) throws Exception {
        int anchorId = req.intParam("anchorId", parseInt(req.tail()));
        JsonObject data = new JsonObject();
        data.add("result", Envelope.slice(commentsOf(state(store), anchorId),
                req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
        return Envelope.ok(data);
    }

    /** POST attention/on, userId: follows that user; following again changes nothing. */
    static JsonElement attentionOn(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        JsonObject other = store.user(req.intParam("userId", 0));
        if (other == null) {
            return Envelope.fail(NO_SUCH_USER, "No such user");
        }
        Store.setOf(store.follows, id(me)).add(id(other));
        return Envelope.ok();
    }

    /** POST attention/off, userId. */
    static JsonElement attentionOff(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        Store.setOf(store.follows, id(me)).remove(req.intParam("userId", 0));
        return Envelope.ok();
    }

    /** GET myFansAttention/anchors: the users I follow, FollowEntty's page. */
    static JsonElement following(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int id : new ArrayList<>(Store.setOf(store.follows, id(me)))) {
            JsonObject u = store.user(id);
            if (u == null) {
                continue;
            }
            JsonObject row = row(u);
            row.addProperty("id", id);
            rows.add(row);
        }
        return Envelope.ok(Envelope.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /** GET myFansAttention/fans: the users who follow me, FansEntity's page. */
    static JsonElement fans(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fan : fansOf(store, id(me))) {
            JsonObject row = row(fan);
            row.addProperty("fansId", id(fan));
            row.addProperty("reciprocalStatus", follows(store, id(me), id(fan)) ? 1 : 0);
            rows.add(row);
        }
        return Envelope.ok(Envelope.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /** GET user/anchor/recommend: anchors other than me, RecommendEntity's list. */
    static JsonElement recommend(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        JsonArray list = new JsonArray();
        for (JsonObject u : store.users.values()) {
            if (!u.has("anchor") || !u.get("anchor").getAsBoolean() || (me != null && id(u) == id(me))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("anchorId", id(u));
            r.addProperty("nickName", Store.str(u, "nickName", ""));
            r.addProperty("smallImage", Store.str(u, "smallImage", ""));
            r.addProperty("showAddress", Store.str(u, "country", ""));
            r.addProperty("chatPrice", u.has("chatPrice") ? u.get("chatPrice").getAsInt() : 0);
            r.addProperty("userStatus", store.online.contains(id(u)) ? 1 : 0);
            list.add(r);
        }
        return Envelope.ok(list);
    }

    /**
     * POST coin/cost (anchorId, coin, consumeType, sourceId): pays the owner's price for one item;
     * 316 when it was bought before, 3102 when the coins are short.
     */
    static JsonElement costCoin(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        State st = state(store);
        String type = req.param("consumeType", "");
        String item = type + ":" + req.param("sourceId", "");
        if (bought(st, id(me), item)) {
            return Envelope.fail(ALREADY_PAID, "Already paid");
        }
        int price = priceOf(st, req.intParam("anchorId", 0), type, req.param("sourceId", ""), req.intParam("coin", 0));
        return pay(store, st, me, req.intParam("anchorId", 0), item, price, null);
    }

    /**
     * A voice introduction's or a photo's file. The stand-in holds no media: the body is only a
     * placeholder that the app downloads (to play or to save).
     */
    static JsonElement mediaFile(Req req, Store store) {
        return Envelope.ok();
    }

    /** GET giftSendRecord/{id}: the gifts sent on a video; none are kept here. */
    static JsonElement giftSendRecord(Req req, Store store) {
        return Envelope.ok(new JsonArray());
    }

    /** GET showWeChat/{id}: data = whether I bought that user's WeChat id before. */
    static JsonElement showWechat(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        return Envelope.answer(Envelope.OK, "success",
                new com.google.gson.JsonPrimitive(bought(state(store), id(me), "WECHAT:" + req.tail())));
    }

    /**
     * GET wechat/{id}: buys the WeChat id for the SHOWWECHATCOIN price (333 with the id when bought
     * before, 335 without VIP, 3102 when the coins are short), data = the id.
     */
    static JsonElement watchWechat(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        JsonObject other = store.user(parseInt(req.tail()));
        if (other == null) {
            return Envelope.fail(NO_SUCH_USER, "No such user");
        }
        State st = state(store);
        String item = "WECHAT:" + id(other);
        String wechat = Store.str(other, "wechat", "");
        if (bought(st, id(me), item)) {
            return Envelope.answer(WECHAT_BOUGHT, "Already bought", new com.google.gson.JsonPrimitive(wechat));
        }
        if (!isVip(me)) {
            return Envelope.fail(NEEDS_VIP, "VIP only");
        }
        int price = 0;
        for (JsonObject c : store.configs) {
            if ("SHOWWECHATCOIN".equals(Store.str(c, "name", ""))) {
                price = Integer.parseInt(Store.str(c, "data", "0"));
            }
        }
        return pay(store, st, me, id(other), item, price, wechat);
    }

    private static JsonElement pay(Store store, State st, JsonObject me, int ownerId, String item, int price, String data) {
        int coins = coins(me);
        if (coins < price) {
            return Envelope.fail(COINS_SHORT, "Not enough coins");
        }
        me.addProperty("goldCoin", coins - price);
        JsonObject owner = store.user(ownerId);
        if (owner != null && id(owner) != id(me)) {
            owner.addProperty("goldCoin", coins(owner) + price);
        }
        Set<String> set = st.bought.get(id(me));
        if (set == null) {
            set = new LinkedHashSet<>();
            st.bought.put(id(me), set);
        }
        set.add(item);
        return data == null ? Envelope.ok() : Envelope.ok(new com.google.gson.JsonPrimitive(data));
    }

    /** The seeded price of a paid photo or video; the sent coin value for anything else. */
    private static int priceOf(State st, int ownerId, String type, String sourceId, int sent) {
        String list = "LOOK_SECRET_PHOTO".equals(type) ? "secretPhotos" : "WATCH_VIDEO".equals(type) ? "videos" : null;
        if (list != null) {
            for (JsonElement e : array(st.profile(ownerId), list)) {
                if (sourceId.equals(Store.str(e.getAsJsonObject(), "id", null))) {
                    return e.getAsJsonObject().get("price").getAsInt();
                }
            }
        }
        return sent;
    }

    private static boolean isVip(JsonObject user) {
        if (user.has("anchor") && user.get("anchor").getAsBoolean()) {
            return true;
        }
        if (!user.has("vip") || !user.get("vip").getAsBoolean()) {
            return false;
        }
        try {
            return Long.parseLong(Store.str(user, "vipExpirationTime", "0")) >= System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int coins(JsonObject user) {
        return user.has("goldCoin") ? user.get("goldCoin").getAsInt() : 0;
    }

    private static JsonObject row(JsonObject u) {
        JsonObject row = new JsonObject();
        row.addProperty("nickName", Store.str(u, "nickName", ""));
        row.addProperty("smallImage", Store.str(u, "smallImage", ""));
        row.addProperty("smallPhotoSuffix64", "");
        row.addProperty("autograph", Store.str(u, "autograph", ""));
        return row;
    }

    private static List<JsonObject> fansOf(Store store, int userId) {
        List<JsonObject> fans = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : store.follows.entrySet()) {
            JsonObject fan = store.user(e.getKey());
            if (fan != null && e.getValue().contains(userId)) {
                fans.add(fan);
            }
        }
        return fans;
    }

    private static List<JsonObject> commentsOf(State st, int anchorId) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement all = st.seed.get("userComments");
        if (all != null && all.isJsonArray()) {
            for (JsonElement e : all.getAsJsonArray()) {
                if (e.getAsJsonObject().get("anchorId").getAsInt() == anchorId) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && v.isJsonArray() ? v.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The age from a birthday as the seed has it (yyyy-MM-dd) or as the app sends it (MM-dd-yyyy). */
    static int age(String birthday) {
        try {
            String iso = birthday.replaceFirst("^(\\d\\d)-(\\d\\d)-(\\d{4})$", "$3-$1-$2");
            return Period.between(LocalDate.parse(iso), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** AES/ECB/PKCS5 of the address under the key derived from keyText, as Base64 text. */
    static String wrap(String address, String keyText) {
        if (address.isEmpty() || keyText.isEmpty()) {
            return address;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(cipherKey(keyText), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(address.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The same derivation as the app's AESUtil: the UTF-8 bytes of the key text when they are 16,
     * 24 or 32 long, else the first 16 bytes of their SHA-256.
     */
    static byte[] cipherKey(String keyText) throws Exception {
        byte[] raw = keyText.getBytes(StandardCharsets.UTF_8);
        if (raw.length == 16 || raw.length == 24 || raw.length == 32) {
            return raw;
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(raw);
        byte[] key = new byte[16];
        System.arraycopy(hash, 0, key, 0, 16);
        return key;
    }
}
