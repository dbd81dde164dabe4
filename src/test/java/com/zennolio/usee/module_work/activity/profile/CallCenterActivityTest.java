/*
 * Sends feedback from CallCenterActivity. A contact that is not usable is refused with a toast and
 * the screen stays open; a valid e-mail is sent and the screen finishes.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_work.R;

import localserver.MyProfileHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 87: send feedback with a way to reach me. */
public class CallCenterActivityTest extends ProfileTestCase {

    @Test
    public void feedbackWithAValidContactIsSent() throws Exception {
        logIn("tom");
        CallCenterActivity screen = Robolectric.buildActivity(CallCenterActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.call_center_edit_content)).setText("The video freezes");
        ((EditText) screen.findViewById(R.id.contact_way)).setText("not a contact");
        click(screen, R.id.enter_commit);
        waitToast(screen.getString(R.string.usable_contact_way));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.contact_way)).setText("tom@example.com");
        click(screen, R.id.enter_commit);
        // The screen finishes only after a successful send, so the server's first feedback entry
        // is read once it does.
        waitFor(screen::isFinishing);
        JsonObject sent = MyProfileHandlers.stateOf(server).feedback.get(0);
        assertEquals("The video freezes", sent.get("content").getAsString());
        // The contact is stored under "phone" even when it is an e-mail address.
        assertEquals("tom@example.com", sent.get("phone").getAsString());
    }
}
