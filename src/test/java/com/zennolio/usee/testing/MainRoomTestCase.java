package com.zennolio.usee.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.socket.SocketService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Room tests with the app's main screen: once logged in, MainActivity opens as the login screen
 * opens it, registers its own subscribers (calls, dial answers) and starts the SocketService,
 * which runs here from that start request.
 */
public abstract class MainRoomTestCase extends RoomTestCase {

    protected MainActivity main;

    @Override
    protected ServiceController<SocketService> startSocketService() throws Exception {
        main = openMain();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (SocketService.class.getName().equals(started.getComponent().getClassName())) {
                return Robolectric.buildService(SocketService.class, started).create().startCommand(0, 1);
            }
        }
        throw new AssertionError("MainActivity did not start the SocketService");
    }
}
