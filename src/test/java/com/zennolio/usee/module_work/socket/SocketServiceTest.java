/*
 * Tests the room socket client. A login response's coin balance and free-text count reach the
 * static AppStatus fields. A gift sent by a second connected user raises the receiver's balance. A
 * login response written to the socket in three pieces is still parsed whole. The first test uses
 * the room server and a second client from RoomTestCase. The second binds its own ServerSocket and
 * writes the reply by hand.
 */
package com.zennolio.usee.module_work.socket;

import static org.junit.Assert.assertEquals;

import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.testing.RoomClient;
import com.zennolio.usee.testing.RoomTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** Job 91: the room socket: login with coins and free texts, pushes that change the balance. */
public class SocketServiceTest extends RoomTestCase {

    @Test
    public void loginGivesBalanceAndAReceivedGiftUpdatesIt() throws Exception {
        // User 2001 is the account logged in below. It starts with 150 coins and 5 free texts.
        server.store().user(2001).addProperty("goldCoin", 150);
        server.store().settings.addProperty("freeTextCount", 5);
        loginApp("tom");
        waitFor(() -> AppStatus.freeTextMessageCount == 5 && AppStatus.ownUserInfo.userCash == 150);
        // Waits for the gift list to load before any gift is sent.
        waitFor(() -> GiftManager.getGiftManager(RuntimeEnvironment.getApplication()).getGiftList() != null);

        // Lily (a second user on the room stand-in) sends Tom two roses (10 coins each).
        RoomClient lily = otherUser(1001);
        lily.send(ProtoDef.SendGiftReq_ID, OTOMsgProto.SendGiftReq.newBuilder()
                .setDestId(2001).setGiftId(1).setQuantity(2).build());
        // The sender's response reports its balance after paying: 2000 minus two gifts of 10 coins
        // gives 1980.
        OTOMsgProto.SendGiftResp resp = OTOMsgProto.SendGiftResp.parseFrom(frame(lily, ProtoDef.SendGiftResp_ID).body);
        assertEquals(2000 - 20, resp.getCoin());

        // The receiver's balance rises by the gift value, from 150 to 170.
        waitFor(() -> AppStatus.ownUserInfo.userCash == 170);
    }

    /** A frame whose header and body arrive in several reads is put back together. */
    @Test
    public void frameSplitAcrossReadsIsReassembled() throws Exception {
        // Port 0 asks the system for a free port, with a backlog of 1 on loopback only. The
        // store's socketPort then points the client at this socket.
        try (ServerSocket raw = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.store().socketPort = raw.getLocalPort();
            Thread t = new Thread(() -> {
                try (Socket s = raw.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    // Reads the client's login frame in full: a fixed-length header, then msgLen
                    // body bytes that are discarded. This way the reply is sent only after the
                    // request arrives.
                    byte[] head = new byte[PackHeader.PackHeaderLen];
                    in.readFully(head);
                    PackHeader h = new PackHeader();
                    h.setBuffer(head);
                    in.readFully(new byte[h.msgLen]);
                    // sealPack builds a complete frame, header plus body, for a login response
                    // carrying 4321 coins and 7 free texts.
                    byte[] frame = Pack.sealPack(ProtoDef.UserLoginResp_ID, OTOMsgProto.UserLoginResp.newBuilder()
                            .setCoin(4321).setFreeTextCount(7).build().toByteArray());
                    OutputStream out = s.getOutputStream();
                    // The frame goes out as bytes 0 to 9, then 10 to 25, then the rest. The 300 ms
                    // pauses make the client see separate reads.
                    out.write(frame, 0, 10);
                    out.flush();
                    Thread.sleep(300);
                    out.write(frame, 10, 16);
                    out.flush();
                    Thread.sleep(300);
                    out.write(frame, 26, frame.length - 26);
                    out.flush();
                    // Keeps the connection open while the client applies the response. Any
                    // exception in this thread is swallowed.
                    Thread.sleep(3000);
                } catch (Exception ignored) {
                }
            });
            t.start();
            connectApp("tom");
            // Only a correctly reassembled frame can yield both 4321 and 7.
            waitFor(() -> AppStatus.ownUserInfo.userCash == 4321 && AppStatus.freeTextMessageCount == 7);
        }
    }
}
