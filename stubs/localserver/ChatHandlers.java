/*
 * Part of the stand-in for the app's backend (see LocalServer): the paths the chat screens call,
 * and the Qiniu upload that chat media goes through.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * getApiUserbasic (a chat partner's name and picture), getUserMessage (the system messages),
 * getQiNiuToken and the Qiniu form upload.
 * The upload host of the Qiniu SDK is the system property "qiniu.upload.host"; pointed at this
 * server, its form upload (a multipart POST of token, key and file to "/") lands here and is
 * answered as Qiniu's server would, with the file's URL in "fileUrl", which the app sends on.
 */
public final class ChatHandlers {

    /** The seed's system messages of each running server. */
    private static final Map<Store, List<JsonObject>> SYSTEM_MESSAGES =
            Collections.synchronizedMap(new WeakHashMap<Store, List<JsonObject>>());

    /** Uploaded files of each running server, by key. */
    private static final Map<Store, Map<String, Req.FilePart>> UPLOADS =
            Collections.synchronizedMap(new WeakHashMap<Store, Map<String, Req.FilePart>>());

    private ChatHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/user/basic/*", ChatHandlers::userBasic);
        server.route("/api/qiniu/token", ChatHandlers::qiniuToken);
        server.route("/", ChatHandlers::qiniuUpload);
        server.route(DynamicHandlers.UPLOAD_PATH, ChatHandlers::qiniuUpload);
        server.route("/api/getMessageRecords", ChatHandlers::messageRecords);
    }

    /** The files uploaded to this server so far, by key. */
    public static Map<String, Req.FilePart> uploads(Store store) {
        synchronized (UPLOADS) {
            Map<String, Req.FilePart> files = UPLOADS.get(store);
            if (files == null) {
                files = Collections.synchronizedMap(new LinkedHashMap<String, Req.FilePart>());
                UPLOADS.put(store, files);
            }
            return files;
        }
    }

    /**
     * getUserMessage: the messages between "userId" and "destId" with an id above
     * "lastMessageId", oldest first, as MessageEntity (whose success code is 0). Only the system
     * (destId 0) has messages here: the seed's systemMessages, each to the users in its "userIds"
     * (every user when it has none), answered as sent by 0 to userId.
     */
    static JsonElement messageRecords(Req req, Store store) throws java.io.IOException {
        int userId = req.intParam("userId", 0);
        long after = req.longParam("lastMessageId", 0);
        JsonArray data = new JsonArray();
        if (req.intParam("destId", -1) == 0 && store.user(userId) != null) {
            for (JsonObject m : systemMessages(store)) {
                boolean toUser = !m.has("userIds");
                if (!toUser) {
                    for (JsonElement id : m.getAsJsonArray("userIds")) {
                        toUser |= id.getAsInt() == userId;
                    }
                }
                if (toUser && m.get("id").getAsLong() > after) {
                    JsonObject record = new JsonObject();
                    record.addProperty("id", m.get("id").getAsLong());
                    record.addProperty("srcId", 0);
                    record.addProperty("destId", userId);
                    record.addProperty("content", Store.str(m, "content", ""));
                    record.addProperty("createTime", m.get("createTime").getAsLong());
                    data.add(record);
                }
            }
        }
        return Envelope.answer(0, "ok", data);
    }

    private static List<JsonObject> systemMessages(Store store) throws java.io.IOException {
        synchronized (SYSTEM_MESSAGES) {
            List<JsonObject> list = SYSTEM_MESSAGES.get(store);
            if (list == null) {
                list = Store.objects(store.seed.deepCopy(), "systemMessages");
                SYSTEM_MESSAGES.put(store, list);
            }
            return list;
        }
    }

    /**
     * getApiUserbasic(id): UserbasicEntity data {nickName, smallImage, anchor, voiceChatOpen}.
     * Id 0 is the sender of the system notices, answered as "System" with its picture.
     */
    static JsonElement userBasic(Req req, Store store) {
        int id = SecretHandlers.parseId(req.tail());
        JsonObject user = store.user(id);
        if (id == 0) {
            user = new JsonObject();
            user.addProperty("nickName", "System");
            user.addProperty("smallImage", store.baseUrl + "/static/avatar/0.jpg");
        }
        if (user == null) {
            return Envelope.fail(404, "No such user");
        }
        JsonObject data = new JsonObject();
        data.addProperty("nickName", Store.str(user, "nickName", ""));
        data.addProperty("smallImage", Store.str(user, "smallImage", ""));
        data.addProperty("anchor", user.has("anchor") && user.get("anchor").getAsBoolean());
        data.addProperty("voiceChatOpen", user.has("voiceOpen") && user.get("voiceOpen").getAsBoolean());
        return Envelope.ok(data);
    }

    /**
     * A well-formed Qiniu upload token, "accessKey:signature:policy", the policy being the
     * URL-safe Base64 of {"scope", "deadline"} (the Qiniu SDK checks this shape, not the
     * signature), valid for an hour.
     */
    static JsonElement qiniuToken(Req req, Store store) {
        if (store.userByToken(req.token()) == null) {
            return Envelope.fail(LoginHandlers.TOKEN_EXPIRED, "Login has expired, please log in again");
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "miliao");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String token = "localak:" + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                + ":" + b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return Envelope.ok(new com.google.gson.JsonPrimitive(token));
    }

    /** Qiniu's form upload: keeps the file under its key, answers {key, hash, fileUrl}. */
    static JsonElement qiniuUpload(Req req, Store store) {
        Req.FilePart file = req.file("file");
        String key = req.param("key", "");
        if (!"POST".equals(req.method()) || file == null || req.param("token", "").split(":").length != 3) {
            return Envelope.fail(400, "Not a Qiniu upload");
        }
        if (key.isEmpty()) {
            key = UUID.randomUUID().toString();
        }
        uploads(store).put(key, file);
        store.files.put("/upload/" + key, file.bytes);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file.bytes)));
        answer.addProperty("fileUrl", store.baseUrl + "/upload/" + key);
        return answer;
    }
}
