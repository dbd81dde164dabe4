/*
 * Part of the stand-in for the app's backend (see LocalServer): the paid voice secrets (questions
 * to anchors answered by voice) and the Qiniu audio upload they use.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Secrets from seed.json "secrets": {listenPrice, askPrice, questions: [{id, type (1 official,
 * 0 a user's question), fromUserId, toUserId, content, time, answers: [{answerId, userId,
 * voiceUrl, voiceDuration, readCount, time}]}]}. The newest official question is the current
 * one; older ones are the histories.
 * <p>
 * Coins are the users' goldCoin. Listening to an answer costs listenPrice once per listener; the
 * asker, the answerer, anchors and VIPs listen free. Asking costs askPrice. Too few coins answer
 * code 304, which the app turns into its recharge prompt.
 * <p>
 * Recorded answers go up through the Qiniu upload (ChatHandlers); the seed's voices are served
 * under {base}/static/voice/.
 */
public final class SecretHandlers {

    static final int NOT_LOGGED_IN = 402;
    static final int NOT_ENOUGH_COINS = 304;
    static final int REFUSED = 403;
    static final int NOT_FOUND = 404;

    /** Per running server: the secrets as they stand. */
    private static final Map<Store, State> STATES = new WeakHashMap<>();

    static final class State {
        int listenPrice;
        int askPrice;
        final List<JsonObject> questions = new ArrayList<>();
    }

