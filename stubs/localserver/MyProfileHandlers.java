/*
 * Part of the stand-in for the app's backend (see LocalServer): my profile, photos, videos, voice
 * introduction, prices, wallet, payments, anchor application, WeChat id, feedback and updates.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The paths of the "my profile" tab. Every path needs the logged-in user (the "key" header);
 * without one it answers code 402. What the app posts is kept in a {@link State} per Store
 * ({@link #state(Store)}), read by tests. Seed keys used: photos, visitors, countries, alterTags,
 * appVersion, userGifts (see seed.json). Prices are checked against the LiveConfig minimums
 * VIDEOMINPRICE / VOICEMINPRICE (code 405 below them). Payment orders are only recorded: nothing is
 * ever paid here, so no balance or VIP changes.
 */
public final class MyProfileHandlers {

    static final int NOT_LOGGED_IN = 402;
    static final int PRICE_TOO_LOW = 405;
    static final int NOT_FOUND = 404;

    /**
     * What the app has posted, per running server. The handlers change it on the server's
     * threads while tests read it, hence the concurrent collections.
     */
    public static final class State {
        /** Photos: {id, userId, imgAddress, secret, free, secretPhotoPrice, audit}. */
        final List<JsonObject> photos = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Videos: {id, userId, videoUrl, videoPhotoUrl, timeLength, price, free, cover, audit, name}. */
        final List<JsonObject> videos = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** User id -> {voiceUrl, timeLength}. */
        final Map<Integer, JsonObject> voices = new java.util.concurrent.ConcurrentHashMap<>();
        /** Visitors: {userId, visitors: [ids]}. */
        final List<JsonObject> visitors = new ArrayList<>();
        final List<JsonObject> countries = new ArrayList<>();
        final List<JsonObject> impressTags = new ArrayList<>();
        final List<JsonObject> userGifts = new ArrayList<>();
        JsonObject appVersion = new JsonObject();
        /** Posted feedback {userId, content, phone}. */
        public final List<JsonObject> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Posted anchor applications {userId, name, phone, thirdParty, image, videoUrl}. */
        public final List<JsonObject> anchorApplications = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Payment orders {userId, channel, payType, id, pointId}; never paid. */
        public final List<JsonObject> payOrders = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Files posted to the anchor upload: their stored names. */
        public final List<String> anchorUploads = new java.util.concurrent.CopyOnWriteArrayList<>();
        int nextId = 1;
        /** How many times the update APK was downloaded. */
        public volatile int downloads;

        public JsonObject appVersion() {
            return appVersion;
        }

        public List<JsonObject> photos() {
            return photos;
        }

        public List<JsonObject> videos() {
            return videos;
        }

        public Map<Integer, JsonObject> voices() {
            return voices;
        }
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    private MyProfileHandlers() {
    }

    /** The profile state of a running server, read from the seed on first use. */
    static synchronized State state(Store store) {
        State s = STATES.get(store);
        if (s == null) {
            s = new State();
            JsonObject seed = store.seed.deepCopy();
            s.photos.addAll(Store.objects(seed, "photos"));
            s.visitors.addAll(Store.objects(seed, "visitors"));
            s.countries.addAll(Store.objects(seed, "countries"));
            s.impressTags.addAll(Store.objects(seed, "alterTags"));
            s.userGifts.addAll(Store.objects(seed, "userGifts"));
            s.videos.addAll(Store.objects(seed, "videos"));
            if (seed.has("appVersion")) {
                s.appVersion = seed.getAsJsonObject("appVersion");
            }
            for (JsonObject v : Store.objects(seed, "voices")) {
                s.voices.put(v.get("userId").getAsInt(), v);
            }
            int max = Math.max(Store.nextId(s.photos), Store.nextId(s.videos));
            s.nextId = Math.max(max, 100);
            STATES.put(store, s);
        }
        return s;
    }

    /** Public for tests: the state of this server. */
    public static State stateOf(LocalServer server) {
        return state(server.store());
    }

