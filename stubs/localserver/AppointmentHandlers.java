/*
 * Part of the stand-in for the app's backend (see LocalServer): appointments (date invitations).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Appointments from seed.json "appointments" ({id, userId, type, content, address, latitude,
 * longitude, photo, timePoint "yyyy-MM-dd HH:mm:ss", participants: [user ids], comments: [{id,
 * userId, content}]}) and their types from "appointmentTypes" ({name, type}).
 * <p>
 * Rules: posting and signing up need a VIP (or an anchor): code 349 when a non-VIP posts, 350
 * when a non-VIP signs up (the app opens its VIP prompt for both). A post needs a known type and
 * a time "yyyy-MM-dd HH:mm:ss" no more than a day back, plus an address and content. Only the poster
 * deletes; nobody signs up for their own or a past appointment, or twice.
 */
public final class AppointmentHandlers {

    static final int NOT_LOGGED_IN = 402;
    static final int REFUSED = 403;
    static final int NOT_FOUND = 404;
    static final int NEED_VIP_TO_POST = 349;
    static final int NEED_VIP_TO_JOIN = 350;

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    static final class State {
        final List<JsonObject> types = new ArrayList<>();
        final List<JsonObject> appointments = new ArrayList<>();
        /** Uploaded photos by name. */
        final Map<String, byte[]> photos = new java.util.HashMap<>();
    }

    private AppointmentHandlers() {
    }

    static void register(LocalServer server) {
        server.route("/api/appointment/type", AppointmentHandlers::types);
        server.route("/api/appointment/add", AppointmentHandlers::add);
        server.route("/api/appointment/list", AppointmentHandlers::list);
        server.route("/api/appointment/user/list/*", AppointmentHandlers::userList);
        server.route("/api/appointment/info/*", AppointmentHandlers::info);
        server.route("/api/appointment/comment", AppointmentHandlers::comment);
        server.route("/api/appointment/del/*", AppointmentHandlers::delete);
        server.route("/api/appointment/arrange/*", AppointmentHandlers::join);
        server.route("/api/appointment/arrange/channel/*", AppointmentHandlers::cancel);
        server.route("/api/photo/uploadSinglePhoto", AppointmentHandlers::uploadPhoto);
    }

    static State state(Store store) throws Exception {
        synchronized (STATES) {
            State st = STATES.get(store);
            if (st == null) {
                st = new State();
                JsonObject seed = store.seed.deepCopy();
                st.types.addAll(Store.objects(seed, "appointmentTypes"));
                st.appointments.addAll(Store.objects(seed, "appointments"));
                STATES.put(store, st);
            }
            return st;
        }
    }

    /** The appointments of the running server (for tests that look at what was posted). */
    public static List<JsonObject> appointments(Store store) throws Exception {
        return state(store).appointments;
    }

    /** The appointment types of the running server. */
    public static List<JsonObject> appointmentTypes(Store store) throws Exception {
        return state(store).types;
    }

    /** How many photos were uploaded to the running server. */
    public static int photoCount(Store store) throws Exception {
        return state(store).photos.size();
    }

    /** AppointmentTypeListEntity: data = [{name, type, checked}]. */
    static JsonElement types(Req req, Store store) throws Exception {
        JsonArray data = new JsonArray();
        for (JsonObject t : state(store).types) {
            JsonObject o = t.deepCopy();
            o.addProperty("checked", false);
            data.add(o);
        }
        return Envelope.ok(data);
    }