    private SecretHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/secret/index", SecretHandlers::index);
        server.route("/api/secret/question/mine", SecretHandlers::mine);
        server.route("/api/secret/question", SecretHandlers::ask);
        server.route("/api/secret/question/*", SecretHandlers::delete);
        server.route("/api/secret/user/*", SecretHandlers::userSecrets);
        server.route("/api/secret/anchor/*", SecretHandlers::anchorSecrets);
        server.route("/api/secret/answer", SecretHandlers::answer);
        server.route("/api/secret/office/histories", SecretHandlers::histories);
        server.route("/api/secret/office/more/*", SecretHandlers::officeMore);
        server.route("/api/secret/listen/*", SecretHandlers::listen);
        server.route("/static/voice/*", SecretHandlers::voiceFile);
    }

    /** The secrets of the running server, read from the seed on first use. */
    static State state(Store store) throws Exception {
        synchronized (STATES) {
            State st = STATES.get(store);
            if (st == null) {
                st = new State();
                JsonObject seed = store.seed.deepCopy();
                JsonObject secrets = seed.has("secrets") ? seed.getAsJsonObject("secrets") : new JsonObject();
                st.listenPrice = secrets.has("listenPrice") ? secrets.get("listenPrice").getAsInt() : 0;
                st.askPrice = secrets.has("askPrice") ? secrets.get("askPrice").getAsInt() : 0;
                st.questions.addAll(Store.objects(secrets, "questions"));
                STATES.put(store, st);
            }
            return st;
        }
    }

    /** The questions of the running server, official and users', with their answers. */
    public static List<JsonObject> questions(Store store) throws Exception {
        return state(store).questions;
    }

    // ---- lists -------------------------------------------------------------------------------

    /** The secret page: the current official question with its most-heard answer, then users' questions. */
    static JsonElement index(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        State st = state(store);
        JsonObject data = new JsonObject();
        JsonObject office = currentOffice(st);
        if (office != null) {
            JsonObject q = new JsonObject();
            q.addProperty("id", office.get("id").getAsInt());
            q.addProperty("content", Store.str(office, "content", ""));
            q.addProperty("fromUserId", 0);
            q.addProperty("fromUserNickname", Store.str(office, "fromUserNickname", ""));
            q.addProperty("fromUserHeadImage", Store.str(office, "fromUserHeadImage", ""));
            q.addProperty("fromUserTime", Store.str(office, "time", ""));
            data.add("officeQuestion", q);
            JsonObject best = mostHeard(office);
            if (best != null) {
                data.add("officeAnswer", answerFields(store, best));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : Store.newestFirst(st.questions)) {
            if (q.get("type").getAsInt() == 0) {
                rows.add(secretBean(store, q, me));
            }
        }
        JsonObject page = Envelope.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
        data.add("questionAnswerPage", page);
        return Envelope.ok(data);
    }

    /** The logged-in user's own questions. */
    static JsonElement mine(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : Store.newestFirst(state(store).questions)) {
            if (q.get("type").getAsInt() == 0 && q.get("fromUserId").getAsInt() == id(me)) {
                rows.add(secretBean(store, q, me));
            }
        }
        return Envelope.ok(Envelope.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /** A user's questions (userSecret). */
    static JsonElement userSecrets(Req req, Store store) throws Exception {
        return personal(req, store, "fromUserId");
    }

    /**
     * The questions put to an anchor (anchorSecret), after the current official question (a type 1
     * row with her answer, if she gave one), whose "more" leads anchors to answer it.
     */
    static JsonElement anchorSecrets(Req req, Store store) throws Exception {
        return personal(req, store, "toUserId");
    }

    private static JsonElement personal(Req req, Store store, String field) throws Exception {
        JsonObject me = store.userByToken(req.token());
        int userId = parseId(req.tail());
        List<JsonObject> rows = new ArrayList<>();
        JsonObject office = currentOffice(state(store));
        if ("toUserId".equals(field) && office != null) {
            JsonObject row = officeQuestion(office);
            row.addProperty("type", 1);
            row.addProperty("answerId", -1);
            for (JsonElement e : office.getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsInt() == userId) {
                    for (java.util.Map.Entry<String, JsonElement> f : answerFields(store, a).entrySet()) {
                        row.add(f.getKey(), f.getValue());
                    }
                }
            }
            rows.add(row);
        }
        for (JsonObject q : Store.newestFirst(state(store).questions)) {
            if (q.get("type").getAsInt() == 0 && q.has(field) && q.get(field).getAsInt() == userId) {
                rows.add(secretBean(store, q, me));
            }
        }
        return Envelope.ok(Envelope.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /** Past official questions (all but the current one), each with its most-heard answer. */
    static JsonElement histories(Req req, Store store) throws Exception {
        State st = state(store);
        JsonObject current = currentOffice(st);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : Store.newestFirst(st.questions)) {
            if (q.get("type").getAsInt() != 1 || q == current) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("question", officeQuestion(q));
            JsonObject best = mostHeard(q);
            if (best != null) {
                row.add("answer", answerFields(store, best));
            }
            rows.add(row);
        }
        return Envelope.ok(Envelope.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /** One official question and a page of all its answers, newest first. */
    static JsonElement officeMore(Req req, Store store) throws Exception {
        JsonObject q = question(state(store), parseId(req.tail()));
        if (q == null || q.get("type").getAsInt() != 1) {
            return Envelope.fail(NOT_FOUND, "No such question");
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonArray answers = q.getAsJsonArray("answers");
        for (int i = answers.size() - 1; i >= 0; i--) {
            rows.add(answerFields(store, answers.get(i).getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("question", officeQuestion(q));
        data.add("answerPage", Envelope.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
        return Envelope.ok(data);
    }

    // ---- actions -----------------------------------------------------------------------------

    /** submitQuestion: content and toUserId (an anchor); costs askPrice. */
    static JsonElement ask(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        State st = state(store);
        String content = req.param("content", "").trim();
        JsonObject anchor = store.user(req.intParam("toUserId", 0));
        if (content.isEmpty()) {
            return Envelope.fail(REFUSED, "Write your question");
        }
        if (anchor == null || !anchor.has("anchor") || !anchor.get("anchor").getAsBoolean()) {
            return Envelope.fail(REFUSED, "Questions go to anchors only");
        }
        if (coins(me) < st.askPrice) {
            return Envelope.fail(NOT_ENOUGH_COINS, "Not enough coins");
        }
        me.addProperty("goldCoin", coins(me) - st.askPrice);
        JsonObject q = new JsonObject();
        q.addProperty("id", Store.nextId(st.questions));
        q.addProperty("type", 0);
        q.addProperty("fromUserId", id(me));
        q.addProperty("toUserId", id(anchor));
        q.addProperty("content", content);
        q.addProperty("time", now());
        q.add("answers", new JsonArray());
        st.questions.add(q);
        return Envelope.ok(coinAnswer(me, 0));
    }

    /** delQuestion: only the asker may delete a question. */
    static JsonElement delete(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        State st = state(store);
        JsonObject q = question(st, parseId(req.tail()));
        if (q == null) {
            return Envelope.fail(NOT_FOUND, "No such question");
        }
        if (!q.has("fromUserId") || q.get("fromUserId").getAsInt() != id(me)) {
            return Envelope.fail(REFUSED, "Only your own questions can be deleted");
        }
        st.questions.remove(q);
        return Envelope.ok();
    }

    /**
     * submitAnswer: questionId, questionType (FROM_USER: the anchor asked answers once;
     * FROM_OFFICE: any anchor adds an answer), voiceDuration (s), voiceUrl.
     */
    static JsonElement answer(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        State st = state(store);
        JsonObject q = question(st, req.intParam("questionId", -1));
        if (q == null) {
            return Envelope.fail(NOT_FOUND, "No such question");
        }
        String voiceUrl = req.param("voiceUrl", "");
        if (voiceUrl.isEmpty()) {
            return Envelope.fail(REFUSED, "No voice");
        }
        JsonArray answers = q.getAsJsonArray("answers");
        boolean office = "FROM_OFFICE".equals(req.param("questionType"));
        if (office) {
            if (q.get("type").getAsInt() != 1 || !isAnchor(me)) {
                return Envelope.fail(REFUSED, "Only anchors answer official questions");
            }
        } else if (q.get("type").getAsInt() != 0 || q.get("toUserId").getAsInt() != id(me)) {
            return Envelope.fail(REFUSED, "This question was not put to you");
        } else if (answers.size() > 0) {
            return Envelope.fail(REFUSED, "Already answered");
        }
        int next = 1;
        for (JsonObject other : st.questions) {
            for (JsonElement a : other.getAsJsonArray("answers")) {
                next = Math.max(next, a.getAsJsonObject().get("answerId").getAsInt() + 1);
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("answerId", next);
        a.addProperty("userId", id(me));
        a.addProperty("voiceUrl", voiceUrl);
        a.addProperty("voiceDuration", req.intParam("voiceDuration", 0));
        a.addProperty("readCount", 0);
        a.addProperty("time", now());
        answers.add(a);
        return Envelope.ok(coinAnswer(me, 0));
    }

    /** listenSecret: the answer's play count goes up; a paying listener pays once. */
    static JsonElement listen(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        State st = state(store);
        int answerId = parseId(req.tail());
        JsonObject question = null;
        JsonObject answer = null;
        for (JsonObject q : st.questions) {
            for (JsonElement a : q.getAsJsonArray("answers")) {
                if (a.getAsJsonObject().get("answerId").getAsInt() == answerId) {
                    question = q;
                    answer = a.getAsJsonObject();
                }
            }
        }
        if (answer == null) {
            return Envelope.fail(NOT_FOUND, "No such answer");
        }
        if (!listensFree(question, answer, me)) {
            if (coins(me) < st.listenPrice) {
                return Envelope.fail(NOT_ENOUGH_COINS, "Not enough coins");
            }
            me.addProperty("goldCoin", coins(me) - st.listenPrice);
            listeners(answer).add(id(me));
        }
        answer.addProperty("readCount", answer.get("readCount").getAsInt() + 1);
        return Envelope.ok(coinAnswer(me, answer.get("readCount").getAsInt()));
    }

    /** A voice file: the stand-in's body for every voice link (the answer is what is played). */
    static JsonElement voiceFile(Req req, Store store) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("voice", req.tail());
        Req.FilePart file = ChatHandlers.uploads(store).get(req.tail());
        o.addProperty("bytes", file == null ? 0 : file.bytes.length);
        return o;
    }

    // ---- shapes ------------------------------------------------------------------------------

    /** A user's question in the app's SecretBean shape; answerId -1 while unanswered. */
    static JsonObject secretBean(Store store, JsonObject q, JsonObject viewer) {
        JsonObject b = new JsonObject();
        b.addProperty("id", q.get("id").getAsInt());
        b.addProperty("type", 0);
        b.addProperty("content", Store.str(q, "content", ""));
        JsonObject from = store.user(q.get("fromUserId").getAsInt());
        b.addProperty("fromUserId", q.get("fromUserId").getAsInt());
        b.addProperty("fromUserNickname", Store.str(from, "nickName", ""));
        b.addProperty("fromUserHeadImage", Store.str(from, "smallImage", ""));
        b.addProperty("fromUserSex", from != null && from.has("sex") ? from.get("sex").getAsInt() : 0);
        b.addProperty("fromUserTime", Store.str(q, "time", ""));
        JsonObject to = store.user(q.get("toUserId").getAsInt());
        b.addProperty("toUserId", q.get("toUserId").getAsInt());
        b.addProperty("toUserNickname", Store.str(to, "nickName", ""));
        b.addProperty("toUserHeadImage", Store.str(to, "smallImage", ""));
        b.addProperty("toUserSex", to != null && to.has("sex") ? to.get("sex").getAsInt() : 0);
        JsonArray answers = q.getAsJsonArray("answers");
        if (answers.size() == 0) {
            b.addProperty("answerId", -1);
        } else {
            JsonObject a = answers.get(0).getAsJsonObject();
            b.addProperty("answerId", a.get("answerId").getAsInt());
            b.addProperty("toUserTime", Store.str(a, "time", ""));
            b.addProperty("voiceUrl", Store.str(a, "voiceUrl", ""));
            b.addProperty("voiceDuration", a.get("voiceDuration").getAsInt());
            b.addProperty("readCount", a.get("readCount").getAsInt());
            b.addProperty("currentUserListened", viewer != null && listeners(a).contains(new com.google.gson.JsonPrimitive(id(viewer))));
        }
        return b;
    }

    /** An answer in the toUser... shape shared by the official answer beans. */
    static JsonObject answerFields(Store store, JsonObject a) {
        JsonObject to = store.user(a.get("userId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("answerId", a.get("answerId").getAsInt());
        o.addProperty("toUserId", a.get("userId").getAsInt());
        o.addProperty("toUserNickname", Store.str(to, "nickName", ""));
        o.addProperty("toUserHeadImage", Store.str(to, "smallImage", ""));
        o.addProperty("toUserSex", to != null && to.has("sex") ? to.get("sex").getAsInt() : 0);
        o.addProperty("toUserTime", Store.str(a, "time", ""));
        o.addProperty("voiceUrl", Store.str(a, "voiceUrl", ""));
        o.addProperty("voiceDuration", a.get("voiceDuration").getAsInt());
        o.addProperty("readCount", a.get("readCount").getAsInt());
        return o;
    }

    static JsonObject officeQuestion(JsonObject q) {
        JsonObject o = new JsonObject();
        o.addProperty("id", q.get("id").getAsInt());
        o.addProperty("content", Store.str(q, "content", ""));
        o.addProperty("fromUserId", 0);
        o.addProperty("fromUserNickname", Store.str(q, "fromUserNickname", ""));
        o.addProperty("fromUserHeadImage", Store.str(q, "fromUserHeadImage", ""));
        o.addProperty("fromUserTime", Store.str(q, "time", ""));
        return o;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static JsonObject coinAnswer(JsonObject me, int readCount) {
        JsonObject o = new JsonObject();
        o.addProperty("coin", coins(me));
        o.addProperty("readCount", readCount);
        return o;
    }

    private static boolean listensFree(JsonObject question, JsonObject answer, JsonObject me) {
        int my = id(me);
        return isAnchor(me) || isVip(me)
                || (question.has("fromUserId") && question.get("fromUserId").getAsInt() == my)
                || answer.get("userId").getAsInt() == my
                || listeners(answer).contains(new com.google.gson.JsonPrimitive(my));
    }

    private static JsonArray listeners(JsonObject answer) {
        if (!answer.has("listeners")) {
            answer.add("listeners", new JsonArray());
        }
        return answer.getAsJsonArray("listeners");
    }

    static JsonObject currentOffice(State st) {
        JsonObject current = null;
        for (JsonObject q : st.questions) {
            if (q.get("type").getAsInt() == 1 && (current == null || q.get("id").getAsInt() > current.get("id").getAsInt())) {
                current = q;
            }
        }
        return current;
    }

    private static JsonObject mostHeard(JsonObject q) {
        JsonObject best = null;
        for (JsonElement e : q.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (best == null || a.get("readCount").getAsInt() > best.get("readCount").getAsInt()) {
                best = a;
            }
        }
        return best;
    }

    private static JsonObject question(State st, int id) {
        return Store.byId(st.questions, id);
    }

    static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    static int coins(JsonObject user) {
        JsonElement c = user.get("goldCoin");
        return c == null || c instanceof JsonNull ? 0 : c.getAsInt();
    }

    static boolean isAnchor(JsonObject user) {
        return user.has("anchor") && user.get("anchor").getAsBoolean();
    }

    static boolean isVip(JsonObject user) {
        return user.has("vip") && user.get("vip").getAsBoolean();
    }

    static int parseId(String tail) {
        try {
            return Integer.parseInt(tail.replace("/", "").trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