    static void register(LocalServer server) {
        server.route("/api/user/profile", auth(MyProfileHandlers::profile));
        server.route("/api/user/visitor", auth(MyProfileHandlers::visitors));
        server.route("/api/sysVersion/updateVersion", MyProfileHandlers::updateVersion);
        server.route("/api/user/modify/information/android", auth(MyProfileHandlers::modifyInformation));
        server.route("/api/address/country", MyProfileHandlers::countries);
        server.route("/api/impressTag", MyProfileHandlers::impressTags);
        server.route("/api/photo", auth(MyProfileHandlers::photos));
        server.route("/api/photo/upload", auth(MyProfileHandlers::uploadPhoto));
        server.route("/api/photo/*", auth(MyProfileHandlers::photoById));
        server.route("/api/userVoice", auth(MyProfileHandlers::voice));
        server.route("/api/userVideo", auth(MyProfileHandlers::videos));
        server.route("/api/userVideo/setVideoCover", auth(MyProfileHandlers::setVideoCover));
        server.route("/api/chartPrice", auth(MyProfileHandlers::chatPrice));
        server.route("/api/chartPrice/voice", auth(MyProfileHandlers::voiceChatPrice));
        server.route("/api/coin/residue", auth(MyProfileHandlers::coinResidue));
        server.route("/api/userGift", auth(MyProfileHandlers::userGifts));
        server.route("/api/revenue", auth(MyProfileHandlers::revenue));
        server.route("/api/alipay/pay", auth(MyProfileHandlers::aliPay));
        server.route("/api/wechat/pay/order", auth(MyProfileHandlers::wxPay));
        server.route("/api/anchorInfo/upload", auth(MyProfileHandlers::anchorUpload));
        server.route("/api/anchorInfo/auth/android", auth(MyProfileHandlers::anchorAuth));
        server.route("/api/user/wechat", auth(MyProfileHandlers::createWeChat));
        server.route("/api/userFeedBack", auth(MyProfileHandlers::feedback));
        server.raw("/web/", MyProfileHandlers::webPage);
        server.raw("/download/", MyProfileHandlers::download);
    }

