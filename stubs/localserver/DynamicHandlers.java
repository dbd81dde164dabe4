/*
 * Part of the stand-in for the app's backend (see LocalServer): moments (the "community" paths of
 * HttpAPI), the coin balance and spending they use for paid media, and the Qiniu upload token and
 * upload host the moment upload uses.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Moments are the Store's dynamics (DynamicBean field names); likes are Store.dynamicLikes and
 * commentLikes; comments are Store.comments, each holding its replies in "subList". A moment's own
 * keys that the app does not read start with "_" and are left out of answers: "_removed" (deleted
 * by its author), "_paidBy" (user ids that paid for its media), "_giftSenders" (the gift ranking,
 * [{userId, pic}]) and "_reports". Answers:
 * <ul>
 * <li>momentList (type 1 followed authors, 2 hot = most liked, 3 nearby = with a place, 4 mine,
 * 5 liked by me, 6 newest, 7 by the user "userId"; topicId filters when such a topic exists,
 * topFlag true asks for all topics): a page of moments, newest first, with likeFlag and payFlag
 * for the caller;</li>
 * <li>likeMoment / likeComment: toggle the caller's like, so a user counts once;</li>
 * <li>issueComment refuses a comment without text (code 400);</li>
 * <li>removeMoment: only by its author; removeComment: by the comment's or the moment's author
 * (code 403 otherwise);</li>
 * <li>coin/residue and coin/cost: the caller's goldCoin; a cost larger than the balance is refused
 * (code 318) and nothing is spent; a COMMUNITY_COMMENT cost opens the moment (sourceId) for the
 * caller (payFlag), a second one for the same moment answers 316 (already paid);</li>
 * <li>the Qiniu upload token and the form upload are ChatHandlers'; it also answers uploads at
 * UPLOAD_PATH, so the app's upload host may be the base URL + "/qiniu/upload".</li>
 * </ul>
 */
public final class DynamicHandlers {

    static final int REFUSED = 400;
    static final int NOT_LOGGED_IN = 402;
    static final int NOT_YOURS = 403;
    static final int NOT_FOUND = 404;
    static final int ALREADY_PAID = 316;
    static final int NOT_ENOUGH_COINS = 318;

    public static final String UPLOAD_PATH = "/qiniu/upload";

    /** What the stand-in keeps besides the Store: reports, per server. */
    public static final class State {
        /** Reports as sent: {momentId, content, userId}. */
        public final List<JsonObject> reports = new ArrayList<>();
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    private DynamicHandlers() {
    }

    /** The extra state of a server's Store. */
    public static synchronized State state(Store store) {
        State s = STATES.get(store);
        if (s == null) {
            s = new State();
            STATES.put(store, s);
        }
        return s;
    }

    static void register(LocalServer server) {
        server.route("/api/community/topicList", DynamicHandlers::topicList);
        server.route("/api/community/momentList", DynamicHandlers::momentList);
        server.route("/api/community/momentHotList", DynamicHandlers::momentList);
        server.route("/api/community/momentDetail", DynamicHandlers::momentDetail);
        server.route("/api/community/commentList", DynamicHandlers::commentList);
        server.route("/api/community/giftRank", DynamicHandlers::giftRank);
        server.route("/api/community/likeMoment", DynamicHandlers::likeMoment);
        server.route("/api/community/likeComment", DynamicHandlers::likeComment);
        server.route("/api/community/issueComment", DynamicHandlers::issueComment);
        server.route("/api/community/issueSubComment", DynamicHandlers::issueSubComment);
        server.route("/api/community/issueMoment", DynamicHandlers::issueMoment);
        server.route("/api/community/reportTypeList", DynamicHandlers::reportTypeList);
        server.route("/api/community/reportMoment", DynamicHandlers::reportMoment);
        server.route("/api/community/removeMoment", DynamicHandlers::removeMoment);
        server.route("/api/community/removeComment", DynamicHandlers::removeComment);
        server.route("/api/coin/cost", DynamicHandlers::coinCost);
    }

    // ---- topics and feeds ----

