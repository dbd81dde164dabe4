/*
 * Checks three ways the app logs user 2001 out: the settings screen's log out button, two
 * event-bus messages (reconnect and ban), and a room message of type 302 passed straight to the
 * socket response handler. Each way must start LoginActivity and finish the main screen. The
 * settings way also checks that the stored login key is emptied and that the server no longer
 * knows the saved token.
 */
package com.zennolio.usee.module_work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.activity.profile.PersonSetttingActivity;
import com.zennolio.usee.module_work.socket.ProtoDef;
import com.zennolio.usee.module_work.socket.SocketResonse;
import com.zennolio.usee.module_work.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Job 13: logging out from the settings, and the server forcing a logout. */
public class LogoutTest extends StartTestCase {

    @Test
    public void logOutFromSettingsReturnsToLogin() throws Exception {
        String token = saveTokenOf(2001);
        MainActivity main = open(launch());
        click(main, R.id.rb_my);
        click(main, R.id.rl_setting);
        PersonSetttingActivity settings = open(nextStartedActivity());
        click(settings, R.id.log_out);
        assertTrue(started(LoginActivity.class, nextStartedActivity()));
        // With "x" as the default, a missing key would fail; only a key stored as the empty string
        // passes.
        assertEquals("", SPUtils.getInstance().get("SP_LOGIN_PALT_URL_KEY", "x"));
        // The token saved at the start must be gone from the server's store, so the logout reached
        // the backend.
        assertTrue(server.store().userByToken(token) == null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void socketMessagesForceLogout() throws Exception {
        // messages and tips are parallel arrays: entry i of one belongs with entry i of the other,
        // so both must keep the same length and order.
        Object[] messages = {OTOMsgProto.UserReconnectMsg.getDefaultInstance(), OTOMsgProto.UserBannedMsg.getDefaultInstance()};
        int[] tips = {R.string.tips_video_call_retry_login, R.string.fengjin};
        for (int i = 0; i < messages.length; i++) {
            // Cleared at the start of every round so each round begins with the same static flag,
            // whatever the previous round left in it.
            LoginActivity.isOpen = false;
            saveTokenOf(2001);
            MainActivity main = open(launch());
            EventBus.getDefault().post(messages[i]);
            assertEquals(string(tips[i]), lastToast());
            assertTrue(started(LoginActivity.class, nextStartedActivity()));
            assertTrue(main.isFinishing());
        }
    }

    /** A room message of type 302 logs out from the socket's thread, with no screen at hand. */
    @Test
    public void roomMessage302ForcesLogout() throws Exception {
        saveTokenOf(2001);
        MainActivity main = open(launch());
        SocketResonse.getIns().onReceiveMessage(ProtoDef.MessageResp_ID, OTOMsgProto.Message.newBuilder().setType(302).build().toByteArray(), 0);
        assertTrue(started(LoginActivity.class, nextStartedActivity()));
        assertTrue(main.isFinishing());
    }
}