    /** The shop and info pages the app opens in its web view; their buttons call the "bridge". */
    static LocalServer.Raw webPage(Req req, Store store) {
        String name = req.tail();
        String body;
        switch (name) {
            case "recharge.html":
                body = "<h1>Coins</h1>"
                        + "<button onclick=\"bridge.PayForCoin(JSON.stringify({cost:'6.00',id:'1'}))\">60 coins - 6.00</button>"
                        + "<button onclick=\"bridge.PayForCoin(JSON.stringify({cost:'30.00',id:'2'}))\">330 coins - 30.00</button>";
                break;
            case "vip.html":
                body = "<h1>VIP</h1>"
                        + "<button onclick=\"bridge.PayForVip(JSON.stringify({cost:'30',type:'1'}))\">1 month - 30</button>"
                        + "<button onclick=\"bridge.PayForVip(JSON.stringify({cost:'300',type:'2'}))\">Supreme - 300</button>";
                break;
            default:
                if (!name.matches("[A-Za-z]+\\.html")) {
                    return null;
                }
                body = "<h1>" + name.replace(".html", "") + "</h1><button onclick=\"bridge.close()\">Close</button>";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + body + "</body></html>";
        return new LocalServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * The update download (appVersion.downloadAddress): a stand-in archive that is not a signed
     * APK of this app, so the app's same-signer check refuses it. Counted in State.downloads.
     */
    static LocalServer.Raw download(Req req, Store store) {
        if (!req.tail().endsWith(".apk")) {
            return null;
        }
        state(store).downloads++;
        byte[] apk = new byte[64 * 1024];
        apk[0] = 'P';
        apk[1] = 'K';
        return new LocalServer.Raw("application/vnd.android.package-archive", apk);
    }

    interface UserHandler {
        JsonElement handle(Req req, Store store, JsonObject me) throws Exception;
    }

    private static Handler auth(final UserHandler h) {
        return (req, store) -> {
            JsonObject me = store.userByToken(req.token());
            if (me == null) {
                return Envelope.fail(NOT_LOGGED_IN, "Please log in");
            }
            return h.handle(req, store, me);
        };
    }

    private static int id(JsonObject me) {
        return me.get("id").getAsInt();
    }

    /** getUserProFile: the user's own record as UserProFileEntity.DataBean. */
    static JsonElement profile(Req req, Store store, JsonObject me) {
        JsonObject d = store.publicUser(me);
        d.addProperty("voiceChatOpen", me.has("voiceOpen") && me.get("voiceOpen").getAsBoolean());
        if (!d.has("smallPhotoSuffix")) {
            d.addProperty("smallPhotoSuffix", "");
        }
        if (!d.has("headAudit")) {
            d.addProperty("headAudit", false);
        }
        if (!d.has("drawPrizeOpen")) {
            d.addProperty("drawPrizeOpen", false);
        }
        // Top fans: the users who follow me, richest first, at most three.
        List<JsonObject> fans = new ArrayList<>();
        for (Map.Entry<Integer, java.util.Set<Integer>> f : store.follows.entrySet()) {
            if (f.getValue().contains(id(me)) && store.user(f.getKey()) != null) {
                fans.add(store.user(f.getKey()));
            }
        }
        d.addProperty("fansQuantity", fans.size());
        d.addProperty("followsQuantity", Store.setOf(store.follows, id(me)).size());
        fans.sort((a, b) -> Long.compare(b.get("goldCoin").getAsLong(), a.get("goldCoin").getAsLong()));
        JsonArray rank = new JsonArray();
        for (int i = 0; i < fans.size() && i < 3; i++) {
            JsonObject u = fans.get(i);
            JsonObject r = new JsonObject();
            r.addProperty("userId", u.get("id").getAsInt());
            r.addProperty("nickName", Store.str(u, "nickName", ""));
            r.addProperty("smallImage", Store.str(u, "smallImage", ""));
            r.addProperty("smallPhotoSuffix", "");
            r.addProperty("level", u.get("level").getAsInt());
            rank.add(r);
        }
        d.add("fansDevoteRank", rank);
        return Envelope.ok(d);
    }

    /** getUserVisitor: data = [{id, smallImage}] of the users who visited me. */
    static JsonElement visitors(Req req, Store store, JsonObject me) {
        JsonArray data = new JsonArray();
        for (JsonObject v : state(store).visitors) {
            if (v.get("userId").getAsInt() == id(me)) {
                for (JsonElement vid : v.getAsJsonArray("visitors")) {
                    JsonObject u = store.user(vid.getAsInt());
                    if (u != null) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", vid.getAsInt());
                        o.addProperty("smallImage", Store.str(u, "smallImage", ""));
                        data.add(o);
                    }
                }
            }
        }
        return Envelope.ok(data);
    }

    /**
     * getUpdateVersion: the seed's appVersion with update = true only when its version is newer
     * than the "version" the app sends (compared number by number).
     */
    static JsonElement updateVersion(Req req, Store store) {
        JsonObject v = state(store).appVersion.deepCopy();
        String latest = Store.str(v, "version", "0");
        v.addProperty("update", compareVersions(latest, req.param("version", "0")) > 0);
        return Envelope.ok(v);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** doInformation (PUT): every field the edit screen sends. */
    static JsonElement modifyInformation(Req req, Store store, JsonObject me) {
        String[] texts = {"nickName", "autograph", "birthday", "occupation", "emotionally", "bust", "waistline", "hip"};
        for (String k : texts) {
            String v = req.param(k);
            if (v != null) {
                me.addProperty(k, v);
            }
        }
        me.addProperty("sex", req.intParam("sex", me.get("sex").getAsInt()));
        me.addProperty("height", req.intParam("height", me.get("height").getAsInt()));
        String country = req.param("country");
        if (country != null && !country.isEmpty()) {
            for (JsonObject c : state(store).countries) {
                if (country.equals(c.get("id").getAsString())) {
                    me.addProperty("country", Store.str(c, "nameEn", ""));
                }
            }
        }
        String tags = req.param("anchorTag");
        if (tags != null) {
            JsonArray chosen = new JsonArray();
            for (String t : tags.split(",")) {
                for (JsonObject tag : state(store).impressTags) {
                    if (tag.get("id").getAsString().equals(t.trim())) {
                        chosen.add(tag.deepCopy());
                    }
                }
            }
            me.add("anchorTags", chosen);
        }
        return Envelope.ok();
    }

    /** getCountry: data = {courty: [...], hotCourty: [first three]}. */
    static JsonElement countries(Req req, Store store) {
        JsonArray all = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonObject c : state(store).countries) {
            all.add(c.deepCopy());
            if (hot.size() < 3) {
                hot.add(c.deepCopy());
            }
        }
        JsonObject d = new JsonObject();
        d.add("courty", all);
        d.add("hotCourty", hot);
        return Envelope.ok(d);
    }

    /** getImpressTag: the tags of the asked kind ("favorite"), all when none is given. */
    static JsonElement impressTags(Req req, Store store) {
        String kind = req.param("favorite");
        JsonArray data = new JsonArray();
        for (JsonObject t : state(store).impressTags) {
            if (kind == null || kind.equals(Store.str(t, "favorite", kind))) {
                data.add(t.deepCopy());
            }
        }
        return Envelope.ok(data);
    }

    private static List<JsonObject> photosOf(Store store, JsonObject me, boolean secret) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : state(store).photos) {
            if (p.get("userId").getAsInt() == id(me) && p.has("secret") && p.get("secret").getAsBoolean() == secret) {
                list.add(p);
            }
        }
        return list;
    }

