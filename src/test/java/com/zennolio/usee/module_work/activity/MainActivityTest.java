/*
 * Drives MainActivity as user 2001 (Tom) through its five tabs, its back-twice exit and the
 * background services it starts. shown() finds the visible section by taking the first added,
 * non-hidden fragment in R.id.content. The tab test clicks each tab, idles the main looper so the
 * fragment change settles, then checks the section's class and that its view is shown. The service
 * test collects the services the screen started, then runs SocketService and XmppService with no
 * server listening and destroys both at the end.
 */
package com.zennolio.usee.module_work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.secret.SecretFragment;
import com.zennolio.usee.module_work.fragment.DynamicFragment;
import com.zennolio.usee.module_work.fragment.HomeFragment;
import com.zennolio.usee.module_work.fragment.MessageListFragment;
import com.zennolio.usee.module_work.fragment.PersonalInfoFragment;

import com.zennolio.usee.module_work.chat.xmpp.XmppService;
import com.zennolio.usee.module_work.socket.SocketService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Job 14: the main screen's five tabs and leaving the app with back pressed twice. */
public class MainActivityTest extends StartTestCase {

    private MainActivity mainScreen() throws Exception {
        saveTokenOf(2001);
        return open(launch());
    }

    /**
     * Returns null if no fragment matches, for example before the first transaction has run; the
     * caller's instanceof check then fails instead of throwing.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the tabs' own sections sit under R.id.content.
            if (f.getId() == R.id.content && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsSection() throws Exception {
        MainActivity main = mainScreen();
        // Runs pending main-looper work so the first fragment transaction has committed before the
        // home section is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        // tabs and sections are parallel arrays. rb_video comes last, so the home section is
        // checked again after it has been hidden by the others.
        int[] tabs = {R.id.rb_rank, R.id.rb_secret, R.id.rb_message, R.id.rb_my, R.id.rb_video};
        Class<?>[] sections = {DynamicFragment.class, SecretFragment.class, MessageListFragment.class,
                PersonalInfoFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            // A second of looper time lets delayed posts from the tab switch run before the shown
            // section is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Fragment f = shown(main);
            // The message names the expected class and the fragment actually found, so a failure
            // shows which tab went wrong.
            assertTrue(sections[i].getSimpleName() + " was " + f, sections[i].isInstance(f));
            assertTrue(f.getView() != null && f.getView().isShown());
        }
        // The "me" tab loaded the own profile from the stand-in.
        View me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalInfoFragment) {
                me = f.getView();
            }
        }
        TextView nickName = me.findViewById(R.id.tv_nick_name);
        waitFor(() -> "Tom".equals(nickName.getText().toString()));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = mainScreen();
        // The same event is sent twice with no clock advance in between, so the second press falls
        // inside the two-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(string(R.string.exit_tips), lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void socketAndXmppServicesFailQuietlyWithoutServers() throws Exception {
        mainScreen();
        Set<String> services = new HashSet<>();
        Intent started;
        // getNextStartedService returns null once its queue is empty, so this loop drains it; the
        // set absorbs repeated starts of the same service.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.contains(SocketService.class.getName()));
        assertTrue(services.contains(XmppService.class.getName()));
        // Nothing listens on the socket and XMPP ports: the connection is refused and retried.
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        ServiceController<XmppService> xmpp = Robolectric.buildService(XmppService.class).create().startCommand(0, 1);
        // Twenty rounds of a 25 ms sleep plus 500 ms of looper time give the services' own threads
        // real time to fail, and let about ten seconds of retries queued on the main looper run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Stopped as Android stops them, or their retries go on into later tests' servers.
        socket.destroy();
        xmpp.destroy();
    }
}