    /** submitAppointment (PUT): address, content, latitude, longitude, photo, timePoint, type. */
    static JsonElement add(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        State st = state(store);
        if (!SecretHandlers.isVip(me) && !SecretHandlers.isAnchor(me)) {
            return Envelope.fail(NEED_VIP_TO_POST, "Become a VIP to post appointments");
        }
        String type = req.param("type", "");
        if (typeName(st, type) == null) {
            return Envelope.fail(REFUSED, "Choose the kind of appointment");
        }
        Date time = parseTime(req.param("timePoint", ""));
        if (time == null) {
            return Envelope.fail(REFUSED, "Choose the time of the appointment");
        }
        // As the app's own date picker: a time up to a day back still counts (the form starts
        // at the current minute).
        if (time.getTime() + 24L * 3600 * 1000 < System.currentTimeMillis()) {
            return Envelope.fail(REFUSED, "The time of the appointment has passed");
        }
        String address = req.param("address", "").trim();
        String content = req.param("content", "").trim();
        if (address.isEmpty() || content.isEmpty()) {
            return Envelope.fail(REFUSED, "Give a place and a few words");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", Store.nextId(st.appointments));
        a.addProperty("userId", SecretHandlers.id(me));
        a.addProperty("type", type);
        a.addProperty("content", content);
        a.addProperty("address", address);
        a.addProperty("latitude", req.doubleParam("latitude", 0));
        a.addProperty("longitude", req.doubleParam("longitude", 0));
        a.addProperty("photo", req.param("photo", ""));
        a.addProperty("timePoint", req.param("timePoint"));
        a.add("participants", new JsonArray());
        a.add("comments", new JsonArray());
        st.appointments.add(a);
        return Envelope.ok();
    }

    /** Everyone's appointments, newest first, with the distance from latitude/longitude. */
    static JsonElement list(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Store.newestFirst(state(store).appointments)) {
            rows.add(module(store, a, me, req));
        }
        return Envelope.ok(Envelope.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /** One user's appointments. */
    static JsonElement userList(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        int userId = SecretHandlers.parseId(req.tail());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Store.newestFirst(state(store).appointments)) {
            if (a.get("userId").getAsInt() == userId) {
                rows.add(module(store, a, me, req));
            }
        }
        return Envelope.ok(Envelope.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
    }

    /** AppointmentDetailBean: {info, commentList}. */
    static JsonElement info(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        JsonObject a = find(state(store), SecretHandlers.parseId(req.tail()));
        if (a == null) {
            return Envelope.fail(NOT_FOUND, "This appointment was deleted");
        }
        JsonArray comments = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject u = store.user(c.get("userId").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsInt());
            o.addProperty("appointmentId", a.get("id").getAsInt());
            o.addProperty("userId", c.get("userId").getAsInt());
            o.addProperty("nickName", Store.str(u, "nickName", ""));
            o.addProperty("smallImage", Store.str(u, "smallImage", ""));
            o.addProperty("content", Store.str(c, "content", ""));
            comments.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("info", module(store, a, me, req));
        data.add("commentList", comments);
        return Envelope.ok(data);
    }

    /** addAppointmentComent (PUT): id, content. */
    static JsonElement comment(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        JsonObject a = find(state(store), req.intParam("id", -1));
        if (a == null) {
            return Envelope.fail(NOT_FOUND, "This appointment was deleted");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Envelope.fail(REFUSED, "Write a comment");
        }
        int next = 1;
        for (JsonElement e : a.getAsJsonArray("comments")) {
            next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", next);
        c.addProperty("userId", SecretHandlers.id(me));
        c.addProperty("content", content);
        a.getAsJsonArray("comments").add(c);
        return Envelope.ok();
    }

    static JsonElement delete(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        State st = state(store);
        JsonObject a = find(st, SecretHandlers.parseId(req.tail()));
        if (a == null) {
            return Envelope.fail(NOT_FOUND, "This appointment was deleted");
        }
        if (a.get("userId").getAsInt() != SecretHandlers.id(me)) {
            return Envelope.fail(REFUSED, "Only your own appointments can be deleted");
        }
        st.appointments.remove(a);
        return Envelope.ok();
    }

    /** appointment: signs the user up. */
    static JsonElement join(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        JsonObject a = find(state(store), SecretHandlers.parseId(req.tail()));
        if (a == null) {
            return Envelope.fail(NOT_FOUND, "This appointment was deleted");
        }
        int my = SecretHandlers.id(me);
        JsonArray people = a.getAsJsonArray("participants");
        if (a.get("userId").getAsInt() == my) {
            return Envelope.fail(REFUSED, "This is your own appointment");
        }
        if (!SecretHandlers.isVip(me) && !SecretHandlers.isAnchor(me)) {
            return Envelope.fail(NEED_VIP_TO_JOIN, "Become a VIP to sign up");
        }
        Date time = parseTime(Store.str(a, "timePoint", ""));
        if (time == null || time.before(new Date())) {
            return Envelope.fail(REFUSED, "This appointment has passed");
        }
        if (people.contains(new JsonPrimitive(my))) {
            return Envelope.fail(REFUSED, "You have signed up already");
        }
        people.add(my);
        return Envelope.ok();
    }

    /** cancelAppointment: takes the user's sign-up back. */
    static JsonElement cancel(Req req, Store store) throws Exception {
        JsonObject me = store.userByToken(req.token());
        if (me == null) {
            return Envelope.fail(NOT_LOGGED_IN, "Please log in");
        }
        JsonObject a = find(state(store), SecretHandlers.parseId(req.tail()));
        if (a == null) {
            return Envelope.fail(NOT_FOUND, "This appointment was deleted");
        }
        if (!a.getAsJsonArray("participants").remove(new JsonPrimitive(SecretHandlers.id(me)))) {
            return Envelope.fail(REFUSED, "You have not signed up");
        }
        return Envelope.ok();
    }

    /** subappointmentUpLoadPhoto: multipart "file"; data = the photo's URL. */
    static JsonElement uploadPhoto(Req req, Store store) throws Exception {
        Req.FilePart file = req.file("file");
        if (file == null) {
            return Envelope.fail(REFUSED, "No photo");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        state(store).photos.put(name, file.bytes);
        JsonObject o = new JsonObject();
        o.addProperty("code", Envelope.OK);
        o.addProperty("msg", "success");
        o.addProperty("data", store.baseUrl + "/static/appointment/" + name);
        return o;
    }

    // ---- shapes ------------------------------------------------------------------------------

    /** AppointmentModule / InfoBean as the viewer sees it (arrange = the viewer signed up). */
    static JsonObject module(Store store, JsonObject a, JsonObject viewer, Req req) throws Exception {
        JsonObject u = store.user(a.get("userId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsInt());
        o.addProperty("userId", a.get("userId").getAsInt());
        o.addProperty("nickName", Store.str(u, "nickName", ""));
        o.addProperty("smallImage", Store.str(u, "smallImage", ""));
        o.addProperty("sex", u != null && u.has("sex") ? u.get("sex").getAsInt() : 0);
        o.addProperty("photo", Store.str(a, "photo", ""));
        o.addProperty("locationPhoto", "");
        o.addProperty("content", Store.str(a, "content", ""));
        String name = typeName(state(store), Store.str(a, "type", ""));
        o.addProperty("type", name == null ? Store.str(a, "type", "") : name);
        o.addProperty("address", Store.str(a, "address", ""));
        o.add("latitude", a.get("latitude"));
        o.add("longitude", a.get("longitude"));
        o.addProperty("distance", distance(req, a));
        o.addProperty("timePoint", Store.str(a, "timePoint", ""));
        o.addProperty("state", 0);
        JsonArray people = a.getAsJsonArray("participants");
        o.addProperty("num", people.size());
        JsonArray photos = new JsonArray();
        for (JsonElement p : people) {
            photos.add(Store.str(store.user(p.getAsInt()), "smallImage", ""));
        }
        o.add("userPhotos", photos);
        o.addProperty("arrange", viewer != null && people.contains(new JsonPrimitive(SecretHandlers.id(viewer))));
        return o;
    }

    private static String distance(Req req, JsonObject a) {
        double lat = req.doubleParam("latitude", 0);
        double lng = req.doubleParam("longitude", 0);
        if (lat == 0 && lng == 0) {
            return "";
        }
        double r = 6371.0;
        double dLat = Math.toRadians(a.get("latitude").getAsDouble() - lat);
        double dLng = Math.toRadians(a.get("longitude").getAsDouble() - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(a.get("latitude").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return String.format(java.util.Locale.US, "%.1fkm", 2 * r * Math.asin(Math.sqrt(h)));
    }

    private static String typeName(State st, String type) {
        for (JsonObject t : st.types) {
            if (Store.str(t, "type", "").equals(type)) {
                return Store.str(t, "name", type);
            }
        }
        return null;
    }

    private static Date parseTime(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonObject find(State st, int id) {
        return Store.byId(st.appointments, id);
    }
}