    /** getPhotos: my album, data = [{id, imgAddress}]. */
    static JsonElement photos(Req req, Store store, JsonObject me) {
        JsonArray data = new JsonArray();
        for (JsonObject p : photosOf(store, me, false)) {
            data.add(p.deepCopy());
        }
        return Envelope.ok(data);
    }

    /**
     * upLoadPhoto (multipart "file"): a new album photo, or a secret one when the request says
     * secret = true; answers data = {id}.
     */
    static JsonElement uploadPhoto(Req req, Store store, JsonObject me) {
        Req.FilePart file = req.file("file");
        if (file == null || file.bytes.length == 0) {
            return Envelope.fail(400, "No file");
        }
        State s = state(store);
        JsonObject p = new JsonObject();
        int id = s.nextId++;
        p.addProperty("id", id);
        p.addProperty("userId", id(me));
        p.addProperty("imgAddress", store.baseUrl + "/static/photo/" + id + "_" + file.fileName);
        p.addProperty("secret", req.boolParam("secret", false));
        p.addProperty("free", true);
        p.addProperty("secretPhotoPrice", 0);
        p.addProperty("audit", 0);
        p.addProperty("size", file.bytes.length);
        s.photos.add(p);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        return Envelope.ok(d);
    }

    /**
     * /api/photo/{id}: DELETE removes the photo; /api/photo/head/{id} (PUT) makes it my avatar;
     * /api/photo/secret (GET) lists my secret photos; /api/photo/secret/{id} (PUT) marks it secret
     * with free / secretPhotoPrice.
     */
    static JsonElement photoById(Req req, Store store, JsonObject me) {
        String tail = req.tail();
        if (tail.equals("secret")) {
            JsonArray data = new JsonArray();
            for (JsonObject p : photosOf(store, me, true)) {
                data.add(p.deepCopy());
            }
            return Envelope.ok(data);
        }
        String idText = tail.substring(tail.lastIndexOf('/') + 1);
        JsonObject photo = null;
        for (JsonObject p : state(store).photos) {
            if (p.get("id").getAsString().equals(idText) && p.get("userId").getAsInt() == id(me)) {
                photo = p;
            }
        }
        if (photo == null) {
            return Envelope.fail(NOT_FOUND, "No such photo");
        }
        if (tail.startsWith("head/")) {
            me.addProperty("smallImage", photo.get("imgAddress").getAsString());
            me.addProperty("bigImage", photo.get("imgAddress").getAsString());
            return Envelope.ok();
        }
        if (tail.startsWith("secret/")) {
            boolean free = req.boolParam("free", true);
            int price = req.intParam("secretPhotoPrice", 0);
            if (!free && price <= 0) {
                return Envelope.fail(PRICE_TOO_LOW, "Set a price");
            }
            photo.addProperty("secret", true);
            photo.addProperty("free", free);
            photo.addProperty("secretPhotoPrice", free ? 0 : price);
            return Envelope.ok();
        }
        if ("DELETE".equals(req.method())) {
            state(store).photos.remove(photo);
            return Envelope.ok();
        }
        return Envelope.fail(400, "Unsupported");
    }

    /** /api/userVoice: GET my voice introduction, POST a new one (voiceUrl, timeLength), DELETE it. */
    static JsonElement voice(Req req, Store store, JsonObject me) {
        State s = state(store);
        if ("POST".equals(req.method())) {
            JsonObject v = new JsonObject();
            v.addProperty("userId", id(me));
            v.addProperty("voiceUrl", req.param("voiceUrl", ""));
            v.addProperty("timeLength", req.longParam("timeLength", 0));
            s.voices.put(id(me), v);
            return Envelope.ok();
        }
        if ("DELETE".equals(req.method())) {
            s.voices.remove(id(me));
            JsonObject o = Envelope.ok();
            o.addProperty("data", "");
            return o;
        }
        JsonObject v = s.voices.get(id(me));
        if (v == null) {
            // No introduction yet: an empty one, which the app shows as "none".
            v = new JsonObject();
            v.addProperty("voiceUrl", "");
            v.addProperty("timeLength", 0);
        }
        return Envelope.ok(v.deepCopy());
    }

