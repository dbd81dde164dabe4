package com.zennolio.usee.testing;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.socket.SocketService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import roomserver.RoomServer;

/**
 * Tests with the room socket: the room stand-in on a free port sharing the backend stand-in's
 * Store (the login answer hands out its port), the app logged in through its own login code and
 * its SocketService connected, and second users as {@link RoomClient}s.
 */
public abstract class RoomTestCase extends AppTestCase {

    protected RoomServer room;
    protected int roomPort;
    private ServiceController<SocketService> socketService;
    private final List<RoomClient> clients = new ArrayList<>();

    @Before
    public void startRoom() throws Exception {
        room = new RoomServer(server.store());
        roomPort = room.start(0);
        server.store().socketPort = roomPort;
    }

    @After
    public void stopRoom() throws Exception {
        settle();
        closeScreens();
        if (socketService != null) {
            socketService.destroy();
            waitFor(() -> !room.isOnline(AppStatus.ownUserInfo.getUserId()));
        }
        for (RoomClient c : clients) {
            c.close();
        }
        room.stop();
    }

    /** Logs the app in (LogManagerUtil.loginByUser) and starts its SocketService, as MainActivity does. */
    protected void loginApp(String account) throws Exception {
        connectApp(account);
        waitFor(() -> room.isOnline(AppStatus.ownUserInfo.getUserId()));
    }

    /** As loginApp, without waiting for the room stand-in to see the app. */
    protected void connectApp(String account) throws Exception {
        logIn(account);
        socketService = startSocketService();
    }

    /** Starts the app's SocketService once logged in (stopped after the test). */
    protected ServiceController<SocketService> startSocketService() throws Exception {
        return Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
    }

    /** A second user, logged in on the backend and the room stand-in. */
    protected RoomClient otherUser(int userId) throws Exception {
        String token;
        synchronized (server.store()) {
            token = server.store().login(server.store().user(userId));
        }
        RoomClient c = RoomClient.login(roomPort, token);
        clients.add(c);
        return c;
    }

    /** Waits, running the main looper, for the client's next frame with this msgId. */
    protected RoomClient.Frame frame(RoomClient client, int msgId) throws Exception {
        final RoomClient.Frame[] f = new RoomClient.Frame[1];
        waitFor(() -> (f[0] = client.poll(msgId)) != null);
        return f[0];
    }
}
