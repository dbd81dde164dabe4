/*
 * Stand-in for the app's room socket server (SocketService / SocketUtil, host and port from the
 * login answer: parseIp / socketPort), which cannot be had here. A plain TCP server on 127.0.0.1
 * speaking the app's own frames: the 24-byte PackHeader (Pack, big-endian) followed by an
 * OTOMsgProto body, msgIds as in ProtoDef.
 */
package roomserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.socket.Pack;
import com.zennolio.usee.module_work.socket.PackHeader;
import com.zennolio.usee.module_work.socket.ProtoDef;

import localserver.Store;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The room server stand-in. It shares the backend stand-in's {@link Store}: a socket login (10001)
 * names its user by the token the HTTP login handed out, and coin balances are the users'
 * "goldCoin" fields, so what the room server charges the HTTP side sees and the other way round;
 * the Store's online set holds the users logged in here.
 * <ul>
 * <li>login 10001 → 20001 with the balance and free text count; heartbeat 1 → 1;</li>
 * <li>dial 10003: 20003 to the caller (err 3104 while either side is in a call or being dialled,
 * 3102 when the paying side has fewer coins than one minute) and 30003 status 201 to the callee,
 * or 30003 status 211 to the caller when the callee is not connected;</li>
 * <li>dial handling 10004 (1 accept, 2 refuse): 20004 to the callee (channel name when accepted)
 * and 30003 status 204 (with the channel) or 205 to the caller;</li>
 * <li>hang-up 10005: 20005 to the sender; before the answer the callee gets 30003 status 202
 * (cancelled) or the caller 205 (refused); during a call both get 30005 status 221 with duration,
 * coins spent and earned;</li>
 * <li>a call is charged one minute's price when it is answered and again every
 * {@link #tickMillis}: 31002 to the payer and 31003 to the earner with their balances; 31001
 * (CoinLackMsg) to the payer when the next minute can't be paid; a minute that can't be paid ends
 * the call;</li>
 * <li>gift 10006: price × quantity taken from the sender (err 3102 and nothing taken when short;
 * bag gifts, isUserGift, cost nothing), given to the receiver; 20006 to the sender with the new
 * balance, 30006 to the receiver; a gift to a moment (momentId) adds to its total and gift
 * ranking;</li>
 * <li>text 10002 relayed as 30002, follow 10008 / unfollow 10009 kept in the Store's follows
 * (30008 to the followed user), location 10016 kept as the user's place in the Store's locations;
 * other requests get an empty reply with their response id.</li>
 * </ul>
 * The price of a call is the anchor's chatPrice (voiceChatPrice for voice); the side that is not
 * the anchor pays (the caller when neither or both are anchors).
 */
public class RoomServer {

    public static final int DEFAULT_PORT = 8902;

    public static final int ERR_NOT_ENOUGH_COINS = 3102;
    public static final int ERR_BUSY = 3104;

    /** How often a running call is charged (a minute, as the app's "coins/min" says). */
    public volatile long tickMillis = 60_000;

    private final Store store;
    private ServerSocket serverSocket;
    private ScheduledExecutorService timer;
    private final Map<Long, Conn> online = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private final List<Conn> conns = new ArrayList<>();
    private long nextMessageId = 1;

    public RoomServer(Store store) {
        this.store = store;
    }

    /**
     * Starts serving on 127.0.0.1.
     *
     * @param port 0 for any free port
     * @return the port
     */
    public synchronized int start(int port) throws IOException {
        if (serverSocket != null) {
            return serverSocket.getLocalPort();
        }
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "roomserver-tick");
            t.setDaemon(true);
            return t;
        });
        final ServerSocket ss = serverSocket;
        Thread accept = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    Conn c = new Conn(s);
                    synchronized (store) {
                        conns.add(c);
                    }
                    Thread t = new Thread(c::readLoop, "roomserver-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "roomserver-accept");
        accept.setDaemon(true);
        accept.start();
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
        timer.shutdownNow();
        synchronized (store) {
            for (Conn c : new ArrayList<>(conns)) {
                c.close();
            }
            conns.clear();
            online.clear();
            store.online.clear();
            calls.clear();
        }
    }

    /** True while the user has a logged-in connection. */
    public boolean isOnline(long userId) {
        synchronized (store) {
            return online.containsKey(userId);
        }
    }

    /** True while the user is in a call or being dialled. */
    public boolean isInCall(long userId) {
        synchronized (store) {
            return callOf(userId) != null;
        }
    }

    /**
     * Pushes a system message (30002, source id 0) to a connected user, as the real server does
     * for notices; type is the app's message type (e.g. 900 to 923 for system notices).
     */
    public void pushMessage(long userId, int type, String content) {
        synchronized (store) {
            push(userId, ProtoDef.MessageResp_ID, OTOMsgProto.Message.newBuilder().setId(nextMessageId++).setSrcId(0)
                    .setDestId(userId).setType(type).setContent(content)
                    .setCreateTime(System.currentTimeMillis()).build());
        }
    }

    /**
     * Pushes a message from another user as the real server does for its own ones (30002 with that
     * source id and tag; the app stores a user's 30002 only with tag 2), e.g. a locked photo (121)
     * or video (141) whose content names the item's id and price.
     */
    public void pushMessage(long userId, int srcId, long tag, int type, String content) {
        synchronized (store) {
            push(userId, ProtoDef.MessageResp_ID, OTOMsgProto.Message.newBuilder().setId(nextMessageId++).setSrcId(srcId)
                    .setDestId(userId).setType(type).setContent(content).setTag(tag)
                    .setCreateTime(System.currentTimeMillis()).build());
        }
    }

    /** The user's coin balance ("goldCoin" in the Store). */
    public long coins(long userId) {
        synchronized (store) {
            return coinsOf(userId);
        }
    }

    // ---------------------------------------------------------------- connections

    private final class Conn {
        final Socket socket;
        final OutputStream out;
        long userId;
        int notice, ring, vibrate;
        int freeText;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void readLoop() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] head = new byte[PackHeader.PackHeaderLen];
                    in.readFully(head);
                    PackHeader header = new PackHeader();
                    header.setBuffer(head);
                    if (header.msgLen < 0 || header.msgLen > 10 * 1024 * 1024) {
                        break;
                    }
                    byte[] body = new byte[header.msgLen];
                    in.readFully(body);
                    synchronized (store) {
                        handle(this, header.msgId, body);
                    }
                }
            } catch (Exception e) {
                // connection closed
            }
            synchronized (store) {
                gone(this);
            }
            close();
        }

        void send(int msgId, byte[] body) {
            byte[] frame = Pack.sealPack(msgId, body);
            synchronized (out) {
                try {
                    out.write(frame);
                    out.flush();
                } catch (IOException ignored) {
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void gone(Conn c) {
        conns.remove(c);
        if (c.userId != 0 && online.get(c.userId) == c) {
            online.remove(c.userId);
            store.online.remove((int) c.userId);
            Call call = callOf(c.userId);
            if (call != null) {
                if (call.accepted) {
                    endCall(call);
                } else {
                    dropCall(call);
                    long other = call.other(c.userId);
                    push(other, ProtoDef.VideoDialMsg_ID, dialMsg(call, other, c.userId == call.caller ? 202 : 205));
                }
            }
        }
    }

    private void push(long userId, int msgId, com.google.protobuf.MessageLite body) {
        Conn c = online.get(userId);
        if (c != null) {
            c.send(msgId, body.toByteArray());
        }
    }

    // ---------------------------------------------------------------- requests

    private void handle(Conn c, int msgId, byte[] body) throws InvalidProtocolBufferException {
        if (msgId == ProtoDef.HeartBeat_ID) {
            c.send(1, new byte[0]);
            return;
        }
        if (msgId == ProtoDef.UserLoginReq_ID) {
            login(c, OTOMsgProto.UserLoginReq.parseFrom(body));
            return;
        }
        if (c.userId == 0) {
            return; // nothing but login before login
        }
        switch (msgId) {
            case ProtoDef.SendMessageReq_ID:
                textMessage(c, OTOMsgProto.SendMessageReq.parseFrom(body));
                break;
            case ProtoDef.VideoDialReq_ID:
                dial(c, OTOMsgProto.VideoDialReq.parseFrom(body));
                break;
            case ProtoDef.VideoDialHandleReq_ID:
                dialHandle(c, OTOMsgProto.VideoDialHandleReq.parseFrom(body));
                break;
            case ProtoDef.VideoHangupReq_ID:
                hangup(c, OTOMsgProto.VideoHangupReq.parseFrom(body));
                break;
            case ProtoDef.SendGiftReq_ID:
                gift(c, OTOMsgProto.SendGiftReq.parseFrom(body));
                break;
            case ProtoDef.FollowUserReq_ID:
                follow(c, OTOMsgProto.FollowUserReq.parseFrom(body).getDestId(), true);
                break;
            case ProtoDef.UnFollowUserReq_ID:
                follow(c, OTOMsgProto.UnFollowUserReq.parseFrom(body).getDestId(), false);
                break;
            case ProtoDef.PUTSETTINGREQ_ID: {
                OTOMsgProto.PutSettingReq req = OTOMsgProto.PutSettingReq.parseFrom(body);
                c.notice = req.getNotice();
                c.ring = req.getRing();
                c.vibrate = req.getVibrate();
                c.send(ProtoDef.PUTSETTINGRESP_ID, OTOMsgProto.PutSettingResp.getDefaultInstance().toByteArray());
                break;
            }
            case ProtoDef.GETSETTINGREQ_ID:
                c.send(ProtoDef.GETSETTINGRESP_ID, OTOMsgProto.GetSettingResp.newBuilder().setErr(ok())
                        .setNotice(c.notice).setRing(c.ring).setVibrate(c.vibrate).build().toByteArray());
                break;
            case ProtoDef.RobotVideoInviteHandleReq_ID:
                c.send(ProtoDef.RobotVideoInviteHandleResp_ID, OTOMsgProto.RobotVideoInviteHandleResp.newBuilder().setErr(ok()).build().toByteArray());
                break;
            case ProtoDef.PutUserLocationReq_ID: {
                OTOMsgProto.PutUserLocationReq req = OTOMsgProto.PutUserLocationReq.parseFrom(body);
                JsonObject loc = new JsonObject();
                loc.addProperty("userId", c.userId);
                loc.addProperty("latitude", req.getLatitude());
                loc.addProperty("longitude", req.getLongitude());
                loc.addProperty("city", req.getCity());
                store.locations.put((int) c.userId, loc);
                c.send(ProtoDef.PutUserLocationResp_ID, OTOMsgProto.PutUserLocationResp.newBuilder().setErr(ok()).build().toByteArray());
                break;
            }
            case ProtoDef.DECREASEFREETEXTREQ_ID:
                c.freeText = Math.max(0, c.freeText - 1);
                c.send(ProtoDef.DECREASEFREETEXTRESP_ID, OTOMsgProto.DecreaseFreeTextResp.newBuilder().setCount(c.freeText).build().toByteArray());
                break;
            case ProtoDef.VIDEOCHATCOMMENTREQ_ID: // comment, device token, robot reply, offline ack: no answer
            case ProtoDef.PUT_DEVICE_TOKEN_REQ_ID:
            case ProtoDef.REPLYROBOTREQ_ID:
            case ProtoDef.OFF_LINE_MESSAGE_ID:
                break;
            default:
                if (msgId > 10000 && msgId < 20000) {
                    c.send(msgId + 10000, new byte[0]);
                }
        }
    }

    private void login(Conn c, OTOMsgProto.UserLoginReq req) {
        JsonObject user = store.userByToken(req.getToken());
        if (user == null) {
            c.send(ProtoDef.UserLoginResp_ID, OTOMsgProto.UserLoginResp.newBuilder()
                    .setErr(err(401, "Login has expired")).build().toByteArray());
            return;
        }
        c.userId = user.get("id").getAsLong();
        Conn old = online.put(c.userId, c);
        store.online.add((int) c.userId);
        if (old != null && old != c) {
            old.userId = 0;
            old.close();
        }
        c.freeText = store.settings.has("freeTextCount") ? store.settings.get("freeTextCount").getAsInt() : 3;
        c.send(ProtoDef.UserLoginResp_ID, OTOMsgProto.UserLoginResp.newBuilder().setErr(ok())
                .setCoin(coinsOf(c.userId)).setFreeTextCount(c.freeText).build().toByteArray());
    }

    private void textMessage(Conn c, OTOMsgProto.SendMessageReq req) {
        OTOMsgProto.Message m = OTOMsgProto.Message.newBuilder().setId(nextMessageId++)
                .setSrcId((int) c.userId).setDestId(req.getDestId()).setType(1)
                .setContent(req.getContent()).setCreateTime(System.currentTimeMillis()).build();
        c.send(ProtoDef.SendMessageResp_ID, OTOMsgProto.SendMessageResp.newBuilder().setErr(ok()).setMessage(m)
                .setSendtime(req.getSendtime()).build().toByteArray());
        push(req.getDestId(), ProtoDef.MessageResp_ID, m);
    }

    private void follow(Conn c, long destId, boolean on) {
        if (on) {
            Store.setOf(store.follows, (int) c.userId).add((int) destId);
            // Success is an empty message: OTONormalFragment takes a FollowUserResp whose text
            // form is empty as done.
            c.send(ProtoDef.FollowUserResp_ID, OTOMsgProto.FollowUserResp.getDefaultInstance().toByteArray());
            push(destId, ProtoDef.UserFollowMsg_ID, OTOMsgProto.UserFollowMsg.newBuilder().setSrcUser(user(c.userId))
                    .setIsFollowing(follows(destId, c.userId)).build());
        } else {
            Store.setOf(store.follows, (int) c.userId).remove((int) destId);
            c.send(ProtoDef.UnFollowUserResp_ID, OTOMsgProto.UnFollowUserResp.newBuilder().setErr(ok()).build().toByteArray());
        }
    }

    // ---------------------------------------------------------------- calls

    private final class Call {
        final long caller, callee, payer, earner, price, messageId;
        final boolean isVoice;
        final long createTime = System.currentTimeMillis();
        boolean accepted;
        String channel = "";
        long answeredAt;
        long consume, revenue, giftConsume, giftRevenue;
        ScheduledFuture<?> tick;

        Call(long caller, long callee, boolean isVoice) {
            this.caller = caller;
            this.callee = callee;
            this.isVoice = isVoice;
            boolean calleeAnchor = isAnchor(callee);
            boolean callerAnchor = isAnchor(caller);
            if (callerAnchor && !calleeAnchor) {
                payer = callee;
                earner = caller;
            } else {
                payer = caller;
                earner = callee;
            }
            price = priceOf(earner, isVoice);
            messageId = nextMessageId++;
        }

        long other(long userId) {
            return userId == caller ? callee : caller;
        }

        boolean has(long userId) {
            return userId == caller || userId == callee;
        }
    }

    private Call callOf(long userId) {
        for (Call call : calls) {
            if (call.has(userId)) {
                return call;
            }
        }
        return null;
    }

    private void dial(Conn c, OTOMsgProto.VideoDialReq req) {
        long dest = req.getDestId();
        if (store.user((int) dest) == null || dest == c.userId) {
            c.send(ProtoDef.VideoDialResp_ID, OTOMsgProto.VideoDialResp.newBuilder().setErr(err(3101, "No such user"))
                    .build().toByteArray());
            return;
        }
        if (callOf(c.userId) != null || callOf(dest) != null) {
            c.send(ProtoDef.VideoDialResp_ID, OTOMsgProto.VideoDialResp.newBuilder().setErr(err(ERR_BUSY, "Busy, please wait"))
                    .build().toByteArray());
            return;
        }
        if (!online.containsKey(dest)) {
            Call gone = new Call(c.userId, dest, req.getIsVoice());
            c.send(ProtoDef.VideoDialMsg_ID, dialMsg(gone, c.userId, 211).toByteArray());
            return;
        }
        Call call = new Call(c.userId, dest, req.getIsVoice());
        if (coinsOf(call.payer) < call.price) {
            c.send(ProtoDef.VideoDialResp_ID, OTOMsgProto.VideoDialResp.newBuilder()
                    .setErr(err(ERR_NOT_ENOUGH_COINS, "Not enough coins")).build().toByteArray());
            return;
        }
        calls.add(call);
        c.send(ProtoDef.VideoDialResp_ID, OTOMsgProto.VideoDialResp.newBuilder().setErr(ok())
                .setSrcUser(user(call.caller)).setDestUser(user(call.callee))
                .setIsPayer(call.payer == call.caller).setIsVoice(call.isVoice).setPrice(call.price)
                .build().toByteArray());
        push(dest, ProtoDef.VideoDialMsg_ID, dialMsg(call, dest, 201));
    }

    /** A 30003 push about the call, as seen by userId. */
    private OTOMsgProto.VideoDialMsg dialMsg(Call call, long userId, int status) {
        return OTOMsgProto.VideoDialMsg.newBuilder()
                .setSrcUser(user(call.caller)).setDestUser(user(call.callee)).setStatus(status)
                .setIsVoice(call.isVoice).setIsPayer(call.payer == userId)
                .setIsFollowing(follows(userId, call.other(userId))).setPrice(call.price)
                .setChannelName(call.channel).setMessageId(call.messageId)
                .setCreateTime(call.createTime).build();
    }

    private void dialHandle(Conn c, OTOMsgProto.VideoDialHandleReq req) {
        Call call = callOf(c.userId);
        if (call == null || call.accepted || call.callee != c.userId || call.caller != req.getSrcId()) {
            c.send(ProtoDef.VideoDialHandleResp_ID, OTOMsgProto.VideoDialHandleResp.newBuilder()
                    .setErr(err(3105, "The call has ended")).build().toByteArray());
            return;
        }
        if (req.getHandleType() == 1) {
            if (coinsOf(call.payer) < call.price) {
                dropCall(call);
                c.send(ProtoDef.VideoDialHandleResp_ID, handleResp(call, err(ERR_NOT_ENOUGH_COINS, "Not enough coins")));
                push(call.caller, ProtoDef.VideoDialMsg_ID, dialMsg(call, call.caller, 205));
                return;
            }
            call.accepted = true;
            call.answeredAt = System.currentTimeMillis();
            call.channel = "call_" + call.caller + "_" + call.callee + "_" + call.messageId;
            c.send(ProtoDef.VideoDialHandleResp_ID, handleResp(call, ok()));
            push(call.caller, ProtoDef.VideoDialMsg_ID, dialMsg(call, call.caller, 204));
            charge(call);
            scheduleTick(call);
        } else {
            dropCall(call);
            c.send(ProtoDef.VideoDialHandleResp_ID, handleResp(call, ok()));
            push(call.caller, ProtoDef.VideoDialMsg_ID, dialMsg(call, call.caller, 205));
        }
    }

    private byte[] handleResp(Call call, OTOMsgProto.PlainMsg err) {
        return OTOMsgProto.VideoDialHandleResp.newBuilder().setErr(err).setChannelName(call.channel)
                .setSrcUser(user(call.caller)).setDestUser(user(call.callee)).setIsVoice(call.isVoice)
                .setIsPayer(call.payer == call.callee).setIsFollowing(follows(call.callee, call.caller))
                .setPrice(call.price).setMessageId(call.messageId).setCreateTime(call.createTime)
                .build().toByteArray();
    }

    private void hangup(Conn c, OTOMsgProto.VideoHangupReq req) {
        Call call = callOf(c.userId);
        OTOMsgProto.VideoHangupResp.Builder resp = OTOMsgProto.VideoHangupResp.newBuilder().setErr(ok())
                .setDestUser(user(req.getDestId()));
        if (call != null && call.other(c.userId) == req.getDestId()) {
            resp.setIsVoice(call.isVoice).setMessageId(call.messageId).setCreateTime(call.createTime);
            c.send(ProtoDef.VideoHangupResp_ID, resp.build().toByteArray());
            if (call.accepted) {
                endCall(call);
            } else {
                dropCall(call);
                long other = call.other(c.userId);
                push(other, ProtoDef.VideoDialMsg_ID, dialMsg(call, other, c.userId == call.caller ? 202 : 205));
            }
            return;
        }
        c.send(ProtoDef.VideoHangupResp_ID, resp.build().toByteArray());
    }

    private void dropCall(Call call) {
        calls.remove(call);
        if (call.tick != null) {
            call.tick.cancel(false);
        }
    }

    /** Ends an answered call: 30005 status 221 to both sides. */
    private void endCall(Call call) {
        dropCall(call);
        int duration = (int) ((System.currentTimeMillis() - call.answeredAt) / 1000);
        for (long side : new long[]{call.caller, call.callee}) {
            push(side, ProtoDef.VideoHangupMsg_ID, OTOMsgProto.VideoHangupMsg.newBuilder()
                    .setSrcUser(user(call.caller)).setDestUser(user(call.callee)).setStatus(221)
                    .setIsVoice(call.isVoice).setIsCaller(side == call.caller)
                    .setIsPayer(side == call.payer).setDuration(duration)
                    .setConsume((int) call.consume).setGiftConsume((int) call.giftConsume)
                    .setRevenue(call.revenue).setGiftRevenue(call.giftRevenue)
                    .setChatRecordId(call.messageId).setMessageId(call.messageId)
                    .setCreateTime(call.createTime).build());
        }
    }

    private void scheduleTick(final Call call) {
        call.tick = timer.scheduleAtFixedRate(() -> {
            try {
                synchronized (store) {
                    if (calls.contains(call)) {
                        if (coinsOf(call.payer) < call.price) {
                            endCall(call);
                        } else {
                            charge(call);
                        }
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, tickMillis, tickMillis, TimeUnit.MILLISECONDS);
    }

    /** Takes one minute's price from the payer, gives it to the earner and tells both. */
    private void charge(Call call) {
        if (call.price > 0) {
            addCoins(call.payer, -call.price);
            addCoins(call.earner, call.price);
            call.consume += call.price;
            call.revenue += call.price;
        }
        push(call.payer, ProtoDef.VideoTickConsumeMsg, OTOMsgProto.VideoTickConsumeMsg.newBuilder().setCoin(coinsOf(call.payer)).build());
        push(call.earner, ProtoDef.VideoTickRevenueMsg, OTOMsgProto.VideoTickRevenueMsg.newBuilder().setCoin(coinsOf(call.earner)).build());
        if (coinsOf(call.payer) < call.price) {
            push(call.payer, ProtoDef.CoinLackMsg_ID, OTOMsgProto.CoinLackMsg.getDefaultInstance());
        }
    }

    // ---------------------------------------------------------------- gifts

    private void gift(Conn c, OTOMsgProto.SendGiftReq req) {
        JsonObject gift = findGift(req.getGiftId());
        long dest = req.getDestId();
        int quantity = Math.max(1, req.getQuantity());
        OTOMsgProto.SendGiftResp.Builder resp = OTOMsgProto.SendGiftResp.newBuilder()
                .setSrcUser(user(c.userId)).setDestUser(user(dest)).setGiftId(req.getGiftId())
                .setQuantity(quantity).setIsUserGift(req.getIsUserGift()).setMomentId(req.getMomentId());
        if (gift == null || store.user((int) dest) == null) {
            c.send(ProtoDef.SendGiftResp_ID, resp.setErr(err(3106, "No such gift")).setCoin(coinsOf(c.userId)).build().toByteArray());
            return;
        }
        long total = req.getIsUserGift() ? 0 : gift.get("price").getAsLong() * quantity;
        if (coinsOf(c.userId) < total) {
            c.send(ProtoDef.SendGiftResp_ID, resp.setErr(err(ERR_NOT_ENOUGH_COINS, "Not enough coins"))
                    .setCoin(coinsOf(c.userId)).build().toByteArray());
            return;
        }
        addCoins(c.userId, -total);
        addCoins(dest, total);
        localserver.DynamicHandlers.momentGift(store, req.getMomentId(), c.userId, total);
        Call call = callOf(c.userId);
        if (call != null && call.accepted && call.has(dest)) {
            if (c.userId == call.payer) {
                call.giftConsume += total;
                call.giftRevenue += total;
            }
        }
        long messageId = nextMessageId++;
        long now = System.currentTimeMillis();
        c.send(ProtoDef.SendGiftResp_ID, resp.setErr(ok()).setCoin(coinsOf(c.userId)).setTotalPrice(total)
                .setMessageId(messageId).setCreateTime(now).build().toByteArray());
        push(dest, ProtoDef.SendGiftMsg_ID, OTOMsgProto.SendGiftMsg.newBuilder().setSrcUser(user(c.userId))
                .setDestUser(user(dest)).setGiftId(req.getGiftId()).setQuantity(quantity)
                .setCoin(coinsOf(dest)).setIncome((int) total).setMessageId(messageId)
                .setCreateTime(now).build());
        if (gift.get("type").getAsInt() >= 2) {
            // A big gift is announced to everyone else online (the app's banner, 33001).
            OTOMsgProto.SendGiftBroadCastMsg news = OTOMsgProto.SendGiftBroadCastMsg.newBuilder()
                    .setSrcUser(user(c.userId)).setDestUser(user(dest)).setGiftId(req.getGiftId())
                    .setQuantity(quantity).build();
            for (long id : new ArrayList<>(online.keySet())) {
                if (id != c.userId && id != dest) {
                    push(id, ProtoDef.SEND_GIFT_BROADCAST_ID, news);
                }
            }
        }
    }

    private JsonObject findGift(long id) {
        for (JsonObject tab : store.giftTabs) {
            JsonElement gifts = tab.get("gifts");
            if (gifts != null && gifts.isJsonArray()) {
                for (JsonElement g : gifts.getAsJsonArray()) {
                    if (g.getAsJsonObject().get("id").getAsLong() == id) {
                        return g.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- users and coins

    private long coinsOf(long userId) {
        JsonObject u = store.user((int) userId);
        return u == null || !u.has("goldCoin") ? 0 : u.get("goldCoin").getAsLong();
    }

    private void addCoins(long userId, long delta) {
        JsonObject u = store.user((int) userId);
        if (u != null) {
            u.addProperty("goldCoin", coinsOf(userId) + delta);
        }
    }

    private boolean isAnchor(long userId) {
        JsonObject u = store.user((int) userId);
        return u != null && u.has("anchor") && u.get("anchor").getAsBoolean();
    }

    private long priceOf(long userId, boolean voice) {
        JsonObject u = store.user((int) userId);
        String key = voice ? "voiceChatPrice" : "chatPrice";
        return u == null || !u.has(key) ? 0 : u.get(key).getAsLong();
    }

    private boolean follows(long who, long whom) {
        return store.follows.containsKey((int) who) && store.follows.get((int) who).contains((int) whom);
    }

    private OTOMsgProto.User user(long userId) {
        JsonObject u = store.user((int) userId);
        OTOMsgProto.User.Builder b = OTOMsgProto.User.newBuilder().setId(userId);
        if (u != null) {
            b.setNickName(Store.str(u, "nickName", "")).setSmallImage(Store.str(u, "smallImage", ""))
                    .setBigImage(Store.str(u, "bigImage", ""))
                    .setLevel(u.has("level") ? u.get("level").getAsInt() : 0)
                    .setAnchor(isAnchor(userId) ? 1 : 0);
        }
        return b.build();
    }

    private static OTOMsgProto.PlainMsg ok() {
        return OTOMsgProto.PlainMsg.newBuilder().setCode(0).build();
    }

    private static OTOMsgProto.PlainMsg err(int code, String msg) {
        return OTOMsgProto.PlainMsg.newBuilder().setCode(code).setMsg(msg).build();
    }

    /**
     * Starts the backend stand-in (port 8901, or the first argument) and this room server (port
     * 8902, or the second argument) sharing one Store, and serves until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : localserver.LocalServer.DEFAULT_PORT;
        int roomPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        localserver.LocalServer http = new localserver.LocalServer();
        System.out.println("API stand-in serving at " + http.start(httpPort));
        http.store().socketPort = new RoomServer(http.store()).start(roomPort);
        System.out.println("Room stand-in serving at 127.0.0.1:" + http.store().socketPort);
    }
}