    /** /api/userVideo: GET my videos; POST one (free, name, price, timeLength, videoUrl, videoPhotoUrl); DELETE ?id=a,b. */
    static JsonElement videos(Req req, Store store, JsonObject me) {
        State s = state(store);
        if ("POST".equals(req.method())) {
            boolean free = req.boolParam("free", true);
            int price = req.intParam("price", 0);
            if (!free && price <= 0) {
                return Envelope.fail(PRICE_TOO_LOW, "Set a price");
            }
            JsonObject v = new JsonObject();
            v.addProperty("id", s.nextId++);
            v.addProperty("userId", id(me));
            v.addProperty("name", req.param("name", ""));
            v.addProperty("videoUrl", req.param("videoUrl", ""));
            v.addProperty("videoPhotoUrl", req.param("videoPhotoUrl", req.param("videoUrl", "")));
            v.addProperty("timeLength", req.intParam("timeLength", 0));
            v.addProperty("price", free ? 0 : price);
            v.addProperty("free", free);
            v.addProperty("cover", false);
            v.addProperty("audit", 0);
            s.videos.add(v);
            return Envelope.ok();
        }
        if ("DELETE".equals(req.method())) {
            String ids = "," + req.param("id", "") + ",";
            s.videos.removeIf(v -> v.get("userId").getAsInt() == id(me) && ids.contains("," + v.get("id").getAsString() + ","));
            return Envelope.ok();
        }
        JsonArray data = new JsonArray();
        for (JsonObject v : s.videos) {
            if (v.get("userId").getAsInt() == id(me)) {
                data.add(v.deepCopy());
            }
        }
        return Envelope.ok(data);
    }

    /** setVideoCover ?id=: that video becomes my only cover video. */
    static JsonElement setVideoCover(Req req, Store store, JsonObject me) {
        String id = req.param("id", "");
        boolean found = false;
        for (JsonObject v : state(store).videos) {
            if (v.get("userId").getAsInt() == id(me)) {
                boolean mine = v.get("id").getAsString().equals(id);
                v.addProperty("cover", mine);
                found |= mine;
            }
        }
        return found ? Envelope.ok() : Envelope.fail(NOT_FOUND, "No such video");
    }

    private static int config(Store store, String name, int def) {
        for (JsonObject c : store.configs) {
            if (name.equals(Store.str(c, "name", ""))) {
                try {
                    return Integer.parseInt(Store.str(c, "data", ""));
                } catch (NumberFormatException e) {
                    return def;
                }
            }
        }
        return def;
    }

    /** doChatPrice (PUT chatPrice): anchors only, at least VIDEOMINPRICE. */
    static JsonElement chatPrice(Req req, Store store, JsonObject me) {
        if (!me.get("anchor").getAsBoolean()) {
            return Envelope.fail(403, "Anchors only");
        }
        int price = req.intParam("chatPrice", -1);
        if (price < config(store, "VIDEOMINPRICE", 0)) {
            return Envelope.fail(PRICE_TOO_LOW, "The price is below the minimum");
        }
        me.addProperty("chatPrice", price);
        return Envelope.ok();
    }

    /** doVoiceChatPrice (PUT voiceChatOpen, voiceChatPrice): closing keeps the price; opening needs VOICEMINPRICE. */
    static JsonElement voiceChatPrice(Req req, Store store, JsonObject me) {
        if (!me.get("anchor").getAsBoolean()) {
            return Envelope.fail(403, "Anchors only");
        }
        boolean open = req.boolParam("voiceChatOpen", false);
        int price = req.intParam("voiceChatPrice", 0);
        if (open && price > 0 && price < config(store, "VOICEMINPRICE", 0)) {
            return Envelope.fail(PRICE_TOO_LOW, "The price is below the minimum");
        }
        me.addProperty("voiceOpen", open);
        if (price > 0) {
            me.addProperty("voiceChatPrice", price);
        }
        return Envelope.ok();
    }

    /** getcoinResidue: data = {coin}. */
    static JsonElement coinResidue(Req req, Store store, JsonObject me) {
        JsonObject d = new JsonObject();
        d.addProperty("coin", me.get("goldCoin").getAsLong());
        return Envelope.ok(d);
    }

    /** getUserGift: my bag gifts [{icon, quantity}]. */
    static JsonElement userGifts(Req req, Store store, JsonObject me) {
        JsonArray data = new JsonArray();
        for (JsonObject g : state(store).userGifts) {
            if (g.get("userId").getAsInt() == id(me)) {
                JsonObject o = new JsonObject();
                o.addProperty("icon", Store.str(g, "icon", ""));
                o.addProperty("quantity", g.get("quantity").getAsInt());
                data.add(o);
            }
        }
        return Envelope.ok(data);
    }

