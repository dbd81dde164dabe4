/*
 * Part of the stand-in for the app's backend (see LocalServer): its in-memory state.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the stand-in knows: the seed data, copied so it can change, and what the app has
 * posted since the server started. Nothing is written to disk; a new start begins from the seed
 * again. Handlers get it with the lock held, so plain collections are enough.
 */
public class Store {

    /** User-record keys that only the stand-in uses; publicUser leaves them out. */
    static final Set<String> PRIVATE_USER_KEYS = new HashSet<>(Arrays.asList(
            "password", "device", "platformId", "lastLoginDay"));

    public final String baseUrl;
    /** The seed as loaded, untouched; handler classes take their own copies of their parts. */
    public final JsonObject seed;
    public final JsonObject settings;
    public final JsonObject newUserTemplate;
    /** Big-gift animation packs: {version, packs: [{name, files: {file name: text}}]}. */
    public final JsonObject bigGifts;

    /** Accounts by id, in seed order then creation order. */
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    public final List<JsonObject> giftTabs = new ArrayList<>();
    /** Moments, newest last as posted; handlers sort as the app asks. */
    public final List<JsonObject> dynamics = new ArrayList<>();
    public final List<JsonObject> topics = new ArrayList<>();
    public final List<JsonObject> configs = new ArrayList<>();
    /** Phone-prefix countries: {name, nameEn, phonePrefix}. */
    public final List<JsonObject> countries = new ArrayList<>();
    /** Comments on moments, each with at least id, momentId, userId, content. */
    public final List<JsonObject> comments = new ArrayList<>();

    /** Login token -> user id. */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** User id -> ids of the users they follow. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** Moment id -> ids of the users who liked it. */
    public final Map<Integer, Set<Integer>> dynamicLikes = new HashMap<>();
    /** Comment id -> ids of the users who liked it. */
    public final Map<Integer, Set<Integer>> commentLikes = new HashMap<>();
    /** mobilePrefix + mobile -> the code last "sent" to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Where users are, by user id: {userId, latitude, longitude, city}; the seed's "locations",
     * then what each user's room socket sends (10016).
     */
    public final Map<Integer, JsonObject> locations = new LinkedHashMap<>();
    /** Ids of the users logged in on the room socket (kept by the room stand-in). */
    public final Set<Integer> online = new HashSet<>();
    /** Files served as they are at their path (e.g. "/cocos/list.json"): downloads and uploads. */
    public final Map<String, byte[]> files = new HashMap<>();

    /** Rating tags after a call: {like: [...], disLike: [...]}, each {id, enName, color}. */
    public final JsonObject impressTags;
    /** Ratings posted after calls: {userId, anchorId, chatRecordId, tags}. */
    public final List<JsonObject> userComments = new ArrayList<>();
    /** Anchors' recorded calls posted after the recording service answered: {anchorId, uid, url}. */
    public final List<JsonObject> recordedCalls = new ArrayList<>();

    /** Room socket address handed out in the login answer (parseIp / socketPort). */
    public String socketHost;
    public int socketPort;