    static JsonElement topicList(Req req, Store store) {
        return Envelope.ok(Envelope.page(store.topics, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    static JsonElement momentList(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        int myId = me == null ? 0 : me.get("id").getAsInt();
        int type = req.intParam("type", 6);
        int topicId = req.intParam("topicId", -1);
        boolean allTopics = req.boolParam("topFlag", false) || topic(store, topicId) == null;
        Set<Integer> followed = store.follows.containsKey(myId) ? store.follows.get(myId) : new HashSet<Integer>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.dynamics) {
            if (m.has("_removed")) {
                continue;
            }
            int author = m.get("userId").getAsInt();
            int id = m.get("id").getAsInt();
            if (!allTopics && m.get("topicId").getAsInt() != topicId) {
                continue;
            }
            if (type == 1 && !followed.contains(author)
                    || type == 3 && Store.str(m, "locate", "").isEmpty()
                    || type == 4 && author != myId
                    || type == 5 && !store.dynamicLikes.getOrDefault(id, Collections.<Integer>emptySet()).contains(myId)
                    || type == 7 && author != req.intParam("userId", -1)) {
                continue;
            }
            found.add(m);
        }
        found.sort(Comparator.comparingLong((JsonObject m) -> m.get("submitTime").getAsLong()).reversed());
        if (type == 2) {
            found.sort(Comparator.comparingInt((JsonObject m) -> likes(store, m)).reversed());
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject m : found) {
            shown.add(moment(store, m, myId));
        }
        return Envelope.ok(Envelope.page(shown, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    static JsonElement momentDetail(Req req, Store store) {
        JsonObject m = findMoment(store, req.intParam("momentId", -1));
        if (m == null) {
            return Envelope.fail(NOT_FOUND, "This moment has been deleted");
        }
        return Envelope.ok(moment(store, m, myId(req, store)));
    }

    static JsonElement commentList(Req req, Store store) {
        int momentId = req.intParam("momentId", -1);
        int myId = myId(req, store);
        List<JsonObject> found = new ArrayList<>();
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            JsonObject c = store.comments.get(i);
            if (c.get("momentId").getAsInt() == momentId) {
                found.add(comment(store, c, myId));
            }
        }
        return Envelope.ok(Envelope.page(found, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    static JsonElement giftRank(Req req, Store store) {
        JsonObject m = findMoment(store, req.intParam("momentId", -1));
        List<JsonObject> senders = new ArrayList<>();
        if (m != null && m.has("_giftSenders")) {
            for (JsonElement e : m.getAsJsonArray("_giftSenders")) {
                senders.add(e.getAsJsonObject());
            }
        }
        senders.sort(Comparator.comparingLong((JsonObject s) -> s.get("coins").getAsLong()).reversed());
        return Envelope.ok(Envelope.page(senders, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /**
     * A paid gift of coins from the user to the moment (the room stand-in's 10006 with a
     * momentId): added to its "coins" and to the sender's "coins" in "_giftSenders", by which
     * giftRank ranks them.
     */
    public static void momentGift(Store store, long momentId, long userId, long coins) {
        JsonObject m = findMoment(store, (int) momentId);
        if (m == null) {
            return;
        }
        m.addProperty("coins", m.get("coins").getAsLong() + coins);
        if (!m.has("_giftSenders")) {
            m.add("_giftSenders", new JsonArray());
        }
        JsonObject sender = null;
        for (JsonElement e : m.getAsJsonArray("_giftSenders")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == userId) {
                sender = e.getAsJsonObject();
            }
        }
        if (sender == null) {
            sender = new JsonObject();
            sender.addProperty("userId", userId);
            sender.addProperty("pic", Store.str(store.user((int) userId), "smallImage", ""));
            sender.addProperty("coins", 0);
            m.getAsJsonArray("_giftSenders").add(sender);
        }
        sender.addProperty("coins", sender.get("coins").getAsLong() + coins);
    }

    // ---- likes and comments ----

    static JsonElement likeMoment(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        JsonObject m = findMoment(store, req.intParam("momentId", -1));
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        if (m == null) {
            return Envelope.fail(NOT_FOUND, "This moment has been deleted");
        }
        toggle(Store.setOf(store.dynamicLikes, m.get("id").getAsInt()), me.get("id").getAsInt());
        return Envelope.ok();
    }

    static JsonElement likeComment(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        JsonObject c = findComment(store, req.intParam("commentId", -1));
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        if (c == null) {
            return Envelope.fail(NOT_FOUND, "This comment has been deleted");
        }
        toggle(Store.setOf(store.commentLikes, c.get("id").getAsInt()), me.get("id").getAsInt());
        return Envelope.ok();
    }

    static JsonElement issueComment(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        JsonObject m = findMoment(store, req.intParam("momentId", -1));
        String content = req.param("content", "");
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        if (m == null) {
            return Envelope.fail(NOT_FOUND, "This moment has been deleted");
        }
        if (content.trim().isEmpty()) {
            return Envelope.fail(REFUSED, "The comment is empty");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId(store.comments));
        c.addProperty("momentId", m.get("id").getAsInt());
        c.addProperty("userId", me.get("id").getAsInt());
        c.addProperty("nickName", Store.str(me, "nickName", ""));
        c.addProperty("smallImage", Store.str(me, "smallImage", ""));
        c.addProperty("gender", me.has("sex") ? me.get("sex").getAsInt() : 0);
        c.addProperty("content", content);
        c.addProperty("submitTime", System.currentTimeMillis());
        c.add("subList", new JsonArray());
        store.comments.add(c);
        JsonObject data = new JsonObject();
        data.addProperty("commentId", c.get("id").getAsInt());
        return Envelope.ok(data);
    }

    static JsonElement issueSubComment(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        JsonObject c = findComment(store, req.intParam("commentId", -1));
        String content = req.param("content", "");
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        if (c == null) {
            return Envelope.fail(NOT_FOUND, "This comment has been deleted");
        }
        if (content.trim().isEmpty()) {
            return Envelope.fail(REFUSED, "The reply is empty");
        }
        if (!c.has("subList")) {
            c.add("subList", new JsonArray());
        }
        JsonArray replies = c.getAsJsonArray("subList");
        int id = 1;
        for (JsonObject other : store.comments) {
            if (other.has("subList")) {
                id += other.getAsJsonArray("subList").size();
            }
        }
        int toUserId = req.intParam("toUserId", 0);
        JsonObject to = store.user(toUserId);
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("commentId", c.get("id").getAsInt());
        r.addProperty("userId", me.get("id").getAsInt());
        r.addProperty("userName", Store.str(me, "nickName", ""));
        r.addProperty("toUserId", toUserId);
        r.addProperty("toUserName", Store.str(to, "nickName", ""));
        r.addProperty("content", content);
        replies.add(r);
        JsonObject data = new JsonObject();
        data.addProperty("subCommentId", id);
        return Envelope.ok(data);
    }

    // ---- posting, reports, deletes ----

    /** JSON POST of content, cost, duration, locate, type, topicId (-1: none), urls, cover. */
    static JsonElement issueMoment(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        JsonObject topic = topic(store, req.intParam("topicId", -1));
        JsonObject m = new JsonObject();
        m.addProperty("id", Store.nextId(store.dynamics));
        m.addProperty("userId", me.get("id").getAsInt());
        m.addProperty("userName", Store.str(me, "nickName", ""));
        m.addProperty("pic", Store.str(me, "smallImage", ""));
        m.addProperty("gender", me.has("sex") ? me.get("sex").getAsInt() : 0);
        m.addProperty("anchor", me.has("anchor") && me.get("anchor").getAsBoolean());
        m.addProperty("vip", topic != null && topic.get("vip").getAsBoolean());
        m.addProperty("type", req.intParam("type", 0));
        m.addProperty("content", req.param("content", ""));
        m.addProperty("urls", req.param("urls", ""));
        m.addProperty("cover", req.param("cover", ""));
        m.addProperty("duration", req.longParam("duration", 0));
        m.addProperty("cost", req.intParam("cost", 0));
        m.addProperty("topicId", topic == null ? -1 : topic.get("id").getAsInt());
        m.addProperty("topicTitle", topic == null ? "" : Store.str(topic, "title", ""));
        m.addProperty("locate", req.param("locate", ""));
        m.addProperty("submitTime", System.currentTimeMillis());
        m.addProperty("coins", 0);
        store.dynamics.add(m);
        return Envelope.ok(moment(store, m, me.get("id").getAsInt()));
    }

    static JsonElement reportTypeList(Req req, Store store) {
        JsonArray data = new JsonArray();
        for (String reason : new String[]{"Pornography", "Harassment", "Fraud", "Other"}) {
            JsonObject o = new JsonObject();
            o.addProperty("content", reason);
            data.add(o);
        }
        return Envelope.ok(data);
    }

    static JsonElement reportMoment(Req req, Store store) {
        String content = req.param("content", "");
        JsonObject r = new JsonObject();
        r.addProperty("momentId", req.intParam("momentId", -1));
        r.addProperty("content", content);
        r.addProperty("userId", myId(req, store));
        state(store).reports.add(r);
        return Envelope.ok();
    }

    static JsonElement removeMoment(Req req, Store store) {
        JsonObject m = findMoment(store, req.intParam("momentId", -1));
        if (m == null) {
            return Envelope.fail(NOT_FOUND, "This moment has been deleted");
        }
        if (m.get("userId").getAsInt() != myId(req, store)) {
            return Envelope.fail(NOT_YOURS, "Only the author can delete this moment");
        }
        m.addProperty("_removed", true);
        return Envelope.ok();
    }

    static JsonElement removeComment(Req req, Store store) {
        JsonObject c = findComment(store, req.intParam("commentId", -1));
        if (c == null) {
            return Envelope.fail(NOT_FOUND, "This comment has been deleted");
        }
        JsonObject m = findMoment(store, c.get("momentId").getAsInt());
        int me = myId(req, store);
        if (c.get("userId").getAsInt() != me && (m == null || m.get("userId").getAsInt() != me)) {
            return Envelope.fail(NOT_YOURS, "Only the author can delete this comment");
        }
        store.comments.remove(c);
        return Envelope.ok();
    }

    // ---- coins ----

    static JsonElement coinCost(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        if (!"COMMUNITY_COMMENT".equals(req.param("consumeType"))) {
            // Photos, videos and the rest are priced by the profile stand-in.
            return ProfileHandlers.costCoin(req, store);
        }
        int coin = req.intParam("coin", 0);
        int balance = me.get("goldCoin").getAsInt();
        boolean moment = "COMMUNITY_COMMENT".equals(req.param("consumeType"));
        JsonObject m = moment ? findMoment(store, req.intParam("sourceId", -1)) : null;
        if (moment && m == null) {
            return Envelope.fail(NOT_FOUND, "This moment has been deleted");
        }
        int myId = me.get("id").getAsInt();
        if (m != null && paidBy(m).contains(myId)) {
            return Envelope.fail(ALREADY_PAID, "Already paid");
        }
        if (coin < 0 || coin > balance) {
            return Envelope.fail(NOT_ENOUGH_COINS, "Not enough coins");
        }
        me.addProperty("goldCoin", balance - coin);
        JsonObject anchor = store.user(req.intParam("anchorId", 0));
        if (anchor != null && anchor != me) {
            anchor.addProperty("goldCoin", anchor.get("goldCoin").getAsInt() + coin);
        }
        if (m != null) {
            if (!m.has("_paidBy")) {
                m.add("_paidBy", new JsonArray());
            }
            m.getAsJsonArray("_paidBy").add(myId);
        }
        return Envelope.ok();
    }

    // ---- helpers ----

    private static int myId(Req req, Store store) {
        JsonObject me = store.userByToken(req.token());
        return me == null ? 0 : me.get("id").getAsInt();
    }

    private static JsonObject topic(Store store, int id) {
        return Store.byId(store.topics, id);
    }

    static JsonObject findMoment(Store store, int id) {
        for (JsonObject m : store.dynamics) {
            if (m.get("id").getAsInt() == id && !m.has("_removed")) {
                return m;
            }
        }
        return null;
    }

    static JsonObject findComment(Store store, int id) {
        return Store.byId(store.comments, id);
    }

    private static int likes(Store store, JsonObject m) {
        Set<Integer> set = store.dynamicLikes.get(m.get("id").getAsInt());
        return set == null ? 0 : set.size();
    }

    private static Set<Integer> paidBy(JsonObject m) {
        Set<Integer> ids = new HashSet<>();
        if (m.has("_paidBy")) {
            for (JsonElement e : m.getAsJsonArray("_paidBy")) {
                ids.add(e.getAsInt());
            }
        }
        return ids;
    }

    private static void toggle(Set<Integer> set, int userId) {
        if (!set.remove(userId)) {
            set.add(userId);
        }
    }

    /** A moment as the caller sees it (DynamicBean / DynamicDetailBean). */
    static JsonObject moment(Store store, JsonObject m, int myId) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        int id = m.get("id").getAsInt();
        Set<Integer> likedBy = store.dynamicLikes.getOrDefault(id, Collections.<Integer>emptySet());
        o.addProperty("likes", likedBy.size());
        o.addProperty("likeFlag", likedBy.contains(myId));
        int comments = 0;
        for (JsonObject c : store.comments) {
            if (c.get("momentId").getAsInt() == id) {
                comments++;
            }
        }
        o.addProperty("comments", comments);
        o.addProperty("payFlag", paidBy(m).contains(myId));
        o.addProperty("showTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.get("submitTime").getAsLong())));
        return o;
    }

    /** A comment as DynamicCommentBean: userName, pic, likes and likeFlag, replies in subList. */
    private static JsonObject comment(Store store, JsonObject c, int myId) {
        JsonObject o = new JsonObject();
        int id = c.get("id").getAsInt();
        o.addProperty("id", id);
        o.addProperty("momentId", c.get("momentId").getAsInt());
        o.addProperty("userId", c.get("userId").getAsInt());
        o.addProperty("userName", Store.str(c, "nickName", ""));
        o.addProperty("pic", Store.str(c, "smallImage", ""));
        o.addProperty("gender", c.has("gender") ? c.get("gender").getAsInt() : 0);
        o.addProperty("content", Store.str(c, "content", ""));
        long time = c.has("submitTime") ? c.get("submitTime").getAsLong() : 0;
        o.addProperty("showTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        Set<Integer> likedBy = store.commentLikes.getOrDefault(id, Collections.<Integer>emptySet());
        o.addProperty("likes", likedBy.size());
        o.addProperty("likeFlag", likedBy.contains(myId));
        JsonArray replies = c.has("subList") ? c.getAsJsonArray("subList").deepCopy() : new JsonArray();
        o.addProperty("comments", replies.size());
        o.add("subList", replies);
        return o;
    }
}
