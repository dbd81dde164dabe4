package com.zennolio.usee.testing;

import static org.junit.Assert.assertNotNull;

import com.google.protobuf.MessageLite;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.socket.Pack;
import com.zennolio.usee.module_work.socket.PackHeader;
import com.zennolio.usee.module_work.socket.ProtoDef;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A second user on the room stand-in: a plain socket client built from the app's own frame code
 * (Pack / PackHeader) and OTOMsgProto. Frames it receives queue up for {@link #next(int)}.
 */
public class RoomClient implements AutoCloseable {

    /** One received frame. */
    public static final class Frame {
        public final int msgId;
        public final byte[] body;

        Frame(int msgId, byte[] body) {
            this.msgId = msgId;
            this.body = body;
        }
    }

    private final Socket socket;
    private final OutputStream out;
    private final LinkedBlockingQueue<Frame> frames = new LinkedBlockingQueue<>();

    public RoomClient(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        out = socket.getOutputStream();
        Thread reader = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] head = new byte[PackHeader.PackHeaderLen];
                    in.readFully(head);
                    PackHeader header = new PackHeader();
                    header.setBuffer(head);
                    byte[] body = new byte[header.msgLen];
                    in.readFully(body);
                    frames.add(new Frame(header.msgId, body));
                }
            } catch (IOException e) {
                // closed
            }
        }, "room-client");
        reader.setDaemon(true);
        reader.start();
    }

    /** Connects and logs in with a token from the backend stand-in; returns the login answer. */
    public static RoomClient login(int port, String token) throws Exception {
        RoomClient c = new RoomClient(port);
        c.send(ProtoDef.UserLoginReq_ID, OTOMsgProto.UserLoginReq.newBuilder().setToken(token).setDeviceId("test")
                .setPlatform("android").build());
        c.next(ProtoDef.UserLoginResp_ID);
        return c;
    }

    public void send(int msgId, MessageLite body) throws IOException {
        sendRaw(Pack.sealPack(msgId, body.toByteArray()));
    }

    public void sendRaw(byte[] bytes) throws IOException {
        synchronized (out) {
            out.write(bytes);
            out.flush();
        }
    }

    /** The next frame with this msgId (others before it are skipped), waiting up to 10 s. */
    public Frame next(int msgId) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Frame f = frames.poll(50, TimeUnit.MILLISECONDS);
            if (f != null && f.msgId == msgId) {
                return f;
            }
        }
        assertNotNull("no frame " + msgId, null);
        return null;
    }

    /** Takes the first received frame with this msgId, or null when none has come yet. */
    public Frame poll(int msgId) {
        for (Frame f : frames) {
            if (f.msgId == msgId && frames.remove(f)) {
                return f;
            }
        }
        return null;
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