    Store(JsonObject seed, String baseUrl) {
        this.seed = seed.deepCopy();
        this.baseUrl = baseUrl;
        settings = objectOrEmpty(seed, "settings");
        newUserTemplate = objectOrEmpty(seed, "newUser");
        bigGifts = objectOrEmpty(seed, "bigGifts");
        impressTags = objectOrEmpty(seed, "impressTags");
        for (JsonObject u : objects(seed, "users")) {
            users.put(u.get("id").getAsInt(), u);
        }
        giftTabs.addAll(objects(seed, "gifts"));
        dynamics.addAll(objects(seed, "dynamics"));
        topics.addAll(objects(seed, "topics"));
        configs.addAll(objects(seed, "configs"));
        countries.addAll(objects(seed, "phoneCountries"));
        comments.addAll(objects(seed, "comments"));
        for (JsonObject f : objects(seed, "follows")) {
            Set<Integer> set = setOf(follows, f.get("userId").getAsInt());
            for (JsonElement id : f.getAsJsonArray("follow")) {
                set.add(id.getAsInt());
            }
        }
        for (JsonObject l : objects(seed, "locations")) {
            locations.put(l.get("userId").getAsInt(), l);
        }
        for (JsonObject l : objects(seed, "likes")) {
            Set<Integer> set = setOf(dynamicLikes, l.get("momentId").getAsInt());
            for (JsonElement id : l.getAsJsonArray("userIds")) {
                set.add(id.getAsInt());
            }
        }
        socketHost = str(settings, "socketHost", "127.0.0.1");
        socketPort = Integer.getInteger("miliao.socketport",
                settings.has("socketPort") ? settings.get("socketPort").getAsInt() : 0);
    }

    public JsonObject user(int id) {
        return users.get(id);
    }

    /** The logged-in user for a token, or null. */
    public JsonObject userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** The first user whose field, as text, equals value; null if none. */
    public JsonObject findUser(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            JsonElement v = u.get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return u;
            }
        }
        return null;
    }

    /**
     * A new account from the newUser template plus the given fields, with the next free id, a
     * nickname, invite code (6 digits) and password when none is given, and newer = true.
     */
    public JsonObject createUser(JsonObject fields) {
        JsonObject u = newUserTemplate.deepCopy();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            u.add(e.getKey(), e.getValue());
        }
        int id = nextId(users.values());
        u.addProperty("id", id);
        if (!u.has("nickName")) {
            u.addProperty("nickName", "User" + id);
        }
        if (!u.has("inviteCode")) {
            u.addProperty("inviteCode", String.format("%06d", id));
        }
        if (!u.has("password")) {
            u.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
        }
        u.addProperty("newer", true);
        users.put(id, u);
        registerChat(id, u.get("password").getAsString());
        return u;
    }

    /**
     * Registers (or re-registers) the account on the chat server as build/prosody/start.sh does
     * for the seed users: prosodyctl with the config of the system property miliao.prosody.cfg.
     */
    private static void registerChat(int id, String password) {
        try {
            new ProcessBuilder("prosodyctl", "--config", System.getProperty("miliao.prosody.cfg",
                    "build/prosody/prosody.cfg.lua"), "register", String.valueOf(id), "localhost", password)
                    .inheritIO().start().waitFor();
        } catch (IOException | InterruptedException e) {
            System.err.println("localserver: user " + id + " not registered on the chat server: " + e);
        }
    }

    /** Starts a session for the user and returns its token. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("id").getAsInt());
        return token;
    }

    public void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** A copy of the user record without the stand-in's own keys. */
    public JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        for (String key : PRIVATE_USER_KEYS) {
            copy.remove(key);
        }
        return copy;
    }

    /** One more than the largest "id" among items (1 when there are none). */
    public static int nextId(Collection<JsonObject> items) {
        int max = 0;
        for (JsonObject o : items) {
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** The item whose "id" is id; null if none. */
    public static JsonObject byId(Collection<JsonObject> items, int id) {
        for (JsonObject o : items) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    /** A copy of items, the largest "id" (the newest) first. */
    public static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return out;
    }

    /** The set stored under key, created empty on first use. */
    public static Set<Integer> setOf(Map<Integer, Set<Integer>> map, int key) {
        Set<Integer> set = map.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(key, set);
        }
        return set;
    }

    public static String str(JsonObject o, String key, String def) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? def : v.getAsString();
    }

    private static JsonObject objectOrEmpty(JsonObject seed, String key) {
        JsonElement v = seed.get(key);
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    /** The objects of the array under key (none if there is no such array). */
    static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement v = seed.get(key);
        if (v != null && v.isJsonArray()) {
            JsonArray array = v.getAsJsonArray();
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }
}