    /** getRevenue: an anchor's income {total, remaining}. */
    static JsonElement revenue(Req req, Store store, JsonObject me) {
        JsonObject d = new JsonObject();
        d.addProperty("total", me.has("revenueTotal") ? me.get("revenueTotal").getAsLong() : 0);
        d.addProperty("remaining", me.has("revenueRemaining") ? me.get("revenueRemaining").getAsLong() : 0);
        return Envelope.ok(d);
    }

    private static JsonObject order(Req req, JsonObject me, String channel) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", id(me));
        o.addProperty("channel", channel);
        o.addProperty("payType", req.param("payType", ""));
        o.addProperty("id", req.param("id", ""));
        o.addProperty("pointId", req.param("pointId", ""));
        return o;
    }

    /** getAliPay (pointId, payType COIN/VIP, id): an order string for the Alipay SDK; recorded, never paid. */
    static JsonElement aliPay(Req req, Store store, JsonObject me) {
        JsonObject o = order(req, me, "alipay");
        state(store).payOrders.add(o);
        JsonObject d = new JsonObject();
        // Unlike the signed order strings the Alipay SDK expects, this one has no sign or
        // sign_type field, so the SDK cannot start a real payment from it. Its out_trade_no is
        // just the number of orders recorded so far.
        d.addProperty("orderInfo", "app_id=standin&biz_content=" + o.get("payType").getAsString() + "-" + o.get("id").getAsString()
                + "&out_trade_no=" + state(store).payOrders.size());
        return Envelope.ok(d);
    }

    /** getWXPay: the WeChat PayReq fields; recorded, never paid. */
    static JsonElement wxPay(Req req, Store store, JsonObject me) {
        JsonObject o = order(req, me, "wechat");
        state(store).payOrders.add(o);
        JsonObject d = new JsonObject();
        // appId, partnerId, nonceStr and sign are fixed text, and prepayId comes from the order
        // count rather than from WeChat Pay's unified order, so a WeChat SDK pay request built
        // from these fields cannot complete a payment.
        d.addProperty("appId", "wx_standin");
        d.addProperty("partnerId", "standin");
        d.addProperty("prepayId", "prepay_" + state(store).payOrders.size());
        d.addProperty("packageValue", "Sign=WXPay");
        d.addProperty("nonceStr", "standin");
        d.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.addProperty("sign", "standin");
        return Envelope.ok(d);
    }

    /** doAnchorInfoUpload (multipart "file"): data = {fileUrl}. */
    static JsonElement anchorUpload(Req req, Store store, JsonObject me) {
        Req.FilePart file = req.file("file");
        if (file == null || file.bytes.length == 0) {
            return Envelope.fail(400, "No file");
        }
        State s = state(store);
        String url = store.baseUrl + "/static/anchor/" + (s.nextId++) + "_" + file.fileName;
        s.anchorUploads.add(url);
        JsonObject d = new JsonObject();
        d.addProperty("fileUrl", url);
        return Envelope.ok(d);
    }

    /** doAnchorInfoAuth: the application form; the account waits for review (authStatus 2). */
    static JsonElement anchorAuth(Req req, Store store, JsonObject me) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", id(me));
        for (String k : new String[]{"name", "phone", "thirdParty", "image", "videoUrl"}) {
            a.addProperty(k, req.param(k, ""));
        }
        state(store).anchorApplications.add(a);
        me.addProperty("authStatus", 2);
        return Envelope.ok();
    }

    /** createWeChat (wechat): VIP members only (code 349 otherwise: the app offers monthly VIP). */
    static JsonElement createWeChat(Req req, Store store, JsonObject me) {
        if (!me.get("vip").getAsBoolean()) {
            return Envelope.fail(349, "Only VIP members can set a WeChat id");
        }
        me.addProperty("wechat", req.param("wechat", ""));
        return Envelope.ok();
    }

    /** doUserFeedBack (content, phone). */
    static JsonElement feedback(Req req, Store store, JsonObject me) {
        JsonObject f = new JsonObject();
        f.addProperty("userId", id(me));
        f.addProperty("content", req.param("content", ""));
        f.addProperty("phone", req.param("phone", ""));
        state(store).feedback.add(f);
        return Envelope.ok();
    }
}
